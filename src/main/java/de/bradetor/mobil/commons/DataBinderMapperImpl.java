/*
 * Resolves a layout resource id and the tag on an inflated root view to the binding class for that
 * layout, and converts between tag strings, layout ids and binding variable ids. A layout id is
 * first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, then a switch checks the
 * root view's tag and builds the matching binding. getLayoutId runs the other way, from a tag to a
 * layout id, and convertBrIdToString names an id from BR. Layouts not in these tables are left to
 * the mappers listed by collectDependencies. The tables are static and filled once, when their
 * class is first initialized.
 */
package de.bradetor.mobil.commons;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.commons.databinding.ActivityAccountBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivityContactsBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivityEulaBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivityImpressumBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivityInitQrBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivityInitSyncBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivityNotificationInfoBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivityPermissionBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivitySplashAppActionBindingImpl;
import de.bradetor.mobil.commons.databinding.ActivitySplashBindingImpl;
import de.bradetor.mobil.commons.databinding.DialogOnboardingBindingImpl;
import de.bradetor.mobil.commons.databinding.ItemInitSyncBindingImpl;
import de.bradetor.mobil.commons.databinding.ItemNotificationInfoBindingImpl;
import de.bradetor.mobil.commons.databinding.ItemPermissionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout this mapper does not know; each constant must be unique and must match one put
   * in the static block below.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYCONTACTS = 2;

  private static final int LAYOUT_ACTIVITYEULA = 3;

  private static final int LAYOUT_ACTIVITYIMPRESSUM = 4;

  private static final int LAYOUT_ACTIVITYINITQR = 5;

  private static final int LAYOUT_ACTIVITYINITSYNC = 6;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONINFO = 7;

  private static final int LAYOUT_ACTIVITYPERMISSION = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYSPLASHAPPACTION = 10;

  private static final int LAYOUT_DIALOGONBOARDING = 11;

  private static final int LAYOUT_ITEMINITSYNC = 12;

  private static final int LAYOUT_ITEMNOTIFICATIONINFO = 13;

  private static final int LAYOUT_ITEMPERMISSION = 14;

  /**
   * Maps R.layout ids to the local ids above; the 14 is only the initial capacity, one slot per
   * layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Adding a layout needs three matching entries: a put here, a case in getDataBinder with its
    // tag string, and a put in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, LAYOUT_ACTIVITYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eula, LAYOUT_ACTIVITYEULA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_impressum, LAYOUT_ACTIVITYIMPRESSUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_init_qr, LAYOUT_ACTIVITYINITQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_init_sync, LAYOUT_ACTIVITYINITSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_info, LAYOUT_ACTIVITYNOTIFICATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_app_action, LAYOUT_ACTIVITYSPLASHAPPACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_onboarding, LAYOUT_DIALOGONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_init_sync, LAYOUT_ITEMINITSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_info, LAYOUT_ITEMNOTIFICATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission, LAYOUT_ITEMPERMISSION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.activity_eula this yields 3 (LAYOUT_ACTIVITYEULA); for a layout of
    // another module it yields 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout the view was inflated from; without it the
      // binding class cannot be chosen, so a missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // Only the exact tag string for this layout is accepted; any other tag throws below, so
          // a view is never paired with another layout's binding class.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTS: {
          if ("layout/activity_contacts_0".equals(tag)) {
            return new ActivityContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEULA: {
          if ("layout/activity_eula_0".equals(tag)) {
            return new ActivityEulaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eula is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPRESSUM: {
          if ("layout/activity_impressum_0".equals(tag)) {
            return new ActivityImpressumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_impressum is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINITQR: {
          if ("layout/activity_init_qr_0".equals(tag)) {
            return new ActivityInitQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_init_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINITSYNC: {
          if ("layout/activity_init_sync_0".equals(tag)) {
            return new ActivityInitSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_init_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONINFO: {
          if ("layout/activity_notification_info_0".equals(tag)) {
            return new ActivityNotificationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHAPPACTION: {
          if ("layout/activity_splash_app_action_0".equals(tag)) {
            return new ActivitySplashAppActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_app_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONBOARDING: {
          if ("layout/dialog_onboarding_0".equals(tag)) {
            return new DialogOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINITSYNC: {
          if ("layout/item_init_sync_0".equals(tag)) {
            return new ItemInitSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_init_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONINFO: {
          if ("layout/item_notification_info_0".equals(tag)) {
            return new ItemNotificationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSION: {
          if ("layout/item_permission_0".equals(tag)) {
            return new ItemPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for layouts bound from several root views; a null or empty array yields null before
    // any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for known layouts; no case here creates a
      // binding from several views, so even with a tag present the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for an unknown tag, so callers need to test only
    // for 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_permission_0" gives R.layout.item_permission, the id that
    // getDataBinder then pairs with that same tag; any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for a BR id, e.g. 4 gives "model"; SparseArray.get returns null
    // for an id outside 0 to 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding the mappers of the base adapters library and of three
    // other packages, which cover layouts and ids absent from the tables here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.schnipsel.DataBinderMapperImpl());
    result.add(new de.velvorio.ms.util.trampolin.DataBinderMapperImpl());
    result.add(new de.bradetor.mobil.foundation.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only on the first convertBrIdToString call; its
   * keys and names must stay in step with the constants in BR.
   */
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

  /**
   * Inverse of the tag checks in getDataBinder: each tag string maps to the layout id whose case
   * accepts that tag; built lazily on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_contacts_0", R.layout.activity_contacts);
      sKeys.put("layout/activity_eula_0", R.layout.activity_eula);
      sKeys.put("layout/activity_impressum_0", R.layout.activity_impressum);
      sKeys.put("layout/activity_init_qr_0", R.layout.activity_init_qr);
      sKeys.put("layout/activity_init_sync_0", R.layout.activity_init_sync);
      sKeys.put("layout/activity_notification_info_0", R.layout.activity_notification_info);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_app_action_0", R.layout.activity_splash_app_action);
      sKeys.put("layout/dialog_onboarding_0", R.layout.dialog_onboarding);
      sKeys.put("layout/item_init_sync_0", R.layout.item_init_sync);
      sKeys.put("layout/item_notification_info_0", R.layout.item_notification_info);
      sKeys.put("layout/item_permission_0", R.layout.item_permission);
    }
  }
}
