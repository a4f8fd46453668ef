// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// Holds one boolean and tells its callbacks (field id 0) when set() changes it.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
  private boolean mValue;

  public ObservableBoolean() {
  }

  public ObservableBoolean(boolean value) {
    mValue = value;
  }

  public boolean get() {
    return mValue;
  }

  public void set(boolean value) {
    if (value != mValue) {
      mValue = value;
      notifyChange();
    }
  }
}
