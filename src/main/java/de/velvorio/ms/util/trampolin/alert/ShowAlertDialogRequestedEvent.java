package de.velvorio.ms.util.trampolin.alert;

/**
 * Posted by a view model when one of its dialogs should be shown. The id is the key of the
 * builder in the view model's AlertDialogStorage and becomes the dialog's request code.
 */
public class ShowAlertDialogRequestedEvent {

    public final int id;
    public final InternalAlertDialogBuilder builder;

    public ShowAlertDialogRequestedEvent(int id, InternalAlertDialogBuilder builder) {
        this.id = id;
        this.builder = builder;
    }
}
