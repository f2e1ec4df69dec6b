package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.StarsRewardInfo

/**
 * Shows the stars reward count over the table: the given info, else the server's current one. It
 * hides itself while there is no info.
 */
class TableRewardsWidget : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun update(starsRewardInfo: StarsRewardInfo?) {
        val info = starsRewardInfo ?: Authentication.getStarsRewardInfo()
        visibility = if (info == null) GONE else VISIBLE
        text = info?.let { "★ ${it.starsRewardCount}" }
    }
}
