/*
 * Opens the init sync screen and ties it to ServiceInitSyncViewModel, the view model class it
 * returns.
 */
package de.bradetor.mobil.service.ui.init;

import de.bradetor.mobil.commons.ui.init.InitSyncActivity;

public class InitActivity extends InitSyncActivity<ServiceInitSyncViewModel> {

    @Override
    protected Class<ServiceInitSyncViewModel> getClassOfViewModel() {
        return ServiceInitSyncViewModel.class;
    }

}
