// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// The base of the generated *BindingImpl classes, written from what they call: it finds their views
// by the layout's tags ("layout/<name>_0" on the root, "binding_N" on bound views) and by id,
// watches the Observables and LiveData they register, and runs their executeBindings on the main
// looper after a change (or at once through executePendingBindings). With a lifecycle owner,
// bindings wait until the owner is started and LiveData is observed through it.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
  private static final String BINDING_TAG_PREFIX = "binding_";
  /** Layout roots and the binding each was bound to (see setRootTag). */
  private static final Map<View, ViewDataBinding> sBindings =
      Collections.synchronizedMap(new WeakHashMap<View, ViewDataBinding>());

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private final FieldRegistration[] mLocalFieldObservers;
  private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      executePendingBindings();
    }
  };
  private boolean mPendingRebind;
  private boolean mIsExecutingPendingBindings;
  private boolean mInLiveDataRegisterObserver;
  private LifecycleOwner mLifecycleOwner;
  private OnStartListener mOnStartListener;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
    mRoot = root;
    mLocalFieldObservers = new FieldRegistration[localFieldCount];
  }

  /** Marks every expression dirty and asks for a rebind. */
  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  /** Sets the layout variable with the given BR id; false when the layout has no such variable. */
  public abstract boolean setVariable(int variableId, Object value);

  /** Called when the observable registered at localFieldId changed; true asks for a rebind. */
  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  @Override
  public View getRoot() {
    return mRoot;
  }

  /** Runs the pending bindings now, on the calling thread. */
  public void executePendingBindings() {
    if (mIsExecutingPendingBindings) {
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    mIsExecutingPendingBindings = true;
    try {
      executeBindings();
    } finally {
      mIsExecutingPendingBindings = false;
    }
  }

  protected void requestRebind() {
    final LifecycleOwner owner = mLifecycleOwner;
    if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      // the OnStartListener runs the bindings when the owner starts
      return;
    }
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    mUIThreadHandler.post(mRebindRunnable);
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    if (mLifecycleOwner == lifecycleOwner) {
      return;
    }
    if (mLifecycleOwner != null && mOnStartListener != null) {
      mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
    }
    mLifecycleOwner = lifecycleOwner;
    for (FieldRegistration registration : mLocalFieldObservers) {
      if (registration != null) {
        registration.setLifecycleOwner(lifecycleOwner);
      }
    }
    if (lifecycleOwner != null) {
      if (mOnStartListener == null) {
        mOnStartListener = new OnStartListener(this);
      }
      lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
    }
  }

  /** Stops listening to every registered observable. */
  public void unbind() {
    for (FieldRegistration registration : mLocalFieldObservers) {
      if (registration != null) {
        registration.unregister();
      }
    }
  }

  protected boolean updateRegistration(int localFieldId, Observable observable) {
    return updateRegistration(localFieldId, observable, false);
  }

  protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
    // observing a LiveData that holds a value reports it at once: that value is read by the
    // running executeBindings anyway
    mInLiveDataRegisterObserver = true;
    try {
      return updateRegistration(localFieldId, observable, true);
    } finally {
      mInLiveDataRegisterObserver = false;
    }
  }

  private boolean updateRegistration(int localFieldId, Object observable, boolean liveData) {
    FieldRegistration registration = mLocalFieldObservers[localFieldId];
    if (observable == null) {
      return registration != null && registration.unregister();
    }
    if (registration != null && registration.target == observable) {
      return false;
    }
    if (registration == null) {
      registration = liveData
          ? new LiveDataRegistration(this, localFieldId)
          : new PropertyRegistration(this, localFieldId);
      mLocalFieldObservers[localFieldId] = registration;
    }
    registration.setTarget(observable);
    return true;
  }

  private void handleFieldChange(int localFieldId, Object object, int fieldId) {
    if (mInLiveDataRegisterObserver) {
      return;
    }
    if (onFieldChange(localFieldId, object, fieldId)) {
      requestRebind();
    }
  }

  protected void setRootTag(View view) {
    sBindings.put(view, this);
  }

  static ViewDataBinding getBinding(View view) {
    return view == null ? null : sBindings.get(view);
  }

  protected static int getBuildSdkInt() {
    return Build.VERSION.SDK_INT;
  }

  protected static int getColorFromResource(View view, int resourceId) {
    return view.getContext().getColor(resourceId);
  }

  public static boolean safeUnbox(Boolean boxed) {
    return boxed != null && boxed;
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        checkAndCastToBindingComponent(bindingComponent));
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
  }

  private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
    if (bindingComponent == null) {
      return null;
    }
    if (!(bindingComponent instanceof DataBindingComponent)) {
      throw new IllegalArgumentException("The provided bindingComponent parameter must be an "
          + "instance of DataBindingComponent");
    }
    return (DataBindingComponent) bindingComponent;
  }

  /**
   * Finds the views of a layout: the root and the views tagged "binding_N" go to index 0 and N,
   * views without such a tag go to the index that viewsWithIds gives for their id. The views of
   * another layout inside this one (a root tagged "layout/...") belong to that layout's binding.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
      boolean isRoot) {
    if (!isRoot && getBinding(view) != null) {
      return;
    }
    final Object tag = view.getTag();
    final String tagString = tag instanceof String ? (String) tag : null;
    final boolean otherLayout = !isRoot && tagString != null && tagString.startsWith("layout");
    boolean isBound = false;
    if (isRoot && tagString != null && tagString.startsWith("layout")) {
      isBound = setBinding(bindings, tagIndex(tagString, tagString.lastIndexOf('_') + 1), view);
    } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
      isBound = setBinding(bindings, tagIndex(tagString, BINDING_TAG_PREFIX.length()), view);
    }
    if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
      setBinding(bindings, viewsWithIds.get(view.getId(), -1), view);
    }
    if (!otherLayout && view instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  private static boolean setBinding(Object[] bindings, int index, View view) {
    if (index < 0) {
      return false;
    }
    if (bindings[index] == null) {
      bindings[index] = view;
    }
    return true;
  }

  /** The number at the end of a tag, from start on; -1 when there is none. */
  private static int tagIndex(String tag, int start) {
    if (start <= 0 || start >= tag.length()) {
      return -1;
    }
    int value = 0;
    for (int i = start; i < tag.length(); i++) {
      char c = tag.charAt(i);
      if (c < '0' || c > '9') {
        return -1;
      }
      value = value * 10 + (c - '0');
    }
    return value;
  }

  /** Declares the data binding layouts included in a layout; the app's layouts declare none. */
  public static class IncludedLayouts {
  }

  /** One observed field of a binding; it holds the binding weakly so a long-lived model won't keep it. */
  private abstract static class FieldRegistration {
    final WeakReference<ViewDataBinding> binding;
    final int localFieldId;
    Object target;

    FieldRegistration(ViewDataBinding binding, int localFieldId) {
      this.binding = new WeakReference<>(binding);
      this.localFieldId = localFieldId;
    }

    abstract void addListener(Object target);

    abstract void removeListener(Object target);

    void setLifecycleOwner(LifecycleOwner owner) {
    }

    void setTarget(Object newTarget) {
      unregister();
      target = newTarget;
      if (newTarget != null) {
        addListener(newTarget);
      }
    }

    boolean unregister() {
      if (target == null) {
        return false;
      }
      removeListener(target);
      target = null;
      return true;
    }

    void changed(Object sender, int fieldId) {
      ViewDataBinding owner = binding.get();
      if (owner == null) {
        unregister();
      } else if (sender == target) {
        owner.handleFieldChange(localFieldId, sender, fieldId);
      }
    }
  }

  private static class PropertyRegistration extends FieldRegistration {
    private final Observable.OnPropertyChangedCallback callback =
        new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable sender, int fieldId) {
            changed(sender, fieldId);
          }
        };

    PropertyRegistration(ViewDataBinding binding, int localFieldId) {
      super(binding, localFieldId);
    }

    @Override
    void addListener(Object target) {
      ((Observable) target).addOnPropertyChangedCallback(callback);
    }

    @Override
    void removeListener(Object target) {
      ((Observable) target).removeOnPropertyChangedCallback(callback);
    }
  }

  /** A LiveData is observed only while the binding has a lifecycle owner. */
  private static class LiveDataRegistration extends FieldRegistration implements Observer<Object> {
    private LifecycleOwner owner;

    LiveDataRegistration(ViewDataBinding binding, int localFieldId) {
      super(binding, localFieldId);
      owner = binding.mLifecycleOwner;
    }

    @Override
    void addListener(Object target) {
      if (owner != null) {
        ((LiveData<?>) target).observe(owner, this);
      }
    }

    @Override
    void removeListener(Object target) {
      ((LiveData<?>) target).removeObserver(this);
    }

    @Override
    void setLifecycleOwner(LifecycleOwner newOwner) {
      if (target != null) {
        removeListener(target);
      }
      owner = newOwner;
      if (target != null) {
        addListener(target);
      }
    }

    @Override
    public void onChanged(Object value) {
      changed(target, 0);
    }
  }

  /** Runs the bindings that waited for the lifecycle owner to start. */
  private static class OnStartListener implements LifecycleEventObserver {
    private final WeakReference<ViewDataBinding> binding;

    OnStartListener(ViewDataBinding binding) {
      this.binding = new WeakReference<>(binding);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      ViewDataBinding owner = binding.get();
      if (event == Lifecycle.Event.ON_START && owner != null) {
        owner.executePendingBindings();
      }
    }
  }
}
