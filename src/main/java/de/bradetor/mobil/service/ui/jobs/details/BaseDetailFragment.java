/*
 * Drives the floating action buttons and options menu that a job detail fragment shares with its
 * host DetailActivity, based on the state of the assigned job. After the view exists, linkFabs
 * takes the button menu, its first two children and the single button from the activity when it
 * implements FabProvider. setupFabs then shows a start-work/start-drive menu for a new job, hands
 * an active job's buttons to the overridable configure and click hooks, and hides them otherwise.
 * Menu items go into the bound toolbar when there is one, otherwise into the regular options menu.
 * The hasToolbarMenu flag, kept across recreation, decides whether the toolbar gets items at all.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.base.BaseFragment;

public abstract class BaseDetailFragment extends BaseFragment<DetailActivity> {
    /**
     * These four button fields stay null when the host activity is not a FabProvider; every method
     * that touches them checks that first.
     */
    protected FloatingActionMenu fabMenu;
    protected FloatingActionButton menuFab1;
    protected FloatingActionButton menuFab2;
    protected FloatingActionButton singleFab;
    /**
     * Null when no toolbar is bound; a non-null toolbar selects toolbar mode in
     * onCreateOptionsMenu.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Read in setupFabs and the menu checks, so it has to be set before onViewCreated for the
     * buttons to match the job's state.
     */
    protected JobWrapper job;
    /**
     * Mirrors the last setHasOptionsMenu value and is saved in the instance state, so
     * rebuildToolbarMenu still knows it after recreation.
     */
    private boolean hasToolbarMenu;

    // override these to configure menu and fab appearance
    protected void configureMenu(Menu menu) {
    }


    /**
     * The default hides the button, so an active job shows nothing here unless a subclass
     * overrides this.
     */
    protected void configureSingleFab(FloatingActionButton fab) {
        fab.setVisibility(View.GONE);
    }

    protected void configureFabMenu(FloatingActionMenu fab) {
        fab.setVisibility(View.GONE);
    }


    protected void configureMenuFab1(FloatingActionButton fab) {
    }

    protected void configureMenuFab2(FloatingActionButton fab) {
    }

    // interaction callbacks, empty by default
    public void onBeforeFinishJob() {
    }

    protected void onFabClicked() {
    }

    protected void onMenuFab1Clicked() {
    }

    protected void onMenuFab2Clicked() {
    }

    /**
     * The same menu resource is inflated into either the toolbar or the options menu.
     */
    protected abstract int getMenuResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored only on recreation; a fresh fragment keeps false until setHasOptionsMenu is
        // called.
        if (savedInstanceState != null) {
            hasToolbarMenu = savedInstanceState.getBoolean("hasToolbarMenu", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("hasToolbarMenu", this.hasToolbarMenu);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // linkFabs must run first, because every setup method dereferences the fields it fills.
        this.linkFabs();
        setupFabs();
    }

    private void linkFabs() {
        if (!(this.getActivity() instanceof FabProvider)) {
            return;
        }

        this.fabMenu = ((FabProvider) this.getActivity()).getFabMenu();
        // Expects the first two children of the menu to be FloatingActionButtons; any other layout
        // makes these casts throw ClassCastException.
        this.menuFab1 = (FloatingActionButton) this.fabMenu.getChildAt(0);
        this.menuFab2 = (FloatingActionButton) this.fabMenu.getChildAt(1);

        this.singleFab = ((FabProvider) this.getActivity()).getSingleFab();
    }

    protected void setupFabs() {
        if (!(this.getActivity() instanceof FabProvider)) {
            return;
        }

        // A NEW job gets the start menu, an ACTIVE job gets the subclass hooks, and a null job or
        // any other state hides every button.
        if (isJobNew()) {
            setupStartWorkFabMenu();
        } else if (isJobActive()) {
            setupChildDefaultFabs();
        } else {
            hideAllFabs();
        }
    }

    protected boolean isJobNew() {
        return job != null && job.getState() == DataContract.Job.State.NEW;
    }

    protected boolean isJobActive() {
        return job != null && job.getState() == DataContract.Job.State.ACTIVE;
    }

    private void hideAllFabs() {
        if (!(this.getActivity() instanceof FabProvider)) {
            return;
        }

        this.fabMenu.setVisibility(View.GONE);
        this.singleFab.setVisibility(View.GONE);
    }

    private void setupChildDefaultFabs() {
        if (!(this.getActivity() instanceof FabProvider)) {
            return;
        }

        // The listener is attached before each configure hook, so an override can still replace
        // it.
        configureFabMenu(this.fabMenu);

        this.menuFab1.setOnClickListener(v -> this.onMenuFab1Clicked());
        configureMenuFab1(this.menuFab1);

        this.menuFab2.setOnClickListener(v -> this.onMenuFab2Clicked());
        configureMenuFab2(this.menuFab2);

        this.singleFab.setOnClickListener(v -> this.onFabClicked());
        configureSingleFab(this.singleFab);
    }

    private void setupStartWorkFabMenu() {
        if (!(this.getActivity() instanceof FabProvider)) {
            return;
        }

        // Only the menu is made visible here, so the single button keeps whatever visibility it
        // had before.
        this.fabMenu.getMenuIconView().setImageResource(R.drawable.ic_play_white_24dp);
        this.fabMenu.setVisibility(View.VISIBLE);
        this.menuFab1.setImageResource(R.drawable.ic_arbeit_start);
        this.menuFab1.setLabelVisibility(View.VISIBLE);
        this.menuFab1.setLabelText(this.getString(R.string.start_work));
        // Both start actions go to the host's controller instead of to subclass hooks.
        this.menuFab1.setOnClickListener((v) -> this.getController().startWork());

        this.menuFab2.setLabelVisibility(View.VISIBLE);
        this.menuFab2.setLabelText(this.getString(R.string.start_drive));
        this.menuFab2.setImageResource(R.drawable.ic_fahrt_start);
        this.menuFab2.setOnClickListener((v) -> this.getController().startDrive());
    }

    // Menu
    protected boolean isJobValid() {
        return job != null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Without a job no items are added at all, but super is still called.
        if (isJobValid()) {
            if (this.hasSufficientScreenWidth()) {
                rebuildToolbarMenu();
            } else {
                inflater.inflate(this.getMenuResource(), menu);
                this.configureMenu(menu);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    protected boolean hasSufficientScreenWidth() {
        // Toolbar presence stands in for screen width: a layout that includes the toolbar counts
        // as wide.
        return this.toolbar != null;
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
        this.hasToolbarMenu = hasMenu;
    }

    private void rebuildToolbarMenu() {
        // Returning before clear() leaves the toolbar's previous items in place.
        if (!this.isVisible()) {
            // only do something when we are visible
            return;
        }

        Menu menu = this.toolbar.getMenu();
        // Clearing first keeps repeated rebuilds from stacking duplicate items.
        menu.clear();
        if (!this.hasToolbarMenu) {
            // if we don't have a menu for this fragment, remove the click listener from the menu item.
            this.toolbar.setOnMenuItemClickListener(null);
            return;
        }

        // inflateMenu fills the same Menu object fetched above, so configureMenu sees the inflated
        // items.
        this.toolbar.inflateMenu(this.getMenuResource());
        this.configureMenu(menu);

        // delegate call to onOptionsItemSelected. This way we handle both flavours (inflated from menu/ create programmatically) the same way
        this.toolbar.setOnMenuItemClickListener(item -> this.onOptionsItemSelected(item));

        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_content), PorterDuff.Mode.SRC_IN);
        for (int i = 0; i < menu.size(); i++) {
            this.tintContentMenuItem(menu.getItem(i), colorFilter);
        }
    }

    /**
     * mutate() gives the item its own drawable state, so the tint doesn't carry over to other
     * users of the same icon drawable.
     */
    protected void tintContentMenuItem(MenuItem item, final PorterDuffColorFilter colorFilter) {
        if (item.getIcon() != null) {
            item.getIcon().mutate().setColorFilter(colorFilter);
        }
    }
}
