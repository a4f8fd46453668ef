/*
 * Runs the operator's ensurePartnerAndStructure for one partner in the background and wraps the
 * outcome as a PartnerLoadingResult. A thrown EnsurePartnerError becomes an error-only result
 * instead of propagating. The constructor marks content changed, so the load starts on the first
 * onStartLoading.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.sync.EnsurePartnerError;
import de.bradetor.mobil.service.sync.PlainPartner;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;

class PartnerStructureLoader extends AsyncTaskLoader<PartnerLoadingResult> {

    private final PlainPartner partner;

    public PartnerStructureLoader(Context context, PlainPartner partner) {
        super(context);
        this.partner = partner;
        onContentChanged();
    }

    @Override
    protected void onStartLoading() {
        // takeContentChanged clears the flag, so each change triggers at most one forced load.
        if(takeContentChanged())
            forceLoad();
    }

    @Override
    public PartnerLoadingResult loadInBackground() {
        ComServiceOperator operator = OperatorProvider.getOperator();
        try {
            // The returned partner id is then used to read the partner and its units back from the
            // local database.
            long partnerId = operator.ensurePartnerAndStructure(partner);
            return new PartnerLoadingResult(getContext(), partnerId, partner);
        } catch (EnsurePartnerError ensurePartnerError) {
            // The error becomes a result carrying only its error code, so the fragment still
            // receives data.
            return new PartnerLoadingResult(ensurePartnerError);
        }
    }
}
