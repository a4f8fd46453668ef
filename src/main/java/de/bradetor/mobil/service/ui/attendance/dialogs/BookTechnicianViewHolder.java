/*
 * One row of the technician list: a checkbox showing a technician's name and checked state. Its
 * toggles are forwarded with that technician's id to a callback, which the adapter implements.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;

class BookTechnicianViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.checkbox)
    CheckBox checkBox;
    private long id;

    private CheckboxCallback callback;

    BookTechnicianViewHolder(View itemView, CheckboxCallback callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.callback = callback;
    }

    public void onBind(TechnicianWrapper technician, boolean isChecked) {
        // The id is set before setChecked, so a listener left from an earlier bind reports the new
        // id with the state just set; that state matches the adapter's set, so nothing changes.
        id = technician.getId();

        checkBox.setText(technician.getName());
        checkBox.setChecked(isChecked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            if (callback != null) {
                callback.onCheckedChanged(id, isChecked1);
            }
        });
    }

    public interface CheckboxCallback {
        void onCheckedChanged(long id, boolean isChecked);
    }
}
