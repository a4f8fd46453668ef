/*
 * Shows a dialog where the user types or dictates a description for an image, with a preview
 * thumbnail supplied by the caller, and returns the text through the caller's callbacks on OK or
 * Draw. Callbacks must be set before the dialog is shown, because both show overrides do nothing
 * while they are null; showDialog sets them first and then shows. The inflated view is kept in a
 * field so that button handlers, the show listener and later speech results can reach the
 * description field.
 */
package de.bradetor.mobil.service.ui.jobs.notes;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.SpeechToTextUtil;

public class ReviseImageDialog extends BaseDialogFragment {

    /**
     * Implemented by the caller: getThumb supplies the preview when the dialog appears, and the
     * other two methods receive the description as typed, possibly an empty string.
     */
    public interface DialogCallbacks {
        void onOkButtonClick( String imgDescription );
        void onDrawButtonClick( String imgDescription );
        Bitmap getThumb();
    }

    /**
     * Null until setCallbacks runs; the show overrides refuse to display the dialog without it,
     * and the button handlers check it again.
     */
    private DialogCallbacks callbacks;

    /**
     * Null before onCreateDialog; onSpeechRecognized reads it.
     */
    private View view;

    public void setCallbacks(DialogCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static ReviseImageDialog newInstance() {
        return new ReviseImageDialog();
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        // Inflated without a parent because the AlertDialog attaches it through setView.
        view = LayoutInflater.from( getContext() ).inflate( R.layout.img_descp_dialog, null, false );

        AlertDialog revisionDialog = new AlertDialog.Builder( getContext() )
                .setTitle( R.string.add_description )
                .setView( view )
                .setPositiveButton( android.R.string.yes, ( dialog, which) -> {
                    Device.hideKeyboard( view );
                    // Reads the field at click time, so an empty field yields an empty string.
                    String imgDescription = ((TextView) view.findViewById(R.id.txt_descp)).getText().toString();
                    if ( callbacks != null )
                        callbacks.onOkButtonClick( imgDescription );
                } )
                .setNeutralButton( R.string.draw, ( dialog,  which ) -> {
                    Device.hideKeyboard( view );
                    String imgDescription = ((TextView) view.findViewById(R.id.txt_descp)).getText().toString();
                    if ( callbacks != null )
                        callbacks.onDrawButtonClick( imgDescription );
                })
                .setNegativeButton( android.R.string.no, ( dialog, which ) -> {
                     Device.hideKeyboard( view );
                     dismiss();
                })
                .setCancelable( false )
                .create();

        revisionDialog.setOnDismissListener( ( dialog ) ->
                Device.hideKeyboard( view )
        );

        // Preview and speech button are set up only once the dialog is shown; if the fragment has
        // no context by then, neither is set up.
        revisionDialog.setOnShowListener( ( dialog ) -> {
            Bitmap thumb = null;
            if ( getContext() == null )
                return;
            if ( callbacks != null ) {
                thumb = callbacks.getThumb();
            }

            // Without a thumbnail, the image view keeps whatever the layout defines.
            if ( thumb != null ) {
                ImageView imgPreview = view.findViewById( R.id.img_preview );
                imgPreview.setImageBitmap( thumb );
            }

            // The recognized text comes back through onSpeechRecognized with this button's id.
            view.findViewById( R.id.ib_speech_remarks ).setOnClickListener( v -> {
                SpeechToTextUtil.startSpeechIntent( this, v );
            } );
        });

        return revisionDialog;
    }

    @Override
    public void show( FragmentManager manager, String tag ) {
        // A call without callbacks is ignored silently rather than failing, so setCallbacks or
        // showDialog must come first.
        if ( callbacks != null )
            super.show( manager, tag );
    }

    @Override
    public void showNow( FragmentManager manager, String tag ) {
        if ( callbacks != null )
            super.showNow( manager, tag );
    }

    public void showDialog( FragmentManager fragmentManager, String tag, DialogCallbacks callback ) {
        setCallbacks( callback );
        show( fragmentManager, tag );
    }

    @Override
    public void onSpeechRecognized( int viewId, String recognizedText ) {
        // Results for other view ids are ignored.
        if ( viewId == R.id.ib_speech_remarks ) {
            EditText et = view.findViewById( R.id.txt_descp);

            if ( et != null ) {
                // Replaces any existing text rather than appending to it, and puts the cursor at
                // the end.
                et.setText( recognizedText );
                et.setSelection( et.getText().length() );
            }
        }
    }
}
