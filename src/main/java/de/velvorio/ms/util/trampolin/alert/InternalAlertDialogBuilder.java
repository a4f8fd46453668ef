/*
 * Collects the settings of one alert dialog in a Params object and keeps the button and item
 * callbacks apart, because only Params is parcelled into the dialog's arguments. The setters fill
 * Params; the int overloads first resolve string or array resources through the held Context, and
 * the callback overloads store the callback before delegating to the text setter. showForResults
 * creates a TrampolinAlertDialog carrying the Params and shows it under a tag built from the
 * request code. The dialog later reports a result through AlertDialogStorage, which calls one of
 * the invoke methods here.
 */
package de.velvorio.ms.util.trampolin.alert;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

@SuppressWarnings("unused")
public class InternalAlertDialogBuilder implements TrampolinAlertDialogBuilder {

    public static final String TRAMPOLIN_ALERT_DIALOG_TAG = "TrampolinAlertDialog";

    private Context context;
    private Params params;

    private AlertDialogActionCallback postiveCallback;
    private AlertDialogActionCallback neutralCallback;
    private AlertDialogActionCallback negativeCallback;
    private AlertDialogActionItemsCallback itemsCallback;

    private Runnable onShowCallback;
    /**
     * Shown flag read and set by AlertDialogStorage; boxed, starting as false.
     */
    private Boolean isShown = false;

    public InternalAlertDialogBuilder(Context context) {
        this.context = context;
        params = new Params();
    }

    public TrampolinAlertDialogBuilder setTitle(int titleId) {
        // The id is resolved to text now through the Context, so Params holds only the resulting
        // text.
        params.title = context.getString(titleId);
        return this;
    }

    public TrampolinAlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public TrampolinAlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public TrampolinAlertDialogBuilder setMessage(int messageId) {
        params.message = context.getString(messageId);
        return this;
    }

    public InternalAlertDialogBuilder setView(int layoutId, Class<? extends TrampolinViewModel> viewModelClass) {
        // 0 is the value TrampolinAlertDialog treats as no custom view. A null viewModelClass
        // leaves the stored class name unchanged, so the layout is inflated without a bound model
        // if none was set before.
        params.customView = layoutId;
        if (viewModelClass != null) {
            params.customViewModelClassName = viewModelClass.getCanonicalName();
        }
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setPositiveButton(int positiveButtonTextId) {
        params.positiveButtonText = context.getString(positiveButtonTextId);
        return this;
    }

    @Override
    public InternalAlertDialogBuilder setPositiveButton(CharSequence positiveButtonText) {
        params.positiveButtonText = positiveButtonText;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setPositiveButton(int positiveButtonTextId, AlertDialogActionCallback positiveAction) {
        // The callback is stored on the builder, not in Params, and the text setter does the rest;
        // with a null callback the button still shows and then only dismisses.
        this.postiveCallback = positiveAction;
        return setPositiveButton(positiveButtonTextId);
    }

    @Override
    public TrampolinAlertDialogBuilder setPositiveButton(CharSequence positiveButtonText, AlertDialogActionCallback positiveAction) {
        this.postiveCallback = positiveAction;
        return setPositiveButton(positiveButtonText);
    }


    @Override
    public TrampolinAlertDialogBuilder setNegativeButton(int negativeButtonTextId) {
        params.negativeButtonText = context.getString(negativeButtonTextId);
        return this;
    }

    @Override
    public InternalAlertDialogBuilder setNegativeButton(CharSequence negativeButtonText) {
        params.negativeButtonText = negativeButtonText;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setNegativeButton(int negativeButtonTextId, AlertDialogActionCallback negativeAction) {
        this.negativeCallback = negativeAction;
        return setNegativeButton(negativeButtonTextId);
    }

    @Override
    public TrampolinAlertDialogBuilder setNegativeButton(CharSequence negativeButtonText, AlertDialogActionCallback negativeAction) {
        this.negativeCallback = negativeAction;
        return setNegativeButton(negativeButtonText);
    }


    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(int neutralButtonTextId) {
        params.neutralButtonText = context.getString(neutralButtonTextId);
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(CharSequence neutralButtonText) {
        params.neutralButtonText = neutralButtonText;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(int neutralButtonTextId, AlertDialogActionCallback neutralAction) {
        this.neutralCallback = neutralAction;
        return setNeutralButton(neutralButtonTextId);
    }

    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(CharSequence neutralButtonText, AlertDialogActionCallback neutralAction) {
        this.neutralCallback = neutralAction;
        return setNeutralButton(neutralButtonText);
    }

    @Override
    public TrampolinAlertDialogBuilder setItems(int itemsId, AlertDialogActionItemsCallback actionItemsCallback) {
        // getStringArray returns a String array, which is usable as the CharSequence array the
        // other overload takes.
        CharSequence[] array = context.getResources().getStringArray(itemsId);
        return setItems(array, actionItemsCallback);
    }

    @Override
    public TrampolinAlertDialogBuilder setItems(CharSequence[] itemsTextArray, AlertDialogActionItemsCallback actionItemsCallback) {
        // An item click reaches itemsCallback with the item's zero-based position, after
        // TrampolinAlertDialog adds RESULT_FIRST_ITEM and AlertDialogStorage removes it.
        params.itemsTextArray = itemsTextArray;
        this.itemsCallback = actionItemsCallback;
        return this;
    }

    // default is TRUE
    @Override
    public TrampolinAlertDialogBuilder setCanceledOnTouchOutside(boolean cancelOnTouchOut) {
        params.canceledOnTouchOutside = cancelOnTouchOut;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setTheme(int themeId) {
        // -1 is the no-theme value in Params, in which case the dialog uses the plain
        // AlertDialog.Builder constructor.
        params.themeId = themeId;
        return this;
    }

    // public API

    public void show() {
        // Only runs the callback given to setOnShowCallback, which must be set before this is
        // called; the builder itself displays nothing here.
        onShowCallback.run();
    }

    private TrampolinAlertDialog getDialog() {
        TrampolinAlertDialog dialog = new TrampolinAlertDialog();
        Bundle args = new Bundle();
        // The dialog reads this entry back in onCreate under the same key.
        args.putParcelable(TrampolinAlertDialog.KEY_PARAMS, params);
        dialog.setArguments(args);
        return dialog;
    }

    //region callback trampolin
    public void invokePositiveAction() {
        if (postiveCallback != null) {
            postiveCallback.invoke();
        }
        // Clearing after the call makes each callback fire at most once per builder, even if
        // invoked again.
        postiveCallback = null;
    }

    public void invokeNeutralAction() {
        if (neutralCallback != null) {
            neutralCallback.invoke();
        }
        neutralCallback = null;
    }

    public void invokeNegativeAction() {
        if (negativeCallback != null) {
            negativeCallback.invoke();
        }
        negativeCallback = null;
    }

    public void invokeItemsAction(int index) {
        if (itemsCallback != null) {
            itemsCallback.invoke(index);
        }
        itemsCallback = null;
    }
    //endregion callback trampolin

    //region getters setters shown flag for ViewModel Saving
    public Boolean getShown() {
        return isShown;
    }

    public void setShown(Boolean shown) {
        isShown = shown;
    }
    //endregion getters setters shown flag for ViewModel Saving


    public CharSequence getTitle() {
        return params.title;
    }

    public CharSequence getMessage() {
        return params.message;
    }

    public int getViewId() {
        return params.customView;
    }

    public String getViewModelClassName() {
        return params.customViewModelClassName;
    }

    public TrampolinAlertDialog showForResults(FragmentManager fragmentManager, Fragment target, int reqCode) {
        TrampolinAlertDialog dialog = getDialog();
        // TrampolinAlertDialog passes this target request code back to
        // AlertDialogStorage.onDialogResult, so it must be the id AlertDialogStorage.add returned
        // for this builder for the callbacks to run.
        dialog.setTargetFragment(target, reqCode);
        // The tag is the constant plus the code; code 3 gives "TrampolinAlertDialog3", matching
        // what getShownDialogTags builds.
        dialog.show(fragmentManager, TRAMPOLIN_ALERT_DIALOG_TAG + reqCode);
        return dialog;
    }

    public void setOnShowCallback(Runnable onShowCallback) {
        this.onShowCallback = onShowCallback;
    }
}
