package com.elmedor.mpbba.api.components

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmedor.Navigator

/**
 * A message box: an optional title, its messages and a row of buttons. A tap on a button runs the
 * button's action, if it has one, and closes the box. Shown with show(fm, tag) it is a dialog;
 * added to a container it is a plain view.
 */
open class MessageBoxFragment : DialogFragment() {
    class Button(val label: String, val id: String, val action: (() -> Unit)?)

    protected var title: String? = null
    protected var iconRes: Int = 0
    protected val messages = ArrayList<String>()
    protected val buttons = ArrayList<Button>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(0xEE202020.toInt())
            isClickable = true
        }
        val texts = listOfNotNull(title) + messages
        texts.forEachIndexed { i, text ->
            box.addView(TextView(context).apply {
                this.text = text
                setTextColor(0xFFFFFFFF.toInt())
                if (i == 0 && iconRes != 0) setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            })
        }
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        buttons.forEach { button ->
            row.addView(android.widget.Button(context).apply {
                text = button.label
                tag = button.id
                setOnClickListener {
                    button.action?.invoke()
                    close()
                }
            })
        }
        box.addView(row)
        return box
    }

    private fun close() {
        if (showsDialog) dismissAllowingStateLoss() else Navigator.dismiss(this)
    }
}
