package de.velvorio.ms.util.trampolin.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.velvorio.ms.util.trampolin.lifecycle.LifecycleDependency
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel

import java.lang.ref.WeakReference

/**
 * Adapter Class for pagedList items that should only interact with one specific class. For example if they are problems
 * an item bound adapter should be responsible for only displaying problem items.
 *
 * @property vm the vm to bind to the layout
 * @property diffCallback the diffCallback for the recyclerView to check for changes
 * @property liveData the paged data shown by this adapter
 */
abstract class DataBindingRecyclerPageAdapter<VM : TrampolinViewModel, T : Any>(
            val vm: VM,
        val liveData: LiveData<PagingData<T>>,
            diffCallback: DiffUtil.ItemCallback<T>)
            : PagingDataAdapter<T, PagedDatabindingViewHolder>(diffCallback), LifecycleDependency {

    /**
     * just a listener for onattach and ondetach
     */
    interface AttachListener {
        fun onAttached(adapter: DataBindingRecyclerPageAdapter<*, *>)
        fun onDetached(adapter: DataBindingRecyclerPageAdapter<*, *>)
    }


    /**
     * Held weakly so the adapter does not keep a fragment or activity alive. It stays null until
     * setLifecycleOwner is called.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner?> = WeakReference(null)

    /**
     * Getter to access reference to context or owner
     *
     * @return The respective lifecycle owner.
     */
    val lifecycleOwner: LifecycleOwner? get() = lifecycleOwnerRef.get()

    /**
     * just a weak listener for onattach and ondetach
     */
    private var attachListener: WeakReference<AttachListener>? = null

    /*
     * detects a DataChange and updates the whole Data
     */
    private val liveDataObserver = Observer<PagingData<T>> { pagedData -> this.onDataChanged(pagedData) }

    private var recyclerViewRef: WeakReference<RecyclerView?> = WeakReference(null)
    private var oldSize = 0

    private var emptyData: Any? = null

    private var submittedData: PagingData<T>? = null


    init {
        // Registers this adapter with the view model as a lifecycle dependency, which is how
        // setLifecycleOwner is expected to be reached.
        vm.registerLifecycleDependency(this)
    }


    /**
     * Called externally when the lifecycleowner changes.
     *
     * @param owner The owner associated with this fragment or activity.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // A new owner takes the current paged data again, as the last submission ran on the old
        // owner's lifecycle.
        if (owner !== lifecycleOwner) submittedData = null
        lifecycleOwnerRef = WeakReference(owner)
        // Removing first lets the owner be replaced repeatedly. LiveData rejects the same observer
        // registered under a second lifecycle.
        liveData.removeObserver(liveDataObserver)
        liveData.observe(owner, liveDataObserver)

        // Holders already on screen are not rebound, so they get the new owner here. The cast
        // holds because onCreateViewHolder only creates PagedDatabindingViewHolder.
        val rv = recyclerView
        if (rv != null) {
            rv.let {
                for (i in 0 until it.childCount) {
                    val vh = it.getChildViewHolder(it.getChildAt(i))
                    (vh as PagedDatabindingViewHolder).setLifecycleOwner(owner)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagedDatabindingViewHolder {
            val layout = getLayoutForViewType(viewType)
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false)
            return PagedDatabindingViewHolder(binding)
    }

    /**
     * Binds an item to the associated viewholder.
     *
     * @param holder The viewholder.
     * @param position The position in the list
     */
    override fun onBindViewHolder(holder: PagedDatabindingViewHolder, position: Int) {
        // getItem returns null for placeholders that are not yet loaded, so bind can receive a
        // null item.
        holder.bind(this, getItem(position))
    }

    override fun onViewRecycled(holder: PagedDatabindingViewHolder) {
        super.onViewRecycled(holder)
        // Unbinding on recycle keeps a reused holder from showing the previous item.
        holder.unbind()
    }

    /**
     * Called when the recyclerview is attached. This prevents the data to be not updated if the
     * recyclerview had not come into view when the data were changed.
     *
     * @param recyclerView The current recyclerview.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReference(recyclerView)
        // Replays the current value, if any, so data that arrived before attachment is submitted.
        // Nothing happens while the LiveData has not emitted.
        liveData.value?.let { onDataChanged(it) }
        // The listener is held weakly; once it is collected, attach and detach notifications are
        // silently dropped.
        attachListener?.let{ it.get()?.onAttached(adapter = this)}
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After clearing, isAttached is false and recyclerView and getLayoutManager return null.
        recyclerViewRef.clear()
        attachListener?.let{ it.get()?.onDetached(adapter = this) }
    }

    /**
     * Called when [liveDataObserver] detects a change.
     *
     * Submits the new paged data to the adapter on the lifecycle of the current owner. The same
     * instance is submitted only once.
     *
     * @param pagedData The new paged data
     *
     */
    open fun onDataChanged(pagedData: PagingData<T>) {
        if (pagedData === submittedData) return
        val lifecycle = lifecycleOwner?.lifecycle ?: return
        submittedData = pagedData
        submitData(lifecycle, pagedData)
    }

    /**
     * Returns the layout resource inflated for the given view type.
     */
    protected abstract fun getLayoutForViewType(viewType: Int): Int

    /**
     * Function returns if itemViewType should be applied.
     *
     * @param position Position of item to check for viewtype.
     * @return Returns the viewtype for that item.
     */
    override fun getItemViewType(position: Int): Int {
        // Every position maps to view type 0 unless this method is overridden, so
        // getLayoutForViewType normally receives 0.
        return getItemsViewType(position)
    }



    /**
     * Getter for item view type.
     *
     * @param position of item to check
     * @return viewtype integer for position
     */
    fun getItemsViewType(position: Int) : Int {
        return 0
    }

    /**
     * Getter to access reference to associated recycler view.
     *
     * @return The respective recyclerview.
     */
    val recyclerView: RecyclerView? get() = recyclerViewRef.get()

    /**
     * Also becomes false if the RecyclerView has been garbage collected without a detach call.
     */
    val isAttached: Boolean get() = recyclerViewRef.get() != null

    /**
     * Getter for the layout manager of the attached recycler view.
     *
     * @return The layout manager, or null if no recycler view is attached.
     */

    fun getLayoutManager() = recyclerViewRef.get()?.layoutManager

    /**
     * Set attach listener
     *
     * @param listener the attach listener
     */
    fun setAttachListener(listener: AttachListener) {
        attachListener = WeakReference(listener)
    }

    /**
     * This method is called when the item is bound to the layout.
     * Override this method to bind more variables to your layout.
     * @param binding the viewdatabinding
     * @param item the item from the list.
     */
    open fun onBindExtras(binding: ViewDataBinding, item: T?, info: ItemInfo){

    }
}
