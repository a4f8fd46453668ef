/*
 * Connects this module's data-binding layouts to their generated binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant. The
 * view's tag must then match that layout's expected tag string before a FragmentKritzelBindingImpl
 * or FragmentSchnipselBindingImpl is built. The two inner lookup classes serve the reverse
 * directions: from tag string to layout id, and from binding id to property name.
 * collectDependencies names further mappers for layouts and ids outside this class.
 */
package de.velvorio.ms.util.schnipsel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.schnipsel.databinding.FragmentKritzelBindingImpl;
import de.velvorio.ms.util.schnipsel.databinding.FragmentSchnipselBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTKRITZEL = 1;

  private static final int LAYOUT_FRAGMENTSCHNIPSEL = 2;

  /**
   * Maps R.layout ids to the local constants. Both constants start at 1 because SparseIntArray.get
   * returns 0 for a missing key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.velvorio.ms.util.schnipsel.R.layout.fragment_kritzel, LAYOUT_FRAGMENTKRITZEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.velvorio.ms.util.schnipsel.R.layout.fragment_schnipsel, LAYOUT_FRAGMENTSCHNIPSEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout does not belong to this module, and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTKRITZEL: {
          // A known layout whose tag differs, even only in the "_0" suffix, is an error rather
          // than a null result.
          if("layout/fragment_kritzel_0".equals(tag)) {
            return new FragmentKritzelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kritzel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHNIPSEL: {
          if("layout/fragment_schnipsel_0".equals(tag)) {
            return new FragmentSchnipselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schnipsel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-view layouts, a known layout still needs a tag on its first view, but no binding
    // is built here, so the result is null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0 just as null does; for example "layout/other_0" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters' mapper and the trampolin module's mapper, which cover layouts this
    // class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.trampolin.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "drawDivider");
      sKeys.put(2, "info");
      sKeys.put(3, "item");
      sKeys.put(4, "model");
      sKeys.put(5, "sectionInfo");
      sKeys.put(6, "selectionEvents");
      sKeys.put(7, "selectionSelectedItem");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys must equal the tag strings checked in getDataBinder for a tag to resolve to the
      // same layout in both directions.
      sKeys.put("layout/fragment_kritzel_0", de.velvorio.ms.util.schnipsel.R.layout.fragment_kritzel);
      sKeys.put("layout/fragment_schnipsel_0", de.velvorio.ms.util.schnipsel.R.layout.fragment_schnipsel);
    }
  }
}
