/*
 * Simplest partner provider: it uses the plain PartnerData type and adds nothing of its own, so
 * only the job, unit and partner fields filled by SinglePartnerProvider are loaded.
 */
package de.bradetor.mobil.service.ui.units.base;

import android.content.Context;
import android.os.CancellationSignal;

public class PartnerProvider extends SinglePartnerProvider<SinglePartnerProvider.PartnerData> {

    public PartnerProvider(Context context, long jobId) {
        super(context, jobId);
    }

    @Override
    protected PartnerData loadData(PartnerData data, CancellationSignal cancellationSignal) {
        return data;
    }

    @Override
    protected PartnerData createData() {
        return new PartnerData();
    }
}
