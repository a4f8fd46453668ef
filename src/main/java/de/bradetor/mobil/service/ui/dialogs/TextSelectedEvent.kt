/*
 * Result of a text choice in a dialog; the short constructor leaves type, id and associated item
 * null.
 */
package de.bradetor.mobil.service.ui.dialogs

import de.bradetor.mobil.service.data.DataContract

class TextSelectedEvent(val textType: DataContract.Text.Type?, val selectedTextId: Long?, val selectedText: String?, val associatedItem: Any?, val acceptForAll: Boolean) {
    constructor(selectedText: String?, acceptForAll: Boolean) : this(null, null, selectedText, null, acceptForAll)
}
