/*
 * Base holder for document-list rows, binding a typed data item into an item view.
 */
package de.bradetor.mobil.service.ui.documents.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import de.bradetor.mobil.service.ui.documents.data.BaseData;

public abstract class BaseViewHolder<DATA extends BaseData> extends RecyclerView.ViewHolder {
    public static final int TYPE_DOCUMENT = 0;

    /**
     * Binds the subclass's annotated view fields before the subclass constructor body runs, so
     * those fields are usable right after super().
     */
    public BaseViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public abstract void onBind(DATA data);
}
