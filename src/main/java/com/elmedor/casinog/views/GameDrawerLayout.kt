package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The in-game drawer. In casino mode the table behind the open drawer is dimmed more, and the
 * casino drawer's content view is known as the base view.
 */
class GameDrawerLayout : DrawerLayout {
    var baseView: ViewGroup? = null
        private set
    var casinoMode = false
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setDrawerBaseView(view: ViewGroup?) {
        baseView = view
    }

    fun setCasinoMode(casino: Boolean) {
        casinoMode = casino
        setScrimColor(if (casino) CASINO_SCRIM else DEFAULT_SCRIM)
    }

    companion object {
        private const val DEFAULT_SCRIM = 0x99000000.toInt()
        private const val CASINO_SCRIM = 0xCC000000.toInt()
    }
}
