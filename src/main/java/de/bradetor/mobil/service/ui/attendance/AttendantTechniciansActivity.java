/*
 * Shows three tabs (team, planned and history) in a bottom navigation bar and swaps one fragment
 * at a time into the container. It remembers the chosen tab across recreation. onCreate restores
 * the saved menu item id, then initBottomBar registers the activity as listener and clicks that
 * item, which routes through onNavigationItemSelected to getItem and moveToFragment. The listener
 * has to be set before that click, or the first fragment would not be shown.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.DrawerActivity;

public class AttendantTechniciansActivity extends DrawerActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Bundle key under which the menu item resource id of the selected tab is saved, not its
     * index.
     */
    public static final String KEY_SAVED_TAB = "saved_tab";
    /*Static ints to set the Tab to be shown*/
    private static final int FRAGMENT_TEAM = 0;
    private static final int FRAGMENT_PLANNED = 1;
    private static final int FRAGMENT_HISTORY = 2;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    /**
     * Menu item id of the selected tab. On a fresh start with no saved state it stays on the team
     * tab.
     */
    private int currentTabResId = R.id.tab_team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendant_technicians);
        if (savedInstanceState != null) {
            currentTabResId = savedInstanceState.getInt(KEY_SAVED_TAB, R.id.tab_team);
        }

        initBottomBar();
    }

    private void initBottomBar() {
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        // Muß performed werden damit zwischen den Tab Wechseln selected bleiben
        bottomNavigationView.findViewById(currentTabResId).performClick();
    }

    /**
     * Replaces whatever fragment is in the container and tags it with getTag. If commit throws
     * IllegalStateException, for example after the state was saved, the exception is swallowed and
     * the switch does not happen.
     */
    public void moveToFragment(Fragment f) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(fragmentContainer.getId(), f, getTag(f));
        try {
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            // no-op
        }
    }

    /**
     * Maps a tab index (0, 1 or 2) to its fragment class. Any other index returns null.
     */
    public Fragment getItem(int position) {
        switch (position) {
            case FRAGMENT_TEAM:
                return findOrCreateInstance(AttendantTechniciansFragment.class);
            case FRAGMENT_PLANNED:
                return findOrCreateInstance(ProposedTechniciansFragment.class);
            case FRAGMENT_HISTORY:
                return findOrCreateInstance(ReportHistoryFragment.class);
            default:
                return null;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.tab_team:
                moveToFragment(getItem(FRAGMENT_TEAM));
                break;
            case R.id.tab_planned:
                moveToFragment(getItem(FRAGMENT_PLANNED));
                break;
            case R.id.tab_history:
                moveToFragment(getItem(FRAGMENT_HISTORY));
                break;
        }
        // The id is stored even when it matches no case, so onSaveInstanceState always saves the
        // item that was selected last.
        this.currentTabResId = item.getItemId();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SAVED_TAB, currentTabResId);

    }

    @Override
    public int getNavItemId() {
        return R.id.nav_tech;
    }
}
