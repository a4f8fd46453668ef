package de.bradetor.mobil.service.ui.pool;

import android.view.View;

/**
 * Fragment, das die relevanten Daten in der Auftragsbörse anzeigt.
 */
public class SmartphonePoolListFragment extends PoolListFragment {

    @Override
    protected void setFilterLabel(JobFilter newFilter) {
        //Do not set anything by default.
    }

    @Override
    public void applyFilter(JobFilter newFilter) {
        super.applyFilter(newFilter);

        // A null filter leaves listBox as the parent left it; a non-null filter always shows it.
        if (newFilter != null) {
           listBox.setVisibility(View.VISIBLE);
        }
    }
}
