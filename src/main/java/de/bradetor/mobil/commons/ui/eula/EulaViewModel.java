package de.bradetor.mobil.commons.ui.eula;

import android.view.View;

import de.bradetor.mobil.commons.ui.base.BaseInitViewModel;

import toothpick.Scope;

/**
 * The EULA step: the init flow goes on only once the user accepted; declining leaves the EULA
 * unaccepted, so the next start shows it again.
 */
public class EulaViewModel extends BaseInitViewModel {

    /**
     * The EULA text the app ships in its assets.
     */
    public final String eulaUrl = "file:///android_asset/eula.html";

    public final String title;

    public EulaViewModel(Scope scope) {
        super(scope);
        title = getString(resources.splashEulaTitleRes());
    }

    public void accept(View view) {
        settings.setEulaAccepted(true);
        postEvent(new OnEulaReadEvent(true));
    }

    public void decline(View view) {
        settings.setEulaAccepted(false);
        postEvent(new OnEulaReadEvent(false));
    }
}
