/*
 * Shows the documents of a job or history entry and lets the user add files, mark documents for
 * deletion and download them. A cursor loader, restarted on every resume, queries the DMS rows for
 * parentId and feeds them to DocumentsAdapter. The last cursor is kept so mode switches can
 * rebuild the list without a new query. Deletion mode is toggled by the delete button plus the
 * add/delete button, or by a menu item on smartphones, and leaving the mode deletes the marked
 * ids. Downloads run through a second loader with DownloadCallback, whose arguments are saved and
 * used to set that loader up again after recreation. Inactive jobs and history entries hide the
 * add and delete controls.
 */
package de.bradetor.mobil.service.ui.documents;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.ui.documents.viewholder.DocumentViewHolder;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;

import java.util.HashSet;

public class DocumentsFragment extends SlideInFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, DocumentViewHolder.DocumentCallback {

  @BindView(R.id.fab_add)
  FloatingActionButton fabAdd;
  @BindView(R.id.fab_add_delete)
  FloatingActionButton fabAddDelete;
  @BindView(R.id.fab_add_label)
  View fabAddLabel;
  @BindView(R.id.fab_add_delete_label)
  View fabAddDeleteLabel;
  @BindView(R.id.rv_documents)
  RecyclerView rvDocuments;
  @BindView(R.id.ib_delete)
  ImageButton ibDelete;
  @BindView(R.id.ib_delete_label)
  View ibDeleteLabel;
  @BindView(R.id.tv_delete)
  TextView tvDelete;

  /**
   * Loader ids: 0 for the document list with this fragment as callbacks, 1 for a single download
   * with downloadCallback.
   */
  public static final int DOCUMENTS_LIST_LOADER = 0;
  public static final int DOCUMENT_LOADER = 1;

  private DocumentsAdapter adapter;
  /**
   * Arguments of the latest download. They are cleared only when that download returns null, and
   * are saved under KEY_DOCUMENT.
   */
  private Bundle contentArgs;
  private DownloadCallback downloadCallback = new DownloadCallback();

  /**
   * The last list cursor from the loader, reused whenever the deletion mode changes. It is null
   * until the first load finishes.
   */
  private Cursor cursor;
  private long parentId;
  private DataContract.Job.State jobState;
  private MenuItem deleteItem;

  private boolean isDeletionEnabled;
  /**
   * Restored from saved state and handed to the adapter, which then keeps the marks in this same
   * set object.
   */
  private HashSet<Long> itemsToDelete = new HashSet<>();
  private boolean isHistoryEntry = false;

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_documents;
  }

  public static final String KEY_IS_DELETION = "is_deletion";
  public static final String KEY_DELETION_ITEMS = "deletion_items";
  public static final String KEY_DOCUMENT = "document";
  public static final String KEY_IS_HISTORY_ENTRY = "is_history";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Only smartphones register the options menu, and with it the delete action.
    if (Device.isSmartphone())
      setHasOptionsMenu(true);
    // Only the slide-in closes itself; embedded in DocumentsActivity, up and back leave the screen.
    if (!getShowsDialog())
      ((View) view.findViewById(R.id.ib_close).getParent()).setVisibility(View.GONE);

    // Without arguments, parentId stays 0 and jobState stays null, which initReadOnly treats as
    // not ACTIVE.
    if(getArguments() != null) {
      parentId = getArguments().getLong("_id");
      jobState = DataContract.Job.State.fromId(getArguments().getInt("state"));
      isHistoryEntry = getArguments().getBoolean(KEY_IS_HISTORY_ENTRY, false);
    }

    if (savedInstanceState != null) {
      isDeletionEnabled = savedInstanceState.getBoolean(KEY_IS_DELETION, false);
      // An unchecked cast, which matches because the value written in onSaveInstanceState is the
      // adapter's HashSet.
      itemsToDelete = (HashSet<Long>) savedInstanceState.getSerializable(KEY_DELETION_ITEMS);

      // When download arguments were saved, the download loader is initialised again with them.
      if (savedInstanceState.containsKey(KEY_DOCUMENT)) {
        LoaderManager.getInstance(this)
                .initLoader(DOCUMENT_LOADER, savedInstanceState.getBundle(KEY_DOCUMENT), downloadCallback);
      }
    }

    // The restored deletion mode styles the buttons before initReadOnly runs, so a read-only state
    // still hides them afterwards.
    if (isDeletionEnabled) {
      if (fabAddDelete != null)
        fabAddDelete.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_done_white_24dp));
      if (tvDelete != null)
        tvDelete.setVisibility(View.VISIBLE);
      if (ibDelete != null)
        ibDelete.setVisibility(View.GONE);
      if (fabAdd != null)
        fabAdd.setVisibility(View.GONE);
     }

    initReadOnly();
    // Labels are synced after all visibility changes so that each label matches its button.
    updateFabLabels();

    adapter = new DocumentsAdapter(getContext(), parentId, jobState, this, isHistoryEntry);
    // The adapter shares this set, so restored marks show up as soon as the list loads.
    adapter.setItemsToDelete(itemsToDelete);
    rvDocuments.setAdapter(adapter);

    return view;
  }

  private void initReadOnly() {
    if (jobState != DataContract.Job.State.ACTIVE || isHistoryEntry) {
      if (fabAddDelete != null)
        fabAddDelete.setVisibility(View.GONE);
      if (ibDelete != null)
        ibDelete.setVisibility(View.GONE);
      if (fabAdd != null)
        fabAdd.setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Restarting rather than initialising runs a new query on every resume, so each return to the
    // fragment reloads the list.
    LoaderManager.getInstance(this).restartLoader(DOCUMENTS_LIST_LOADER, null, this);
  }

  @OnClick(R.id.fab_add)
  @Optional
  public void onClickFabAdd() {
    addFile();
  }

  @OnClick(R.id.fab_add_delete)
  @Optional
  public void onClickFabAddDelete() {
    // In deletion mode this button confirms. The marked ids are deleted, the mode ends and the
    // rows are rebuilt from the kept cursor. Otherwise it opens the file picker.
    if (isDeletionEnabled) {
      deleteItems();
      isDeletionEnabled = false;
      adapter.update(cursor, false);
      fabAddDelete.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.menu_ic_action_add));
      ibDelete.setVisibility(View.VISIBLE);
      tvDelete.setVisibility(View.GONE);
      updateFabLabels();
    } else {
      addFile();
    }
  }

  @OnClick(R.id.ib_close)
  @Optional
  public void onClickIbClose() {
    dismiss();
  }

  @OnClick(R.id.ib_delete)
  @Optional
  public void onClickIbDelete() {
    // Enters deletion mode: the add/delete button turns into the done button and the rows are
    // rebuilt with deletion enabled.
    ibDelete.setVisibility(View.GONE);
    tvDelete.setVisibility(View.VISIBLE);
    fabAddDelete.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_done_white_24dp));
    isDeletionEnabled = true;
    updateFabLabels();
    adapter.update(cursor, true);
  }

  /** The floating buttons' and the delete button's labels show with their buttons. */
  private void updateFabLabels() {
    if (ibDeleteLabel != null)
      ibDeleteLabel.setVisibility(ibDelete.getVisibility());
    if (fabAddLabel != null)
      fabAddLabel.setVisibility(fabAdd.getVisibility());
    if (fabAddDeleteLabel != null)
      fabAddDeleteLabel.setVisibility(fabAddDelete.getVisibility());
  }

  private void addFile() {
    DMSFileIPC.pickFile(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result of the file picker started in addFile()
    if (requestCode == DMSFileIPC.PICKFILE_REQUEST_CODE) {

      // A new DMSFileIPC for this job handles the picked file. The list reloads through the loader
      // restart on the next resume.
      DMSFileIPC fileIPC = new DMSFileIPC(getContext(), parentId);
      fileIPC.handleActivityResult(getContext(), parentId, requestCode, resultCode, data);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_documents, menu);
    deleteItem = menu.findItem(R.id.action_delete);
    updateDeleteIcon();

    // Read-only jobs hide the delete action after updateDeleteIcon has set its icon.
    if (jobState != DataContract.Job.State.ACTIVE || isHistoryEntry) {
      deleteItem.setVisible(false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up finishes the hosting activity, so inside DocumentsActivity it leaves the screen.
        getActivity().finish();
        return true;
      case R.id.action_delete:
        // Menu toggle: leaving the mode deletes the marked ids first, and fabAdd stays hidden
        // while the mode lasts.
        if (isDeletionEnabled) {
          isDeletionEnabled = false;
          deleteItems();
          fabAdd.setVisibility(View.VISIBLE);
        } else {
          isDeletionEnabled = true;
          fabAdd.setVisibility(View.GONE);
        }
        updateDeleteIcon();
        updateFabLabels();
        adapter.update(cursor, isDeletionEnabled);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void deleteItems() {
    adapter.deleteItems();
    // Marks are cleared after deletion, so the shared set starts empty the next time the mode is
    // entered.
    adapter.clearDeleteItems();
    adapter.notifyDataSetChanged();
  }

  private void updateDeleteIcon() {
    deleteItem.setIcon(isDeletionEnabled ? R.drawable.ic_done_white_24dp : R.drawable.ic_delete_white_24dp);
  }

  @Override
  public void onDownloadClicked(long id) {
    try {
      Bundle args = new Bundle();

      args.putLong("_id", id);

      // Every click restarts loader 1, so a new download replaces any pending one, and
      // DownloadCallback records its arguments.
      LoaderManager.getInstance(this)
              .restartLoader(DOCUMENT_LOADER, args, downloadCallback);
    } catch (NumberFormatException ignored) {}
  }

  @NonNull
  @Override
  public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
    // Serves only the list loader, since the download loader uses downloadCallback. The query
    // source follows isHistoryEntry.
    if(isHistoryEntry) {
      return DMSWrapper.prepareHistoryQuery(getContext(), parentId).toCursorLoader();
    } else {
      return DMSWrapper.prepareJobQuery(getContext(), parentId).toCursorLoader();
    }
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
    // The cursor is kept for later rebuilds. The loader owns it and manages its lifetime.
    cursor = data;
    adapter.update(data, isDeletionEnabled);
  }

  @Override
  public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    adapter.update(null, isDeletionEnabled);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(KEY_IS_DELETION, isDeletionEnabled);
    // The adapter's live set is saved, so it also holds marks made after onCreateView.
    outState.putSerializable(KEY_DELETION_ITEMS, adapter.getItemsToDelete());
    if (contentArgs != null) {
      outState.putBundle(KEY_DOCUMENT, contentArgs);
    }
  }

  class DownloadCallback implements LoaderManager.LoaderCallbacks<String> {

    @NonNull
    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
      // The arguments are recorded whenever a new download loader is created, whether from a click
      // or from restored state.
      contentArgs = args;
      return new DocumentsLoader(getContext(), args.getLong("_id"), isHistoryEntry);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<String> loader, String data) {
      // A null result counts as a failure. The saved arguments are dropped, so the loader is not
      // set up again after recreation, and an error dialog is shown.
      if (data == null) {
        contentArgs = null;
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.error))
                .setMessage(R.string.download_failed)
                .setNeutralButton(android.R.string.ok, null)
                .create().show();
      }
      // Rows are rebound after every result, so each row can redraw its file state.
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<String> loader) {
    }

  }
}
