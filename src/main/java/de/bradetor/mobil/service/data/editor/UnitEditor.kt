/*
 * Builds an update of one unit row. update() picks the row URI, and each setter puts one scancode
 * field into the inherited values and returns the editor so calls can chain.
 */
package de.bradetor.mobil.service.data.editor

import android.content.Context
import android.net.Uri

import de.bradetor.mobil.service.data.DataContract

class UnitEditor private constructor(ctx: Context, uri: Uri, type: Editor.Type) : Editor(ctx, uri, type) {

    fun setScancode(scancode: String?): UnitEditor {
        values.put("scancode", scancode)
        return this
    }

    fun setScancodeToSync(scancode: String?): UnitEditor {
        values.put("scancodeToSync", scancode)
        return this
    }

    companion object {

        /**
         * With notify left at its default of true, the id goes into the UNIT URI; with false it
         * goes into UNIT_BY_ID_UNNOTIFIED instead.
         */
        fun update(ctx: Context, id: Long, notify: Boolean = true): UnitEditor {

            val uri = if (notify) {
                DataContract.URI.UNIT.toUri(id)
            } else {
                DataContract.URI.UNIT_BY_ID_UNNOTIFIED.toUri(id)
            }

            return UnitEditor(ctx, uri, Editor.Type.UDPATE)
        }

    }
}
