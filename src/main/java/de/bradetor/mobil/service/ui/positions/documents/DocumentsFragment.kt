/*
 * Shows the documents of one position in a list and downloads a chosen document on demand. The
 * list comes from a cursor loader built on DMSWrapper's position query and restarted on every
 * resume. A tap reported through DocumentsAdapter starts a second loader, DOCUMENT_LOADER, whose
 * results go to DownloadCallback. The arguments of the current download are kept in contentArgs
 * and saved with the instance state, so a recreated fragment reattaches to the same download in
 * onCreateView.
 */
package de.bradetor.mobil.service.ui.positions.documents

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.ui.base.SlideInFragment
import de.bradetor.mobil.service.util.Device

class DocumentsFragment : SlideInFragment<AppCompatActivity>(), LoaderManager.LoaderCallbacks<Cursor>, DocumentsAdapter.DocumentCallback {
    companion object {
        const val DOCUMENTS_LIST_LOADER = 0
        const val DOCUMENT_LOADER = 1
        const val KEY_DOCUMENT = "document"
    }

    @BindView(R.id.rv_documents)
    lateinit var rvDocuments: RecyclerView

    private val downloadCallback = DownloadCallback()

    private var positionId : String? = null
    private var adapter: DocumentsAdapter? = null
    private var contentArgs: Bundle? = null
    private var cursor: Cursor? = null


    /**
     * Receives the download loader's results, kept apart from the fragment's own callbacks because
     * the result type is String rather than Cursor.
     */
    inner class DownloadCallback : LoaderManager.LoaderCallbacks<String> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<String> {
            // Remembering the arguments here is what lets onSaveInstanceState persist the current
            // download.
            contentArgs = args
            // Without args or an _id entry the loader gets INVALID_ID and delivers null, which
            // ends in the error dialog below.
            return DocumentsLoader(requireContext(), contentArgs?.getLong("_id") ?: DataContract.INVALID_ID)
        }

        override fun onLoadFinished(loader: Loader<String>, d: String?) {
            // A null result means the download failed or was cancelled; the arguments are dropped
            // so the failed download is not resumed after recreation.
            if (d == null) {
                contentArgs = null
                AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.error))
                        .setMessage(R.string.download_failed)
                        .setNeutralButton(android.R.string.ok, null)
                        .create()
                        .show()
            }
            // The adapter is refreshed whether or not the download succeeded.
            adapter?.notifyDataSetChanged()
        }

        override fun onLoaderReset(loader: Loader<String>) {
        }
    }

    override fun onDownloadClicked(id: Long) {
        try {
            val args = Bundle()
            args.putLong("_id", id)
            // restartLoader drops any running download and starts a new one for this document id.
            LoaderManager.getInstance(this).restartLoader(DOCUMENT_LOADER, args, downloadCallback)
        }
        catch (_ : NumberFormatException) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val right =super.onCreateView(inflater, container, savedInstanceState)
        if (Device.isSmartphone()) {
            setHasOptionsMenu(true)
        }
        // positionId must be read before the adapter is built, since both the adapter and
        // onCreateLoader use it.
        arguments?.let { positionId = it.getString("positionId") }
        savedInstanceState?.let {
            if (it.containsKey(KEY_DOCUMENT)) {
                // initLoader, unlike restartLoader, reuses a loader that survived recreation
                // instead of starting a new download.
                LoaderManager.getInstance(this).initLoader(DOCUMENT_LOADER, it.getBundle(KEY_DOCUMENT), downloadCallback)
            }
        }

        adapter = DocumentsAdapter(
                context,
                positionId,
                this,
                DocumentsAdapter.LayoutType.LIST,
                DocumentsAdapter.DocumentType.DOCUMENT
        )
        rvDocuments.adapter = adapter

        return right
    }

    override fun onResume() {
        super.onResume()
        // Restarting rather than initializing requeries the list each time the fragment returns to
        // the foreground.
        LoaderManager.getInstance(this).restartLoader(DOCUMENTS_LIST_LOADER, null, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Only the list loader uses this callback, so the id and arguments are ignored.
     */
    override fun onCreateLoader(i: Int, args: Bundle?): Loader<Cursor> {
        return DMSWrapper
                .preparePositionQuery(context, positionId)
                .toCursorLoader()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        this.cursor = cursor
        adapter?.update(cursor)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Hands null to the adapter because the reset loader's cursor is no longer valid.
        adapter?.update(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contentArgs?.let { outState.putBundle(KEY_DOCUMENT, it) }
    }

    override fun getLayoutID(): Int{
        return R.layout.fragment_position_documents
    }
}
