package com.elmedor

import android.view.View
import com.elmedor.casinog.R

/**
 * The action of a config-driven nav bar button; its name keys "table-nav-bar-buttons".
 */
enum class NavBarActions {
    SHORTCUT,
    DEPOSIT;

    companion object {
        @JvmStatic
        fun actionFor(button: View): NavBarActions? = when (button.id) {
            R.id.btnShortcut -> SHORTCUT
            R.id.btnDeposit -> DEPOSIT
            else -> null
        }
    }
}
