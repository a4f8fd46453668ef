/*
 * Shows planned jobs from a cursor as a list. A header row always comes first, followed by one row
 * per cursor row, or by a single info row when the cursor is empty. getItemViewType and
 * getItemCount share this layout, and job rows are offset by one, so position p reads cursor row
 * p-1. updateJobCursor swaps in a new cursor and redraws the whole list.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;

class PlannedJobsAdapter extends RecyclerView.Adapter<BaseAttendanceViewHolder> {

    private static final int HEADER = 0;
    private static final int PLANNED_JOB = 1;
    private static final int INFO = 2;
    private Cursor jobCursor;

    PlannedJobsAdapter(Cursor jobCursor) {
        this.jobCursor = jobCursor;
    }

    @Override
    public BaseAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case HEADER:
                view = inflater.inflate(R.layout.item_list_planned_jobs_header, parent, false);
                return new HeaderViewHolder(view);
            case PLANNED_JOB:
                view = inflater.inflate(R.layout.item_list_planned_job, parent, false);
                return new PlannedJobViewHolder(view);
            case INFO:
                view = inflater.inflate(R.layout.item_list_technicians_info, parent, false);
                return new HeaderViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAttendanceViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                holder.onBind(null);
                break;
            case PLANNED_JOB:
                // The header holds position 0, so position 1 reads cursor row 0. The cursor is
                // moved before wrapping so that JobWrapper reads the intended row.
                jobCursor.moveToPosition(position - 1);

                JobWrapper job = new JobWrapper(jobCursor);
                holder.onBind(job);
                break;
            case INFO:
                holder.onBind(null);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEADER;

        // With a null or empty cursor, every position after the header is treated as an info row.
        // getItemCount limits how many such positions exist.
        if (jobCursor == null || jobCursor.getCount() == 0) {
            return INFO;
        }

        return PLANNED_JOB;
    }

    @Override
    public int getItemCount() {
        // Three cursor rows give 3+1 = 4 items. An empty cursor gives 0+1+1 = 2 items (header and
        // info). A null cursor gives 0+1 = 1, so only the header shows.
        int res = 0;

        if (jobCursor != null) {
            res = jobCursor.getCount() + 1;
        }

        if (jobCursor == null || jobCursor.getCount() == 0) {
            res++;
        }

        return res;
    }

    void updateJobCursor(Cursor jobCursor) {
        this.jobCursor = jobCursor;
        notifyDataSetChanged();
    }
}
