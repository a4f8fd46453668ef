/*
 * Shows technicians from a cursor as a checkbox list and remembers which ones are checked. Checked
 * state is kept as a set of technician ids rather than positions, so it survives cursor swaps and
 * view recycling. Each row's holder reports toggles back through the callback, and getCheckedIds
 * copies the set out for reporting and state saving.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;

import java.util.HashSet;
import java.util.Set;

class BookTechnicianAdapter extends RecyclerView.Adapter<BookTechnicianViewHolder> implements BookTechnicianViewHolder.CheckboxCallback {

    private Cursor cursor;
    private Set<Long> checkedIds;

    /**
     * Duplicate ids collapse: [5, 5, 7] yields a set of two ids.
     */
    public BookTechnicianAdapter(long[] checkedIds) {
        setCheckedIds(checkedIds);
    }

    @Override
    public BookTechnicianViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_technician_dialog, parent, false);
        return new BookTechnicianViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BookTechnicianViewHolder holder, int position) {
        // The cursor is positioned before it is wrapped; isTechnicianChecked moves it to the same
        // row again.
        cursor.moveToPosition(position);
        holder.onBind(new TechnicianWrapper(cursor), isTechnicianChecked(position));
    }

    @Override
    public int getItemCount() {
        // Zero rows until the loader delivers a cursor, and again after it is reset to null.
        if (cursor != null) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Checked ids are kept, so a reloaded list shows the same technicians checked.
     */
    void updateCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    private boolean isTechnicianChecked(int position) {
        cursor.moveToPosition(position);
        TechnicianWrapper technician = new TechnicianWrapper(cursor);

        return checkedIds.contains(technician.getId());
    }

    public long[] getCheckedIds() {
        // The order follows the set's iteration, not the list order.
        long[] idsArray = new long[checkedIds.size()];
        int i = 0;
        for (Long id : checkedIds) {
            idsArray[i] = id;
            i++;
        }

        return idsArray;
    }

    private void setCheckedIds(long[] ids) {
        checkedIds = new HashSet<>();
        for (long id : ids) {
            checkedIds.add(id);
        }
    }

    /**
     * Adding an id that is already present or removing an absent one leaves the set unchanged.
     */
    private void updateCheckedPosition(long id, boolean isChecked) {
        if (isChecked) {
            checkedIds.add(id);
        } else {
            checkedIds.remove(id);
        }
    }

    @Override
    public void onCheckedChanged(long id, boolean isChecked) {
        updateCheckedPosition(id, isChecked);
    }
}
