// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// Holds one value and tells its callbacks (field id 0) when set() changes it.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
  private T mValue;

  public ObservableField() {
  }

  public ObservableField(T value) {
    mValue = value;
  }

  public T get() {
    return mValue;
  }

  public void set(T value) {
    if (value != mValue) {
      mValue = value;
      notifyChange();
    }
  }
}
