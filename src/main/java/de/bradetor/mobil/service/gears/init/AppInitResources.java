/*
 * Supplies the string resource ids for the splash screen title and subtitle to the shared init
 * code through InitResources.
 */
package de.bradetor.mobil.service.gears.init;

import de.bradetor.mobil.commons.utils.InitResources;
import de.bradetor.mobil.service.R;

class AppInitResources implements InitResources {
    @Override
    public int splashEulaTitleRes() {
        return R.string.splash_title;
    }

    @Override
    public int splashSubtitleRes() {
        return R.string.splash_subtitle;
    }
}
