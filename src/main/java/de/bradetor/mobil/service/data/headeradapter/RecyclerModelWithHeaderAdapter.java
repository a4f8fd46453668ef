package de.bradetor.mobil.service.data.headeradapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.data.wrapper.Wrapper;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;

/**
 * This class wraps the base adapter and implement an 'BaseViewHolder' structure, which contains two different pool of view holders.
 * You can implement the sub class as you wish.
 *
 * You have the possibility to add a header above the normal datas, all those headers are sets into another pool.
 * So you can add, remove, change both model structure as you like, the holder are stable.
 *
 * @param <W> {@link Wrapper} for the hierarchical structure
 * @param <HT> is the type for the header container
 * @param <VH> is your {@link BaseViewHolder} for the {@link Wrapper}
 * @param <HVH> is your {@link BaseViewHolder} for the header container
 */
public abstract class RecyclerModelWithHeaderAdapter<W extends Wrapper, HT, VH extends BaseViewHolder, HVH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private ModelWithHeaders<W, HT> modelWithHeaders;

    @Override
    public int getItemCount() {
        // A null or dead model reports no items, so RecyclerView does not ask for positions while
        // modelWithHeaders is null.
        if (modelWithHeaders == null || !modelWithHeaders.ensureModel()) {
            return 0;
        }

        return modelWithHeaders.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks a header and 1 a model row. onCreateViewHolder and onBindViewHolder
        // rely on the same mapping.
        if (modelWithHeaders.isHeader(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets a model holder.
        if (viewType == 0) {
            return onCreateHeaderViewHolder(parent);
        } else {
            return onCreateModelViewHolder(parent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The unchecked casts hold only because the holder was created for this position's view
        // type. If the cursor is closed, the holder keeps whatever it showed before.
        if (ensureModel()) {
            if (modelWithHeaders.isHeader(position)) {
                bindHeaderViewHolder((HVH) holder, position, getHeader(position));
            } else {
                bindModelViewHolder((VH) holder, position, getModel(position));
            }
        }

    }

    /**
     * Call the ensureModel method from the {@link #modelWithHeaders}
     * @return true if the model is valid, otherwise false
     */
    boolean ensureModel() {
        return modelWithHeaders.ensureModel();
    }

    /**
     * Return the header from position.
     *
     * @param position for the header
     * @return the header for the position
     */
    protected HT getHeader(int position) {
        return modelWithHeaders.getHeaderAtPosition(position);
    }

    /**
     * Return the count of all headers
     * @return the header count inside the collection
     */
    protected int getHeaderCount() {
        return modelWithHeaders.getHeaderCount();
    }

    /**
     * Return the  wrapper model from position
     *
     * @param position for the model
     * @return the wrapper model from position
     */
    protected W getModel(int position) {
        return modelWithHeaders.getModelAtPosition(position);
    }

    /**
     * Set the new model into the adapter and call the changed dataset method
     * Null will be remove the model from memory and the count will be 0
     *
     * @param modelWithHeaders to add as data source
     */
    public void swapModel(ModelWithHeaders<W,HT> modelWithHeaders) {
        // The previous model is dropped without closing its cursor. Passing null makes
        // getItemCount return 0.
        this.modelWithHeaders = modelWithHeaders;
        // A full refresh is used because one added or removed header shifts every position after
        // it.
        notifyDataSetChanged();
    }

    /**
     * This method will be used to create the header ViewHolder and is the same as {@link #onCreateViewHolder(ViewGroup, int)}
     *
     * @param parent from the {@link #onCreateViewHolder(ViewGroup, int)}
     * @return the created view holder for the header of this collection
     */
    abstract protected HVH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * This method will be used to create the model ViewHolder and is the same as {@link #onCreateViewHolder(ViewGroup, int)}
     *
     * @param parent from the {@link #onCreateViewHolder(ViewGroup, int)}
     * @return the created view holder for the model of this collection
     */
    abstract protected VH onCreateModelViewHolder(ViewGroup parent);

    /**
     * Will be called to bind the header to the created view holder
     *
     * @param holder from the created view holder
     * @param position at the collection
     * @param header object for generating the data for the view holder
     */
    abstract protected void bindHeaderViewHolder(HVH holder, int position, HT header);

    /**
     * Will be called to bind the model to the created view holder
     *
     * @param holder from the created view holder
     * @param position at the collection
     * @param model object for generating the data for the view holder
     */
    abstract protected void bindModelViewHolder(VH holder, int position, W model);
}
