/*
 * Collects one text from the user in a dialog whose field can be prefilled, filled by dictation,
 * or filled by picking stored suggestions, and the confirm button posts the result on the default
 * EventBus. newInstance stores every parameter in the arguments bundle, onCreate reads them back
 * into fields, and onCreateDialog builds the view from those fields, so onCreate must run first.
 * When a text type is given, an adapter is created and a loader fills data with a cursor, from
 * which the suggestion list dialog is built on first click and cached until the loader resets. The
 * optional length limit is enforced by an InputFilter and by trimming dictated or picked text
 * before insertion.
 */
package de.bradetor.mobil.service.ui.dialogs.text_input

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.TextWrapper
import de.bradetor.mobil.service.databinding.DialogTextInputBinding
import de.bradetor.mobil.service.ui.dialogs.TextSelectedEvent
import de.bradetor.mobil.service.ui.dialogs.TextWrapperCursorAdapter
import de.bradetor.mobil.service.util.Device
import de.bradetor.mobil.service.util.SpeechToTextUtil

import org.greenrobot.eventbus.EventBus

/**
 * DialogFragment mit welchem Vorschläge aus der Datenbank ausgewählt, per Spracherkennung
 * diktiert oder ein eigener Text hinzugefügt werden kann.
 * Nach der Auswahl wird das Ergebnis per Event Bus gesendet. @see [TextSelectedEvent]
 */

class TextInputDialog : DialogFragment(), LoaderManager.LoaderCallbacks<Cursor>, SpeechToTextUtil.SpeechResultCallback {
    companion object {
        /** Der Titel wird angezeigt. */
        const val KEY_TITLE = "keyTitle"
        /** Die Id eines [DataContract.Text.Type]. */
        const val KEY_TEXT_TYPE = "keyTextType"
        /** Beliebiges Parcelable, wird im Ergebnis zurückgegeben. */
        const val KEY_ASSOCIATED_ITEM = "keyAssociatedItem"

        /** Text welcher das Eingabefeld vorbereitet. */
        const val KEY_INITIAL_SELECTED_TEXT = "keyInitialSelectedText"

        /** Checkbox "für alle übernehmen" anzeigen oder nicht. */
        const val KEY_SHOW_ACCEPT_FOR_ALL = "keyAcceptForAll"

        /** Text, welcher in der PositiveButton angezeigt werden soll. Default ist R.string.add. */
        const val KEY_POSITIVE_BUTTON_TEXT = "keyPositiveButtonText"

        /** Maximale Zeichenanzahl falls kein Limit gewünscht ist null. */
        const val KEY_MAX_TEXT_LENGTH = "keyMaxTextLength"

        /** Standardmäßige maximale Zeichenanzahl. */
        const val MAX_TEXT_LENGTH_DEFAULT = 255

        /**
         * Factory for suggestion mode: passing a text type makes onCreate create the adapter. A
         * null showAcceptForAll or maxTextLength leaves its key out of the bundle, and a missing
         * limit key means no limit at all.
         */
        fun newInstance(
            title: String,
            textType: DataContract.Text.Type,
            associatedItem: Parcelable?,
            initialSelectedText: String?,
            showAcceptForAll: Boolean? = false,
            maxTextLength: Int? = MAX_TEXT_LENGTH_DEFAULT
        ): TextInputDialog {
            return TextInputDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    // Stored as an int id and turned back into the type with fromId in onCreate.
                    putInt(KEY_TEXT_TYPE, textType.toId())
                    putParcelable(KEY_ASSOCIATED_ITEM, associatedItem)
                    putString(KEY_INITIAL_SELECTED_TEXT, initialSelectedText)
                    showAcceptForAll?.let { putBoolean(KEY_SHOW_ACCEPT_FOR_ALL, it) }
                    maxTextLength?.let { putInt(KEY_MAX_TEXT_LENGTH, it) }
                }
            }
        }

        /**
         * Factory without a text type, so there is no adapter, the add-texts button is hidden and
         * the posted event carries only the text and the checkbox state; a null positiveButtonText
         * falls back to R.string.add.
         */
        fun newInstance(
            title: String,
            positiveButtonText: String?,
            initialSelectedText: String?,
            showAcceptForAll: Boolean? = false,
            maxTextLength: Int? = MAX_TEXT_LENGTH_DEFAULT
        ): TextInputDialog {
            return TextInputDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_INITIAL_SELECTED_TEXT, initialSelectedText)
                    positiveButtonText?.let { putString(KEY_POSITIVE_BUTTON_TEXT, it) }
                    showAcceptForAll?.let { putBoolean(KEY_SHOW_ACCEPT_FOR_ALL, it) }
                    maxTextLength?.let { putInt(KEY_MAX_TEXT_LENGTH, it) }
                }
            }
        }
    }

    /**
     * Set in onCreate from the arguments, empty string when the key is missing.
     */
    lateinit var title: String
    private var adapter: TextWrapperCursorAdapter? = null
    /**
     * Suggestion dialog cached after the first click; onLoaderReset clears it so the next click
     * rebuilds it from a fresh cursor.
     */
    private var addTextsDialog: AlertDialog? = null
    private var textType: DataContract.Text.Type? = null
    private lateinit var binding: DialogTextInputBinding
    /**
     * Cursor delivered by the loader; null before the first load and after a reset, and
     * getAddTextsDialog returns null while it is.
     */
    private var data: Cursor? = null
    private var initialSelectedText:String? = null
    private var showAcceptForAll: Boolean? = false
    private var associatedItem: Parcelable? = null
    private var maxTextLength: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = requireArguments().getString(KEY_TITLE, "")
        // containsKey is needed because getInt returns 0 for a missing key, which would otherwise
        // be read as type id 0.
        textType = if (requireArguments().containsKey(KEY_TEXT_TYPE))
            DataContract.Text.Type.fromId(requireArguments().getInt(KEY_TEXT_TYPE)) else null
        // API 33 and later use the typed getParcelable; older versions use the untyped call and a
        // safe cast.
        associatedItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                KEY_ASSOCIATED_ITEM,
                Parcelable::class.java
            )
        } else {
            requireArguments().getParcelable(KEY_ASSOCIATED_ITEM) as? Parcelable
        }
        initialSelectedText = requireArguments().getString(KEY_INITIAL_SELECTED_TEXT)
        showAcceptForAll = requireArguments().getBoolean(KEY_SHOW_ACCEPT_FOR_ALL, false)
        // Same containsKey check: an absent key means no limit rather than a limit of 0.
        maxTextLength = if (requireArguments().containsKey(KEY_MAX_TEXT_LENGTH)) {
            requireArguments().getInt(KEY_MAX_TEXT_LENGTH)
        } else {
            null
        }

        // The adapter doubles as the flag for suggestion mode; onCreateDialog and the positive
        // button both test adapter != null.
        if (textType != null) {
            adapter = TextWrapperCursorAdapter(requireContext())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogTextInputBinding.inflate(requireActivity().layoutInflater, null, false)
        var initialText = initialSelectedText ?: ""
        // The prefill is trimmed to the limit, e.g. limit 10 and a 15-character text keeps the
        // first 10 characters.
        maxTextLength?.let {
            binding.mactvInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it))
            initialText = initialText.take(it)
        }
        binding.mactvInput.editableText.replace(0,0, initialText)

        binding.ibSpeechNote.setOnClickListener{ onRecognizeSpeechClicked(it) }
        binding.llAcceptForAll.visibility = if (showAcceptForAll == true) View.VISIBLE else View.GONE
        // A tap anywhere on the row toggles the checkbox, not just on the box itself.
        binding.llAcceptForAll.setOnClickListener {
            binding.cbAcceptForAll.isChecked = !binding.cbAcceptForAll.isChecked }

        if (adapter != null) {
            binding.ibAddTexts.visibility = View.VISIBLE
            binding.ibAddTexts.setOnClickListener { onAddTextsClick() }

            // Loader id 0 starts the suggestion query, whose result arrives in onLoadFinished; the
            // button is hidden if no loader is returned.
            val cursorLoader = LoaderManager.getInstance(this).initLoader(0, null,this)
            if (cursorLoader == null) binding.ibAddTexts.visibility = View.GONE
        } else {
            binding.ibAddTexts.visibility = View.GONE
        }

        // The positive button label is the supplied text when its key exists, otherwise
        // R.string.add; in suggestion mode the event also carries the text type and the associated
        // item.
        return AlertDialog.Builder(requireActivity(), R.style.DialogTheme)
            .setTitle(title)
            .setView(binding.root)
            .setPositiveButton(
                if (arguments?.containsKey(KEY_POSITIVE_BUTTON_TEXT) == true)
                    requireArguments().getString(KEY_POSITIVE_BUTTON_TEXT)
                else
                    resources.getString(R.string.add)
            ) { dialog, _ ->
                EventBus.getDefault().post(
                    if (adapter != null)
                        TextSelectedEvent(
                            this@TextInputDialog.textType,
                            null,
                            binding.mactvInput.text.toString(),
                            associatedItem,
                            binding.cbAcceptForAll.isChecked)
                    else
                        TextSelectedEvent(
                            binding.mactvInput.text.toString(),
                            binding.cbAcceptForAll.isChecked))

                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    /**
     * Called by LoaderManager after initLoader; the query is built from the text type read in
     * onCreate.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return TextWrapper.prepareQuery(context, textType).toCursorLoader()
    }

    /**
     * Closes the held cursor unless already closed and drops the cached dialog, because its list
     * and text array came from that cursor.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        addTextsDialog = null
        data?.takeUnless { it.isClosed }?.close()
        data = null
    }

    /**
     * Only stored; the suggestion dialog is built lazily on the next click.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        this.data = data
    }

    /**
     * Speech results arrive as an activity result; SpeechToTextUtil handles matching ones and
     * calls onSpeechRecognized, anything else goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!SpeechToTextUtil.onActivityResult(requestCode, resultCode, data, this)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only results for the speech button id are used. Dictated text is cut to the remaining space:
     * limit 20, 15 characters present and 8 dictated gives available 5, so 5 characters are
     * appended and the hint is shown. A negative remainder is coerced to 0, so nothing is
     * appended.
     */
    override fun onSpeechRecognized(speechRequestId: Int, recognizedText: String?) {
        if (speechRequestId == R.id.ib_speech_note && recognizedText != null) {
            var textToAppend: String = recognizedText
            var limitedText = false
            maxTextLength?.let { maxLength ->
                val available = maxLength - binding.mactvInput.text.length
                limitedText = available < textToAppend.length
                textToAppend = textToAppend.take(available.coerceAtLeast(0))
            }
            SpeechToTextUtil.appendText(binding.mactvInput, textToAppend, SpeechToTextUtil.TextSeparator.NONE)
            if (limitedText) {
                // The hint appears 150 ms after the text is appended.
                binding.mactvInput.postDelayed({ showMaxTextLengthHint(maxTextLength) }, 150)
            }
        }
    }

    private fun onAddTextsClick() {

        val addTextsDialog = getAddTextsDialog()
        addTextsDialog?.show()
    }

    private fun onRecognizeSpeechClicked(view: View) {
        SpeechToTextUtil.startSpeechIntent(this, view)
    }

    /**
     * Returns the cached dialog, or null when no cursor has loaded yet, otherwise builds a new
     * one. Each row's text is copied into an array indexed by list position so the click handler
     * can look up the picked text by position.
     */
    private fun getAddTextsDialog(): AlertDialog? {
        addTextsDialog?.also { return it }
        val data = data ?: return null

        val textWrapper = TextWrapper(data)
        if (data.moveToFirst()) {
            // Starting at -1 with a pre-increment puts the first row at index 0.
            var i = -1
            val allTexts = arrayOfNulls<String>(data.count)
            do {
                allTexts[++i] = textWrapper.text
            } while (data.moveToNext())

            val listView = ListView(requireContext())

            val padding = resources.getDimension(R.dimen.padding).toInt()
            listView.setPadding(padding, padding, padding, padding/2)

            listView.adapter = adapter
            // The adapter receives the same cursor the texts were copied from, so list positions
            // match array indices.
            adapter?.swapCursor(data)

            val dialog = AlertDialog.Builder(requireContext())
                .setCancelable(true)
                .create()

            // The limit is read from the field's first LengthFilter, and the text is inserted at
            // the cursor, or at the end when there is no selection (-1). Space left subtracts the
            // current length and the linebreak length: with max 50, 40 characters present and a
            // one-character linebreak, available is 9, so a 11-character text plus linebreak (12)
            // is cut to 9 and the hint is shown.
            listView.setOnItemClickListener { _, _, i, _ ->
                val lengthFilter = binding.mactvInput.filters
                    .filterIsInstance<InputFilter.LengthFilter>()
                    .firstOrNull()
                val maxLength = lengthFilter?.max
                val editable = binding.mactvInput.editableText
                var selectionStart = binding.mactvInput.selectionStart
                val linebreak = getString(R.string.linebreak)
                if (selectionStart == -1) selectionStart = editable.length
                val available = maxLength?.minus(editable.length)?.minus(linebreak.length)
                var limitedText = false
                var textToAppend = (allTexts[i] ?: "") + linebreak
                available?.let { availableSpace ->
                    limitedText = availableSpace < textToAppend.length
                    textToAppend = textToAppend.take(availableSpace.coerceAtLeast(0))
                }
                // With a limit the insertion point is at most maxLength - 1; without one it is the
                // selection start.
                val appendingStart = maxLength?.minus(1)?.coerceAtMost(selectionStart) ?: selectionStart
                editable.replace(appendingStart, appendingStart, textToAppend)
                dialog.dismiss()
                // After 150 ms the caret is moved behind the inserted text, focus and keyboard
                // return to the field, and the hint is shown if the text was cut.
                binding.mactvInput.postDelayed({
                    binding.mactvInput.setSelection(appendingStart + textToAppend.length)
                    binding.mactvInput.requestFocus()
                    Device.showKeyboard(binding.mactvInput)
                    if (limitedText) showMaxTextLengthHint(maxLength)
                }, 150)
            }

            dialog.setView(listView)
            // Touching outside or pressing back closes the list without changing the field.
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        } else {
            // With no stored texts a toast is shown and null is returned, so the click opens
            // nothing.
            Toast.makeText(
                requireContext(),
                getString(R.string.keine_meldungstexte_zu_pruefschritten),
                Toast.LENGTH_SHORT
            ).show()
        }

        return null
    }

    /**
     * Formats the limit into the message.
     */
    private fun showMaxTextLengthHint(maxLength: Int?) {
        Toast.makeText(
            requireContext(),
            getString(R.string.max_x_characters_allowed, maxLength),
            Toast.LENGTH_SHORT
        ).show()
    }
}
