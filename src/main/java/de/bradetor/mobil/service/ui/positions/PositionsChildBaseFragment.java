/*
 * Base for child fragments hosted in PositionsEditSlideInFragment. getData and getParent both go
 * through the parent fragment, so the cast fails under any other parent. setupFabBehavior sends
 * FAB clicks to the overridable onFabClicked, which does nothing here. configureFAB hides the
 * button and sets a fixed label.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.base.SlideInFragment;

public abstract class PositionsChildBaseFragment extends SlideInFragment<BaseActivity> {

    protected EditPositionData getData() {
        return getParent().getData();
    }

    public PositionsEditSlideInFragment getParent() {
        return (PositionsEditSlideInFragment) getParentFragment();
    }

    public void setupFabBehavior(FloatingActionButton fab) {
        fab.setOnClickListener((view) -> { onFabClicked(fab); });
        configureFAB(fab);
    }

    public void clearFabBehavior(FloatingActionButton fab) {
        fab.setOnClickListener(null);
        fab.setVisibility(View.GONE);
    }

    protected void configureFAB(FloatingActionButton fab) {
        fab.setVisibility(View.GONE);
        fab.setLabelText("Übernehmen");
    }

    protected void onFabClicked(FloatingActionButton fab) {

    }
}
