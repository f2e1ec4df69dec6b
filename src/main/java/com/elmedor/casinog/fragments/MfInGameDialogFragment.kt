package com.elmedor.casinog.fragments

import com.elmedor.mpbba.api.components.MessageBoxFragment

/**
 * The in-game message box.
 */
class MfInGameDialogFragment : MessageBoxFragment() {
    /**
     * title is shown above the messages when given; iconRes, when not 0, before the first line.
     */
    fun init(messages: List<String>, buttons: List<Button>, title: String?, iconRes: Int): MfInGameDialogFragment {
        this.messages.addAll(messages)
        this.buttons.addAll(buttons)
        this.title = title
        this.iconRes = iconRes
        return this
    }
}
