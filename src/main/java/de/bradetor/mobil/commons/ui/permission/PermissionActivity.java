/*
 * Screen that lists missing runtime permissions and asks the system for them; the view model
 * decides what is missing, and the activity makes the Android calls. When the user asks to grant,
 * the view model posts OnRequestPermissionEvent, which this activity forwards to the system
 * dialog. When every required permission is present, the view model posts
 * OnAllRequiredPermissionsGrantedEvent. The activity then either continues through initFork or
 * closes, depending on the flag the view model was built with.
 */
package de.bradetor.mobil.commons.ui.permission;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import de.velvorio.ms.util.trampolin.args.IntentBuilder;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.databinding.ActivityPermissionBinding;
import de.bradetor.mobil.commons.ui.base.BaseInitActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionActivity extends BaseInitActivity<ActivityPermissionBinding, PermissionViewModel> {

    private static final int PERMISSION_REQUEST = 1235;

    public static Intent newIntent() {
        return new IntentBuilder(PermissionActivity.class).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter gets both the view model and its observable hint list, so the list redraws
        // whenever checkPermissions publishes a new set of hints.
        binding.permissionList.setAdapter(
            new PermissionAdapter<>(
                getViewModel(),
                getViewModel().permissionHints,
                R.layout.item_permission
            )
        );
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_permission;
    }

    @Override
    protected Class<PermissionViewModel> getClassOfViewModel() {
        return PermissionViewModel.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks on each resume, so permissions granted in the system dialog or in the app
        // settings are noticed when the user comes back.
        getViewModel().checkPermissions();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it with the same affinity, so back
        // leaves the whole flow instead of returning to an earlier screen.
        finishAffinity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionEvent(OnRequestPermissionEvent event) {
        ActivityCompat.requestPermissions(this, event.missingPermissions, PERMISSION_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllPermissionsGrantedEvent(OnAllRequiredPermissionsGrantedEvent event) {
        // The flag comes from the PROCEED_WITH_INITFORK extra; without it the screen just closes
        // and returns to whatever started it.
        if (getViewModel().shouldProceedWithInitFork()) {
            getViewModel().initFork();
        } else {
            finish();
        }
    }
}
