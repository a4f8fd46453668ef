/*
 * Shows one document row and decides what a tap does. If the content file exists locally, a tap
 * opens it. If it does not, a tap starts a spinner and reports the id for download. When the
 * document is client-side, deletable and its job is active, a checkbox replaces the icon and a tap
 * toggles selection instead. The checked state is kept in the data item and reported to the delete
 * callback.
 */
package de.bradetor.mobil.service.ui.documents.viewholder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.documents.data.DocumentData;
import de.bradetor.mobil.service.util.fileIpc.FileIPC;

public class DocumentViewHolder extends BaseViewHolder<DocumentData> {
    @BindView(R.id.cb_delete)
    CheckBox cbDelete;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_download_indicator)
    LinearLayout llDownloadIndicator;
    /**
     * Either callback may be null. Taps then skip the report; the spinner only starts when a
     * download callback exists.
     */
    private DocumentCallback documentCallback;
    private DeleteCallback deleteCallback;
    private FileIPC fileIPC;

    public DocumentViewHolder(View v, FileIPC fileIPC, DocumentCallback documentCallback, DeleteCallback deleteCallback) {
        super(v);
        this.documentCallback = documentCallback;
        this.deleteCallback = deleteCallback;
        this.fileIPC = fileIPC;
    }

    @Override
    public void onBind(final DocumentData data) {
        tvName.setText(data.getName());
        tvDescription.setText(data.getDescription());
        // Holders are reused, so any spinner, hidden icon or visible checkbox left by a previous
        // row is reset first.
        ivIcon.setAnimation(null);
        ivIcon.setVisibility(View.VISIBLE);
        cbDelete.setVisibility(View.GONE);
        String contentID = data.getContentID();
        long id = data.getId();

        // The local file check decides both the indicator colour and the click action.
        if (fileIPC.exists(contentID)) {
            llDownloadIndicator.setBackgroundResource(R.drawable.circle_primary);
            ivIcon.setImageResource(R.drawable.ic_eye);
            itemView.setOnClickListener(v -> {

                try {
                    // A failure to open the file is shown in an error dialog carrying the
                    // exception's message.
                    fileIPC.view(contentID, false);
                } catch (FileIPC.FileException e) {
                    new AlertDialog.Builder(itemView.getContext())
                            .setTitle(itemView.getContext().getString(R.string.error))
                            .setMessage(e.getMessage())
                            .setNeutralButton(android.R.string.ok, null)
                            .create()
                            .show();
                }
            });
        } else {
            llDownloadIndicator.setBackgroundResource(R.drawable.circle_gray);
            ivIcon.setImageResource(R.drawable.ic_download);
            itemView.setOnClickListener(v -> {
                if (documentCallback != null) {
                    // The spinner runs until the row is bound again, since onBind clears the
                    // icon's animation.
                    startLoadingAnimation();
                    documentCallback.onDownloadClicked(id);
                }
            });
        }

        // Replaces the click listener set above, so in delete mode a tap never opens or downloads.
        if (data.isClientSide() && data.isDeletionEnabled() && data.getJobState() == DataContract.Job.State.ACTIVE) {
            ivIcon.setVisibility(View.GONE);
            cbDelete.setVisibility(View.VISIBLE);
            // Restores the selection stored in the data item so recycled rows show the right
            // state.
            cbDelete.setChecked(data.isChecked());
            cbDelete.setOnCheckedChangeListener(null);
            itemView.setOnClickListener(v -> {
                cbDelete.setChecked(!cbDelete.isChecked());
                // The new state is written back into the data so rebinding this item keeps it.
                data.setChecked(cbDelete.isChecked());
                if (deleteCallback != null) {
                    deleteCallback.onDeleteItem(id, cbDelete.isChecked());
                }
            });
        }
    }

    /**
     * Spins the icon around its own centre: 360 degrees per 1000 ms, repeating forever at constant
     * speed.
     */
    private void startLoadingAnimation() {
        ivIcon.setImageResource(R.drawable.ic_indefinite_load);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivIcon.startAnimation(rotateAnimation);
    }

    public interface DocumentCallback {
        void onDownloadClicked(long id);
    }

    public interface DeleteCallback {
        void onDeleteItem(long id, boolean isChecked);
    }
}
