/*
 * Works out which runtime permissions are missing, publishes the ones that have known hints for
 * the list, and builds the request that the activity sends to the system. checkPermissions runs
 * when the view model is constructed and again on each resume; it either refreshes the hint list
 * or posts the all-granted event. On Android 10 and later, background location is held back while
 * a foreground location permission is still missing, and a flag makes the next check refresh the
 * list instead of reporting success.
 */
package de.bradetor.mobil.commons.ui.permission;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.os.Build;
import android.view.View;

import androidx.databinding.ObservableField;

import de.velvorio.ms.util.trampolin.args.BundledBoolean;
import de.bradetor.mobil.commons.ui.base.BaseInitViewModel;
import de.bradetor.mobil.commons.utils.PermissionHint;
import de.bradetor.mobil.commons.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;

public class PermissionViewModel extends BaseInitViewModel {

    @Inject
    PermissionUtil permissionUtil;

    /**
     * Set when background location was left out of a request; it forces one extra list refresh on
     * the next check even if the required set is complete, and that check resets it.
     */
    private boolean shouldCheckForBackgroundLocationPermission = false;

    public ObservableField<List<PermissionHint>> permissionHints = new ObservableField<>(Collections.emptyList());

    private final boolean shouldProceedWithInitFork;

    public PermissionViewModel(Scope scope, @BundledBoolean(key = "PROCEED_WITH_INITFORK") boolean shouldProceedWithInitFork) {
        super(scope);
        this.shouldProceedWithInitFork = shouldProceedWithInitFork;
        // Runs during construction, so the first list or all-granted event exists before the
        // screen's first resume.
        checkPermissions();
    }

    public void checkPermissions() {
        if (shouldCheckForBackgroundLocationPermission || !permissionUtil.hasAllRequiredPermissions()) {
            shouldCheckForBackgroundLocationPermission = false;
            updatePermissionList();
        } else {
            postEvent(new OnAllRequiredPermissionsGrantedEvent());
        }
    }

    private void updatePermissionList() {
        List<PermissionHint> list = new ArrayList<>();
        for (String absentPermission : permissionUtil.getMissingPermissions()) {
            PermissionHint permissionHint = permissionUtil.getPermissionHint(absentPermission);
            // Hints marked unknown are dropped, so such a permission is still requested but never
            // shown in the list.
            if (!permissionHint.isUnknownPermission()) {
                list.add(permissionHint);
            }
        }
        permissionHints.set(list);
    }

    public void requestPermissions(View view) {
        // Copied into an ArrayList because the list returned by Arrays.asList cannot have elements
        // removed.
        List<String> filteredList = new ArrayList<>(Arrays.asList(permissionUtil.getMissingPermissions()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Background location is requested only once coarse or fine location is held; for
            // example, if FINE and BACKGROUND are both missing, only FINE is sent this time and
            // BACKGROUND is asked for on a later tap.
            if (shouldFilterLocationPermissionsForRequest(filteredList)) {
                filteredList.remove(ACCESS_BACKGROUND_LOCATION);
                shouldCheckForBackgroundLocationPermission = true;
            }
        }

        postEvent(new OnRequestPermissionEvent(filteredList.toArray(new String[0])));
    }

    private boolean shouldFilterLocationPermissionsForRequest(List<String> permissions) {
        return permissions.contains(ACCESS_BACKGROUND_LOCATION)
                && (permissions.contains(ACCESS_COARSE_LOCATION)
                || permissions.contains(ACCESS_FINE_LOCATION));
    }

    public boolean shouldProceedWithInitFork() {
        return shouldProceedWithInitFork;
    }
}
