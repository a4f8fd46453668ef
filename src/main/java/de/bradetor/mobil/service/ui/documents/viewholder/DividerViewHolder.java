/*
 * Holder for divider rows. Binding does nothing because dividers show no data.
 */
package de.bradetor.mobil.service.ui.documents.viewholder;

import android.view.View;

import de.bradetor.mobil.service.ui.documents.data.BaseData;

public class DividerViewHolder extends BaseViewHolder {
    public DividerViewHolder(View v) {
        super(v);
    }

    @Override
    public void onBind(BaseData data) {
    }
}
