package de.bradetor.mobil.service.ui.images;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

/**
 * Binds ImageReceiverActivity's views (from job_activity) to the target's fields, and unbind
 * undoes this. All views are required.
 */
public class ImageReceiverActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageReceiverActivity target;

  @UiThread
  public ImageReceiverActivity_ViewBinding(ImageReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageReceiverActivity_ViewBinding(ImageReceiverActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.fatherLayout = Utils.findRequiredViewAsType(source, R.id.fatherLayout, "field 'fatherLayout'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'searchLayout'", LinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ImageReceiverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fatherLayout = null;
    target.fab = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.toolbarTitle = null;
    target.appbar = null;

    super.unbind();
  }
}
