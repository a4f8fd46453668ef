/*
 * Maps this module's data binding layouts to their binding classes. INTERNAL_LAYOUT_ID_LOOKUP
 * first turns a layout resource ID into a small local constant. getDataBinder then reads the root
 * view's tag, which names the layout file variant, and creates the matching binding; it throws if
 * the tag is missing or doesn't match. getLayoutId works the other way, from tag to resource ID,
 * and convertBrIdToString turns property IDs into names. Layouts of other modules and libraries
 * are left to the mappers from collectDependencies.
 */
package de.bradetor.mobil.service;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.service.databinding.ActivityCreateJobBindingImpl;
import de.bradetor.mobil.service.databinding.ActivityPositionsLagerortEditBindingImpl;
import de.bradetor.mobil.service.databinding.ActivityUnsyncedBuchungenBindingImpl;
import de.bradetor.mobil.service.databinding.ActivityUnsyncedDocumentsBindingImpl;
import de.bradetor.mobil.service.databinding.ActivityWartungsauftraegeBindingImpl;
import de.bradetor.mobil.service.databinding.DialogTextInputBindingImpl;
import de.bradetor.mobil.service.databinding.FragmentJobActionsBindingImpl;
import de.bradetor.mobil.service.databinding.FragmentJobActionsBindingSw600dpLandImpl;
import de.bradetor.mobil.service.databinding.ItemLagerortzuordnungBindingImpl;
import de.bradetor.mobil.service.databinding.ItemLagerortzuordnungFirstSectionBindingImpl;
import de.bradetor.mobil.service.databinding.ItemLagerortzuordnungHeaderBindingImpl;
import de.bradetor.mobil.service.databinding.ItemListUnsyncedBuchungenBindingImpl;
import de.bradetor.mobil.service.databinding.ItemListUnsyncedDocumentsBindingImpl;
import de.bradetor.mobil.service.databinding.ItemListWartungsauftragBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray returns 0 for an unknown resource ID, and 0
   * has to mean "not a layout of this module". Each constant must be unique and have exactly one
   * case in the switch in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCREATEJOB = 1;

  private static final int LAYOUT_ACTIVITYPOSITIONSLAGERORTEDIT = 2;

  private static final int LAYOUT_ACTIVITYUNSYNCEDBUCHUNGEN = 3;

  private static final int LAYOUT_ACTIVITYUNSYNCEDDOCUMENTS = 4;

  private static final int LAYOUT_ACTIVITYWARTUNGSAUFTRAEGE = 5;

  private static final int LAYOUT_DIALOGTEXTINPUT = 6;

  private static final int LAYOUT_FRAGMENTJOBACTIONS = 7;

  private static final int LAYOUT_ITEMLAGERORTZUORDNUNG = 8;

  private static final int LAYOUT_ITEMLAGERORTZUORDNUNGFIRSTSECTION = 9;

  private static final int LAYOUT_ITEMLAGERORTZUORDNUNGHEADER = 10;

  private static final int LAYOUT_ITEMLISTUNSYNCEDBUCHUNGEN = 11;

  private static final int LAYOUT_ITEMLISTUNSYNCEDDOCUMENTS = 12;

  private static final int LAYOUT_ITEMLISTWARTUNGSAUFTRAG = 13;

  /**
   * Maps resource IDs to local constants. Capacity 13 matches the thirteen entries put below.
   * Adding a layout needs a constant, an entry here, a switch case and its tag entries in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_job, LAYOUT_ACTIVITYCREATEJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_positions_lagerort_edit, LAYOUT_ACTIVITYPOSITIONSLAGERORTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unsynced_buchungen, LAYOUT_ACTIVITYUNSYNCEDBUCHUNGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unsynced_documents, LAYOUT_ACTIVITYUNSYNCEDDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wartungsauftraege, LAYOUT_ACTIVITYWARTUNGSAUFTRAEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_input, LAYOUT_DIALOGTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_actions, LAYOUT_FRAGMENTJOBACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lagerortzuordnung, LAYOUT_ITEMLAGERORTZUORDNUNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lagerortzuordnung_first_section, LAYOUT_ITEMLAGERORTZUORDNUNGFIRSTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lagerortzuordnung_header, LAYOUT_ITEMLAGERORTZUORDNUNGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_unsynced_buchungen, LAYOUT_ITEMLISTUNSYNCEDBUCHUNGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_unsynced_documents, LAYOUT_ITEMLISTUNSYNCEDDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_wartungsauftrag, LAYOUT_ITEMLISTWARTUNGSAUFTRAG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource ID yields 0, skips the tag check and the switch, and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout file variant was inflated. A known layout
      // whose view has no tag fails here, before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings of its own layout. For a known layout, a
      // wrong tag throws IllegalArgumentException instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEJOB: {
          // Tags follow the pattern folder, slash, file name, then "_0". equals is called on the
          // literal, so a tag that is not a String simply fails the comparison.
          if ("layout/activity_create_job_0".equals(tag)) {
            return new ActivityCreateJobBindingImpl(component, view);
          }
          // The message names the expected layout and shows the tag actually received.
          throw new IllegalArgumentException("The tag for activity_create_job is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSITIONSLAGERORTEDIT: {
          if ("layout/activity_positions_lagerort_edit_0".equals(tag)) {
            return new ActivityPositionsLagerortEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_positions_lagerort_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNSYNCEDBUCHUNGEN: {
          if ("layout/activity_unsynced_buchungen_0".equals(tag)) {
            return new ActivityUnsyncedBuchungenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unsynced_buchungen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNSYNCEDDOCUMENTS: {
          if ("layout/activity_unsynced_documents_0".equals(tag)) {
            return new ActivityUnsyncedDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unsynced_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWARTUNGSAUFTRAEGE: {
          if ("layout/activity_wartungsauftraege_0".equals(tag)) {
            return new ActivityWartungsauftraegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wartungsauftraege is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTINPUT: {
          if ("layout/dialog_text_input_0".equals(tag)) {
            return new DialogTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_input is invalid. Received: " + tag);
        }
        // This layout has two variants. The sw600dp landscape tag is tested first and gets its own
        // binding class; otherwise the default tag gets the standard class. For example, tag
        // "layout-sw600dp-land/fragment_job_actions_0" creates
        // FragmentJobActionsBindingSw600dpLandImpl.
        case  LAYOUT_FRAGMENTJOBACTIONS: {
          if ("layout-sw600dp-land/fragment_job_actions_0".equals(tag)) {
            return new FragmentJobActionsBindingSw600dpLandImpl(component, view);
          }
          if ("layout/fragment_job_actions_0".equals(tag)) {
            return new FragmentJobActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAGERORTZUORDNUNG: {
          if ("layout/item_lagerortzuordnung_0".equals(tag)) {
            return new ItemLagerortzuordnungBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lagerortzuordnung is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAGERORTZUORDNUNGFIRSTSECTION: {
          if ("layout/item_lagerortzuordnung_first_section_0".equals(tag)) {
            return new ItemLagerortzuordnungFirstSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lagerortzuordnung_first_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAGERORTZUORDNUNGHEADER: {
          if ("layout/item_lagerortzuordnung_header_0".equals(tag)) {
            return new ItemLagerortzuordnungHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lagerortzuordnung_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTUNSYNCEDBUCHUNGEN: {
          if ("layout/item_list_unsynced_buchungen_0".equals(tag)) {
            return new ItemListUnsyncedBuchungenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_unsynced_buchungen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTUNSYNCEDDOCUMENTS: {
          if ("layout/item_list_unsynced_documents_0".equals(tag)) {
            return new ItemListUnsyncedDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_unsynced_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTWARTUNGSAUFTRAG: {
          if ("layout/item_list_wartungsauftrag_0".equals(tag)) {
            return new ItemListWartungsauftragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_wartungsauftrag is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource IDs missing from the lookup. Every known ID either returns a
    // binding above or throws.
    return null;

  }

  /**
   * Multi-view variant. It creates no binding for this module's layouts: null or empty arrays
   * return null at once, and a known ID only has its first view's tag checked before null is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked. A missing tag still throws, even though no binding
      // would be built.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;

  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag not found in the map.
    if (tag == null) {
      return 0;
    }
    // Both fragment_job_actions tags resolve to the same resource ID, so fourteen tags cover
    // thirteen layouts.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID without a name, for example any ID above 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added. They include the commons and foundation mappers,
    // and the foundation mapper's own layout lookups are empty.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.schnipsel.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.trampolin.DataBinderMapperImpl());
    result.add(new de.bradetor.mobil.commons.DataBinderMapperImpl());
    result.add(new de.bradetor.mobil.foundation.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Property names for IDs 0 to 7, in the same order as the constants in this module's BR class.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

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
    /**
     * Maps tags to resource IDs, the opposite direction of the switch in getDataBinder. Capacity
     * 14 matches the fourteen tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_create_job_0", R.layout.activity_create_job);
      sKeys.put("layout/activity_positions_lagerort_edit_0", R.layout.activity_positions_lagerort_edit);
      sKeys.put("layout/activity_unsynced_buchungen_0", R.layout.activity_unsynced_buchungen);
      sKeys.put("layout/activity_unsynced_documents_0", R.layout.activity_unsynced_documents);
      sKeys.put("layout/activity_wartungsauftraege_0", R.layout.activity_wartungsauftraege);
      sKeys.put("layout/dialog_text_input_0", R.layout.dialog_text_input);
      // The landscape tablet variant and the default layout share one resource ID and differ only
      // in their tag.
      sKeys.put("layout-sw600dp-land/fragment_job_actions_0", R.layout.fragment_job_actions);
      sKeys.put("layout/fragment_job_actions_0", R.layout.fragment_job_actions);
      sKeys.put("layout/item_lagerortzuordnung_0", R.layout.item_lagerortzuordnung);
      sKeys.put("layout/item_lagerortzuordnung_first_section_0", R.layout.item_lagerortzuordnung_first_section);
      sKeys.put("layout/item_lagerortzuordnung_header_0", R.layout.item_lagerortzuordnung_header);
      sKeys.put("layout/item_list_unsynced_buchungen_0", R.layout.item_list_unsynced_buchungen);
      sKeys.put("layout/item_list_unsynced_documents_0", R.layout.item_list_unsynced_documents);
      sKeys.put("layout/item_list_wartungsauftrag_0", R.layout.item_list_wartungsauftrag);
    }
  }
}
