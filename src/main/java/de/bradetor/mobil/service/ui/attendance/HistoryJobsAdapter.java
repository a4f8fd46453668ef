/*
 * Lists history reports from one cursor, with a header row at position 0. When the cursor has
 * rows, position p shows cursor row p - 1. When the cursor is empty, a single info row follows the
 * header instead. updateHistoryCursor swaps the cursor and redraws everything, and the adapter
 * never closes a cursor itself.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;

class HistoryJobsAdapter extends RecyclerView.Adapter<BaseAttendanceViewHolder> {

    /**
     * View type codes. INFO reuses HeaderViewHolder because that row needs no data.
     */
    private static final int HEADER = 0;
    private static final int HISTORY_JOB = 1;
    private static final int INFO = 2;

    private Cursor jobCursor;

    HistoryJobsAdapter(Cursor jobCursor) {
        this.jobCursor = jobCursor;
    }

    @Override
    public BaseAttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        switch (viewType) {
            case HEADER:
                v = inflater.inflate(R.layout.item_list_history_jobs_header, parent, false);
                return new HeaderViewHolder(v);
            case HISTORY_JOB:
                v = inflater.inflate(R.layout.item_list_history_job, parent, false);
                return new HistoryJobViewHolder(v);
            case INFO:
                v = inflater.inflate(R.layout.item_list_technicians_info, parent, false);
                return new HeaderViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseAttendanceViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case INFO:
                // the info item needs no data
                holder.onBind(null);
                break;
            case HISTORY_JOB:
                // Subtracts one for the header, so position 1 reads cursor row 0.
                jobCursor.moveToPosition(position - 1);
                holder.onBind(new ReportWrapper(jobCursor));
                break;
            case HEADER:
                holder.onBind(null);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }

        // Every non-header position maps to INFO when there are no rows, but getItemCount allows
        // only one such position.
        if (jobCursor == null || jobCursor.getCount() == 0) {
            return INFO;
        } else {
            return HISTORY_JOB;
        }
    }

    @Override
    public int getItemCount() {
        // Examples: a null cursor gives 1 (header only, no info row); an empty cursor gives 0 + 1
        // + 1 = 2 (header and info); a cursor with 5 rows gives 6.
        int itemCount = 0;

        if (jobCursor != null)
            itemCount += jobCursor.getCount() + 1;

        if (jobCursor == null || jobCursor.getCount() == 0) {
            return itemCount + 1;
        }

        return itemCount;
    }

    void updateHistoryCursor(Cursor jobCursor) {
        this.jobCursor = jobCursor;

        notifyDataSetChanged();
    }

}
