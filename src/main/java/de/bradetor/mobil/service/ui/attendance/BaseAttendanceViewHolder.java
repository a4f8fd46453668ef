/*
 * Base for the attendance list rows. Each subclass fills its views from one wrapper type in
 * onBind, and header-like rows may receive null.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.data.wrapper.Wrapper;

public abstract class BaseAttendanceViewHolder<T extends Wrapper> extends RecyclerView.ViewHolder {

    public BaseAttendanceViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T wrapper);
}
