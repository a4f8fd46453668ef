// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// The base of the per-module DataBinderMapperImpl classes: they map a layout id (and the tag of its
// root view) to their binding class, and name the mappers of the modules they depend on.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId);

  /** The layout id for a root tag such as "layout/activity_main_0", or 0 when unknown here. */
  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
