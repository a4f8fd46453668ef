/*
 * Runs a multi-step flow inside a slide-in dialog, showing each constant of the STEP enum as a
 * child fragment while one Parcelable DATA object is shared across the steps. onCreate sets data
 * and step either freshly from getInitialData and getInitialStep or from the saved bundle, and
 * onViewCreated then shows the current step. navigateTo swaps the child fragment, records the step
 * and calls updateUI for subclasses. While resumed, the fragment is registered with the host
 * activity as a custom back action, so back presses reach onBackPress with the current step. Each
 * step change leaves a breadcrumb with the crash manager.
 */
package de.bradetor.mobil.service.ui.base.statemachine;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.PDSCrashManager;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.ui.base.SlideInFragment;

public abstract class StateMachineFragment<STEP extends Enum<STEP>, DATA extends Parcelable, CONTROLLER extends AppCompatActivity> extends SlideInFragment<CONTROLLER> implements AppCompatActivityGA.CustomBackAction {

    private DATA data;
    private STEP currentStep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup is skipped when this instance already holds data, so existing state is not
        // overwritten.
        if (data == null) {
            if (savedInstanceState == null) {
                data = getInitialData();
                // Logged before the assignment so the breadcrumb shows the transition from 'null'
                // to the initial step.
                logStep("onCreate inital", getInitialStep());
                currentStep = getInitialStep();
            } else {
                restore(savedInstanceState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "data" and "currentStep" must match those read in restore.
        outState.putParcelable("data", data);
        if (currentStep != null) {
            outState.putString("currentStep", currentStep.name());
        }
    }

    public void restore(Bundle savedInstanceState) {
        data = savedInstanceState.getParcelable("data");

        // The enum class is taken from the initial step instance, so getInitialStep must return a
        // non-null constant.
        Class<STEP> stepClass = (Class<STEP>) getInitialStep().getClass();
        String currentStepName = savedInstanceState.getString("currentStep");
        if (currentStepName != null) {
            // A saved name that matches no constant makes Enum.valueOf throw
            // IllegalArgumentException.
            currentStep = Enum.valueOf(stepClass, currentStepName);
        } else {
            currentStep = getInitialStep();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including after recreation, so the current or restored
        // step's fragment is shown again.
        navigateTo(currentStep);
    }

    protected void navigateTo(STEP step) {
        logStep("navigateTo", step);

        currentStep = step;
        String tag = getTagForStepFragment(step);
        // An existing child with the step's tag is reused, keeping its state, instead of creating
        // a new one.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createStepFragment(step);
        }

        // Each navigation pushes a back stack entry on the child fragment manager.
        getChildFragmentManager()
                .beginTransaction()
                .replace(getStepFragmentContainerId(), fragment, tag)
                .addToBackStack(null)
                .commit();

        // commit() only schedules the transaction, so the step fragment's view may not exist yet
        // when updateUI runs.
        updateUI(step, fragment);
    }

    private void logStep(String methodName, STEP step) {
        // Produces, for example, "[MyFlow::navigateTo] step changed from 'A' to 'B'".
        String current = currentStep == null ? "null" : currentStep.name();
        String next = step != null ? step.name() : "null";
        String loggedMessage = "[" + this.getClass().getSimpleName() + "::" + methodName + "] step changed from '" + current + "' to '" + next + "'";
        Trampolin.getAppScope().getInstance(PDSCrashManager.class).leaveBreadcrumb(loggedMessage);
    }

    protected int getStepFragmentContainerId() {
        return R.id.fragment_container;
    }

    protected String getTagForStepFragment(STEP step) {
        return step.name();
    }

    protected void updateUI(STEP step, Fragment fragment) {
    }

    @Override
    public boolean onCustomBackAction() {
        // The subclass decides per step; true means the back press was consumed.
        return onBackPress(currentStep);
    }

    public DATA getData() {
        return data;
    }

    protected STEP getCurrentStep() {
        return currentStep;
    }

    //
    // TO BE OVERWRITTEN
    abstract protected DATA getInitialData();

    abstract protected STEP getInitialStep();

    abstract protected Fragment createStepFragment(STEP step);

    /**
     * Registering in onResume and removing in onPause limits back handling to the resumed
     * instance; the host activity must be an AppCompatActivityGA or the cast throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivityGA) getActivity()).addCustomOnBackPressAction(this);
    }

    @Override
    public void onPause() {
        ((AppCompatActivityGA) getActivity()).removeCustomOnBackPressAction(this);
        super.onPause();
    }

    // returns true if action is handled
    protected abstract boolean onBackPress(STEP currentStep);
}
