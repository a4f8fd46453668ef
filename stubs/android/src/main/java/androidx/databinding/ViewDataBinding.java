/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), because no registry this build may use serves it (only databinding-common,
 * which is on the classpath). Written from what the generated binding classes of the app call.
 */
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
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated binding classes. It finds the bound views by their tags ("layout/NAME_N"
 * on the root, "binding_N") and ids, listens to the observables and LiveData the binding
 * registers, and runs executeBindings after a change (later on the main thread, and only while
 * the lifecycle owner, if any, is started).
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<>();

    private final View root;
    private final Registration[] registrations;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the bindings without checking whether the root view is attached to a window. The
     * AndroidX runtime, on newer platforms, waits for attachment first.
     */
    private final Runnable rebind = () -> {
        rebindPosted = false;
        if (isOwnerStarted()) {
            executePendingBindings();
        }
    };
    private boolean rebindPosted;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver ownerObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.registrations = new Registration[localFieldCount];
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    // ---[ the generated part ]---

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ---[ rebinding ]---

    protected void requestRebind() {
        if (!rebindPosted) {
            rebindPosted = true;
            // Always posts to a main-looper Handler. The AndroidX runtime uses a Choreographer
            // frame callback on newer platforms.
            mainHandler.post(rebind);
        }
    }

    /**
     * Runs the pending bindings now, on the calling thread.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        executing = true;
        try {
            if (hasPendingBindings()) {
                executeBindings();
            }
        } finally {
            executing = false;
        }
    }

    private boolean isOwnerStarted() {
        return lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    // ---[ lifecycle ]---

    /**
     * LiveData is observed only while an owner is set; bindings run while it is started.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(ownerObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(ownerObserver);
        }
        for (Registration registration : registrations) {
            if (registration instanceof LiveDataRegistration) {
                ((LiveDataRegistration) registration).observe(owner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Stops listening to everything this binding registered.
     */
    public void unbind() {
        for (int i = 0; i < registrations.length; i++) {
            if (registrations[i] != null) {
                registrations[i].unregister();
                registrations[i] = null;
            }
        }
    }

    // ---[ registrations ]---

    /**
     * Listens to the observable as local field localFieldId, in place of what was registered there.
     *
     * @return true if the registration changed
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Registration old = registrations[localFieldId];
        if (old != null && old.target() == observable) {
            return false;
        }
        if (old != null) {
            old.unregister();
        }
        registrations[localFieldId] = observable == null ? null : new ObservableRegistration(this, localFieldId, observable);
        // Also returns true when nothing was registered and null is passed. The AndroidX runtime
        // reports false in that case.
        return true;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        Registration old = registrations[localFieldId];
        if (old != null && old.target() == liveData) {
            return false;
        }
        if (old != null) {
            old.unregister();
        }
        if (liveData == null) {
            registrations[localFieldId] = null;
        } else {
            LiveDataRegistration registration = new LiveDataRegistration(this, localFieldId, liveData);
            registrations[localFieldId] = registration;
            registration.observe(lifecycleOwner);
        }
        return true;
    }

    private interface Registration {
        Object target();

        void unregister();
    }

    /**
     * Holds the binding weakly, so a long-living model does not keep old views alive.
     */
    private static class ObservableRegistration extends Observable.OnPropertyChangedCallback implements Registration {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private final Observable observable;

        ObservableRegistration(ViewDataBinding binding, int localFieldId, Observable observable) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.observable = observable;
            observable.addOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding viewDataBinding = binding.get();
            if (viewDataBinding == null) {
                unregister();
            } else {
                viewDataBinding.handleFieldChange(localFieldId, sender, propertyId);
            }
        }

        @Override
        public Object target() {
            return observable;
        }

        @Override
        public void unregister() {
            observable.removeOnPropertyChangedCallback(this);
        }
    }

    private static class LiveDataRegistration implements Registration, Observer<Object> {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private final LiveData<?> liveData;

        LiveDataRegistration(ViewDataBinding binding, int localFieldId, LiveData<?> liveData) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            liveData.removeObserver(this);
            if (owner != null) {
                ((LiveData<Object>) liveData).observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding viewDataBinding = binding.get();
            if (viewDataBinding == null) {
                unregister();
            } else {
                viewDataBinding.handleFieldChange(localFieldId, liveData, 0);
            }
        }

        @Override
        public Object target() {
            return liveData;
        }

        @Override
        public void unregister() {
            liveData.removeObserver(this);
        }
    }

    // ---[ finding the views ]---

    /**
     * Layouts included with a binding of their own; the app's bindings include none.
     */
    public static class IncludedLayouts {
    }

    protected void setRootTag(View view) {
        // Keeps root bindings in a static weak map instead of in a view tag, which is where the
        // AndroidX runtime stores them.
        ROOT_BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            ROOT_BINDINGS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : ROOT_BINDINGS.get(view);
    }

    /**
     * @return the bound views by index: a root tagged "layout/NAME_N" or a view tagged "binding_N"
     * at N, a view whose id viewsWithIds names at the index given there
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // The includes and bindingComponent arguments are ignored, so included layouts get no
        // bindings of their own. The AndroidX runtime binds them.
        Object[] bindings = new Object[numBindings];
        collect(root, bindings, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            collect(root, bindings, viewsWithIds, true);
        }
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            // The root of another binding: its views belong to that one.
            return;
        }
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = parseIndex(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(text, BINDING_TAG_PREFIX.length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---[ helpers of the generated code ]---

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                  boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // Calls Context.getColor on every platform level. The AndroidX runtime falls back to
        // Resources.getColor below API 23, where Context.getColor does not exist.
        return view.getContext().getColor(resourceId);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
