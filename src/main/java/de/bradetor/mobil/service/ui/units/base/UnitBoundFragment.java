/*
 * Fragment base that shows one unit and defers drawing until its view exists. The unit id comes
 * from the hosting activity or parent fragment when either implements IUnitProvider, or from
 * displayUnit. doUpdateUI calls updateUI only once the view is created and the id has changed;
 * otherwise need2updateUI makes onViewCreated catch up.
 */
package de.bradetor.mobil.service.ui.units.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class UnitBoundFragment extends Fragment {
    /**
     * True only between onViewCreated and onDestroyView. A unitId of -1 means no id has been set
     * yet.
     */
    private boolean isViewCreated = false;
    private boolean need2updateUI = false;
    private long unitId = -1;
    private boolean unitDataChanged;

    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    public void displayUnit(long unitId) {
        // Marks the data as changed only for a different id, so showing the same unit again does
        // not redraw through doUpdateUI.
        this.unitDataChanged = unitId != this.unitId;
        this.unitId = unitId;
        this.doUpdateUI();

        this.unitId = unitId;
        if (this.isVisible()) {
            if (unitId > 0)
                updateUI(unitId);
        } else
            this.need2updateUI = true;
    }

    protected long getCurrentUnitId() {
        return unitId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.unitId = getCurrentUnitIdFromParent();
        this.unitDataChanged = true;
        if (this.isVisible()) {
            if (this.unitId > 0)
                updateUI(this.unitId);
        } else
            this.doUpdateUI();
    }

    public void onResume() {
        super.onResume();
        unitId = getCurrentUnitIdFromParent();

    }

    /**
     * The activity is checked before the parent fragment. When neither implements IUnitProvider
     * the id is 0, which the visible-path checks skip because they need an id above 0.
     */
    private long getCurrentUnitIdFromParent() {
        if (getActivity() instanceof IUnitProvider) {
            return ((IUnitProvider) getActivity()).getCurrentUnitId();
        } else if (getParentFragment() instanceof IUnitProvider) {
            return ((IUnitProvider) getParentFragment()).getCurrentUnitId();
        } else
            return 0;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isViewCreated = true;
        if (need2updateUI)
            doUpdateUI();
    }

    private void doUpdateUI() {
        // without a view the update is deferred until onViewCreated
        if (!isViewCreated) {
            this.need2updateUI = true;
            return;
        }
        // Needs both a known id and a change. Both flags are reset before updateUI, so each change
        // is drawn once.
        if (unitId != -1 && this.unitDataChanged) {
            need2updateUI = false;
            unitDataChanged = false;
            updateUI(unitId);
        }
    }

    protected abstract void updateUI(long unitId);

    public interface IUnitProvider {
        long getCurrentUnitId();
    }
}
