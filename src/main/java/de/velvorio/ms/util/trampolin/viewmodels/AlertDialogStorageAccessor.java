package de.velvorio.ms.util.trampolin.viewmodels;

import de.velvorio.ms.util.trampolin.alert.AlertDialogStorage;

/**
 * Gives the cores and the alert dialog access to the dialog storage of a view model, which is not
 * part of the view model's public API.
 */
public class AlertDialogStorageAccessor {

    private AlertDialogStorageAccessor() {
    }

    public static AlertDialogStorage getFromViewModel(TrampolinViewModel viewModel) {
        return viewModel.alertDialogStorage;
    }
}
