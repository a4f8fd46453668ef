/*
 * Binds one document row: it shows the name and description, then checks through FileIPC whether
 * the content is already stored locally. If it is, the row gets a primary-coloured circle and an
 * eye icon, and tapping opens the file, showing any FileException message in a dialog. If it is
 * not, the row gets a gray circle and a download icon, and tapping starts a spinning icon and
 * passes the document id to the DocumentCallback. The holder is reused across rows, so each bind
 * resets the icon and the click listener.
 */
package de.bradetor.mobil.service.ui.positions.documents.viewholder

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView

import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.documents.viewholder.BaseViewHolder
import de.bradetor.mobil.service.ui.positions.documents.DocumentsAdapter
import de.bradetor.mobil.service.ui.positions.documents.data.DocumentData
import de.bradetor.mobil.service.util.fileIpc.FileIPC
import de.bradetor.mobil.service.util.fileIpc.FileIPC.FileException

class DocumentViewHolder(itemView: View, private val fileIPC: FileIPC, private val documentCallback: DocumentsAdapter.DocumentCallback?)
    : BaseViewHolder<DocumentData>(itemView) {

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView

    @BindView(R.id.iv_icon)
    lateinit var ivIcon: ImageView

    @BindView(R.id.ll_download_indicator)
    lateinit var llDownloadIndicator: LinearLayout

    override fun onBind(data: DocumentData) {
        tvName.text = data.name
        tvDescription.text = data.description
        // A reused holder may still run the spin started by an earlier download tap, so the
        // animation is cleared before the new icon is chosen.
        ivIcon.animation = null
        ivIcon.visibility = View.VISIBLE
        val contentID = data.contentID
        val id = data.id

        // Whether contentID is present locally decides both the look of the row and what a tap
        // does.
        if (fileIPC.exists(contentID)) {
            llDownloadIndicator.setBackgroundResource(R.drawable.circle_primary)
            ivIcon.setImageResource(R.drawable.ic_eye)
            itemView.setOnClickListener {
                try {
                    // The FileException message is shown as-is in a dialog and is not rethrown.
                    fileIPC.view(contentID, false)
                } catch (ex: FileException) {
                    AlertDialog.Builder(itemView.context)
                            .setTitle(itemView.context.getString(R.string.error))
                            .setMessage(ex.message)
                            .setNeutralButton(android.R.string.ok, null)
                            .create()
                            .show()
                }
            }
        } else {
            llDownloadIndicator.setBackgroundResource(R.drawable.circle_gray)
            ivIcon.setImageResource(R.drawable.ic_download)
            itemView.setOnClickListener {
                // With no callback the tap does nothing at all, and the spinner is not started
                // either, so it never spins without a download request behind it.
                if (documentCallback != null) {
                    startLoadingAnimation()
                    documentCallback.onDownloadClicked(id)
                }
            }
        }
    }

    /**
     * Replaces the download icon with a load icon that keeps rotating until the next bind clears
     * it.
     */
    private fun startLoadingAnimation() {
        ivIcon.setImageResource(R.drawable.ic_indefinite_load)
        // Rotates 0 to 360 degrees around the icon's centre (0.5 of its own width and height);
        // with 1000 ms, linear pacing and infinite repeat, that is one steady turn per second.
        val anim = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        anim.repeatCount = Animation.INFINITE
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        ivIcon.startAnimation(anim)
    }
}
