/*
 * Adapter for RecyclerView that inflates every row through data binding and refreshes itself when
 * its bound ObservableField or LiveData changes. Each instance holds exactly one of the two
 * sources and registers itself with the view model as a lifecycle dependency. Attaching to a
 * RecyclerView subscribes to the field, while LiveData is only observed once setLifecycleOwner
 * supplies an owner; either way, new values go through onDataChanged, which subclasses override.
 * Item count and view type both pass through showsEmptyView, so an empty list with an empty layout
 * set becomes a single row bound to emptyData. The RecyclerView, owner and attach listener are
 * held through weak references.
 */
package de.velvorio.ms.util.trampolin.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.trampolin.lifecycle.LifecycleDependency;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.lang.ref.WeakReference;

/**
 * An abstract Adapter for the recyclerView that can be bound quickly via xml.
 * It also supports automatic data updates via observables.
 *
 * We also provide a emptyView which will be shown if the list is empty, be sure to set because it will not appear automatically
 *
 * @param <VM> - The viewModel must be a {@link TrampolinViewModel}
 * @param <OBSERVED_OBJECT> - You can bind this adapter against either a live data or an observable field. since live data uses a lifecycle dependency it has to be observed
 *
 */
public abstract class DatabindingRecyclerAdapter<VM extends TrampolinViewModel, OBSERVED_OBJECT> extends RecyclerView.Adapter<DatabindingViewHolder> implements LifecycleDependency {

    /**
     * Reserved view type for the empty row; onCreateViewHolder inflates emptyView for it, so a
     * subclass's getItemsViewType must not return this value.
     */
    protected final static int EMPTY_VIEW = 33617;

    private final VM viewModel;

    @Nullable
    protected final ObservableField<OBSERVED_OBJECT> observable;
    @Nullable
    protected final LiveData<OBSERVED_OBJECT> liveData;
    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, the
     * attach and detach callbacks are skipped.
     */
    private WeakReference<AttachListener> attachListener;
    /**
     * Layout id of the empty row; 0 disables the empty view.
     */
    protected int emptyView;
    private Object emptyData;
    /**
     * Reads the new value by casting the sender back to the ObservableField it was registered on.
     */
    private Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            onDataChanged(((ObservableField<OBSERVED_OBJECT>) sender).get());
        }
    };
    /**
     * A single shared instance, so setLifecycleOwner can remove it before observing again.
     */
    private Observer liveDataObserver = (o) -> {
        onDataChanged((OBSERVED_OBJECT) o);
    };
    /**
     * Both references start empty, so getRecyclerView, getLayoutManager and getLifecycleOwner
     * return null until attach or setLifecycleOwner.
     */
    private WeakReference<RecyclerView> recyclerView = new WeakReference<>(null);
    private WeakReference<LifecycleOwner> lifecycleOwner = new WeakReference<>(null);

    /**
     * Exactly one of observable and liveData is non-null; getObservedObject relies on this to pick
     * the source.
     */
    private DatabindingRecyclerAdapter(VM viewModel, @Nullable ObservableField<OBSERVED_OBJECT> observable, @Nullable LiveData liveData) {
        this.viewModel = viewModel;
        this.observable = observable;
        this.liveData = liveData;

        getViewModel().registerLifecycleDependency(this);
    }

    protected DatabindingRecyclerAdapter(VM viewModel, ObservableField<OBSERVED_OBJECT> observable) {
        this(viewModel, observable, null);
    }

    protected DatabindingRecyclerAdapter(VM viewModel, LiveData<OBSERVED_OBJECT> liveData) {
        this(viewModel, null, liveData);
    }

    /**
     * The observer is removed before observing again because LiveData rejects the same observer
     * registered with a different owner. The new owner is then pushed to every visible row; rows
     * bound later pick it up in bind through getLifecycleOwner. The cast assumes every child view
     * holder is a DatabindingViewHolder.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = new WeakReference<>(lifecycleOwner);
        if (liveData != null) {
            liveData.removeObserver(liveDataObserver);
            liveData.observe(lifecycleOwner, liveDataObserver);
        }
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                ((DatabindingViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i))).setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    @Override
    public DatabindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The empty view type maps to emptyView; every other type is resolved by the subclass.
        final int layoutForViewType = viewType == EMPTY_VIEW ? emptyView : getLayoutForViewType(viewType);
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutForViewType, viewGroup, false);
        return new DatabindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DatabindingViewHolder databindingViewHolder, int position) {
        // While the empty view shows, getItemCount is 1, so the only position is 0 and emptyData
        // is bound instead of calling getItemAt.
        if (showsEmptyView())
            databindingViewHolder.bind(this, emptyData);
        else
            databindingViewHolder.bind(this, getItemAt(position));
    }

    @Override
    public void onViewRecycled(DatabindingViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the binding once the row leaves the screen.
        holder.unbind();
    }

    /**
     * A layout id of 0 means no empty view. The refresh happens only if the empty view is visible
     * before or after the change.
     */
    public void setEmptyView(int layoutResourceId) {
        // State is captured before the change so that switching the empty view on, off or to
        // another layout all trigger a refresh.
        final boolean showedEmptyView = showsEmptyView();
        emptyView = layoutResourceId;
        if (showedEmptyView || showsEmptyView()) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyData(Object data){
        this.emptyData = data;
        // The data only matters while the empty row is on screen.
        if (showsEmptyView()) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResourceId, Object data) {
        final boolean showedEmptyView = showsEmptyView();
        emptyView = layoutResourceId;
        emptyData = data;
        if (showedEmptyView || showsEmptyView()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Both conditions are needed: no items, and an empty layout set.
     */
    protected boolean showsEmptyView() {
        //empty view or item count == 0?
        return getItemsCount() == 0 && emptyView != 0;
    }

    /**
     * Default is a full refresh; subclasses override this to rebuild their rows first.
     */
    protected void onDataChanged(OBSERVED_OBJECT observedObject) {
        notifyDataSetChanged();
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * With no field, reads the LiveData, whose value may be null before the first emission.
     */
    public OBSERVED_OBJECT getObservedObject() {
        if(observable != null)
            return observable.get();
        else
            return liveData.getValue();
    }

    abstract protected int getLayoutForViewType(int viewType);

    public abstract Object getItemAt(int position);

    /**
     * does not get called for the {@link #emptyView}
     */
    public abstract int getItemsCount();

    /**
     * like {@link #getItemViewType} just for the items, does not get called for the {@link #emptyView}
     */
    public int getItemsViewType(int position) {
        // Default type for all item rows.
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Final, so the empty row can never be given a subclass view type.
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        } else {
            return getItemsViewType(position);
        }
    }

    @Override
    public final int getItemCount() {
        // The empty row counts as one row, so RecyclerView creates and binds exactly one holder
        // for it.
        if (showsEmptyView()) {
            return 1;
        } else {
            return getItemsCount();
        }
    }

    /**
     * Pushes the current value at once so data present before attaching is shown. For LiveData
     * only the current value is read here; observation starts in setLifecycleOwner. The attach
     * listener is called last, when subscriptions are already in place.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = new WeakReference<>(recyclerView);
        if (observable != null) {
            observable.addOnPropertyChangedCallback(onPropertyChangedCallback);
            onDataChanged(observable.get());
        }
        if (liveData != null) {
            onDataChanged(liveData.getValue());
        }
        if(attachListener != null && attachListener.get() != null){
            attachListener.get().onAttached(this);
        }
    }

    /**
     * Unsubscribes the field; the LiveData observer stays registered and follows its owner's
     * lifecycle.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView.clear();
        if (observable != null) {
            observable.removeOnPropertyChangedCallback(onPropertyChangedCallback);
        }
        if(attachListener != null && attachListener.get() != null){
            attachListener.get().onDetached(this);
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView.get();
    }

    public boolean isAttached() {
        return recyclerView.get() != null;
    }

    /**
     * Null while detached.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        if (recyclerView.get() != null) {
            return recyclerView.get().getLayoutManager();
        } else {
            return null;
        }
    }

    public void setAttachListener(AttachListener listener){
        attachListener = new WeakReference<>(listener);
    }

    /**
     * Used to register action that should be taken when this adapter is attached to or detached from some recyclerview
     */
    public interface AttachListener{
        void onAttached(DatabindingRecyclerAdapter adapter);
        void onDetached(DatabindingRecyclerAdapter adapter);
    }

    /**
     * Null until setLifecycleOwner runs, or after the owner has been collected.
     */
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner.get();
    }

    /**
     * Hook called from the view holder's bind after the standard variables are set and before
     * pending bindings run; does nothing by default.
     */
    protected void onBindExtras(ViewDataBinding binding, Object item, ItemInfo info){}
}
