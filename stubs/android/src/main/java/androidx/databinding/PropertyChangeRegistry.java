/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), because no registry this build may use serves it (only databinding-common,
 * which is on the classpath). Written from what the generated binding classes of the app call.
 */
package androidx.databinding;

/**
 * Keeps property change callbacks and tells them of a change.
 */
public class PropertyChangeRegistry extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    private static final NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER =
            new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender, int propertyId, Void unused) {
                    callback.onPropertyChanged(sender, propertyId);
                }
            };

    public PropertyChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChange(Observable observable, int propertyId) {
        notifyCallbacks(observable, propertyId, null);
    }
}
