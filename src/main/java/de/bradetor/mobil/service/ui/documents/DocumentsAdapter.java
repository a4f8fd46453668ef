/*
 * Turns a cursor of DMS document rows into a flat RecyclerView list of headers, documents,
 * dividers and a closing space row, and tracks which document ids are marked for deletion. update
 * sorts each row into one of three groups: manual (client-side), ready (file found through
 * fileIPC) or downloadable. It sorts each group by name and emits the groups in that fixed order
 * under headers, and onCreateViewHolder picks a layout from each item's view type. Document rows
 * report marks back through onDeleteItem, filling itemsToDelete, which deleteItems turns into
 * DMSWrapper.delete calls. The host fragment shares that set through getItemsToDelete and
 * setItemsToDelete.
 */
package de.bradetor.mobil.service.ui.documents;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.ui.documents.data.BaseData;
import de.bradetor.mobil.service.ui.documents.data.DividerData;
import de.bradetor.mobil.service.ui.documents.data.DocumentData;
import de.bradetor.mobil.service.ui.documents.data.HeaderData;
import de.bradetor.mobil.service.ui.documents.data.SpaceData;
import de.bradetor.mobil.service.ui.documents.viewholder.BaseViewHolder;
import de.bradetor.mobil.service.ui.documents.viewholder.DividerViewHolder;
import de.bradetor.mobil.service.ui.documents.viewholder.DocumentViewHolder;
import de.bradetor.mobil.service.ui.documents.viewholder.HeaderViewHolder;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;
import de.bradetor.mobil.service.util.fileIpc.DMSHistoryFileIPC;
import de.bradetor.mobil.service.util.fileIpc.FileIPC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements DocumentViewHolder.DeleteCallback {

  /**
   * Null until the first update, and getItemCount counts that as zero rows.
   */
  private List<BaseData> documentsList;

  /**
   * Grouping keys used only inside update. The order of the sections comes from update's code, not
   * from these keys.
   */
  public static final String KEY_MANUAL = "manual";
  public static final String KEY_READY = "ready";
  public static final String KEY_DOWNLOADABLE = "downloadable";

  private DataContract.Job.State jobState;

  private Context context;
  private boolean isDeletionEnabled;
  /**
   * Marked ids. setItemsToDelete replaces the set as a whole, so this can be the very set object
   * the fragment passed in.
   */
  private HashSet<Long> itemsToDelete = new HashSet<>();
  private DocumentViewHolder.DocumentCallback documentCallback;
  private FileIPC fileIPC;

  public DocumentsAdapter(Context context, long id, DataContract.Job.State state, DocumentViewHolder.DocumentCallback documentCallback, boolean isHistoryEntry) {
    this.jobState = state;
    this.documentCallback = documentCallback;
    this.context = context;

    // A history entry reads files through DMSHistoryFileIPC and a job through DMSFileIPC. The
    // choice decides where update looks for existing files and what each document row receives.
    if (isHistoryEntry) {
      this.fileIPC = new DMSHistoryFileIPC(context, id);
    } else {
      this.fileIPC = new DMSFileIPC(context, id);
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder viewHolder;

    View view;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // View types: 0 header, 1 document, 2 divider, 3 space
    switch (viewType) {
      case 0:
        view = inflater.inflate(R.layout.item_list_header, parent, false);
        viewHolder = new HeaderViewHolder(view);
        break;
      case 1:
        viewHolder = new DocumentViewHolder(inflater.inflate(R.layout.item_list_document, parent, false), fileIPC, documentCallback, this);
        break;
      case 2:
        view = inflater.inflate(R.layout.item_list_divider, parent, false);
        viewHolder = new DividerViewHolder(view);
        break;
      // Space rows reuse DividerViewHolder, only with the space layout.
      case 3:
        view = inflater.inflate(R.layout.item_list_space, parent, false);
        viewHolder = new DividerViewHolder(view);
        break;
      default:
        viewHolder = null;
    }

    return viewHolder;
  }

  @Override
  public int getItemViewType(int position) {
    // The view type comes from each data item, so it has to be one of the four cases handled in
    // onCreateViewHolder.
    BaseData data = documentsList.get(position);
    return data.getViewType();
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    holder.onBind(documentsList.get(position));
  }

  @Override
  public int getItemCount() {
    return documentsList != null ? documentsList.size() : 0;
  }

  public void update(Cursor cursor, boolean isDeletionEnabled) {
    this.isDeletionEnabled = isDeletionEnabled;
    // The list is rebuilt from scratch on every call. A null or empty cursor leaves it empty,
    // without even the space row.
    documentsList = new ArrayList<>();
    HashMap<String, List<DocumentData>> documentDataArrayList = new HashMap<>();

    if (cursor != null && cursor.moveToFirst()) {
      // One wrapper is created over the cursor and reused for every row the loop moves to.
      DMSWrapper wrapper = new DMSWrapper(cursor);
      do {
        // Client-side rows go to manual whether or not a file exists. Only the other rows are
        // checked against fileIPC to decide between ready and downloadable.
        if (wrapper.isClientside()) {
          if (!documentDataArrayList.containsKey(KEY_MANUAL)) {
            documentDataArrayList.put(KEY_MANUAL, new ArrayList<>());
          }
          documentDataArrayList.get(KEY_MANUAL).add(getDocumentData(wrapper));
        } else if (fileIPC.exists(wrapper.getContentId())) {
          if (!documentDataArrayList.containsKey(KEY_READY)) {
            documentDataArrayList.put(KEY_READY, new ArrayList<>());
          }
          documentDataArrayList.get(KEY_READY).add(getDocumentData(wrapper));
        } else {
          if (!documentDataArrayList.containsKey(KEY_DOWNLOADABLE)) {
            documentDataArrayList.put(KEY_DOWNLOADABLE, new ArrayList<>());
          }
          documentDataArrayList.get(KEY_DOWNLOADABLE).add(getDocumentData(wrapper));
        }
      } while (cursor.moveToNext());

      // Example: one manual row and two downloadable rows give header, manual document, header,
      // the two documents sorted, space. No divider appears, because the divider before
      // downloadable checks only for ready.
      if (documentDataArrayList.containsKey(KEY_MANUAL)) {
        documentsList.add(new HeaderData("Manuell hinzugefügt"));
        sort(documentDataArrayList.get(KEY_MANUAL));
        List<DocumentData> arr = documentDataArrayList.get(KEY_MANUAL);
        for (DocumentData documentData : arr) {
          documentsList.add(documentData);
        }
      }
      if (documentDataArrayList.containsKey(KEY_READY)) {
        // A divider goes between manual and ready only when both groups exist.
        if(documentDataArrayList.containsKey(KEY_MANUAL)) {
          documentsList.add(new DividerData());
        }
        documentsList.add(new HeaderData("Heruntergeladene Dokumente"));
        sort(documentDataArrayList.get(KEY_READY));
        List<DocumentData> arr = documentDataArrayList.get(KEY_READY);
        for (DocumentData documentData : arr) {
          documentsList.add(documentData);
        }
      }
      if (documentDataArrayList.containsKey(KEY_DOWNLOADABLE)) {
        if(documentDataArrayList.containsKey(KEY_READY)) {
          documentsList.add(new DividerData());
        }
        documentsList.add(new HeaderData("Verfügbare Dokumente"));
        sort(documentDataArrayList.get(KEY_DOWNLOADABLE));
        List<DocumentData> arr = documentDataArrayList.get(KEY_DOWNLOADABLE);
        for (DocumentData documentData : arr) {
          documentsList.add(documentData);
        }
      }

      // The space row ends every list built from a non-empty cursor.
      documentsList.add(new SpaceData());
    }

    // Notified even for a null cursor, so the view shows the emptied list.
    notifyDataSetChanged();
  }

  /**
   * Switches the mode without a new cursor, unlike update. The marks in itemsToDelete stay
   * untouched.
   */
  public void setDeletionEnabled(boolean deletionEnabled) {
    isDeletionEnabled = deletionEnabled;
    // The rows built so far took the old mode; they take the new one before they are bound again.
    if (documentsList != null) {
      for (BaseData data : documentsList) {
        if (data instanceof DocumentData) {
          ((DocumentData) data).setDeletionEnabled(deletionEnabled);
        }
      }
    }
    notifyDataSetChanged();
  }

  private void addDeleteItem(long id) {
    itemsToDelete.add(id);
  }

  private void removeDeleteItem(long id) {
    itemsToDelete.remove(id);
  }

  /**
   * Clears marks only. Rows built earlier keep the marked flag they were created with until the
   * next update.
   */
  public void clearDeleteItems() {
    itemsToDelete.clear();
  }

  private boolean isDeleteItem(long id) {
    return itemsToDelete.contains(id);
  }

  /**
   * Returns the live set, not a copy. The fragment saves it into its instance state.
   */
  public HashSet<Long> getItemsToDelete() {
    return itemsToDelete;
  }

  public void setItemsToDelete(HashSet<Long> itemsToDelete) {
    this.itemsToDelete = itemsToDelete;
  }

  public void deleteItems() {
    // Deletes each marked id through DMSWrapper in HashSet iteration order. The set is not emptied
    // here; callers do that with clearDeleteItems.
    for (Long id : itemsToDelete) {
      DMSWrapper.delete(context, id);
    }
  }

  @Override
  public void onDeleteItem(long id, boolean delete) {
    if (delete) {
      addDeleteItem(id);
    } else {
      removeDeleteItem(id);
    }
  }

  private void sort(List<DocumentData> arr) {
    // Orders by getName with String.compareTo, which is case-sensitive, so "Zeta" sorts before
    // "alpha".
    Collections.sort(arr, (obj1, obj2) -> obj1.getName().compareTo(obj2.getName()));
  }

  /**
   * Each row takes deletion mode (setDeletionEnabled changes it later) and whether its id is marked
   * at the moment the list is built.
   */
  private DocumentData getDocumentData(DMSWrapper wrapper) {
    return new DocumentData(wrapper.getFilename(), wrapper.getDescp(), wrapper.getContentId(), wrapper.getId(), wrapper.isClientside(), isDeletionEnabled, isDeleteItem(wrapper.getId()), jobState);
  }
}
