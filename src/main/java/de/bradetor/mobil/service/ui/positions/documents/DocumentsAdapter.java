/*
 * Builds the RecyclerView list for one position's documents from a cursor of document rows. update
 * splits the rows by whether the position's file store already holds their content, sorts each
 * group by name and rebuilds the whole list. getItemViewType takes each entry's own view type.
 * onCreateViewHolder picks list or grid document holders from the layout type fixed at
 * construction, and gives every document holder the same file store and callbacks.
 */
package de.bradetor.mobil.service.ui.positions.documents;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.ui.documents.data.BaseData;
import de.bradetor.mobil.service.ui.documents.data.DividerData;
import de.bradetor.mobil.service.ui.documents.data.HeaderData;
import de.bradetor.mobil.service.ui.documents.data.SpaceData;
import de.bradetor.mobil.service.ui.documents.viewholder.BaseViewHolder;
import de.bradetor.mobil.service.ui.documents.viewholder.DividerViewHolder;
import de.bradetor.mobil.service.ui.documents.viewholder.HeaderViewHolder;
import de.bradetor.mobil.service.ui.positions.documents.data.DocumentData;
import de.bradetor.mobil.service.ui.positions.documents.viewholder.DocumentViewHolder;
import de.bradetor.mobil.service.ui.positions.documents.viewholder.GridViewHolder;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;
import de.bradetor.mobil.service.util.fileIpc.FileIPC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These are the map keys in update: rows whose content is already stored go under KEY_READY,
     * and all other rows go under KEY_DOWNLOADABLE.
     */
    public static final String KEY_DOWNLOADABLE = "downloadable";
    public static final String KEY_READY = "ready";
    /**
     * LIST adds section headers, a divider and a trailing space entry, and uses
     * DocumentViewHolder. GRID adds none of these, ends with one extra document entry and uses
     * GridViewHolder.
     */
    public enum LayoutType {
        LIST,
        GRID;
    }

    public enum DocumentType {
        DOCUMENT,
        IMAGE;
    }

    private final DocumentCallback documentCallback;
    private final AddDocumentCallback addDocumentCallback;

    public interface DocumentCallback {
        void onDownloadClicked(Long dmsId);
    }

    public interface AddDocumentCallback {
        void onAddDocumentClicked(DocumentType type);
    }

    private final Context context;
    /**
     * This is null until update first runs, so getItemCount reports 0 and nothing is bound before
     * then. Each update call replaces it with a new list.
     */
    private List<BaseData> documentsList;
    private final FileIPC fileIPC;
    private final LayoutType layoutType;
    private final DocumentType documentType;

    /**
     * Leaves addDocumentCallback null, so any grid holder this adapter builds gets a null add
     * callback.
     */
    public DocumentsAdapter(Context context, String positionId, DocumentCallback callback, LayoutType layoutType, DocumentType documentType) {
        documentCallback = callback;
        this.context = context;
        this.layoutType = layoutType;
        this.documentType = documentType;
        this.addDocumentCallback = null;
        fileIPC = new DMSPositionFileIPC(context, positionId);
    }

    public DocumentsAdapter(Context context, String positionId, DocumentCallback callback, AddDocumentCallback addDocumentCallback, LayoutType layoutType, DocumentType documentType) {
        documentCallback = callback;
        this.context = context;
        this.layoutType = layoutType;
        this.documentType = documentType;
        this.addDocumentCallback = addDocumentCallback;
        fileIPC = new DMSPositionFileIPC(context, positionId);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: // header
                return new HeaderViewHolder(inflater.inflate(R.layout.item_list_header, parent, false));
            case 3: // space
                return new DividerViewHolder(inflater.inflate(R.layout.item_list_space, parent, false));
            case 2: // divider
                return new DividerViewHolder(inflater.inflate(R.layout.item_list_divider, parent, false));
            case 1: // document
                if (layoutType == LayoutType.LIST) {
                    return new DocumentViewHolder(inflater.inflate(R.layout.item_list_document, parent, false), fileIPC, documentCallback);
                } else {
                    return new GridViewHolder(inflater.inflate(R.layout.item_grid_document, parent, false),  fileIPC, documentType, documentCallback, addDocumentCallback);
                }

        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return documentsList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BaseData data = documentsList.get(position);
        holder.onBind(data);
    }

    @Override
    public int getItemCount() {
        if (documentsList != null) {
            return documentsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Example: rows a.pdf and b.pdf are stored and c.pdf is not. In LIST layout they give
     * downloaded header, a.pdf, b.pdf, divider, available header, c.pdf and space, which is seven
     * entries. In GRID layout they give a.pdf, b.pdf, c.pdf and the extra entry, which is four. A
     * null cursor leaves the list empty. A cursor with no rows still gets the trailing entry.
     */
    public void update(Cursor cursor) {
        documentsList = new ArrayList<>();
        // Groups are created only when a row needs them, so a missing key means no rows of that
        // kind and no header for it.
        HashMap<String, List<DocumentData>> mappedDocuments = new HashMap<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // One wrapper is built for the cursor and reused as the cursor advances, so each
                // getDocumentData call copies the row the cursor is on.
                DMSWrapper dmsWrapper = new DMSWrapper(cursor);
                do {
                    if (fileIPC.exists(dmsWrapper.getContentId())) {
                        if (!mappedDocuments.containsKey(KEY_READY)) {
                            mappedDocuments.put(KEY_READY, new ArrayList<>());
                        }
                        mappedDocuments.get(KEY_READY).add(getDocumentData(dmsWrapper));
                    } else {
                        if (!mappedDocuments.containsKey(KEY_DOWNLOADABLE)) {
                            mappedDocuments.put(KEY_DOWNLOADABLE, new ArrayList<>());
                        }
                        mappedDocuments.get(KEY_DOWNLOADABLE).add(getDocumentData(dmsWrapper));
                    }
                } while (cursor.moveToNext());
            }
            if (mappedDocuments.containsKey(KEY_READY)) {
                if (layoutType == LayoutType.LIST) {
                    documentsList.add(new HeaderData(context.getString(R.string.downloaded_documents)));
                }
                sort(mappedDocuments.get(KEY_READY));
                documentsList.addAll(mappedDocuments.get(KEY_READY));
            }
            if (mappedDocuments.containsKey(KEY_DOWNLOADABLE)) {
                // The divider only separates the two groups, so it is added only when a downloaded
                // group came first.
                if (mappedDocuments.containsKey(KEY_READY) && layoutType == LayoutType.LIST) {
                    documentsList.add(new DividerData());
                }
                if (layoutType == LayoutType.LIST) {
                    documentsList.add(new HeaderData(context.getString(R.string.available_documents)));
                }
                sort(mappedDocuments.get(KEY_DOWNLOADABLE));
                documentsList.addAll(mappedDocuments.get(KEY_DOWNLOADABLE));
            }
            if (layoutType == LayoutType.LIST) {
                documentsList.add(new SpaceData());
            } else {
                // The grid closes with an entry that has an empty name, description and content
                // id, an id of -1, and a fixed marker as its type.
                documentsList.add(new DocumentData("", "", "", -1L, "$$CLIENTSIDE$$"));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts in place with String.compareTo, which orders by character code, so upper-case names
     * come before lower-case ones.
     */
    private void sort(List<DocumentData> values) {
        Collections.sort(values, (o1, o2) -> {
            return o1.getName().compareTo(o2.getName());
        });
    }

    /**
     * Argument order matches the DocumentData constructor: filename, description, content id, id,
     * type.
     */
    private DocumentData getDocumentData(DMSWrapper dmsWrapper) {
        return new DocumentData(dmsWrapper.getFilename(), dmsWrapper.getDescp(), dmsWrapper.getContentId(), dmsWrapper.getId(), dmsWrapper.getType());
    }
}
