/*
 * Fills the activity's three view fields from views in the layout, looked up by id, and clears
 * them again on unbind; the parent binding does its part first when binding and last when
 * unbinding.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.DrawerActivity_ViewBinding;

public class PositionInfoActivity_ViewBinding extends DrawerActivity_ViewBinding
{
    private PositionInfoActivity target;

    public PositionInfoActivity_ViewBinding(PositionInfoActivity target)
    {
        // Uses the window's decor view as the root of the search, so the activity's content view
        // must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PositionInfoActivity_ViewBinding(PositionInfoActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
        target.singleFab = Utils.findRequiredViewAsType(source, R.id.fab_single, "field 'singleFab'", FloatingActionButton.class);
        target.posToolbar = Utils.findRequiredViewAsType(source, R.id.pos_toolbar, "field 'posToolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        PositionInfoActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.fabMenu = null;
        target.singleFab = null;
        target.posToolbar = null;

        super.unbind();
    }
}
