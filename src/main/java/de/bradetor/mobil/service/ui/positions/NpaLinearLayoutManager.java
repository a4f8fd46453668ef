package de.bradetor.mobil.service.ui.positions;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager without predictive item animations: lists whose cursor is swapped while
 * items animate would otherwise hit an inconsistency in the recycler view.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
