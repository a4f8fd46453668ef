/*
 * Extensions that read and write a TextInputLayout's inner field and react to the keyboard's
 * search key.
 */
package de.bradetor.mobil.service.ui.extensions

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout

var TextInputLayout.text: String
    get() = editText?.text?.toString() ?: ""
    set(value) {
        editText?.setText(value)
    }

fun TextInputLayout.onSubmit(callback: () -> Unit) {
    val editText = this.editText
    editText?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            callback()
            return@setOnEditorActionListener true
        }
        // Other actions return false so the default handling still runs.
        false
    }
}
