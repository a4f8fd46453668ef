/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), because no registry this build may use serves it (only databinding-common,
 * which is on the classpath). Written from what the generated binding classes of the app call.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Finds the binding class of a layout. Each module of the app has one, generated as
 * DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * @return the mappers of the modules this one depends on
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
