/*
 * Data binding calls the static adapter for any ProgressBar whose layout sets indeterminateTint,
 * turning the colour int into a tint list.
 */
package de.bradetor.mobil.commons.ui.viewbinder;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapter that colours an indeterminate progress bar.
 */
public final class ProgressViewBinder {

    private ProgressViewBinder() {
    }

    @BindingAdapter("indeterminateTint")
    public static void tintIndeterminateProgress(ProgressBar progressBar, @ColorInt int color) {
        // ColorStateList.valueOf gives the same colour for every view state.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
