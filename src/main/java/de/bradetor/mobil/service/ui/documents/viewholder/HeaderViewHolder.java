/*
 * Holder for header rows. It shows the header item's title in its single text view.
 */
package de.bradetor.mobil.service.ui.documents.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.documents.data.HeaderData;

public class HeaderViewHolder extends BaseViewHolder<HeaderData> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public HeaderViewHolder(View v) {
        super(v);
    }

    @Override
    public void onBind(HeaderData data) {
        tvTitle.setText(data.getTitle());
    }
}
