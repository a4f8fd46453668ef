/*
 * Keeps alert dialog builders under integer request codes, so that a dialog's result can be routed
 * back to the callbacks its builder holds. add registers a builder and returns its code.
 * hasDialogToBeShown claims a pending builder for display once. onDialogResult removes the builder
 * and fires the callback that matches the action. getShownDialogTags lists the fragment tags of
 * displayed dialogs, and reset drops every entry.
 */
package de.velvorio.ms.util.trampolin.alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertDialogStorage {

    private final Map<Integer, InternalAlertDialogBuilder> pendingDialogs = new HashMap<>();
    /**
     * Static, so codes keep rising across every storage instance and are not restarted by reset.
     */
    private static int nextDialogId = 0;

    public int add(InternalAlertDialogBuilder builder) {
        int id = nextDialogId++;
        pendingDialogs.put(id, builder);
        return id;
    }

    public List<String> getShownDialogTags() {
        List<String> ids = new ArrayList<>(pendingDialogs.size());

        for (Map.Entry<Integer, InternalAlertDialogBuilder> entry : pendingDialogs.entrySet()) {
            if (entry.getValue().getShown()) {
                ids.add(InternalAlertDialogBuilder.TRAMPOLIN_ALERT_DIALOG_TAG + entry.getKey());
            }
        }
        return ids;
    }

    public void reset() {
        pendingDialogs.clear();
    }

    public boolean hasDialogToBeShown(int reqCode) {
        InternalAlertDialogBuilder builder = pendingDialogs.get(reqCode);
        // Returns true only the first time for a registered code; an unknown or already shown code
        // gives false.
        if (builder == null || builder.getShown()) {
            return false;
        }
        builder.setShown(true);
        return true;
    }

    public void onDialogResult(int requestCode, int actionId) {
        // Removing before dispatch means a repeated result for the same code finds nothing and is
        // ignored.
        InternalAlertDialogBuilder builder = pendingDialogs.remove(requestCode);
        if (builder == null) {
            return;
        }

        if (actionId == TrampolinAlertDialog.RESULT_POSITIVE) {
            builder.invokePositiveAction();
            return;
        }
        if (actionId == TrampolinAlertDialog.RESULT_NEGATIVE) {
            builder.invokeNegativeAction();
            return;
        }
        if (actionId == TrampolinAlertDialog.RESULT_NEUTRAL) {
            builder.invokeNeutralAction();
            return;
        }

        // Item results carry the RESULT_FIRST_ITEM offset: with the offset 2, actionId 5 calls
        // invokeItemsAction(3).
        if (actionId >= TrampolinAlertDialog.RESULT_FIRST_ITEM) {
            builder.invokeItemsAction(actionId - TrampolinAlertDialog.RESULT_FIRST_ITEM);
        }
    }
}
