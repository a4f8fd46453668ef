package de.bradetor.mobil.service.ui.jobs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.DrawerActivity_ViewBinding;

/**
 * Binds the map screen's job info sheet and its button on top of the drawer binding.
 */
public class MapActivity_ViewBinding extends DrawerActivity_ViewBinding {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.jobInfoSheetContainer = Utils.findRequiredView(source, R.id.job_info_sheet_container, "field 'jobInfoSheetContainer'");
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobInfoSheetContainer = null;
    target.fab = null;

    super.unbind();
  }
}
