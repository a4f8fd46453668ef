/*
 * Fills one technician row from a TechnicianWrapper and passes driver picks to a callback. A
 * technician not allowed to attend, unless the id is 1, shows only the name and info text.
 * Otherwise the row shows the begin date and time plus a driver icon, drawn as selected when the
 * id matches DriverUtil's stored driver. id and name are kept in fields, and tapping the icon
 * sends them to the callback.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.DriverUtil;
import de.bradetor.mobil.service.util.TimeUtil;

class TechnicianViewHolder extends BaseAttendanceViewHolder<TechnicianWrapper> {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_since)
    TextView tvSince;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.iv_driver)
    ImageView ivDriver;

    private DriverUtil driverUtil;
    private DriverCallback driverCallback;
    private long id;
    private String name;

    TechnicianViewHolder(Context context, View view, DriverCallback driverCallback) {
        super(view);

        ButterKnife.bind(this, view);

        driverUtil = new DriverUtil(context);
        this.driverCallback = driverCallback;
    }

    @Override
    public void onBind(final TechnicianWrapper model) {
        Context context = itemView.getContext();
        // These two views are looked up on every bind and may be absent from the layout, which is
        // why they are null-checked below.
        ImageView ivTime = itemView.findViewById(R.id.iv_time);
        TextView tvSeparator = itemView.findViewById(R.id.tv_separator);

        id = model.getId();
        name = model.getName();

        tvName.setText(name);

        // An id of 1 skips this branch even when isAllowedToAttend is false, so it always gets the
        // full row.
        if (!model.isAllowedToAttend() && id != 1) {
            tvSince.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);

            if (ivTime != null) ivTime.setVisibility(View.GONE);
            if (tvSeparator != null) tvSeparator.setVisibility(View.GONE);

            ivDriver.setVisibility(View.GONE);

        } else {
            tvSince.setText(R.string.since);
            tvDate.setText(TimeUtil.DATE_FMT.format(model.getBeginDate()));

            // Smartphones wrap the formatted time in the time_postfix string, while other devices
            // show the bare time.
            if (!Device.isSmartphone()) {
                tvTime.setText(TimeUtil.TIME_FMT.format(model.getBeginDate()));
            } else {
                tvTime.setText(context.getString(R.string.time_postfix, TimeUtil.TIME_FMT.format(model.getBeginDate())));
            }

            tvInfo.setVisibility(View.GONE);

            // For id 1 the since, time, date and clock views become INVISIBLE, keeping their space
            // in the layout, while the driver icon stays visible.
            int visibility = id != 1 ? View.VISIBLE : View.INVISIBLE;

            if (ivTime != null) {
                ivTime.setVisibility(visibility);
                ivTime.setImageResource(R.drawable.ic_time_clock_small);
            }

            ivDriver.setVisibility(View.VISIBLE);
            tvSince.setVisibility(visibility);
            tvTime.setVisibility(visibility);
            tvDate.setVisibility(visibility);

            // The listener reads the fields rather than the model, so it reports the technician
            // most recently bound to this reused holder.
            ivDriver.setOnClickListener(v -> {
                if (driverCallback != null) driverCallback.onDriverSelected(id, name);
            });

            if (model.getId() == driverUtil.getSelectedDriverId()) {
                ivDriver.setImageResource(R.drawable.ic_driver_technician_selected);
            } else {
                ivDriver.setImageResource(R.drawable.ic_driver_technician_unselected);
            }


            if (tvSeparator != null) tvSeparator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the id and name of the technician whose driver icon was tapped.
     */
    interface DriverCallback {
        void onDriverSelected(long id, String name);
    }
}
