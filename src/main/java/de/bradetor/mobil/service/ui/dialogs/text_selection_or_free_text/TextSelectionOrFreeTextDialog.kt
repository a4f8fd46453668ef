/*
 * A dialog that lets the user either pick a stored text from a spinner or type free text, with a
 * switch toggling between the two. newInstance packs the arguments, onCreate unpacks them into
 * fields, and onCreateDialog builds the view and starts a cursor loader. onLoadFinished puts an
 * optional placeholder row in front of the loaded rows and then applies the initial selection. The
 * positive button posts a TextSelectedEvent on the default EventBus. That event carries either the
 * typed text with a null id, or the id and text of the chosen row.
 */
package de.bradetor.mobil.service.ui.dialogs.text_selection_or_free_text

import android.app.Dialog
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputLayout
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.TextWrapper
import de.bradetor.mobil.service.ui.dialogs.TextSelectedEvent
import de.bradetor.mobil.service.ui.dialogs.TextWrapperCursorAdapter
import org.greenrobot.eventbus.EventBus

class TextSelectionOrFreeTextDialog : DialogFragment(), LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        const val KEY_TITLE = "keyTitle"
        const val KEY_TEXT_TYPE = "keyTextType"
        const val KEY_ASSOCIATED_ITEM = "keyAssociatedItem"
        const val KEY_INITIAL_SELECTED_TEXT = "keyInitialSelectedText"
        const val KEY_INITIAL_SELECTED_TEXT_ID = "keyInitialSelectedTextId"
        const val KEY_USE_PLACEHOLDER_ITEM = "keyUsePlaceholderItem"
        const val KEY_SWITCH_LABEL = "keySwitchLabel"

        /**
         * Null usePlaceholderItem is stored as false and null initialSelectedTextId as -1L, so
         * onCreate always finds concrete values for those keys. textType travels as its int id.
         */
        fun newInstance(
                title: String,
                textType: DataContract.Text.Type,
                associatedItem: Parcelable?,
                usePlaceholderItem: Boolean?,
                initialSelectedText: String?,
                initialSelectedTextId: Long?,
                switchLabel: String? = null
        ): TextSelectionOrFreeTextDialog {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putInt(KEY_TEXT_TYPE, textType.toId())
            args.putParcelable(KEY_ASSOCIATED_ITEM, associatedItem)
            args.putBoolean(KEY_USE_PLACEHOLDER_ITEM, usePlaceholderItem ?: false)
            args.putString(KEY_INITIAL_SELECTED_TEXT, initialSelectedText)
            args.putLong(KEY_INITIAL_SELECTED_TEXT_ID, initialSelectedTextId ?: -1L)
            args.putString(KEY_SWITCH_LABEL, switchLabel)
            val dialog = TextSelectionOrFreeTextDialog()
            dialog.arguments = args
            return dialog
        }
    }

    @BindView(R.id.sw_free_text) lateinit var swFreeText: SwitchCompat
    @BindView(R.id.til_free_text) lateinit var tilFreeText: TextInputLayout
    @BindView(R.id.et_free_text) lateinit var etxFreeText: EditText
    @BindView(R.id.sp_selection) lateinit var spinnerSelection: AppCompatSpinner

    lateinit var title: String
    private lateinit var textType: DataContract.Text.Type
    private var associatedItem: Parcelable? = null
    private var initialSelectedText: String? = null
    private var initialSelectedTextId: Long? = null

    private var switchLabel: String? = null
    private var usePlaceholderItem: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title becomes an empty string, so the lateinit field is always set.
        title = requireArguments().getString(KEY_TITLE) ?: ""
        // newInstance always writes KEY_TEXT_TYPE, so the UNBOUND fallback only applies to
        // arguments built some other way.
        textType = if (requireArguments().containsKey(KEY_TEXT_TYPE))
            DataContract.Text.Type.fromId(requireArguments().getInt(KEY_TEXT_TYPE))
        else
            DataContract.Text.Type.UNBOUND
        val bundle = requireArguments()
        // API 33 and later use the typed getParcelable; older versions need the deprecated untyped
        // overload.
        associatedItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(KEY_ASSOCIATED_ITEM, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(KEY_ASSOCIATED_ITEM)
        }
        switchLabel = requireArguments().getString(KEY_SWITCH_LABEL)
        // getBoolean yields false for an absent key, so after onCreate this field is never null.
        usePlaceholderItem = requireArguments().getBoolean(KEY_USE_PLACEHOLDER_ITEM)
        initialSelectedText = requireArguments().getString(KEY_INITIAL_SELECTED_TEXT)
        // getLong yields 0 for an absent key; through newInstance a missing id arrives as -1L.
        initialSelectedTextId = requireArguments().getLong(KEY_INITIAL_SELECTED_TEXT_ID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_selection_or_free_text, null)
        // The @BindView fields are only usable after this bind, so every view access below must
        // follow it.
        ButterKnife.bind(this, view)
        val context = requireContext()

        // The adapter starts without a cursor. Loader 0 fills it in onLoadFinished, and initLoader
        // reuses an existing loader when the dialog is recreated.
        spinnerSelection.adapter = TextWrapperCursorAdapter(context)
        LoaderManager.getInstance(this).initLoader(0, null, this)

        setChoiceSwitchLabel()
        // Checked shows the free text field and hides the spinner; unchecked restores the choice
        // label and the spinner.
        swFreeText.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                swFreeText.setText(R.string.freetext)
                tilFreeText.visibility = View.VISIBLE
                spinnerSelection.visibility = View.GONE
            } else {
                setChoiceSwitchLabel()
                tilFreeText.visibility = View.GONE
                spinnerSelection.visibility = View.VISIBLE
            }
        }

        return AlertDialog.Builder(requireActivity(), R.style.DialogTheme)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(resources.getString(R.string.add)) { dialog, _->
                    if (swFreeText.isChecked) {
                        // The free text path sends a null id; an empty input is posted as an empty
                        // string.
                        EventBus.getDefault().post(TextSelectedEvent(textType,
                                null,
                                etxFreeText.text.toString(),
                                associatedItem,
                                false))
                    } else {
                        // The spinner reports the _id of the selected row. getSelectedItem looks
                        // that id up again to get its text, and a miss yields INVALID_ID with null
                        // text.
                        val itemId = spinnerSelection.selectedItemId
                        val selectedItem = getSelectedItem(itemId)
                        val id = selectedItem?.first ?: DataContract.INVALID_ID
                        val text = selectedItem?.second
                        EventBus.getDefault().post(TextSelectedEvent(textType,
                                id,
                                text,
                                associatedItem,
                                false))
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel
                ) { dialog, _ -> dialog.dismiss() }
                .create()
    }

    /**
     * A custom switchLabel wins; otherwise the default choice string is shown.
     */
    private fun setChoiceSwitchLabel() {
        swFreeText.text = switchLabel ?: getString(R.string.choice)
    }

    // Selects the row matching the initial id or text; otherwise falls back to the free text input.
    private fun setInitialSelection() {
        // Counts rows in cursor order, which is also spinner order because the spinner shows this
        // same merged cursor.
        var selectionPosition = 0
        var containsSelectionValue = false
        val cursor = (spinnerSelection.adapter as TextWrapperCursorAdapter?)?.cursor as MergeCursor?
        if (cursor == null || cursor.isClosed) return
        val hasSelectionValue = cursor.moveToFirst()
        if (hasSelectionValue) {
            // With no initial text and an id equal to INVALID_ID there is nothing to look for, so
            // the scan is skipped and position 0 is kept.
            if (!(initialSelectedText.isNullOrEmpty() && initialSelectedTextId == DataContract.INVALID_ID)) {
                do {
                    val rowId = cursor.getLong(cursor.getColumnIndex("_id"))
                    val rawText = cursor.getString(cursor.getColumnIndex("text"))
                    // An id match counts only when the id isn't INVALID_ID; a text match counts on
                    // its own. Example: initial id 7 over row ids [-1, 3, 7] stops with position
                    // 2.
                    if (rowId == initialSelectedTextId && rowId != DataContract.INVALID_ID || rawText == initialSelectedText) {
                        containsSelectionValue = true
                        break
                    }
                    selectionPosition++
                } while (cursor.moveToNext())
            }
        }
        // If the scan runs through every row without a match, the position equals the row count
        // and this check fails. Example: text "abc" not found in 3 rows gives position 3 and count
        // 3, so "abc" goes to the free text field.
        if (hasSelectionValue && spinnerSelection.adapter.count > selectionPosition && (initialSelectedText.isNullOrEmpty() || initialSelectedTextId != DataContract.INVALID_ID || containsSelectionValue)) {
            spinnerSelection.setSelection(selectionPosition)
            swFreeText.isChecked = false
        } else {
            // Setting isChecked fires the listener above only when the value actually changes, and
            // that is what swaps the visible input.
            etxFreeText.setText(initialSelectedText)
            swFreeText.isChecked = true
        }
    }

    /**
     * A linear scan for the first row whose _id equals itemId. It returns null when the cursor is
     * missing, closed, empty or has no match, and it leaves the cursor moved.
     */
    private fun getSelectedItem(itemId: Long): Pair<Long, String>? {
        val cursor = (spinnerSelection.adapter as TextWrapperCursorAdapter?)?.cursor as MergeCursor?
        if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
            do {
                val rowId = cursor.getLong(cursor.getColumnIndex("_id"))
                if (itemId == rowId) {
                    return Pair(rowId, cursor.getString(cursor.getColumnIndex("text")))
                }
            } while (cursor.moveToNext())
        }
        return null
    }

    /**
     * Queries the texts of this dialog's textType through TextWrapper's query helper.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
            TextWrapper.prepareQuery(context, textType).toCursorLoader()

    /**
     * Drops the adapter's cursor so it stops reading data the loader is releasing.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        (spinnerSelection.adapter as TextWrapperCursorAdapter).swapCursor(null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // Uses the loaded column names so that MergeCursor rows line up. The cursor stays empty
        // unless a placeholder is wanted.
        val placeholderCursor = MatrixCursor(data.columnNames)
        if (usePlaceholderItem == true) {
            // Values are positional and fill the first three columns of the loaded cursor, with id
            // -1.
            placeholderCursor.addRow(arrayOf(-1, textType, resources.getString(R.string.report_empty_text)))
        }
        // Placing the placeholder first makes it spinner position 0.
        val cursors = arrayOf<Cursor>(placeholderCursor, data)

        (spinnerSelection.adapter as TextWrapperCursorAdapter).swapCursor(MergeCursor(cursors))
        // Must run after the swap because it reads the adapter's cursor. Every finished load
        // reapplies the initial selection.
        setInitialSelection()
    }
}
