/*
 * Inflates the item_permission layout without attaching it, binds a camera hint and checks both
 * text views against their string resources, then rebinds with the accounts strings and checks the
 * name again only after the main looper has run. The first check forces the binding at once; the
 * second depends on the deferred rebind that data binding schedules itself.
 */
package de.bradetor.mobil.commons.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.commons.BR;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.utils.PermissionHint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A permission row of the commons screens, inflated through DataBindingUtil as the app's adapters
 * do it, shows the permission set as its item variable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemPermissionBindingTest {

    @Test
    public void rowShowsTheBoundPermission() {
        Application app = RuntimeEnvironment.getApplication();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                R.layout.item_permission, new FrameLayout(app), false);
        // The check fails both when inflate gives no binding (the layout is no data-binding
        // layout) and when it gives another generated class.
        assertTrue(binding instanceof ItemPermissionBinding);
        ItemPermissionBinding row = (ItemPermissionBinding) binding;

        // A generated binding's setVariable returns true only for a variable the layout declares,
        // so a renamed or dropped item variable fails here.
        assertTrue(row.setVariable(BR.item, new PermissionHint(R.drawable.commons_ic_camera,
                R.string.commons_permission_camera_name, R.string.commons_permission_camera_hint)));
        // Runs the pending bindings now, so the two checks below do not wait on the looper.
        row.executePendingBindings();
        assertEquals(app.getString(R.string.commons_permission_camera_name), row.permissionName.getText().toString());
        assertEquals(app.getString(R.string.commons_permission_camera_hint), row.permissionExplanation.getText().toString());

        // a later change is bound on the main looper
        row.setVariable(BR.item, new PermissionHint(R.drawable.commons_ic_camera,
                R.string.commons_permission_accounts_name, R.string.commons_permission_accounts_hint));
        // No executePendingBindings follows this change, so the new text shows only once the
        // scheduled rebind has run here.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.commons_permission_accounts_name), row.permissionName.getText().toString());
    }
}
