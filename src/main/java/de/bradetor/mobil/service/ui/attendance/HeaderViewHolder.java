/*
 * Holder for fixed-content rows such as the header and the info row. onBind ignores its argument,
 * including null.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.view.View;

import de.bradetor.mobil.service.data.wrapper.Wrapper;

public class HeaderViewHolder extends BaseAttendanceViewHolder<Wrapper> {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Wrapper wrapper) {
        // nothing to do here
    }
}
