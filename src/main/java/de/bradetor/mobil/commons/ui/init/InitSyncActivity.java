package de.bradetor.mobil.commons.ui.init;

import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.databinding.ActivityInitSyncBinding;
import de.bradetor.mobil.commons.ui.base.BaseInitActivity;

/**
 * The init sync screen: lists the master data the app loads on its first start and their
 * progress. The app names its view model, which runs the sync.
 */
public abstract class InitSyncActivity<VM extends InitSyncViewModel> extends BaseInitActivity<ActivityInitSyncBinding, VM> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_init_sync;
    }

    /**
     * The sync must finish or be cancelled from its dialog; back leaves the app.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
