/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), because no registry this build may use serves it (only databinding-common,
 * which is on the classpath). Written from what the generated binding classes of the app call.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts and finds their binding classes through the app's DataBinderMapperImpl.
 */
public class DataBindingUtil {

    /**
     * Module mappers asked while the app's own mapper (androidx.databinding.DataBinderMapperImpl,
     * which reaches all of them) is not in the build.
     */
    private static final String[] MODULE_MAPPERS = {
            "de.bradetor.mobil.service.DataBinderMapperImpl",
            "de.bradetor.mobil.commons.DataBinderMapperImpl",
            "de.bradetor.mobil.foundation.DataBinderMapperImpl",
            "de.velvorio.ms.util.trampolin.DataBinderMapperImpl",
            "de.velvorio.ms.util.schnipsel.DataBinderMapperImpl"};

    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            DataBinderMapper appMapper = load("androidx.databinding.DataBinderMapperImpl");
            if (appMapper != null) {
                mapper = appMapper;
            } else {
                MergedDataBinderMapper merged = new MergedDataBinderMapper();
                for (String name : MODULE_MAPPERS) {
                    DataBinderMapper moduleMapper = load(name);
                    if (moduleMapper != null) {
                        merged.addMapper(moduleMapper);
                    }
                }
                mapper = merged;
            }
        }
        return mapper;
    }

    private static DataBinderMapper load(String className) {
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (DataBinderMapper) constructor.newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /**
     * @return the binding of the inflated layout, or null when the layout has none
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object component) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return (T) bindToAddedViews(component, parent, startChildren, layoutId);
        }
        return (T) bind(component, view, layoutId);
    }

    /**
     * Sets the layout as the activity's content and binds it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) bindToAddedViews(getDefaultComponent(), content, 0, layoutId);
    }

    /**
     * @return the binding the view is the root of, or null
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    static ViewDataBinding bind(Object component, View root, int layoutId) {
        return mapper().getDataBinder((DataBindingComponent) component, root, layoutId);
    }

    private static ViewDataBinding bindToAddedViews(Object component, ViewGroup parent, int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return mapper().getDataBinder((DataBindingComponent) component, views, layoutId);
    }
}
