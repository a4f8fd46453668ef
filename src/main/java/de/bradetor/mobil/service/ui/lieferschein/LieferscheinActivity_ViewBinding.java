/*
 * Binds LieferscheinActivity's annotated views and fade dimension from a root view, and routes
 * debounced clicks on the done button to onDoneClicked. Every view lookup is required and throws
 * when the id is missing from the layout. unbind clears every bound field, removes the click
 * listener and can run only once.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class LieferscheinActivity_ViewBinding extends BaseActivity_ViewBinding {

  private LieferscheinActivity target;

  /**
   * Kept apart from target.done so that unbind can still remove the listener after the target's
   * fields are cleared.
   */
  private View doneButton;

  @UiThread
  public LieferscheinActivity_ViewBinding( LieferscheinActivity target ) {
    // Uses the window's decor view as root, so the content view must already be set.
    this( target, target.getWindow().getDecorView() );
  }

  @UiThread
  public LieferscheinActivity_ViewBinding( final LieferscheinActivity target, View source ) {
    super( target, source );

    this.target = target;

    View view;
    // The description names both the field and the method, for the exception thrown when ib_done
    // is absent.
    view = Utils.findRequiredView( source, R.id.ib_done, "field 'done' and method 'onDoneClicked'" );
    target.done = view;

    doneButton = view;
    // The debouncing listener filters rapid repeated clicks, so onDoneClicked does not run twice
    // for one double tap.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0 ) {
        target.onDoneClicked();
      }
    } );

    target.txtName = Utils.findRequiredViewAsType( source, R.id.txt_name, "field 'txtName'",
        TextView.class );

    target.txtNumber = Utils.findRequiredViewAsType( source, R.id.txt_number, "field 'txtNumber'",
        TextView.class );

    target.txtPlanning = Utils.findRequiredViewAsType( source, R.id.txt_planning, "field 'txtPlanning'",
        TextView.class );

    target.hideableDetailsContainer = Utils.findRequiredView( source, R.id.hideable_details_container,
        "field 'hideableDetailsContainer'" );

    target.appBar = Utils.findRequiredViewAsType( source, R.id.appbar, "field 'appBar'",
        AppBarLayout.class );

    target.toolbarLayout = Utils.findRequiredViewAsType( source, R.id.toolbar_layout, "field 'toolbarLayout'",
        CollapsingToolbarLayout.class );

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels, which the activity then uses as the fade
    // divisor.
    target.fadeDistance = res.getDimensionPixelSize( R.dimen.actionbar_title_fade_distance_lieferschein );
  }

  @Override
  public void unbind() {
    LieferscheinActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.done = null;
    target.txtName = null;
    target.txtNumber = null;
    target.txtPlanning = null;
    target.hideableDetailsContainer = null;
    target.appBar = null;
    target.toolbarLayout = null;

    // Removing the listener drops the button's reference back to the activity.
    doneButton.setOnClickListener( null );
    doneButton = null;

    super.unbind();
  }
}
