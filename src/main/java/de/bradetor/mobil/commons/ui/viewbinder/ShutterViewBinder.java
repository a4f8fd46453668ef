package de.bradetor.mobil.commons.ui.viewbinder;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.BindingAdapter;

import de.bradetor.mobil.commons.ui.custom.ShutterView;

/**
 * Binding adapters for the scan area: the shutter closes while it is shown and the view behind it
 * fades.
 */
public final class ShutterViewBinder {

    private static final long DURATION_MS = 300L;

    private ShutterViewBinder() {
    }

    /**
     * Closes the shutter when shutterVisible, opens it otherwise.
     */
    @BindingAdapter("animateShutter")
    public static void animateShutter(ShutterView shutterView, boolean shutterVisible) {
        ObjectAnimator.ofFloat(shutterView, "openness", shutterView.getOpenness(), shutterVisible ? 0f : 1f)
                .setDuration(DURATION_MS)
                .start();
    }

    /**
     * Shows the view fully while the shutter is shown, faded while a scan runs.
     */
    @BindingAdapter("animateToAlpha")
    public static void animateToAlpha(View view, boolean shutterVisible) {
        view.animate().alpha(shutterVisible ? 1f : 0.3f).setDuration(DURATION_MS).start();
    }
}
