/*
 * Drives the initial data sync screen. The subclass supplies the sync items and a LiveData list of
 * status updates, and the recycler shows those items plus a trailing success entry. Each update
 * scrolls past the entries that succeeded and reacts only to the newest entry. Success of the last
 * sync item appends a pending success entry, then a final success that marks settings initialized.
 * A failure opens a retry or cancel dialog.
 */
package de.bradetor.mobil.commons.ui.init

import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter
import de.bradetor.mobil.commons.R
import de.bradetor.mobil.commons.ui.base.BaseInitViewModel
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import toothpick.Scope

abstract class InitSyncViewModel(scope: Scope) : BaseInitViewModel(scope) {

  var lastSyncItem: StammdatenSyncStatus? = null
  var syncStatus: MutableLiveData<List<StammdatenSyncStatus>>? = null

  val adapter = SimpleItemAdapter(
    this, buildInitSyncItems(),
    R.layout.item_init_sync
  )

  val oneItemOffset = getResources().getDimension(R.dimen.commons_init_sync_item_height)

  val statusObserver = Observer<List<StammdatenSyncStatus>> {
    if (it.isNotEmpty()) {
      val layoutManager = adapter.layoutManager

      if (layoutManager is LinearLayoutManager) {
        // For example, with two SUCCESS entries, item 2 is placed one item height below the top,
        // leaving item 1 visible above it.
        layoutManager.scrollToPositionWithOffset(
          it.filter { item -> item.state == State.SUCCESS }.size,
          oneItemOffset.toInt()
        )
      }

      when (val status = it.last()) {
        is SuccessStatus -> {
          if (status.state == State.PENDING) {
            // The final SUCCESS entry is posted 500 ms after the PENDING one, from the main
            // thread. Its arrival then triggers onInitSuccess.
            Handler(Looper.getMainLooper()).postDelayed({
              publishStatus(SuccessStatus(State.SUCCESS))
            }, 500)
          } else if (status.state == State.SUCCESS) {
            onInitSuccess()
          }
        }
        else ->
          if (status.typ == lastSyncItem?.typ && status.state == State.SUCCESS) {
            // Matching typ against the last configured item is what starts the closing success
            // sequence. Successes of earlier items only scroll the list.
            publishStatus(SuccessStatus(State.PENDING))
          } else if (status.state == State.FAILED) {
            showFailureDialog(status)
          }
      }
    }
  }

  abstract fun getInitSyncItems(): List<StammdatenSyncStatus>

  abstract fun connectSyncState(): MutableLiveData<List<StammdatenSyncStatus>>

  abstract fun retry(failedState: StammdatenSyncStatus)

  /**
   * Marks initialization done before initFork, so the next fork sees the flag set.
   */
  open fun onInitSuccess() {
    settings.isInitialized = true
    initFork()
  }

  fun showFailureDialog(state: StammdatenSyncStatus) {
    makeTrampolinDialog()
      .setTitle(R.string.error)
      .setMessage(R.string.general_error)
      .setPositiveButton(R.string.retry) {
        retry(state)
      }.setNegativeButton(android.R.string.cancel, ::cancel)
      .setCanceledOnTouchOutside(false)
      .show()
  }

  /**
   * Clears the init flag, server URL and user id, then calls initFork instead of retrying.
   */
  fun cancel() {
    settings.isInitialized = false
    settings.serverUrl = ""
    settings.userId = ""
    initFork()
  }

  private fun buildInitSyncItems(): ObservableField<List<StammdatenSyncStatus>> {
    val initSyncItems = ArrayList<StammdatenSyncStatus>()
    val syncItems = getInitSyncItems()
    initSyncItems.addAll(syncItems)
    // getInitSyncItems must return at least one item, otherwise last throws. This item's typ is
    // what the observer waits for.
    lastSyncItem = syncItems.last()
    // trailing entry that completes the list once all sync items succeeded
    initSyncItems.add(SuccessStatus())
    return ObservableField(initSyncItems)
  }

  override fun onFirstAttachToLifecycle() {
    super.onFirstAttachToLifecycle()
    syncStatus = connectSyncState()
  }

  override fun onAttachedToLifecycle(lifecycleOwner: LifecycleOwner) {
    super.onAttachedToLifecycle(lifecycleOwner)
    // Does nothing while syncStatus is still null, before connectSyncState has run.
    syncStatus?.observe(lifecycleOwner, statusObserver)
  }

  fun publishStatus(newStatus: StammdatenSyncStatus) {
    // Builds a new list from a copy of the current value, or from an empty list if there is no
    // value yet, and appends the status.
    val currentList = syncStatus?.value?.toMutableList() ?: ArrayList()
    currentList.add(newStatus)
    syncStatus?.postValue(currentList)

    // Off the main thread, the caller pauses 100 ms after posting. This spaces out postValue
    // calls, which LiveData may otherwise merge so that only the last value reaches observers.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      TimeUnit.MILLISECONDS.sleep(100)
    }
  }
}
