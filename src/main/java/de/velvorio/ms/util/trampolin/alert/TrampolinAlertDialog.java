/*
 * Shows an alert dialog from parcelled Params and turns each button or item click into an integer
 * result for the target's AlertDialogStorage. onCreate takes Params from the arguments.
 * onCreateDialog restores the request code after recreation, builds an AlertDialog.Builder from
 * whichever fields are set, and can inflate a custom layout bound to a view model. A click calls
 * setResult, which finds the view model of the target fragment or of the activity and hands
 * request code and result to its storage.
 */
package de.velvorio.ms.util.trampolin.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.TrampolinBottomSheetDialog;
import de.velvorio.ms.util.trampolin.TrampolinDialog;
import de.velvorio.ms.util.trampolin.TrampolinFragment;
import de.velvorio.ms.util.trampolin.args.MagicFactory;
import de.velvorio.ms.util.trampolin.viewmodels.AlertDialogStorageAccessor;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public class TrampolinAlertDialog extends DialogFragment {

    static final String KEY_PARAMS = "params-parcelable";
    static final String KEY_REQUEST_CODE = "tram-alert-request-code";

    /**
     * Positive uses the platform value of BUTTON_POSITIVE, negative 0 and neutral 1, while list
     * item i is reported as i + 2, so item codes never collide with button codes.
     */
    static final int RESULT_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    static final int RESULT_NEGATIVE = 0;
    static final int RESULT_NEUTRAL = 1;
    static final int RESULT_FIRST_ITEM = 0x2;

    private Params params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        params = getArguments().getParcelable(KEY_PARAMS);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            int reqCode = savedInstanceState.getInt(KEY_REQUEST_CODE);
            // The saved request code is re-applied with the current target, so results after
            // recreation still reach the builder registered under that code.
            setTargetFragment(getTargetFragment(), reqCode);

            Params parcelableParams = savedInstanceState.getParcelable(KEY_PARAMS);

            // Without a params entry in the saved state, the Params read from the arguments in
            // onCreate stay in use.
            if (parcelableParams != null)
                params = parcelableParams;
        }

        AlertDialog.Builder builder;

        if (params.themeId != -1) builder = new AlertDialog.Builder(getActivity(), params.themeId);
        else builder = new AlertDialog.Builder(getActivity());

        if (params.title != null) {
            builder.setTitle(params.title);
        }

        if (params.message != null) {
            builder.setMessage(params.message);
        }

        if (params.positiveButtonText != null) {
            builder.setPositiveButton(params.positiveButtonText, (dialog, which) -> {
                setResult(RESULT_POSITIVE);
                dismiss();
            });
        }

        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, (dialog, which) -> {
                setResult(RESULT_NEGATIVE);
                dismiss();
            });
        }

        if (params.neutralButtonText != null) {
            builder.setNeutralButton(params.neutralButtonText, (dialog, which) -> {
                setResult(RESULT_NEUTRAL);
                dismiss();
            });
        }

        if (params.itemsTextArray != null) {
            // List items only report the result; unlike the buttons, no dismiss call follows here.
            builder.setItems(params.itemsTextArray, (dialog, result) -> setResult(result + RESULT_FIRST_ITEM));
        }

        if (params.customView != 0) {
            // DataBindingUtil.inflate yields null for a layout that is not a data binding layout,
            // and that case falls back to plain inflation below.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), params.customView, null, false);
            if (binding != null) {
                View view = binding.getRoot();
                TrampolinViewModel viewModel = getViewModel(params.customViewModelClassName);
                if (viewModel != null) {
                    // The model is bound to the layout variable named model; setVariable leaves a
                    // layout without that variable unchanged.
                    binding.setVariable(BR.model, viewModel);
                }
                builder.setView(view);

            } else {
                View view = LayoutInflater.from(getActivity()).inflate(params.customView, null, false);
                builder.setView(view);
            }
        }


        AlertDialog dialog = builder.create();
        //noinspection ConstantConditions
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        // The same flag drives setCancelable, so forbidding outside taps also stops the fragment
        // from being cancelled in other ways, such as the back key.
        setCancelable(params.canceledOnTouchOutside);

        return dialog;
    }

    // keep the target request code, it is restored in onCreateDialog after recreation
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_REQUEST_CODE, getTargetRequestCode());
    }

    private <T extends TrampolinViewModel> T getViewModel(String className) {
        if (className == null)
            return null;

        T viewModel = null;
        try {
            Class<T> viewModelClass = (Class<T>) Class.forName(params.customViewModelClassName);
            // A ClassCastException from an activity that is not a TrampolinActivity is caught
            // below, giving null and a layout without a model.
            TrampolinActivity activity = (TrampolinActivity) getActivity();
            MagicFactory viewModelFactory = new MagicFactory(activity.getScope(), getArguments());
            // Scoped to this fragment and created by MagicFactory from the activity scope and this
            // fragment's arguments.
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass);
        } catch (ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
        }

        return viewModel;
    }

    private void setResult(int result) {

        int requestCode = getTargetRequestCode();
        TrampolinViewModel viewModel = getTargetViewmodel();

        // With no view model found the result is dropped and no callback runs.
        if (viewModel != null) {
            AlertDialogStorageAccessor.getFromViewModel(viewModel).onDialogResult(requestCode, result);
        }
    }

    private TrampolinViewModel getTargetViewmodel() {

        // Targets are checked in order: fragment, then dialog, then bottom sheet. The hosting
        // activity's view model is used only if none of them matches.
        if (getTargetFragment() instanceof TrampolinFragment) {
            return ((TrampolinFragment) getTargetFragment()).getViewModel();
        }
        if (getTargetFragment() instanceof TrampolinDialog) {
            return ((TrampolinDialog) getTargetFragment()).getViewModel();
        }

        if (getTargetFragment() instanceof TrampolinBottomSheetDialog) {
            return ((TrampolinBottomSheetDialog) getTargetFragment()).getViewModel();
        }

        if (getActivity() instanceof TrampolinActivity) {
            return ((TrampolinActivity) getActivity()).getViewModel();
        }

        return null;
    }
}
