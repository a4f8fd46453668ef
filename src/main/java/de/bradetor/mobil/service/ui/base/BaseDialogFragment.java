package de.bradetor.mobil.service.ui.base;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import de.bradetor.mobil.service.util.SpeechToTextUtil;

/**
 * Dialog fragment base: results of a speech input started from the dialog reach
 * onSpeechRecognized with the id of the view that started it.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment implements SpeechToTextUtil.SpeechResultCallback {

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (!SpeechToTextUtil.onActivityResult(requestCode, resultCode, data, this)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSpeechRecognized(int originId, String text) {
    }
}
