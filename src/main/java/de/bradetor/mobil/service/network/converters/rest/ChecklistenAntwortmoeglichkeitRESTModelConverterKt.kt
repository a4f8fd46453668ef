/*
 * Converts a server checklist answer option into ContentValues with its title and a numeric answer
 * type. The type is translated by the convert overload below, which maps the server enum to the
 * local DataContract answer type ids.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.network.dto.ChecklistenAntwortmoeglichkeitRESTModel

fun ChecklistenAntwortmoeglichkeitRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put(
      "title",
      RestFieldConverter.convert(this@getContentValues.bezeichnung)
    )
    // The type is stored as the local integer id, not the server enum name.
    put("type", RestFieldConverter.convert(this@getContentValues.antwortTyp))
  }
}

/**
 * The when has no else branch, so adding a constant to AntwortTypEnum stops compilation until a
 * mapping is added here; CHECKBOX is stored as BOOLEAN and COMBOBOX as DROPDOWN.
 */
fun RestFieldConverter.convert(typ: ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum): Int {
  return when (typ) {
    ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.CHECKBOX -> DataContract.Answer.Type.BOOLEAN.toId()
    ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.COMBOBOX -> DataContract.Answer.Type.DROPDOWN.toId()
    ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.TEXT -> DataContract.Answer.Type.TEXT.toId()
    ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.NUMBER -> DataContract.Answer.Type.NUMERIC.toId()
    ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.DATE -> DataContract.Answer.Type.DATE.toId()
  }
}
