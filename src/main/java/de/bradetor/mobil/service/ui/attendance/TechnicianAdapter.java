/*
 * Lists technicians from an ATData: a header row, a self entry from getSelf, one row per cursor
 * row, and an info row when the cursor is empty. The header's place depends on the device.
 * Smartphones put the header at 0 and self at 1, other devices put self at 0 and the header at 1,
 * and in both cases cursor rows start at position 2. Each technician row reports driver picks to
 * the callback passed in here.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.util.Device;

class TechnicianAdapter extends RecyclerView.Adapter<BaseAttendanceViewHolder> {

    private static final int HEADER = 0;
    private static final int TECHNICIAN = 1;
    private static final int INFO = 2;

    private ATData data;
    private TechnicianViewHolder.DriverCallback driverCallback;

    TechnicianAdapter(Context context, ATData data, TechnicianViewHolder.DriverCallback driverCallback) {
        this.data = data;
        this.driverCallback = driverCallback;
    }

    @Override
    public BaseAttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case HEADER:
                view = inflater.inflate(R.layout.item_list_technicians_header, parent, false);
                return new HeaderViewHolder(view);
            case TECHNICIAN:
                view = inflater.inflate(R.layout.item_list_technician, parent, false);
                return new TechnicianViewHolder(parent.getContext(), view, driverCallback);
            case INFO:
                view = inflater.inflate(R.layout.item_list_attendant_technicians_info, parent, false);
                return new HeaderViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseAttendanceViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                holder.onBind(null);
                break;
            case TECHNICIAN:
                // This mirrors the header placement in getItemViewType. Other technician rows read
                // cursor row position-2, so position 2 reads row 0 and position 5 reads row 3.
                if (Device.isSmartphone() && position == 1 || !Device.isSmartphone() && position == 0) {
                    holder.onBind(data.getSelf());
                } else {
                    Cursor c = data.getCursor();
                    c.moveToPosition(position - 2);

                    TechnicianWrapper technician = new TechnicianWrapper(c);
                    holder.onBind(technician);
                }
                break;
            case INFO:
                holder.onBind(null);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This check runs first, so with an empty cursor position 2 becomes the info row on every
        // device type.
        if ((position > 1 && data.getCursor() != null && data.getCursor().getCount() == 0)) return INFO;

        if ((Device.isSmartphone() && position == 0) || (!Device.isSmartphone() && position == 1)) {
            return HEADER;
        }

        return TECHNICIAN;
    }

    @Override
    public int getItemCount() {
        // A cursor of n rows gives n+2 items: 4 rows give 6, and an empty cursor gives 0+2+1 = 3
        // (header, self, info). Null data or a null cursor gives 0, so nothing is shown.
        boolean emptyCursor = data != null && data.getCursor() != null && data.getCursor().getCount() == 0;
        return data != null && data.getCursor() != null ? data.getCursor().getCount() + 2 + (emptyCursor ? 1 : 0) : 0;
    }

    void updateATData(ATData data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
