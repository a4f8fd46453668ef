/*
 * Callbacks that the pool screen's host activity provides. The list and map fragments cast their
 * activity to this type and report user actions through it: checking, row clicks, marker taps,
 * filter clearing and take requests. They also read the shared current job, the current filter and
 * the owned-only flag from it.
 */
package de.bradetor.mobil.service.ui.pool;

import de.bradetor.mobil.service.sync.JobPreview;

public interface PoolController {

    void userCheckedJob(JobPreview job);

    void userClickedJobEntry(JobPreview job);

    void userClickedSingleJobMarker(JobPreview job);

    void userClickedMultipleJobMarker(JobFilter jobFilter);

    void userDeselectedMarker();

    void userClearedFilter();

    void userRequestsTake(JobPreview job, boolean quickStart);

    void userRequestsTakeForMultipleJobs();

    void userRequestsDetails(JobPreview job);

    boolean isOwnedOnly();

    void showJobInfo(JobPreview job);

    void dismissPoolDialog();

    void showPoolDialog();

    JobFilter getCurrentFilter();

    JobPreview getCurrentJob();

    void updateSelection(boolean selected);
}
