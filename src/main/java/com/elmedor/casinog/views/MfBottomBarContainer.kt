/*
 * Builds a horizontal bottom tab bar in which each TabItem is inflated into an icon, label and
 * badge cell of equal width and kept in childViews together with its view. Selection is tracked by
 * label: setItemSelected walks every stored item, recolors and resizes the children of each cell,
 * and writes the chosen item's id into the companion's shared selectedId. Once more than five
 * items exist, every label switches to the smaller text sizes. The badge methods find cells by
 * itemId, so a cell must be added with addItem before a selection or badge update can reach it.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.elmedor.IconDrawables
import com.elmedor.UiUtils
import com.elmedor.casinog.R
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.mf.Cashier
import com.elmedor.mf.MfCashierServiceDelegate
import com.elmedor.mf.MfRAMService
import com.elmedor.mf.ThemeKeys
import com.elmedor.mpsrv.RefillPlayMoneyInfo
import com.elmedor.mpsrv.RefillPlayMoneyResult

class MfBottomBarContainer : LinearLayout {
    /**
     * Label of the selected tab; while empty, the next addItem selects the item it adds.
     */
    private var selectedTitle = ""
    val childViews: ArrayList<TabItem> = arrayListOf()
    /**
     * Kept so that a tab with itemId 6 added after updateStarsBadges still shows its badge.
     */
    var myStarsBadgeVisibility = View.GONE

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs)

    /**
     * The first item added while selectedTitle is empty becomes selected; a later item is selected
     * only when its label equals selectedTitle.
     */
    fun addItem(
        item: TabItem,
        customId: Int?
    ) {
        val layout = LayoutInflater.from(context).inflate(R.layout.bottom_bar_item, null, false)
        val button = layout.findViewById<ImageButton>(R.id.bottom_bar_icon)
        val textView = layout.findViewById<TextView>(R.id.bottom_bar_text)
        val badgeView = layout.findViewById<TextView>(R.id.bottom_bar_item_badge)

        if (selectedTitle.isEmpty()) {
            selectedTitle = item.label
            item.isSelected = true
        } else if (selectedTitle == item.label) {
            item.isSelected = true
        }

        // A width of 0 with weight 1 makes every cell take an equal share of the bar, so four
        // cells each get a quarter.
        val params = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        params.weight = WEIGHT
        params.gravity = Gravity.CENTER

        background = ContextCompat.getDrawable(context, R.drawable.bottom_bar_background)

        // isForceDarkAllowed exists only from API 29, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false

        }

        layout.setPadding(0, 0, 0, UiUtils.dpToPx(context,PADDING_DP))
        layout.layoutParams = params


        button?.background = ContextCompat.getDrawable(
            context,
            IconDrawables.resolve(item.iconUri.orEmpty())
        )

        button?.backgroundTintList =
            if (item.isSelected) item.selectedTint
            else item.unselectedTint

        button?.isSelected = item.isSelected
        textView?.textSize = if (item.isSelected) SELECTED_TEXT_SIZE else TEXT_SIZE
        textView?.setTextColor(
            if (item.isSelected) item.selectedTint
            else item.unselectedTint
        )

        textView?.text = item.label
        layout.setOnClickListener {
            runAction(item, it)
        }
        item.view = layout
        // The new item is not in childViews yet, so this call only restyles the earlier cells as
        // unselected and sets selectedTitle; the new cell was already styled above.
        if (item.isSelected) {
            setItemSelected(item.label)
        }

        if(item.itemId == 6 && myStarsBadgeVisibility == View.VISIBLE) {
            badgeView?.visibility = View.VISIBLE
        }
        childViews.add(item)
        // With many tabs every label switches to the smaller text sizes
        if (childViews.size > COLLAPSE_THRESHOLD) {
            childViews.forEach {
                it.view?.findViewById<TextView>(R.id.bottom_bar_text)?.textSize =
                    if (it.isSelected) SMALL_SELECTED_TEXT_SIZE else SMALL_TEXT_SIZE
            }
        }
        // A customId lets callers find the cell by a known id; otherwise a fresh id is generated.
        layout.id = customId ?: View.generateViewId()
        addView(layout)
        invalidate()
    }

    /**
     * Returns the view of the first item with a matching non-null itemId, or null when none
     * matches.
     */
    fun getTabView(tabId: Int): View? {
        return childViews.find {
            it.itemId != null && tabId == it.itemId
        }?.view
    }

    private fun runAction(item: TabItem, button: View) {
        item.onClick.invoke()
    }

    /**
     * Clearing the title first means that on an empty bar the next addItem selects its item.
     */
    fun selectDefaultItem() {
        selectedTitle = ""
        childViews.firstOrNull()?.label?.let {
            setItemSelected(it)
        }
    }

    /**
     * Matching is by label, so items sharing a label are all drawn selected. Every TextView child
     * gets the label tint and size, and every other direct child gets isSelected and the
     * background tint.
     */
    fun setItemSelected(itemTitle: String) {
        childViews.forEach { item ->
            item.view?.let {
                if (item.label == itemTitle) {
                    (it as ViewGroup).children.forEach { child ->
                        if (child is TextView) {
                            child.setTextColor(item.selectedTint)
                            child.textSize =
                                if (childViews.size > COLLAPSE_THRESHOLD) SMALL_SELECTED_TEXT_SIZE
                                else SELECTED_TEXT_SIZE
                        } else {
                            child.isSelected = true
                            child.backgroundTintList = item.selectedTint
                        }
                        // selectedId lives in the companion, so it is shared by all bars; an item
                        // without an id records 0.
                        selectedId = item.itemId ?: 0
                        selectedTitle = item.label
                    }
                } else {
                    (it as ViewGroup).children.forEach { child ->
                        if (child is TextView) {
                            child.setTextColor(item.unselectedTint)
                            child.textSize =
                                if (childViews.size > COLLAPSE_THRESHOLD) SMALL_TEXT_SIZE else TEXT_SIZE
                        } else {
                            child.isSelected = false
                            child.backgroundTintList = item.unselectedTint
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the title inherited from LobbyItem, which create copies from the source item.
     */
    fun containsItem(item: LobbyItem) =
        childViews.any {
            it.title == item.title
        }

    /**
     * Returns null and leaves the selection unchanged when no item has this id.
     */
    fun selectById(buttonId: Int): LobbyItem? {
        var reqItem: TabItem? = null

        // The last item with a matching id wins
        childViews.forEach {
            if(it.itemId == buttonId) {
                reqItem = it
            }
        }

        reqItem?.let { item ->
            setItemSelected(item.label)
        }
        return reqItem
    }
    /**
     * childViews is cleared too, so lookups cannot return detached cells; selectedTitle is kept,
     * so a re-added item with the same label becomes selected.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        childViews.clear()
    }

    fun updatePlayMoneyBadge() {
        // The badge is hidden whenever currentAllowed is 0; otherwise it shows only for a
        // logged-in user in play money mode or play-money-only.
        val playMoneyVisible =
            if(Cashier.service.refillInfo().currentAllowed == 0L) false else MfRAMService.getInstance().isLoggedIn && (MfRAMService.getInstance().isPlayMoneyMode || MfRAMService.getInstance().isPlayMoneyOnly)

        childViews.forEach {
          if(it.itemId == 10) {
              it.view?.findViewById<TextView>(R.id.bottom_bar_item_badge)?.visibility = if (playMoneyVisible) VISIBLE else GONE
          }
        }
        Cashier.refresh()
    }

    /**
     * Only items with id 6 or 15 are touched; the value is stored for tabs added later.
     */
    fun updateStarsBadges(visibility: Int) {
        myStarsBadgeVisibility = visibility
        childViews.forEach {
            if (it.itemId == 6 || it.itemId == 15) {
                it.view?.findViewById<TextView>(R.id.bottom_bar_item_badge)?.visibility = visibility
            }
        }
    }


    /**
     * Both refill events recompute the play money badge.
     */
    private val cashierListener = object : MfCashierServiceDelegate() {
        override fun onEventRefillPlayMoneyInfoUpdated(result: RefillPlayMoneyInfo) {
            updatePlayMoneyBadge()
        }

        override fun onEventRefillPlayMoneyUpdated(result: RefillPlayMoneyResult) {
            updatePlayMoneyBadge()
        }
    }

    companion object {
        private val PADDING_DP = 6F
        private val WEIGHT = 1F
        private val COLLAPSE_THRESHOLD = 5
        private val SELECTED_TEXT_SIZE = 11f
        private val TEXT_SIZE = 10f
        private val SMALL_SELECTED_TEXT_SIZE = 9f
        private val SMALL_TEXT_SIZE = 8f
        var selectedId = 0

    }

    class TabItem(
        val iconUri: String?,
        val label: String,
        val unselectedTint: ColorStateList?,
        val selectedTint: ColorStateList?,
        val itemId: Int?,
        var isSelected: Boolean,
        val onClick: () -> Unit
    ) : LobbyItem() {

        var view: View? = null

        /**
         * Tints come from the theme keys; the label falls back to an empty string when the source
         * title is null, while title, detail and action are copied as they are.
         */
        companion object Factory {
            fun create(
                itemId: Int,
                anItem: LobbyItem,
                action: () -> Unit,
                isSelected: Boolean
            ): TabItem {
                val selectedTint = ColorStateList.valueOf(ThemeColors.color(ThemeKeys.resolve("tabbar_selected_color")))
                val unselectedTint = ColorStateList.valueOf(ThemeColors.color(ThemeKeys.resolve("tabbar_base_color")))

                val item = TabItem(
                    iconUri = anItem.icon?.uri,
                    label = anItem.title.orEmpty(),
                    unselectedTint = unselectedTint,
                    selectedTint = selectedTint,
                    itemId = itemId,
                    isSelected = isSelected,
                    onClick = action
                )
                item.title = anItem.title
                item.detail = anItem.detail
                item.action = anItem.action

                return item
            }
        }
    }
}
