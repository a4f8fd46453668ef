package de.velvorio.ms.util.trampolin.alert;

/**
 * Runs when a button of a Trampolin alert dialog is clicked.
 */
public interface AlertDialogActionCallback {
    void invoke();
}
