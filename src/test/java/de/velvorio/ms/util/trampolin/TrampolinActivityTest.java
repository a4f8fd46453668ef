/*
 * Robolectric tests for TrampolinActivity, using a small view model and activity pair declared
 * inside the test class and opened with IntentBuilder extras. The tests check four things: the
 * extras reach the view model's annotated constructor parameters, and the binding holds that view
 * model; an alert the view model asks for shows as a tagged DialogFragment and reports its
 * positive button; such an alert is back after save-and-recreate and still closes on its button;
 * and back presses reach the view model's CustomBackActionListener before the activity finishes.
 * Every test opens the screen through open(), between a fresh jump and a teardown of the
 * controller.
 */
package de.velvorio.ms.util.trampolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import de.bradetor.mobil.service.Tap;
import de.velvorio.ms.util.trampolin.alert.InternalAlertDialogBuilder;
import de.velvorio.ms.util.trampolin.args.BundledBoolean;
import de.velvorio.ms.util.trampolin.args.BundledString;
import de.velvorio.ms.util.trampolin.args.IntentBuilder;
import de.velvorio.ms.util.trampolin.databinding.EmtpyBinding;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * A Trampolin screen opened through IntentBuilder, with a view model that asks for an alert and
 * takes back presses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrampolinActivityTest {

    /**
     * Gets "UNIT" and "REINIT" from the intent extras through the annotated constructor
     * parameters. The fields confirmed, consumeBack and backPresses are state the tests set or
     * read to see what the activity did.
     */
    public static class ScreenViewModel extends TrampolinViewModel implements CustomBackActionListener {
        final String unit;
        final boolean reinit;
        boolean confirmed;
        boolean consumeBack = true;
        int backPresses;

        public ScreenViewModel(Scope scope, @BundledString(key = "UNIT") String unit, @BundledBoolean(key = "REINIT") boolean reinit) {
            super(scope);
            this.unit = unit;
            this.reinit = reinit;
        }

        /**
         * Only the positive button gets an action, which sets confirmed; "Nein" just closes the
         * alert. The tests find the resulting dialog among the fragments whose tag starts with
         * TRAMPOLIN_ALERT_DIALOG_TAG.
         */
        void askToContinue() {
            makeTrampolinDialog()
                    .setTitle("Anlage")
                    .setMessage("Weiter?")
                    .setPositiveButton("Ja", () -> confirmed = true)
                    .setNegativeButton("Nein")
                    .show();
        }

        /**
         * Counts every call. Returning true keeps the activity open, and returning false lets it
         * finish, as backPressReachesTheCustomListenerFirst checks for both values.
         */
        @Override
        public boolean onCustomBackAction() {
            backPresses++;
            return consumeBack;
        }
    }

    /**
     * The smallest TrampolinActivity: an empty layout, with the view model class given so
     * Trampolin can create it.
     */
    public static class ScreenActivity extends TrampolinActivity<EmtpyBinding, ScreenViewModel> {
        @Override
        protected int getContentViewId() {
            return R.layout.emtpy;
        }

        @Override
        protected Class<ScreenViewModel> getClassOfViewModel() {
            return ScreenViewModel.class;
        }
    }

    private ActivityController<ScreenActivity> controller;

    @Before
    public void jump() {
        // Trampolin keeps its app scope in static fields; each test jumps with its own application.
        ReflectionHelpers.setStaticField(Trampolin.class, "jumped", false);
        // Clears all Toothpick scopes left by the previous test before Trampolin.jump builds its
        // own.
        Toothpick.reset();
        Trampolin.jump(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        // Each test instance starts with controller null, and it stays null if the test fails
        // before open.
        if (controller != null) {
            // In the restore test the field holds the recreated activity by now, so that is the
            // one torn down here.
            controller.pause().stop().destroy();
        }
    }

    private ScreenActivity open() {
        Intent intent = new IntentBuilder(ScreenActivity.class)
                .with("UNIT", "Kessel 7")
                .with("REINIT", true)
                .build();
        // setup() takes the activity through create, start and resume, so the view model and
        // binding exist when this returns.
        controller = Robolectric.buildActivity(ScreenActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void screenGetsItsIntentBuilderArguments() {
        ScreenActivity activity = open();

        ScreenViewModel viewModel = activity.getViewModel();
        assertEquals("Kessel 7", viewModel.unit);
        assertTrue(viewModel.reinit);
        // The binding's model variable must be the very same instance the activity hands out.
        assertSame(viewModel, activity.binding.getModel());
    }

    @Test
    public void alertAskedForByTheViewModelShowsAndReportsTheButton() {
        ScreenActivity activity = open();
        ScreenViewModel viewModel = activity.getViewModel();

        viewModel.askToContinue();
        // Runs the work queued on the main looper, such as the fragment transaction that shows the
        // dialog, before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialogFragment = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches by prefix and skips fragments without a tag; if several match, the last one
            // wins.
            if (fragment.getTag() != null && fragment.getTag().startsWith(InternalAlertDialogBuilder.TRAMPOLIN_ALERT_DIALOG_TAG)) {
                dialogFragment = (DialogFragment) fragment;
            }
        }
        assertNotNull(dialogFragment);
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Weiter?", shadowOf(dialog).getMessage().toString());

        // Tap.tap clicks the positive button, and the idle lets the click and the dismissal run.
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(viewModel.confirmed);
    }

    @Test
    public void alertRestoredAfterTheProcessWasKilledClosesOnItsButton() {
        ScreenActivity activity = open();
        activity.getViewModel().askToContinue();
        shadowOf(Looper.getMainLooper()).idle();

        // The screen is saved with its alert and the process dies; the screen comes back with the
        // alert but with a new view model, whose storage knows no dialog.
        Bundle saved = new Bundle();
        // saveInstanceState fills the bundle between stop and destroy, so the dialog fragment's
        // state is in it before the activity goes away.
        controller.pause().stop().saveInstanceState(saved).destroy();
        // Uses the same intent with the saved bundle, so the fragment manager brings the tagged
        // dialog fragment back.
        controller = Robolectric.buildActivity(ScreenActivity.class, activity.getIntent()).setup(saved);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialogFragment = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith(InternalAlertDialogBuilder.TRAMPOLIN_ALERT_DIALOG_TAG)) {
                dialogFragment = (DialogFragment) fragment;
            }
        }
        assertNotNull(dialogFragment);
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        assertTrue(dialog.isShowing());

        Tap.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the closing is checked here, since the new view model has not asked for this
        // dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backPressReachesTheCustomListenerFirst() {
        ScreenActivity activity = open();
        ScreenViewModel viewModel = activity.getViewModel();

        // With consumeBack still true, the listener takes the press and the activity stays.
        activity.onBackPressed();
        assertEquals(1, viewModel.backPresses);
        assertFalse(activity.isFinishing());

        viewModel.consumeBack = false;
        activity.onBackPressed();
        assertEquals(2, viewModel.backPresses);
        // Now that the listener returns false, the press falls through and the activity finishes.
        assertTrue(activity.isFinishing());
    }
}
