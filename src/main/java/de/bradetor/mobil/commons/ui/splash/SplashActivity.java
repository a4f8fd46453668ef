package de.bradetor.mobil.commons.ui.splash;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.commons.ui.base.BaseInitActivity;

/**
 * The launcher. Started by another app with an app action it shows the app action look; either
 * way it hands over to the init fork at once.
 */
public class SplashActivity extends BaseInitActivity<ViewDataBinding, SplashViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getViewModel().start(getIntent());
        }
    }

    @Override
    protected int getContentViewId() {
        return AppActionHandler.hasAppAction(getIntent()) ? R.layout.activity_splash_app_action : R.layout.activity_splash;
    }

    @Override
    protected Class<SplashViewModel> getClassOfViewModel() {
        return SplashViewModel.class;
    }
}
