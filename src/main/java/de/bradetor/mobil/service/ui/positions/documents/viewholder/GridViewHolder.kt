/*
 * Binds one grid card, which is either an add-new placeholder (id -1), a locally stored document,
 * or a document still to be downloaded. Each bind first resets colour, icons, the progress bar and
 * the thumbnail, because the holder is reused across cards. A stored item shows a thumbnail for
 * IMAGE or a document icon otherwise. Tapping it offers view or edit, and a delete button appears
 * for client-side entries. A missing item shows a download button that hands the id to
 * DocumentCallback and swaps itself for a progress bar. The placeholder forwards its DocumentType
 * to AddDocumentCallback.
 */
package de.bradetor.mobil.service.ui.positions.documents.viewholder

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import butterknife.BindView

import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.ui.documents.viewholder.BaseViewHolder
import de.bradetor.mobil.service.ui.positions.documents.DocumentsAdapter
import de.bradetor.mobil.service.ui.positions.documents.DocumentsAdapter.DocumentType
import de.bradetor.mobil.service.ui.positions.documents.data.DocumentData
import de.bradetor.mobil.service.util.fileIpc.FileIPC
import de.bradetor.mobil.service.util.fileIpc.FileIPC.FileException

class GridViewHolder(itemView: View,
                     private val fileIPC: FileIPC,
                     private val documentType: DocumentType,
                     private val documentCallback: DocumentsAdapter.DocumentCallback?,
                     private val addDocumentCallback: DocumentsAdapter.AddDocumentCallback?)
    : BaseViewHolder<DocumentData>(itemView){

    @BindView(R.id.iv_image)
    lateinit var thumb: ImageView
    @BindView(R.id.iv_download)
    lateinit var ivDownload: ImageView
    @BindView(R.id.iv_document)
    lateinit var ivDocument: ImageView
    @BindView(R.id.iv_camera)
    lateinit var addPhoto: ImageView
    @BindView(R.id.iv_add_document)
    lateinit var addDocument: ImageView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.cv_item)
    lateinit var item: CardView
    @BindView(R.id.cv_delete)
    lateinit var ivDelete:CardView
    @BindView(R.id.pb_download)
    lateinit var pbDownload: ProgressBar

    override fun onBind(data: DocumentData) {
        // An id of -1 marks the add-new placeholder card rather than a real document.
        val addNew = data.id == -1L
        // The background must be reset here because the download branch switches it to the light
        // colour, and a recycled holder would otherwise keep that colour.
        item.setCardBackgroundColor(ContextCompat.getColor(
                item.context, R.color.color_primary))
        ivDelete.visibility = View.GONE
        ivDocument.visibility = View.GONE
        ivDownload.visibility = View.GONE
        pbDownload.visibility = View.GONE

        thumb.setImageBitmap(null)

        // Falls back to the name: for description "" and name "Plan.pdf" the card shows
        // "Plan.pdf"; when both are empty the text view is hidden.
        tvDescription.text = if (data.description.isEmpty()) data.name else data.description
        tvDescription.visibility = if (tvDescription.text.length > 0) View.VISIBLE else View.GONE

        addPhoto.setVisibility(
                if (addNew && documentType == DocumentType.IMAGE) View.VISIBLE else View.GONE)
        addDocument.setVisibility(
                if (addNew && documentType == DocumentType.DOCUMENT) View.VISIBLE else View.GONE)

        val contentID = data.contentID
        val id = data.id

        // The placeholder never reaches the lookup, so exists() is only asked about real content
        // IDs.
        if (!addNew && fileIPC.exists(contentID)) {

            if (documentType == DocumentType.IMAGE) {
                // The thumbnail comes from FileIPC for the locally stored content.
                thumb.setImageBitmap(fileIPC.getThumbnail(data.contentID))
            }else{
                ivDocument.visibility = View.VISIBLE
            }

            // Only entries whose type equals this literal marker get a delete button.
            if (data.type == "\$\$CLIENTSIDE\$\$") {
                ivDelete.visibility = View.VISIBLE
                ivDelete.setOnClickListener{showDeleteDialog(id)}
            }
            // Tapping a stored item opens the view/edit chooser for its content.
            itemView.setOnClickListener{showSelectActionDialog(data.contentID)}

        } else if(addNew) {
            itemView.setOnClickListener {
                // The placeholder passes its DocumentType, so the callback can tell whether an
                // image or a document is to be added.
                if (addDocumentCallback != null) addDocumentCallback.onAddDocumentClicked(documentType)
            }
        }else {
            item.setCardBackgroundColor(ContextCompat.getColor(
                    itemView.context, R.color.time_frame_light))
            ivDownload.visibility = View.VISIBLE
            // Clears any listener left on the recycled card, so here only the download icon reacts
            // to taps.
            itemView.setOnClickListener(null)
            ivDownload.setOnClickListener {
                // Swapping the icon for the progress bar lasts until the next bind, which hides
                // the bar again.
                ivDownload.visibility = View.GONE
                pbDownload.visibility = View.VISIBLE
                documentCallback?.onDownloadClicked(id)
            }
        }
    }

    /**
     * Lists two labelled actions, view and edit, in a simple dialog and runs the one picked for
     * the given content.
     */
    private fun showSelectActionDialog(contentID: String){
        val customDialogAdapter = ArrayAdapter<String>(itemView.context, android.R.layout.select_dialog_item)
        customDialogAdapter.add(itemView.context.getString(R.string.ansehen))
        customDialogAdapter.add(itemView.context.getString(R.string.bearbeiten))

        AlertDialog.Builder(itemView.context)
                .setAdapter(customDialogAdapter) { dialogInterface, i ->
                    val strName = customDialogAdapter.getItem(i)
                    // The picked entry is matched by its label text, so any entry other than the
                    // view label goes to the edit path.
                    if (itemView.context.getString(R.string.ansehen) == strName) {
                        try {
                            fileIPC.view(contentID, true)
                        } catch (ex: FileException) {
                            showFileErrorDialog()
                        }
                    } else{
                        try {
                            // If edit fails, editWithViewAction is tried next, and the error
                            // dialog appears only when both attempts throw.
                            fileIPC.edit(contentID)
                        } catch (ex: FileException) {
                            try {
                                fileIPC.editWithViewAction(contentID)
                            } catch (ex1: FileException) {
                                showFileErrorDialog()
                            }

                        }
                    }
                }.show()
    }

    /**
     * Asks for confirmation and, on delete, removes the DMS entry with this id through the
     * application's ContentResolver; cancel does nothing.
     */
    private fun showDeleteDialog(id: Long){
        AlertDialog.Builder(itemView.context)
                .setMessage(itemView.context.getString(R.string.dialog_message_should_delete_file))
                .setPositiveButton(
                        R.string.delete
                ) { dialog, which -> itemView.context.applicationContext.contentResolver.delete(
                        DataContract.URI.DMS_ENTRY.toUri(id), null, null)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /**
     * Shows the no-app-found message with one OK button that dismisses it, and is used for every
     * FileException from view or edit.
     */
    private fun showFileErrorDialog(){
        AlertDialog.Builder(itemView.context)
                .setMessage(itemView.context.getString(R.string.dialog_message_no_app_found))
                .setPositiveButton(
                        R.string.ok
                ) { dialog, which -> dialog.dismiss() }
                .show()
    }

}
