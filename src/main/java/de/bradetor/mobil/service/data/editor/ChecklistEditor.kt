/*
 * Builds an update of one checklist row. update() targets the row by id, and setMonteurBezeichnung
 * puts its value into the inherited values and returns the editor so calls can chain.
 */
package de.bradetor.mobil.service.data.editor

import android.content.Context
import android.net.Uri

import de.bradetor.mobil.service.data.DataContract

class ChecklistEditor private constructor(ctx: Context, uri: Uri, type: Editor.Type) : Editor(ctx, uri, type) {

	fun setMonteurBezeichnung(monteurBezeichnung: String?): ChecklistEditor {
		values.put("monteurBezeichnung", monteurBezeichnung)
		return this
	}

	companion object {
		fun update(ctx: Context, id: Long): ChecklistEditor {
			val uri = DataContract.URI.CHECKLIST.toUri(id)
			return ChecklistEditor(ctx, uri, Editor.Type.UDPATE)
		}
	}
}
