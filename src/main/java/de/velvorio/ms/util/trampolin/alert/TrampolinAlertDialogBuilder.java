/*
 * Defines the chainable calls for building an alert dialog, each returning the builder, followed
 * by show.
 */
package de.velvorio.ms.util.trampolin.alert;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public interface TrampolinAlertDialogBuilder {

    // Overloads taking an int take a string resource id, which InternalAlertDialogBuilder resolves
    // through its Context.
    TrampolinAlertDialogBuilder setTitle(int titleId);

    TrampolinAlertDialogBuilder setTitle(CharSequence title);

    TrampolinAlertDialogBuilder setMessage(CharSequence message);

    TrampolinAlertDialogBuilder setMessage(int messageId);


    TrampolinAlertDialogBuilder setPositiveButton(int positiveButtonTextId);

    TrampolinAlertDialogBuilder setPositiveButton(CharSequence positiveButtonText);

    // The overloads with a callback also set the button text; the callback runs at most once, when
    // that button is pressed.
    TrampolinAlertDialogBuilder setPositiveButton(int positiveButtonTextId, AlertDialogActionCallback positiveAction);

    TrampolinAlertDialogBuilder setPositiveButton(CharSequence positiveButtonText, AlertDialogActionCallback positiveAction);


    TrampolinAlertDialogBuilder setNegativeButton(int negativeButtonTextId);

    TrampolinAlertDialogBuilder setNegativeButton(CharSequence negativeButtonText);

    TrampolinAlertDialogBuilder setNegativeButton(int negativeButtonTextId, AlertDialogActionCallback negativeAction);

    TrampolinAlertDialogBuilder setNegativeButton(CharSequence negativeButtonText, AlertDialogActionCallback negativeAction);


    TrampolinAlertDialogBuilder setNeutralButton(int neutralButtonTextId);

    TrampolinAlertDialogBuilder setNeutralButton(CharSequence neutralButtonText);

    TrampolinAlertDialogBuilder setNeutralButton(int neutralButtonTextId, AlertDialogActionCallback neutralAction);

    TrampolinAlertDialogBuilder setNeutralButton(CharSequence neutralButtonText, AlertDialogActionCallback neutralAction);


    // The int overload takes a string array resource id; the callback gets the zero-based index of
    // the chosen item.
    TrampolinAlertDialogBuilder setItems(int itemsId, AlertDialogActionItemsCallback actionItemsCallback);

    TrampolinAlertDialogBuilder setItems(CharSequence[] itemsTextArray, AlertDialogActionItemsCallback actionItemsCallback);

    //  custom view

    TrampolinAlertDialogBuilder setView(int layoutId, Class<? extends TrampolinViewModel> dataClass);

    // false also makes TrampolinAlertDialog non-cancelable through setCancelable.
    TrampolinAlertDialogBuilder setCanceledOnTouchOutside(boolean cancelOnTouchOut);

    // -1 leaves the default theme.
    TrampolinAlertDialogBuilder setTheme(int themeId);

    // public API
    void show();

}
