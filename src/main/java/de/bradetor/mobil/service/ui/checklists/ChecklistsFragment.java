/*
 * Shows the checklists of one job as a pager with one page per question, plus a fold-out panel
 * listing all questions. Two loaders run in a chain: the checklist loader picks the current
 * checklist, then restarts the question loader, whose result builds the pager and refreshes the
 * list, counter and arrows. The shared fields currentChecklistId, currentPosition, questionData
 * and adapterViewPager hold the state between them, and setting adapterViewPager to null forces a
 * new pager adapter on the next question load. Listeners are paired across the lifecycle:
 * broadcasts from onViewCreated to onDestroyView, EventBus from onStart to onStop, and app bar and
 * back handling from onResume to onPause.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.ChecklistEditor;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.custom.BottomNavigationBehavior;
import de.bradetor.mobil.service.ui.dialogs.TextSelectedEvent;
import de.bradetor.mobil.service.ui.dialogs.text_input.TextInputDialog;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.util.Capabilities;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChecklistsFragment extends BaseDetailFragment
                          implements ChecklistChooseDialog.DialogCallback, AppCompatActivityGA.CustomBackAction, BottomNavigationBehavior.OnBottomItemVisiblityChangedListener {

    @BindView(R.id.add_checkliste)
    View addChecklisteButton;

    @BindView(R.id.ll_recyclerView)
    LinearLayout llRecyclerview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * The counter is refreshed right away here and again through onPageSelected, once the pager
     * reports the new page.
     */
    @OnClick(R.id.txt_next)
    public void viewPagerNext(){
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        updateCounter();
    }

    /**
     * The pager index is 0-based but shown 1-based: index 2 with 5 questions shows "3 / 5".
     * Nothing is shown before the first question load has created the adapter.
     */
    private void updateCounter() {
        if(adapterViewPager != null) {
            txtCounter.setText(String.format("%d / %d",  pager.getCurrentItem() + 1, adapterViewPager.getCount()));
        }
    }

    @OnClick(R.id.txt_back)
    public void viewPagerBack(){
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        updateCounter();
    }

    @BindView(R.id.txt_counter)
    TextView txtCounter;

    @BindView(R.id.txt_back)
    TextView txtBack;

    @BindView(R.id.txt_next)
    TextView txtNext;

    @BindView(R.id.no_checklists)
    View noChecklists;

    @BindView(R.id.txt_add_checklist)
    TextView txtAddChecklist;

    @BindView(R.id.checklist_root)
    LinearLayout checklistRoot;


    /**
     * This fragment is the dialog's callback, so a checklist that gets added comes back through
     * onReturnValue and is loaded through refreshChecklist.
     */
    @OnClick(R.id.add_checkliste)
    void onAddChecklisteClicked(){
        AddChecklistDialog dialog = new AddChecklistDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("job_id", getController().getJobId());
        dialog.setArguments(bundle);
        dialog.setCallback(this);
        dialog.show(getParentFragmentManager(), "");
    }

    private static final int CHECKLIST_LOADER_ID = 1;
    private static final int CHECKLIST_QUESTION_LOADER_ID = 2;
    private static final String CURRENT_CHECKLIST_ID = "currentChecklistID";
    /**
     * Last app bar offset, kept so the bottom margin can be recomputed when the bottom bar shows
     * or hides, or when the panel is toggled.
     */
    private int verticalOffset;
    private boolean readOnly;

    /**
     * The "Update-UI" broadcast goes out only when the flag actually flips. Each checklist load
     * calls this with the same value, which then sends nothing, but the button and the fabs are
     * still updated every time. INVISIBLE keeps the button's layout space.
     */
    public void setReadOnly(boolean readOnly) {
        boolean changed = this.readOnly != readOnly;
        this.readOnly = readOnly;

        if(changed) {
            Intent i = new Intent("Update-UI");
            LocalBroadcastManager.getInstance(getController()).sendBroadcast(i);
        }
        addChecklisteButton.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
        addChecklisteButton.setEnabled(!readOnly);
        setupFabs();
    }



    private AppBarLayout.OnOffsetChangedListener bottomMarginWatcher;
    private LoaderManager.LoaderCallbacks<ChecklistProvider.ChecklistData> checklistDataLoaderListener;
    private LoaderManager.LoaderCallbacks<ChecklistQuestionProvider.QuestionData> checklistQuestionDataLoaderListener;
    /**
     * Holds the job's checklist cursor. The cursor walk in the checklist callbacks relies on
     * checklist reading the row the cursor is on.
     */
    public ChecklistProvider.ChecklistData checklistData;

    private ChecklistQuestionProvider.QuestionData questionData;
    /**
     * -1 means no question or checklist is current. configureMenu and the loader callbacks test
     * for it.
     */
    private long currentQuestionId = -1;
    private long currentChecklistId = -1;
    /**
     * Index of the page shown in the pager. It is also the row highlighted in the question list.
     */
    private int currentPosition;
    private PagerAdapter adapterViewPager;
    private ChecklistQuestionAdapter checklistQuestionAdapter;
    /**
     * One params object is reused and its bottom margin rewritten on each margin update.
     */
    private final FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

    private static final String NAVIGATION_PANEL_OPEN = "navigationPanelOpen";
    private boolean navigationMenuIsOpen = false;
    private boolean checklistCanBeDeleted = false;
    private ProgressDialog deleteProgressDialog;

    public static final String CURRENT_POSITION = "currentPosition";

    /**
     * Reacts to "Update-Navigation-Panel" broadcasts by advancing one page, but only when the
     * auto-flip setting is on. It is registered in onViewCreated and unregistered in onDestroyView.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences settings = requireContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
            boolean isAutoFlipping = settings.getBoolean("Checklist.isAutoFlipping", false);
            if(isAutoFlipping){
                viewPagerNext();
            }
        }
    };
    /**
     * The panel state, page index and checklist id survive recreation. The loader callbacks read
     * the restored values to reopen the same checklist and page.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(NAVIGATION_PANEL_OPEN, navigationMenuIsOpen);
        outState.putInt(CURRENT_POSITION, currentPosition);
        outState.putLong(CURRENT_CHECKLIST_ID, currentChecklistId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null) {
            navigationMenuIsOpen = savedInstanceState.getBoolean(NAVIGATION_PANEL_OPEN);
            // The panel is shown or hidden at once, without animation, to match the saved state.
            llRecyclerview.setVisibility(navigationMenuIsOpen ? View.VISIBLE : View.GONE);
            currentPosition = savedInstanceState.getInt(CURRENT_POSITION);
            currentChecklistId = savedInstanceState.getLong(CURRENT_CHECKLIST_ID);
        }
    }



    /**
     * The offset listener is created once per fragment instance, so onPause can remove the same
     * object that onResume added.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomMarginWatcher = (appBarLayout, verticalOffset) -> {
                                this.verticalOffset = verticalOffset;
                                updateBottomMargin(verticalOffset);
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_checklist;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_checklists;
    }


    /**
     * Pushes the checklist content up by the computed margin so it stays clear of the bottom bar
     * and the part of the collapsing toolbar still on screen.
     */
    private void updateBottomMargin(int verticalOffset) {
        int margin = getBottomMargin(verticalOffset);
        rootParams.setMargins(0,0,0,margin);
        checklistRoot.setLayoutParams(rootParams);
        checklistRoot.invalidate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getController().setToolbarTitle(R.string.checklists);
        // A margin for offset 0 is applied before the first app bar callback arrives.
        updateBottomMargin(0);
        recyclerview.setLayoutManager(new LinearLayoutManager(getController()));
        recyclerview.setNestedScrollingEnabled(false);
        checklistQuestionAdapter = new ChecklistQuestionAdapter();
        recyclerview.setAdapter(checklistQuestionAdapter);
        // This must run before initLoader, because it creates the callback objects that initLoader
        // is handed.
        setupLoader();
        LoaderManager.getInstance(this).initLoader(CHECKLIST_LOADER_ID, null, checklistDataLoaderListener);
        LocalBroadcastManager.getInstance(getController()).registerReceiver(mMessageReceiver, new IntentFilter("Update-Navigation-Panel"));
        setHasOptionsMenu(true);
        // A checklist id left pending in the controller replaces the default choice by restarting
        // the checklist loader.
        refreshChecklistFromControllerIfProvided();

    }

    public void refreshChecklistFromControllerIfProvided() {
        // The id is taken only once, so a later call does nothing unless a new id has been set.
        // Any value of -1 or below means none.
        long checklistId = getController().getAndForgetNextSelectedChecklistId();
        if(checklistId > -1){
            refreshChecklist(checklistId);
        }
    }

    @Override
    protected void configureMenu(Menu menu) {
        super.configureMenu(menu);
        menu.findItem(R.id.checklist_delete).setVisible(checklistCanBeDeleted);
        menu.findItem(R.id.checklist_dialog).setVisible(currentChecklistId != -1);
        menu.findItem(R.id.checklist_rename).setVisible(Capabilities.CHECKLISTE_UMBENENNEN.isSupported());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.checklist_delete:
                showDeleteChecklisteDialog();
                return true;
            case R.id.checklist_dialog: {
                // The open page is saved first, so its answers are stored before another checklist
                // may be picked.
                saveCurrentItem();
                openChooseChecklistDialog();
                return true;
            }

            case R.id.checklist_rename:
                showRenameChecklisteDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openChooseChecklistDialog() {
        ChecklistChooseDialog dialog = ChecklistChooseDialog.newInstance(currentChecklistId, job.getId(), isJobActive());
        dialog.setCallback(this);
        dialog.show(getParentFragmentManager(), "ChecklistChooseDialog");
    }

    @Override
    public void onBeforeFinishJob() {
        saveCurrentItem();
    }

    /**
     * Finds the fragment of the visible page by the tag FragmentPagerAdapter gave it. The tag is
     * built from the same getItemId, including the checklist offset. If that page fragment does
     * not exist or is another type, nothing is saved.
     */
    private void saveCurrentItem() {
        if(adapterViewPager != null) {
            int position = pager.getCurrentItem();
            long id = adapterViewPager.getItemId(position);
            // FragmentPagerAdapter tags its page fragments with this pattern
            Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + id);
            if(fragment instanceof ChecklistContentFragment){
                ((ChecklistContentFragment) fragment).save();
            }
        }
    }

    private void showDeleteChecklisteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.dialog_msg_soll_diese_checkliste_geloescht_werden);
        builder.setPositiveButton(getString(R.string.delete), (dialog, which) ->
                deleteCurrentItem());
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    private void showRenameChecklisteDialog() {
        // The input is prefilled with the custom name when one is set, otherwise with the title,
        // and allows up to 255 characters. onTextSelectedEvent stores text arriving as a
        // TextSelectedEvent as the checklist's name.
        String name = checklistData.checklist.getMonteurBezeichnung() != null ? checklistData.checklist.getMonteurBezeichnung() : checklistData.checklist.getTitle();
        TextInputDialog.Companion.newInstance(getString(R.string.rename_checkliste), getString(R.string.apply), name, false, 255).show(requireActivity().getSupportFragmentManager(), "TextInputDialog");
    }

    private void deleteCurrentItem(){
        // An existing dialog that is not showing is shown again. Otherwise a new one is built that
        // cannot be cancelled, and the checklist load callback dismisses it once the reload has
        // finished.
        if(deleteProgressDialog != null && !deleteProgressDialog.isShowing()) {
            deleteProgressDialog.show();
        } else {
            deleteProgressDialog = new ProgressDialog(getContext());
            deleteProgressDialog.setIndeterminate(true);
            deleteProgressDialog.setMessage(getString(R.string.dialog_msg_loesche_checkliste));
            deleteProgressDialog.setCancelable(false);
            deleteProgressDialog.setCanceledOnTouchOutside(false);
            deleteProgressDialog.show();
        }

        // When deletion finishes, the callback does its work only if the fragment is still
        // attached. Clearing the adapter and the id makes the reload start on the first remaining
        // checklist with a fresh pager.
        new ChecklistDeleteTask(getContext(), currentChecklistId, () -> {

            if(getController() != null && isAdded()) {
                adapterViewPager = null;
                currentChecklistId = -1;
                LoaderManager.getInstance(this).restartLoader(CHECKLIST_LOADER_ID, null, checklistDataLoaderListener);
            }
        }).execute();
    }

    /**
     * Builds the pager only when no adapter exists. refreshChecklist and the delete callback clear
     * adapterViewPager so that a new checklist gets a new adapter and new page ids.
     */
    private void setupPager() {
        if(adapterViewPager == null) {
            adapterViewPager = new PagerAdapter(getChildFragmentManager());
            pager.setAdapter(null);
            pager.setAdapter(adapterViewPager);
            // Tapping the counter toggles the question panel, and the margin is recomputed with
            // the last known offset.
            txtCounter.setOnClickListener(view -> {
                navigationMenuIsOpen = !navigationMenuIsOpen;
                updateBottomMargin(verticalOffset);
                if(navigationMenuIsOpen) {
                    expand();
                } else {
                    collapse();
                }
            });
            // Old page listeners are removed first, so each rebuild leaves exactly one listener
            // attached.
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index and question id are kept in step with the pager. The question
                    // loader is restarted so the question data and the list highlight follow the
                    // new page.
                    currentPosition = position;
                    currentQuestionId = adapterViewPager.getItemId(currentPosition);
                    LoaderManager.getInstance(ChecklistsFragment.this).restartLoader(CHECKLIST_QUESTION_LOADER_ID, null, checklistQuestionDataLoaderListener);
                    updateUI();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    /**
     * One page per row of the question cursor, and no pages while question data is missing. Each
     * page is a ChecklistContentFragment for the current checklist and that page index.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            if (questionData == null) {
                return 0;
            }
            return questionData.cursor.getCount();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return ChecklistContentFragment.newInstance(currentChecklistId, position);
        }

        // Ids include the checklist so pages of different checklists are not mixed up
        @Override
        public long getItemId(int position) {
            // With the default id equal to the position, checklist 7 and page 3 give 70003.
            return currentChecklistId * 10000 + super.getItemId(position);
        }
    }

    private void setupLoader() {

        // These callbacks receive the job and its checklists. They decide which checklist is
        // current and then start the question load for it.
        checklistDataLoaderListener = new LoaderManager.LoaderCallbacks<ChecklistProvider.ChecklistData>() {
            @NonNull
            @Override
            public Loader<ChecklistProvider.ChecklistData> onCreateLoader(int id, @Nullable Bundle args) {
                return new ChecklistProvider(getController(), getController().getJobId());
            }

            @Override
            public void onLoadFinished(@NonNull Loader<ChecklistProvider.ChecklistData> loader, ChecklistProvider.ChecklistData data) {
                checklistData = data;
                // The job comes from the loaded data. If the job is invalid, processing stops here
                // and no checklist is chosen.
                job = checklistData.job;
                if(!isJobValid())
                    return;

                // A known id, for example one restored after recreation, is looked up in the
                // cursor. Otherwise the first checklist is taken.
                if (currentChecklistId != -1) {
                    moveChecklistCursorToCurrentChecklist();
                } else {
                    checklistData.cursor.moveToFirst();
                }
                // The id is read back from the cursor row. The checks below treat -1 as having no
                // checklist, which brings up the empty view.
                currentChecklistId = checklistData.checklist.getId();
                // Only an ACTIVE job can be edited. Every other state makes the screen read-only.
                setReadOnly(job.getState() != DataContract.Job.State.ACTIVE);
                if(hasSufficientScreenWidth()) {
                    getController().setupTitleView(getView(), job);
                }
                if (currentChecklistId != -1) {
                    LoaderManager.getInstance(ChecklistsFragment.this).restartLoader(CHECKLIST_QUESTION_LOADER_ID, null, checklistQuestionDataLoaderListener);
                    getController().setToolbarTitle(checklistData.checklist.getName());
                }
                // The single view means no checklist exists. Deleting is allowed only for a
                // checklist with a non-empty template id while the job is active.
                updateManageChecklistUI(currentChecklistId == -1,
                        checklistData.checklist != null && ! checklistData.checklist.getVorlagenId().isEmpty() && isJobActive());
                if(deleteProgressDialog != null && deleteProgressDialog.isShowing()) {
                    deleteProgressDialog.dismiss();
                }
            }

            // Scans from before the first row. If the id is not found, for example after a delete,
            // the cursor ends after the last row and falls back to the first checklist.
            private void moveChecklistCursorToCurrentChecklist() {
                checklistData.cursor.moveToPosition(-1);
                while (checklistData.cursor.moveToNext()) {
                    if (checklistData.checklist.getId() == currentChecklistId)
                        break;
                }
                if (checklistData.cursor.isAfterLast()) {
                    checklistData.cursor.moveToFirst();
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<ChecklistProvider.ChecklistData> loader) {
                // The cursor is gone, so the references are dropped and the pager is detached from
                // its adapter.
                checklistData = null;
                job = null;
                if(pager != null) {
                    pager.setAdapter(null);
                }
            }
        };

        // These callbacks receive the questions of the current checklist. They place the cursor on
        // the current page and build or refresh the pager.
        checklistQuestionDataLoaderListener = new LoaderManager.LoaderCallbacks<ChecklistQuestionProvider.QuestionData>() {
            @NonNull
            @Override
            public Loader<ChecklistQuestionProvider.QuestionData> onCreateLoader(int id, @Nullable Bundle args) {
                // The loader captures currentChecklistId when it is created, which is why every
                // change of checklist is followed by restartLoader.
                return new ChecklistQuestionProvider(getContext(), currentChecklistId);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<ChecklistQuestionProvider.QuestionData> loader, ChecklistQuestionProvider.QuestionData data) {
                questionData = data;
                // The saved index is kept while it is in range. Index 4 with 3 questions moves to
                // the first row instead, and an empty cursor is left untouched.
                if (data.cursor.getCount() > currentPosition) {
                    data.cursor.moveToPosition(currentPosition);
                } else if (data.cursor.getCount() > 0) {
                    data.cursor.moveToFirst();
                }
                currentQuestionId = data.question.getId();
                // The pager is built only when a question exists. An empty checklist therefore
                // never gets an adapter.
                if (currentQuestionId != -1) {
                    setupPager();
                }
                updateUI();
            }

            @Override
            public void onLoaderReset(@NonNull Loader<ChecklistQuestionProvider.QuestionData> loader) {
                questionData = null;
                checklistQuestionAdapter.notifyDataSetChanged();
            }
        };

    }

    /**
     * A job whose settings list no checklist templates can never get a checklist, so the add
     * button is hidden and a different empty text is shown. The options menu is rebuilt only when
     * the delete permission actually changes.
     */
    private void updateManageChecklistUI(boolean singleView, boolean allowDeleting) {
        SharedPreferences settings = requireContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        boolean noChecklistInOrder = settings.getStringSet("App.ChecklistenVorlagenIDs", new HashSet<>()).isEmpty();
        checklistRoot.setVisibility(singleView ? View.GONE : View.VISIBLE);
        noChecklists.setVisibility(singleView ? View.VISIBLE : View.GONE);
        if(!noChecklistInOrder) {
            txtAddChecklist.setText(R.string.no_checklist_yet);
            addChecklisteButton.setVisibility(isJobActive() ? View.VISIBLE : View.INVISIBLE);
            addChecklisteButton.setEnabled(isJobActive());
        } else {
            txtAddChecklist.setText(R.string.no_checklist_at_all);
            addChecklisteButton.setVisibility(View.INVISIBLE);
            addChecklisteButton.setEnabled(false);
        }

        if (checklistCanBeDeleted != allowDeleting) {
            checklistCanBeDeleted = allowDeleting;
            getController().invalidateOptionsMenu();
        }
    }

    private void updateNavigationButtons() {
        if (adapterViewPager == null) {
            return;
        }
        // On the last page the forward arrow hides, and on the first page the back arrow hides.
        // With a single page both are hidden.
        if (pager.getCurrentItem() == adapterViewPager.getCount() - 1) {
            txtNext.setVisibility(View.INVISIBLE);
        } else {
            txtNext.setVisibility(View.VISIBLE);
        }

        if (pager.getCurrentItem() == 0) {
            txtBack.setVisibility(View.INVISIBLE);
        } else {
            txtBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the bottom bar height, or 0 when its behavior reports it hidden, to the visible part of
     * the collapsing toolbar. With a layout of 300 px, a toolbar of 100 px and an offset of -150
     * the toolbar part is 50, and with a 112 px bar the margin is 162.
     */
    private int getBottomMargin(int verticalOffset) {
        BottomNavigationBehavior behavior = getBottomNavigationBehavior();
        boolean hasBottomNavigationView = behavior != null;
        boolean hasToolbarLayout = getController().getToolbarLayout() != null;
        int bnvFinalMargin =  hasBottomNavigationView && behavior.isHidden() ? 0 : ((DetailActivity)getController()).bottomNavigationView.getHeight();
        int toolbarHeight = hasToolbarLayout? ((getController().getToolbarLayout().getHeight() - ((DetailActivity)getController()).toolbar.getHeight()) + verticalOffset) : 0 ;
        return bnvFinalMargin + toolbarHeight;
    }

    private BottomNavigationBehavior getBottomNavigationBehavior() {
        // The controller must be a DetailActivity. The behavior may be null, and callers check for
        // that.
        return (BottomNavigationBehavior) ((CoordinatorLayout.LayoutParams) ((DetailActivity)getController()).bottomNavigationView.getLayoutParams()).getBehavior();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DetailActivity)getController()).appbar.addOnOffsetChangedListener(bottomMarginWatcher);
        BottomNavigationBehavior behavior = getBottomNavigationBehavior();
        if(behavior != null) {
            behavior.setOnBottomItemVisibilityChangedListener(this);
        }
        getController().addCustomOnBackPressAction(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The registration check avoids registering twice, which EventBus refuses.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getController()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getController()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        getController().removeCustomOnBackPressAction(this);
        ((DetailActivity)getController()).appbar.removeOnOffsetChangedListener(bottomMarginWatcher);
        BottomNavigationBehavior behavior = getBottomNavigationBehavior();
        if(behavior != null) {
            behavior.setOnBottomItemVisibilityChangedListener(null);
        }
        // The visible page is saved whenever the fragment leaves the foreground.
        saveCurrentItem();
        super.onPause();
    }

    @Override
    public void onBottomItemVisibilityChanged(boolean isHidden) {
        updateBottomMargin(verticalOffset);
    }

    @Override
    public boolean onCustomBackAction() {
        // The back press is consumed only to close an open panel. Otherwise it is passed on.
        if(navigationMenuIsOpen){
            collapse();
            return true;
        }
        return false;
    }

    /**
     * The menu is refreshed only for a valid job. The list, arrows, counter and fabs are redrawn
     * on every page change and every question load.
     */
    private void updateUI() {
        if(isJobValid()) {
            requireActivity().invalidateOptionsMenu();
        }
        checklistQuestionAdapter.notifyDataSetChanged();
        updateNavigationButtons();
        updateCounter();
        setupFabs();
    }

    @Override
    public void onReturnValue(long id, String checklistType, int checklistResId) {
        // The dialog result can arrive after the fragment has been detached, so nothing is loaded
        // in that case.
        if(getController() != null && isAdded()) {
            refreshChecklist(id);
        }
    }

    /**
     * Resets to the first page and forces a new pager adapter, so the new checklist does not reuse
     * the old checklist's page fragments.
     */
    private void refreshChecklist(long id) {
        adapterViewPager = null;
        currentPosition = 0;
        currentChecklistId = id;
        LoaderManager.getInstance(this).restartLoader(CHECKLIST_LOADER_ID, null, checklistDataLoaderListener);
    }

    /**
     * Feeds the question panel from the same questionData cursor that backs the pager. It has no
     * items while data or cursor is null.
     */
    public class ChecklistQuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public int getItemCount() {
            return isDataNull() ? 0 : questionData.cursor.getCount();
        }

        private boolean isDataNull() {
            return questionData == null || questionData.cursor == null;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ((ChecklistQuestionViewHolder) holder).onBind();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChecklistQuestionViewHolder(parent);
        }

        public class ChecklistQuestionViewHolder extends BaseViewHolder {
            @BindView(R.id.txt_check)
            TextView txtCheck;

            public ChecklistQuestionViewHolder(ViewGroup parent) {
                super(parent, R.layout.checklist_bottom_menu);
            }


            /**
             * Binding moves the shared question cursor to this row before reading it, so the
             * cursor is left on the last bound row. A tap moves the cursor and the pager to this
             * question, then closes the panel.
             */
            public void onBind() {
                itemView.setOnClickListener(v -> {
                    questionData.cursor.moveToPosition(getBindingAdapterPosition());
                    pager.setCurrentItem(getBindingAdapterPosition(), true);
                    collapse();
                });
                questionData.cursor.moveToPosition(getBindingAdapterPosition());
                txtCheck.setText(questionData.question.getText());

                // The current page's question is drawn in the primary color, and every other
                // question in the dark content color.
                if (getBindingAdapterPosition() == currentPosition) {
                    txtCheck.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary));
                } else {
                    txtCheck.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_content_dark));
                }

                if(questionData.question.isFullyAnswered()) {
                    Drawable img = ContextCompat.getDrawable(requireContext(), R.drawable.ic_done_white_24dp);
                    if (img != null) {
                        // mutate() gives this icon its own state, so the tint does not change
                        // other users of the same drawable.
                        img.mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.sort_fab), PorterDuff.Mode.MULTIPLY));
                    }
                    txtCheck.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);// for right
                } else {
                    // The icon is cleared explicitly because recycled holders may still show it
                    // from an earlier row.
                    txtCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
                }

            }
        }

    }

    /**
     * Saves the open page, then grows the panel from 1 px to the height of the checklist area,
     * switching to MATCH_PARENT on the final frame. The duration is that height in dp, capped at
     * 400 ms: 600 px at density 2 gives 300 ms.
     */
    private void expand() {
        saveCurrentItem();
        navigationMenuIsOpen = true;
        int targetHeight = checklistRoot.getHeight();
        llRecyclerview.getLayoutParams().height = 1;
        llRecyclerview.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                llRecyclerview.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.MATCH_PARENT
                        : (int)(targetHeight * interpolatedTime);
                llRecyclerview.requestLayout();
            }
        };
        a.setDuration(Math.min(400, (int)(targetHeight / llRecyclerview.getContext().getResources().getDisplayMetrics().density)));
        llRecyclerview.startAnimation(a);
    }

    /**
     * Shrinks the panel from its measured height and hides it on the final frame. 1200 px at
     * density 2 would give 600 ms, so the cap of 400 ms applies.
     */
    private void collapse() {
        navigationMenuIsOpen = false;
        int initialHeight = llRecyclerview.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    llRecyclerview.setVisibility(View.GONE);
                }else{
                    llRecyclerview.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    llRecyclerview.requestLayout();
                }
            }
        };
        a.setDuration(Math.min(400, (int)(initialHeight / llRecyclerview.getContext().getResources().getDisplayMetrics().density)));
        llRecyclerview.startAnimation(a);
    }

    /**
     * Runs on the main thread and stores the selected text as the custom name of the checklist
     * currently loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSelectedEvent(TextSelectedEvent event){
        ChecklistEditor.Companion.update(requireContext(), checklistData.checklist.getId()).setMonteurBezeichnung(event.getSelectedText()).commit();
    }

}
