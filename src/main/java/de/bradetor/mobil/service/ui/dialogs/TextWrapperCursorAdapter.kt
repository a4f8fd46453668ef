/*
 * Cursor adapter that fills each position_act_entry row's name view with the text from a
 * TextWrapper. The wrapper is created on the first bind and then reused, receiving each bound
 * cursor through updateCursor. The adapter starts with no cursor, so rows appear only once one is
 * supplied.
 */
package de.bradetor.mobil.service.ui.dialogs

import android.content.Context
import android.database.Cursor
import android.view.View
import android.widget.ResourceCursorAdapter
import android.widget.TextView
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.wrapper.TextWrapper

class TextWrapperCursorAdapter constructor(ctx: Context) : ResourceCursorAdapter(ctx, R.layout.position_act_entry, null, 0) {
    private var textWrapper: TextWrapper? = null

    override fun bindView(view: View, ctx: Context, cursor: Cursor) {
        val nameView = view.findViewById<TextView>(R.id.txt_pos_name)!!

        if (textWrapper != null)
            textWrapper?.updateCursor(cursor, false)
        else
            textWrapper = TextWrapper(cursor)

        nameView.text = textWrapper?.text
    }
}
