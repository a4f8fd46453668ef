package de.bradetor.mobil.commons.utils;

import androidx.annotation.StringRes;

/**
 * The app's texts for the splash screen.
 */
public interface InitResources {

    @StringRes
    int splashEulaTitleRes();

    @StringRes
    int splashSubtitleRes();
}
