/*
 * Holds the contacts permission state for ContactsActivity. checkPermissions either reports that
 * all contact permissions are held or rebuilds the list of hints shown for the missing ones.
 * requestPermissions and decline are user actions that post events the activity handles.
 */
package de.bradetor.mobil.commons.ui.contacts;

import android.view.View;

import androidx.databinding.ObservableField;

import de.velvorio.ms.util.trampolin.args.BundledBoolean;
import de.bradetor.mobil.commons.ui.base.BaseInitViewModel;
import de.bradetor.mobil.commons.ui.permission.OnAllRequiredPermissionsGrantedEvent;
import de.bradetor.mobil.commons.ui.permission.OnRequestPermissionEvent;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PermissionHint;
import de.bradetor.mobil.commons.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;

public class ContactsViewModel extends BaseInitViewModel {

    @Inject
    InitSettings initSettings;

    @Inject
    PermissionUtil permissionUtil;

    public ObservableField<List<PermissionHint>> permissionHints = new ObservableField<>(Collections.emptyList());

    /**
     * Read from the launching intent under PROCEED_WITH_INITFORK and fixed for the life of this
     * view model.
     */
    private final boolean shouldProceedWithInitFork;

    public ContactsViewModel(Scope scope, @BundledBoolean(key = "PROCEED_WITH_INITFORK") boolean shouldProceedWithInitFork) {
        super(scope);

        this.shouldProceedWithInitFork = shouldProceedWithInitFork;
        // Checked once at construction; the activity checks again on each resume.
        checkPermissions();
    }

    public void checkPermissions() {
        if(permissionUtil.hasAllContactPermissions()) {
            postEvent(new OnAllRequiredPermissionsGrantedEvent());
        } else {
            updatePermissionList();
        }
    }

    private void updatePermissionList() {
        List<PermissionHint> newPermissionHints = new ArrayList<>();

        for(String permission : permissionUtil.getMissingContactPermissions()) {
            PermissionHint permissionHint = permissionUtil.getPermissionHint(permission);
            // Permissions the helper reports as unknown get no hint, so the list can be shorter
            // than the missing set, or even empty.
            if (!permissionHint.isUnknownPermission()) {
                newPermissionHints.add(permissionHint);
            }
        }

        permissionHints.set(newPermissionHints);
    }

    public void decline() {
        // Declining turns contact syncing off, then posts the granted event so the activity moves
        // on just as if permission had been given.
        initSettings.shouldSyncContacts(false);
        postEvent(new OnAllRequiredPermissionsGrantedEvent());
    }

    public void requestPermissions(View v) {
        postEvent(new OnRequestPermissionEvent(permissionUtil.getMissingContactPermissions()));
    }

    public boolean shouldProceedWithInitFork() {
        return shouldProceedWithInitFork;
    }
}
