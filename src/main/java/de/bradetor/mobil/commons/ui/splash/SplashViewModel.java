package de.bradetor.mobil.commons.ui.splash;

import android.content.Intent;
import android.widget.Toast;

import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.commons.ui.base.BaseInitViewModel;

import toothpick.Scope;

/**
 * The start screen: takes an app action the app may have been started with, then runs the init
 * fork, which opens the first unmet init step or the main screens.
 */
public class SplashViewModel extends BaseInitViewModel {

    public final String title;
    public final String subtitle;

    public SplashViewModel(Scope scope) {
        super(scope);
        title = getString(resources.splashEulaTitleRes());
        subtitle = getString(resources.splashSubtitleRes());
    }

    /**
     * An action that is unknown, lacks an argument or can't run now is reported and the app starts
     * as usual.
     */
    public void start(Intent intent) {
        if (AppActionHandler.hasAppAction(intent)) {
            try {
                appActionHandler.receive(intent, config.getSupportedAppActions());
            } catch (IllegalArgumentException | IllegalStateException e) {
                showToast(e.getMessage(), Toast.LENGTH_LONG);
            }
        }
        initFork();
    }
}
