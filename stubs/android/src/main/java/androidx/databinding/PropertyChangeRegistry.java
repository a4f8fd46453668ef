// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// Keeps the property-change callbacks of an Observable and tells each of them about a change.
package androidx.databinding;

public class PropertyChangeRegistry
    extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

  private static final NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER =
      new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
            int fieldId, Void unused) {
          callback.onPropertyChanged(sender, fieldId);
        }
      };

  public PropertyChangeRegistry() {
    super(NOTIFIER);
  }

  public void notifyChange(Observable observable, int fieldId) {
    notifyCallbacks(observable, fieldId, null);
  }
}
