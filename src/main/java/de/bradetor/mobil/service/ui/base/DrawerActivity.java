package de.bradetor.mobil.service.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.attendance.AttendantTechniciansActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.multiedit.MultiEditActivity;
import de.bradetor.mobil.service.ui.pool.PoolActivity;
import de.bradetor.mobil.service.ui.pool.SmartphonePoolActivity;
import de.bradetor.mobil.service.ui.positions.PositionInfoActivity;
import de.bradetor.mobil.service.ui.settings.SettingsActivity;
import de.bradetor.mobil.service.ui.wartung.WartungsauftraegeActivity;
import de.bradetor.mobil.service.util.Device;

/**
 * Main screens with the navigation drawer. Each screen names the drawer item it stands for with
 * getNavItemId(); picking another item opens that item's screen. The job list (nav_main) stays at
 * the bottom of the stack, every other drawer screen is replaced by the next one.
 */
public abstract class DrawerActivity extends BaseActivity {

    public DrawerLayout drawer;
    public NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;

    @IdRes
    public abstract int getNavItemId();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        if (navigationView != null) {
            if (navigationView.getMenu().findItem(R.id.nav_settings) == null) {
                // The settings screen is reached from the drawer, below the main screens.
                navigationView.getMenu().add(Menu.NONE, R.id.nav_settings, Menu.CATEGORY_SECONDARY, R.string.settings);
            }
            navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        }
        setupDrawerLayout();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null && navigationView.getMenu().findItem(getNavItemId()) != null) {
            navigationView.setCheckedItem(getNavItemId());
        }
    }

    /**
     * (Re)connects the drawer with the toolbar: the home button shows the drawer indicator and
     * opens the drawer.
     */
    public void setupDrawerLayout() {
        if (drawer == null) {
            return;
        }
        if (drawerToggle != null) {
            drawer.removeDrawerListener(drawerToggle);
        }
        drawerToggle = toolbar != null
                ? new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close)
                : new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /** Lets the drawer be opened again and shows its indicator. */
    public void showDrawer() {
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
    }

    /** Closes and locks the drawer, e.g. while a full-screen filter is shown. */
    public void hideDrawer() {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    private boolean onDrawerItemSelected(@NonNull MenuItem item) {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        if (item.getItemId() != getNavItemId()) {
            goToNavViewItem(item.getItemId(), null);
        }
        return true;
    }

    /**
     * Opens the screen of a drawer item. args are handed on to the screen that reads them (the
     * maintenance orders take the job number).
     */
    public void goToNavViewItem(@IdRes int navItemId, @Nullable Bundle args) {
        Intent intent;
        if (navItemId == R.id.nav_main) {
            intent = JobActivity.newIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (navItemId == R.id.nav_pool) {
            intent = new Intent(this, Device.isSmartphone() ? SmartphonePoolActivity.class : PoolActivity.class);
        } else if (navItemId == R.id.nav_sammel) {
            intent = new Intent(this, MultiEditActivity.class);
        } else if (navItemId == R.id.nav_pos) {
            intent = PositionInfoActivity.newIntent(this);
        } else if (navItemId == R.id.nav_tech) {
            intent = new Intent(this, AttendantTechniciansActivity.class);
        } else if (navItemId == R.id.nav_wartung) {
            intent = WartungsauftraegeActivity.Companion.newInstance(args);
        } else if (navItemId == R.id.nav_settings) {
            intent = new Intent(this, SettingsActivity.class);
        } else {
            return;
        }
        startActivity(intent);
        if (getNavItemId() != R.id.nav_main) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (drawerToggle != null && drawerToggle.isDrawerIndicatorEnabled() && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
