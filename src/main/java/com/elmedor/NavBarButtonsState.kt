package com.elmedor

/**
 * Per button flag: whether the config makes it visible, and whether it was displayed, i.e. fit
 * into the nav bar's width.
 */
object NavBarButtonsState {
    private var visible = 0
    private var displayed = 0

    @JvmStatic
    fun setVisible(flag: Int, isVisible: Boolean) {
        visible = if (isVisible) visible or flag else visible and flag.inv()
    }

    @JvmStatic
    fun isVisible(flag: Int): Boolean = visible and flag != 0

    @JvmStatic
    fun setDisplayed(flag: Int, isDisplayed: Boolean) {
        displayed = if (isDisplayed) displayed or flag else displayed and flag.inv()
    }

    @JvmStatic
    fun isDisplayed(flag: Int): Boolean = displayed and flag != 0
}
