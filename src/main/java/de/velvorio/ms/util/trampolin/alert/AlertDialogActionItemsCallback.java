package de.velvorio.ms.util.trampolin.alert;

/**
 * Runs when an item of a Trampolin alert dialog is clicked, with the item's zero-based index.
 */
public interface AlertDialogActionItemsCallback {
    void invoke(int index);
}
