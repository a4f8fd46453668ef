/*
 * Shows one step of a loading sequence as an icon chosen by State; it starts in WAITING. A step
 * marked as last shows the login drawable instead of a progress icon while waiting or pending.
 */
package de.bradetor.mobil.service.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import de.bradetor.mobil.service.R;

public class InitIndicator extends AppCompatImageView {
    private boolean isLast = false;

    public InitIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(State.WAITING);
    }

    /**
     * Only takes effect on the next setState call; the image already shown does not change.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public void setState(State state) {
        switch (state) {
            case PENDING:
                setImageResource(!isLast ? R.drawable.ic_load_progress_colored : R.drawable.login);
                break;
            case SUCCESS:
                setImageResource(R.drawable.ic_load_done);
                break;
            case WAITING:
                setImageResource(!isLast ? R.drawable.ic_load_progress : R.drawable.login);
                break;

        }
        // Forces a redraw after the image resource has been swapped.
        invalidate();
    }

    public enum State {
        SUCCESS, WAITING, PENDING
    }
}
