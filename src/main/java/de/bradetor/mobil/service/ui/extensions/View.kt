package de.bradetor.mobil.service.ui.extensions

import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * Shows the view, or takes it out of the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * The text of the input field, "" when there is none.
 */
fun TextInputLayout.getText(): String = editText?.text?.toString() ?: ""

fun TextInputLayout.setText(text: String) {
    editText?.setText(text)
}
