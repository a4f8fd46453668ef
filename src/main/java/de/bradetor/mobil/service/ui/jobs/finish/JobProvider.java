package de.bradetor.mobil.service.ui.jobs.finish;

import android.content.Context;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

/**
 * Job data with nothing extra: loadData() returns its argument unchanged. It also reloads on a new
 * report (the bare reports URI), as the details' time bar shows the last report.
 */
public class JobProvider extends SingleJobProvider<SingleJobProvider.JobData> {

    public JobProvider(Context context, long jobID) {
        super(context, jobID);
    }

    @Override
    protected JobData createData() {
        return new JobData();
    }

    @Override
    protected JobData loadData(JobData data, CancellationSignal signal) {
        observeURI(DataContract.URI.REPORTS);
        return data;
    }

}
