/*
 * Base activity that sends an analytics event with the activity's simple class name on each
 * onStart and binds ButterKnife after every setContentView. It keeps a list of CustomBackAction
 * handlers that can consume a back press: the newest handler is asked first, and the first one
 * returning true stops it; otherwise default back handling runs. findOrCreateInstance returns the
 * fragment already registered under the class's simple-name tag, or else a fresh instance from a
 * FragmentCreator, by default through reflection.
 */
package de.bradetor.mobil.service.ui;

import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;

import java.util.LinkedList;
import java.util.List;

public class AppCompatActivityGA extends AppCompatActivity {

    public interface CustomBackAction {
        boolean onCustomBackAction();
    }

    public interface FragmentCreator {
        Fragment newInstance();
    }

    /**
     * LinkedList makes the insert at index 0 in addCustomOnBackPressAction cheap.
     */
    private List<CustomBackAction> backActions = new LinkedList<>();

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsUtil.sendEvent(this, "Screen ge\u00f6ffnet", getClass().getSimpleName());
    }

    protected static Intent newIntent(Class<? extends AppCompatActivity> clazz) {
        Intent i = new Intent();
        // Targets the activity by fixed package name plus the class's canonical name, not by a
        // component derived from a Context.
        i.setClassName("de.bradetor.mobil.service", clazz.getCanonicalName());
        return i;
    }

    @CallSuper
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Bound after super.setContentView so the views from the inflated layout exist.
        ButterKnife.bind(this);
    }

    public void addCustomOnBackPressAction(CustomBackAction onBackAction) {
        if (backActions != null) {
            // Inserting at index 0 makes the most recently added handler the first one consulted
            // in onBackPressed.
            backActions.add(0, onBackAction);
        }
    }

    public void removeCustomOnBackPressAction(CustomBackAction onBackAction) {
        if (backActions != null) {
            backActions.remove(onBackAction);
        }
    }

    @Override
    public void onBackPressed() {
        for (CustomBackAction backAction : backActions) {
            if (backAction.onCustomBackAction() == true) {
                return;
            }
        }
        super.onBackPressed();
    }

    public Fragment findOrCreateInstance(final Class<? extends Fragment> fragmentType) {
        return findOrCreateInstance(fragmentType, new FragmentCreator() {
            @Override
            public Fragment newInstance() {
                try {
                    // Needs a public no-argument constructor; on InstantiationException or
                    // IllegalAccessException the result is null.
                    return fragmentType.newInstance();
                } catch (InstantiationException | IllegalAccessException ie) {
                    return null;
                }
            }
        });
    }

    public Fragment findOrCreateInstance(Class<? extends Fragment> fragmentType, FragmentCreator creator) {
        String tag = getTag(fragmentType);
        Fragment instance = getSupportFragmentManager().findFragmentByTag(tag);
        // A newly created fragment is only returned here; adding it to the fragment manager is up
        // to the caller.
        return instance != null ? instance : creator.newInstance();
    }

    protected String getTag(Fragment fragment) {
        return getTag(fragment.getClass());
    }

    private String getTag(Class<? extends Fragment> fragmentType) {
        // Tag is the simple class name, e.g. "MapFragment" for any instance of a class named
        // MapFragment.
        return fragmentType.getSimpleName();
    }
}
