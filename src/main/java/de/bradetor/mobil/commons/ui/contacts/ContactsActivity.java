/*
 * Screen for the contacts permission step of setup. The view model checks permissions and posts
 * either a request event or a granted event. This activity asks the system for the missing
 * permissions. When all are granted, it either continues the setup fork or simply closes,
 * depending on how it was started.
 */
package de.bradetor.mobil.commons.ui.contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import de.velvorio.ms.util.trampolin.args.IntentBuilder;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.databinding.ActivityContactsBinding;
import de.bradetor.mobil.commons.ui.base.BaseInitActivity;
import de.bradetor.mobil.commons.ui.permission.OnAllRequiredPermissionsGrantedEvent;
import de.bradetor.mobil.commons.ui.permission.OnRequestPermissionEvent;
import de.bradetor.mobil.commons.ui.permission.PermissionAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends BaseInitActivity<ActivityContactsBinding, ContactsViewModel> {

    private static final int PERMISSION_REQUEST = 1236;

    public static Intent newIntent() {
        return new IntentBuilder(ContactsActivity.class)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.permissionList.setAdapter(new PermissionAdapter<>(getViewModel(), getViewModel().permissionHints, R.layout.item_permission));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected Class<ContactsViewModel> getClassOfViewModel() {
        return ContactsViewModel.class;
    }

    @Override
    protected void onResume() {
        // Re-checks on each resume, for example after the system permission dialog closes, so a
        // new grant now leads to OnAllRequiredPermissionsGrantedEvent.
        super.onResume();
        getViewModel().checkPermissions();
    }

    @Override
    public void onBackPressed() {
        // Back closes every activity in this task's affinity instead of going back one step.
        finishAffinity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionEvent(OnRequestPermissionEvent requestPermissionEvent) {
        ActivityCompat.requestPermissions(this, requestPermissionEvent.missingPermissions, PERMISSION_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllPermissionsGrantedEvent(OnAllRequiredPermissionsGrantedEvent allPermissionsGrantedEvent) {
        // newIntent() adds no PROCEED_WITH_INITFORK extra, unlike the intent built by
        // BaseInitActivity.
        if (getViewModel().shouldProceedWithInitFork()) {
            getViewModel().initFork();
        } else {
            finish();
        }
    }
}
