// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// Asks a set of mappers in turn; adding a mapper also adds (once per class) the mappers it depends on.
// A mapper can also be named by its class, so the runtime needs no module's classes to compile.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
  private final Set<Class<? extends DataBinderMapper>> mMapperClasses = new HashSet<>();
  private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

  public void addMapper(DataBinderMapper mapper) {
    synchronized (mMapperClasses) {
      if (!mMapperClasses.add(mapper.getClass())) {
        return;
      }
    }
    mMappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency);
    }
  }

  /** Adds the mapper of that class if the app holds it; false when it does not. */
  protected boolean addMapper(String mapperClassName) {
    final Class<?> mapperClass;
    try {
      mapperClass = Class.forName(mapperClassName);
    } catch (ClassNotFoundException e) {
      return false;
    }
    try {
      addMapper((DataBinderMapper) mapperClass.getConstructor().newInstance());
      return true;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create the data binder mapper " + mapperClassName, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int layoutId = mapper.getLayoutId(tag);
      if (layoutId != 0) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mMappers) {
      String name = mapper.convertBrIdToString(id);
      if (name != null) {
        return name;
      }
    }
    return null;
  }
}
