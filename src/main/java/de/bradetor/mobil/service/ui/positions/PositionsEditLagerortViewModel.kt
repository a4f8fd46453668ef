/*
 * Lets the user pick a Lagerort for a catalog entry, either from a list or by scanning a barcode,
 * and keeps the choice in selectedLagerortUuid. On first attach it builds a task loader for
 * katalogId. Each resume connects the scanner receiver, registers this view model as the loader's
 * listener and starts loading; each pause undoes all three. Loaded data is merged in
 * onLoadComplete into lagerortzuordnungWithLagerort, which the searchable live data filters by
 * query and by the stock-only flag before the adapter shows it.
 */
package de.bradetor.mobil.service.ui.positions

import android.app.Application
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.loader.content.Loader
import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver
import de.velvorio.ms.util.blitzdings.core.BarcodeData
import de.velvorio.ms.util.blitzdings.core.ScannerState
import de.velvorio.ms.util.blitzdings.core.StateData
import de.velvorio.ms.util.trampolin.args.BundledString
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector
import de.bradetor.mobil.commons.utils.MengenFormatter
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungTaskLoader
import de.bradetor.mobil.service.gears.lager.LagerzuordnungService
import de.bradetor.mobil.service.ui.positions.events.SpeechSearchEvent
import de.bradetor.mobil.service.util.Settings
import javax.inject.Inject
import toothpick.Lazy
import toothpick.Scope

class PositionsEditLagerortViewModel(
  scope: Scope,
  @BundledString(key = "katalogId") val katalogId: String?,
  @BundledString(key = "lagerortUuid") val lagerortUuid: String?,
  @BundledString(key = "masseinheitTitle") val masseinheitTitle: String
) : TrampolinViewModel(scope), LifecycleObserver, Loader.OnLoadCompleteListener<LagerortzuordnungData> {

  @Inject lateinit var blitzdingsConnectorByLazy: Lazy<BlitzdingsConnector>
  @Inject lateinit var settings: Settings
  @Inject lateinit var lagerzuordnungService: LagerzuordnungService

  /**
   * An empty string becomes null, so "nothing selected" has one form only: an lagerortUuid of ""
   * starts the field as null.
   */
  val selectedLagerortUuid = ObservableField(
    lagerortUuid.let { if (lagerortUuid.isNullOrEmpty()) null else lagerortUuid }
  )
  val query = MutableLiveData<String?>(null)
  val onlyWithLagerbestandLiveData = MutableLiveData<Boolean?>(false)
  private val lagerortzuordnungWithLagerort = MutableLiveData<List<LagerortzuordnungWithLagerort>>()
  /**
   * This reads the lateinit settings while the object is being constructed, so injection must
   * already have filled it; otherwise the read throws.
   */
  private val searchableLagerortzuordnungLiveData = SearchableLagerortzuordnungLiveData(query, onlyWithLagerbestandLiveData, lagerortzuordnungWithLagerort, settings)
  val adapter = LagerortzuordnungAdapter(this, searchableLagerortzuordnungLiveData)
  /**
   * Stays null until onFirstAttachToLifecycle runs, and the safe calls in onResume and onPause do
   * nothing before then.
   */
  private var lagerortzuordnungTaskLoader: LagerortzuordnungTaskLoader? = null

  private val blitzdingsReceiver = object : BlitzdingsReceiver() {
    override fun onStateChanged(stateData: StateData?) {
      stateData?.let { onScannerStateChanged(it) }
    }

    override fun onBarcodeScanned(barcodeData: BarcodeData?) {
      barcodeData?.let {
        // The service lookup runs inside async, and its result is applied in runOnUiThread because
        // the bound field and the Toast belong on the UI thread.
        async {
          val barcodeLagerort = lagerzuordnungService.getDistinctLagerortForBarcodeData(it)
          runOnUiThread {
            if (barcodeLagerort != null) {
              selectedLagerortUuid.set(barcodeLagerort.uuid)
              postEvent(LagerortScannedEvent())
            } else {
              Toast.makeText(getApplication<Application>(), R.string.kein_lagerort_scancode, Toast.LENGTH_SHORT).show()
            }
          }
        }
      }
    }
  }

  override fun onFirstAttachToLifecycle() {
    super.onFirstAttachToLifecycle()
    val katalogIds = katalogId?.let { listOf(it) }
    val args = LagerortzuordnungTaskLoader.buildArgs(katalogIds, null, true, true)
    lagerortzuordnungTaskLoader = LagerortzuordnungTaskLoader(getApplication<Application>(), args)
    adapter.setEmptyView(R.layout.item_lagerortzuordnung_first_section)
  }

  override fun onAttachedToLifecycle(owner: LifecycleOwner) {
    super.onAttachedToLifecycle(owner)
    owner.lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // The receiver is set up here and torn down in onPause, so scans reach it only while the
    // screen is resumed.
    blitzdingsConnectorByLazy.get().setup(blitzdingsReceiver, *BlitzdingsConnector.OLD_SERVICE_BARCODEFORMATS)
    // A Loader accepts a single listener and throws if one is already registered, so onPause must
    // unregister before the next resume registers again.
    lagerortzuordnungTaskLoader?.registerListener(100, this)
    lagerortzuordnungTaskLoader?.startLoading()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    blitzdingsConnectorByLazy.get().teardown()
    lagerortzuordnungTaskLoader?.apply {
      unregisterListener(this@PositionsEditLagerortViewModel)
      stopLoading()
    }
  }

  fun resolveLagerortText(lagerortzuordnung: LagerortzuordnungWithLagerort?): String {
    // The formatted bevorzugt text needs all four conditions. For example, a standard uuid of "A",
    // a lagerort uuid of "A" and bevorzugt true give that text. The same entry with bevorzugt
    // false falls back to the plain pfad, then to bezeichnung, and a null argument gives "".
    return if (!settings.standardLagerortUuid.isNullOrEmpty()
      && lagerortzuordnung?.lagerort?.uuid.isNullOrEmpty().not()
      && lagerortzuordnung?.lagerort?.uuid == settings.standardLagerortUuid
      && lagerortzuordnung?.lagerortzuordnung?.bevorzugt == true) {
      resources.getString(R.string.bevorzugt_formatted, lagerortzuordnung.lagerort.pfad.orEmpty())
    } else {
      lagerortzuordnung?.lagerort?.pfad ?: lagerortzuordnung?.lagerort?.bezeichnung ?: ""
    }
  }

  fun onScanLagerortClicked(v: View) {
    // The builder limits scanning to the connector's broadcast URI and to the same barcode formats
    // used in onResume. It is handed to the view as an event rather than started here.
    val builder = BlitzdingsBuilder(v.context)
      .dimAmount(0.6f)
      .setExclusiveURI(blitzdingsConnectorByLazy.get().broadcastURI())
      .setAllowedBarcodes(*BlitzdingsConnector.OLD_SERVICE_BARCODEFORMATS)
    postEvent(ScanLagerortEvent(builder))
  }

  fun onScannerStateChanged(stateData: StateData) {
    // Only failures are logged; every other scanner state is ignored.
    if (stateData.scannerState == ScannerState.FAILURE) {
      Log.e("BLITZDINGS", "scan failed: ${stateData.failureTypeOnFailure}", stateData.exceptionOnFailure)
    }
  }

  fun unselectLagerort() {
    selectedLagerortUuid.set(null)
  }

  fun selectLagerort(selectedLagerort: LagerortzuordnungWithLagerort) {
    selectedLagerortUuid.set(selectedLagerort.lagerortzuordnung.lagerOrtID)
  }

  fun getFormattedBestand(lagerortzuordnung: LagerortzuordnungWithLagerort): String {
    // A null bestandOpt gives "". Otherwise the result is the formatted amount, a space and
    // masseinheitTitle.
    return lagerortzuordnung
      .lagerortzuordnung
      .bestandOpt
      ?.let { MengenFormatter.getFormattedMengenDouble(lagerortzuordnung.lagerortzuordnung.bestandOpt) + " " + masseinheitTitle } ?: ""
  }

  fun onSpeechSearchClick(view: View) {
    postEvent(SpeechSearchEvent(view))
  }

  /**
   * A null result leaves the current list unchanged. Setting value directly is fine because
   * LiveData allows it only on the main thread, where loader results arrive.
   */
  override fun onLoadComplete(loader: Loader<LagerortzuordnungData>, data: LagerortzuordnungData?) {
    if (data != null) {
      val idsWithBestand = mutableSetOf<String?>()
      val all: MutableList<LagerortzuordnungWithLagerort> = mutableListOf<LagerortzuordnungWithLagerort>()
      // The entries from every katalogId are flattened into one list in map order.
      val lagerortzuordnungen = data.lagerortzuordnungenByKatalogId.values.flatten()
      idsWithBestand.addAll(lagerortzuordnungen.mapNotNull { it.lagerort?.uuid })
      all.addAll(lagerortzuordnungen)
      // Each Lagerort not already referenced by an entry is added once, converted with katalogId
      // or "". For example, entries at X and Y plus lagerorte X, Y and Z give X and Y as loaded,
      // followed by a converted Z.
      all.addAll(
        data
          .lagerorteByUuid
          .values
          .filterNot { idsWithBestand.contains(it.uuid) }
          .map { it.asLagerortZuordnungWithLagerort(katalogId.orEmpty()) }
      )
      lagerortzuordnungWithLagerort.value = all
    }
  }
}
