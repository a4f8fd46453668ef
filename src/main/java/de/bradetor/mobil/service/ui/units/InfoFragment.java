/*
 * Shows the info fields of the current unit as a list and lets the user view, edit, add or
 * download them. updateUI creates an InfoEditController for the unit and restarts the field
 * loader. When its cursor arrives, the cursor is handed to the controller, and the controller's
 * merged cursor is swapped into the InfoAdapter; onResume repeats that swap. Each row is bound
 * according to edit mode, to whether it has a type server id, and to its type. Text-like values
 * open the edit dialog, local files are viewed or edited through InfoFileIPC, and files not on the
 * device are requested through a second loader whose arguments survive state saves.
 */
package de.bradetor.mobil.service.ui.units;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.RecyclerModelAdapter;
import de.bradetor.mobil.service.data.wrapper.InfoQueueWrapper;
import de.bradetor.mobil.service.data.wrapper.InfoWrapper;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.custom.DividerItemDecoration;
import de.bradetor.mobil.service.ui.units.base.RefreshableStructActivity;
import de.bradetor.mobil.service.ui.units.base.UnitBoundFragment;
import de.bradetor.mobil.service.ui.units.edit.EditInfoDialogFragment;
import de.bradetor.mobil.service.ui.units.edit.InfoEditController;
import de.bradetor.mobil.service.ui.units.edit.InfoFieldType;
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;
import de.bradetor.mobil.service.util.fileIpc.FileIPC;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;
import de.bradetor.mobil.service.util.pictureIpc.InfoPictureIPC;

public class InfoFragment extends UnitBoundFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader id for the unit's info-field cursor. It differs from CONTENT_LOADER so that both
     * loaders can live in the same LoaderManager.
     */
    private static final int FIELD_LOADER = 0;
    private static final int CONTENT_LOADER = 1;

    /**
     * Fragment tag used for every EditInfoDialogFragment opened from a row.
     */
    public static final String EDIT_DIALOG = "editDialog";

    @BindView(R.id.liv_info)
    public RecyclerView livInfo;

    /**
     * Value text color while the host activity is in edit mode; textColorInActive is used
     * otherwise.
     */
    @BindColor(R.color.color_primary)
    int primaryColor;
    @BindColor(R.color.text_color_content_light)
    int textColorInActive;

    /**
     * Used while binding to check whether a row's file exists locally and to load image
     * thumbnails. It is assigned in onCreateView.
     */
    private InfoFileIPC fipc;

    private View fragment;
    private InfoAdapter adapter;

    /**
     * Arguments of the current content download. Set in ContentLoaderCallback.onCreateLoader and
     * cleared only when a download returns null. While set, they are written to the saved state so
     * that onCreateView can re-initialise the download.
     */
    private Bundle contentArgs;
    private ContentLoaderCallback clc;

    /**
     * Replaced by each updateUI call and null until the first one, which is why onResume checks
     * it. It receives the loaded cursor, supplies the merged cursor the adapter shows, and answers
     * the unit check and field-type list used by the add row.
     */
    private InfoEditController editController;
    /**
     * Key under which contentArgs is stored in the saved instance state.
     */
    private static final String CONTENT = "InfoFragment.CONTENT";


    /**
     * Row holder for the info_entry layout. Its view fields match the ids that
     * InfoFragment$InfoHolder_ViewBinding looks up.
     */
    class InfoHolder extends BaseViewHolder {
        @BindView(R.id.txt_key)
        TextView key;
        @BindView(R.id.txt_value)
        TextView value;
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.img_download)
        ImageView imgDownload;
        @BindView(R.id.preview_view)
        ImageView imgPreview;
        @BindView(R.id.add_element)
        ImageView imgAddElement;

        InfoHolder(final ViewGroup parent) {
            super(parent, R.layout.info_entry);
        }
    }

    /**
     * Adapter that binds one InfoQueueWrapper per row, as supplied by RecyclerModelAdapter for
     * each position.
     */
    class InfoAdapter extends RecyclerModelAdapter<InfoQueueWrapper, InfoHolder> {
        @Override
        protected void bindViewHolder(final InfoHolder holder, int position, final InfoQueueWrapper info) {
            // Reset state of recycled views
            holder.imgPreview.setImageBitmap(null);
            // Not every branch below sets a click listener, for example a text row outside edit
            // mode. Without this reset, a recycled view would keep the listener of the row it
            // showed before.
            holder.itemView.setOnClickListener(null);
            holder.value.setText("");

            // Every optional widget starts hidden, so each branch below only has to make visible
            // what it uses.
            holder.imgAddElement.setVisibility(View.GONE);
            holder.value.setVisibility(View.GONE);
            holder.imgDownload.setVisibility(View.GONE);
            holder.imgPreview.setVisibility(View.GONE);
            holder.imgView.setVisibility(View.GONE);

            holder.key.setText(info.getTitle());

            // Row identity is stored as view tags, and the click handlers read it back from the
            // clicked view. An id of -1 makes those handlers address the row through its queueId
            // instead.
            holder.itemView.setTag(R.id.id, info.getId());
            holder.itemView.setTag(R.id.queueId, info.getQueueId());
            holder.itemView.setTag(R.id.typeServerId, info.getTypeServerId());


            if (isInEditMode()) {
                holder.value.setTextColor(primaryColor);
                holder.value.setHintTextColor(primaryColor);
            } else {
                holder.value.setTextColor(textColorInActive);
                holder.value.setHintTextColor(textColorInActive);
            }

            // A row without a type server id is the add row. It shows a blank value and the add
            // icon and returns before any type handling. In edit mode, a click opens the edit
            // dialog with the available field types and an InfoUpdate that has no type definition.
            if (TextUtils.isEmpty(info.getTypeServerId())) {
                holder.value.setText(" ");
                holder.value.setVisibility(View.VISIBLE);
                holder.imgAddElement.setVisibility(View.VISIBLE);

                if (isInEditMode()) {
                    holder.itemView.setOnClickListener((view) -> {
                        // When the controller reports the unit as not fine, the host's bad-unit
                        // dialog is shown instead. The cast relies on the host being a
                        // RefreshableStructActivity, which isInEditMode required when this
                        // listener was set.
                        final boolean unitFine = editController.isUnitFine();
                        if (unitFine) {
                            EditInfoDialogFragment.newInstance(editController.getAvailableInfoFieldTypes(), new InfoUpdate(getCurrentUnitId(), null)
                            )
                                    .show(getFragmentManager(), EDIT_DIALOG);
                        } else {
                            ((RefreshableStructActivity) getActivity()).displayBadUnitDialog();
                        }
                    });
                }

                return;
            }

            // Text-like types show their content as text. DOCUMENT and IMAGE rows fall into one of
            // three cases: the file is on the device, the file id is known but the file is not
            // local, or there is no file at all.
            switch (info.getType()) {
                case TEXT:
                case DECIMAL:
                case DATE:
                case COMBO:
                    holder.value.setVisibility(View.VISIBLE);
                    holder.value.setText(info.getContent());
                    holder.value.setTextColor(isInEditMode() ? primaryColor : textColorInActive);

                    // The current value is kept as a tag so the click handler can prefill the
                    // InfoUpdate with it.
                    holder.itemView.setTag(R.id.value, info.getContent());

                    if (isInEditMode()) {
                        if (TextUtils.isEmpty(info.getTypeServerId())) {
                            holder.itemView.setOnClickListener((view) -> ((RefreshableStructActivity) getActivity()).displayBadUnitDialog());
                        } else {
                            holder.itemView.setOnClickListener((view) -> {
                                final long id = (long) view.getTag(R.id.id);
                                final String queueId = (String) view.getTag(R.id.queueId);
                                final String typeServerId = (String) view.getTag(R.id.typeServerId);
                                final String value = (String) view.getTag(R.id.value);

                                // If UnitEditManager no longer knows the type id, the list is
                                // reloaded through updateUI instead of opening a dialog.
                                final InfoFieldType typeDefinition = UnitEditManager.getInstance().getTypeDefinitionById(typeServerId);
                                if (typeDefinition == null) {
                                    updateUI(getCurrentUnitId());
                                    return;
                                }

                                final InfoUpdate update = new InfoUpdate(getCurrentUnitId(), typeDefinition);

                                update.setValue(value);

                                // A row with id -1 is passed to the dialog by its queueId; any
                                // other row is passed by its stored id.
                                if (id == -1L) {
                                    EditInfoDialogFragment.newInstance(update, queueId)
                                            .show(getFragmentManager(), EDIT_DIALOG);
                                } else {
                                    EditInfoDialogFragment.newInstance(update, id)
                                            .show(getFragmentManager(), EDIT_DIALOG);
                                }

                            });
                        }
                    }

                    break;
                case DOCUMENT:
                case IMAGE:

                    // The content id is also the local file name. It is kept as the icon's tag,
                    // and the click handler reads it back as the filename.
                    final String fileId = info.getContentId();

                    holder.imgView.setTag(fileId);

                    // First case: the file is on the device. The icon shows edit or show according
                    // to the mode, and images also get a thumbnail preview.
                    if (fipc.exists(fileId)) {
                        holder.imgView.setVisibility(View.VISIBLE);
                        holder.imgView.setImageResource(isInEditMode() ? R.drawable.ic_edit_primary : R.drawable.ic_show);

                        if (info.getType() == DataContract.Info.Type.IMAGE) {
                            holder.imgPreview.setImageBitmap(fipc.getThumbnail(fileId));
                            holder.imgPreview.setVisibility(View.VISIBLE);
                        }

                        holder.itemView.setOnClickListener((view) -> {
                            final long id = (long) view.getTag(R.id.id);
                            final String queueId = (String) view.getTag(R.id.queueId);
                            final String typeServerId = (String) view.getTag(R.id.typeServerId);

                            try {
                                final String filename = (String) view.findViewById(R.id.img_view).getTag();

                                final InfoFileIPC ipc = new InfoFileIPC(view.getContext());

                                // In edit mode, the InfoUpdate for the file is queued before the
                                // file is opened: as a new info through queueId when id is -1,
                                // otherwise as an edit. A missing type definition throws here.
                                // That exception, like any other in this handler, ends in the
                                // error dialog with its message.
                                if (isInEditMode()) {
                                    final InfoFieldType typeDefinition = UnitEditManager.getInstance().getTypeDefinitionById(typeServerId);

                                    if (typeDefinition == null)
                                        throw new IllegalArgumentException("Fehlerhafte Datei. Bearbeiten nicht möglich.");

                                    final InfoUpdate update = new InfoUpdate(getCurrentUnitId(), typeDefinition);
                                    update.setValue(filename);

                                    if (id == -1L) {
                                        UnitEditManager.getInstance().addNewInfo(queueId, update);
                                    } else {
                                        UnitEditManager.getInstance().addEditInfo(update);
                                    }

                                    if (typeDefinition.getType() == DataContract.Info.Type.DOCUMENT) {
                                        ipc.editWithViewAction(filename);
                                    } else {
                                        ipc.edit(filename);
                                    }
                                } else {
                                    ipc.view(filename, true);
                                }
                            } catch (Exception e) {
                                new AlertDialog.Builder(InfoFragment.this.getActivity())
                                        .setTitle(R.string.error)
                                        .setMessage(e.getMessage())
                                        .setNeutralButton(android.R.string.ok, null)
                                        .create()
                                        .show();
                            }
                        });


                        // Leaves the switch so that the download and no-file cases below are not
                        // applied to this row.
                        break;
                    }

                    // Second case: a file id exists but the file is not local. A click restarts
                    // CONTENT_LOADER with the row id and hides the download icon at once. When the
                    // load finishes the list is redrawn, so this row is bound again and
                    // fipc.exists is checked anew.
                    if (!TextUtils.isEmpty(fileId)) {
                        holder.imgDownload.setVisibility(View.VISIBLE);

                        holder.itemView.setOnClickListener((view) -> {
                            Bundle args = new Bundle();
                            args.putLong(BaseColumns._ID, (Long) view.getTag(R.id.id));

                            LoaderManager.getInstance(InfoFragment.this).restartLoader(CONTENT_LOADER, args, clc);

                            View i = view.findViewById(R.id.img_download);
                            i.setVisibility(View.GONE);

                        });

                        break;
                    }

                    // Third case: no file id. INVISIBLE keeps the icon's space, unlike GONE, and
                    // the value view is shown with the text cleared at the top of the method.
                    holder.imgDownload.setVisibility(View.INVISIBLE);
                    holder.value.setVisibility(View.VISIBLE);

                    if (isInEditMode()) {
                        // In edit mode, a DOCUMENT row gets a new document created through
                        // InfoPictureIPC, queued as an InfoUpdate and then opened. Every other
                        // type reaching this point opens the edit dialog instead.
                        holder.itemView.setOnClickListener((view) -> {
                            final long id = (long) view.getTag(R.id.id);
                            final String queueId = (String) view.getTag(R.id.queueId);
                            final String typeServerId = (String) view.getTag(R.id.typeServerId);

                            // As in the text case, an unknown type id reloads the list instead of
                            // editing.
                            InfoFieldType infoFieldType = UnitEditManager.getInstance().getTypeDefinitionById(typeServerId);
                            if (infoFieldType == null) {
                                updateUI(getCurrentUnitId());
                                return;
                            }

                            final InfoUpdate update = new InfoUpdate(getCurrentUnitId(), infoFieldType);

                            if (update.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT) {
                                final String filename = new InfoPictureIPC(getActivity()).createDocument();

                                // The created file name becomes the value, and the update is
                                // queued before the document is opened, by queueId for id -1 and
                                // as an edit otherwise.
                                update.setValue(filename);
                                if (id == -1L) {
                                    UnitEditManager.getInstance().addNewInfo(queueId, update);
                                } else {
                                    UnitEditManager.getInstance().addEditInfo(update);
                                }

                                try {
                                    if (infoFieldType.getType() == DataContract.Info.Type.DOCUMENT) {
                                        new InfoFileIPC(getActivity()).editWithViewAction(filename);
                                    } else {
                                        new InfoFileIPC(getActivity()).edit(filename);
                                    }
                                } catch (FileIPC.FileException e) {
                                    new AlertDialog.Builder(InfoFragment.this.getActivity())
                                            .setTitle(R.string.error)
                                            .setMessage(e.getMessage())
                                            .setNeutralButton(android.R.string.ok, null)
                                            .create()
                                            .show();
                                }
                            } else if (id == -1L) {
                                EditInfoDialogFragment.newInstance(update, queueId)
                                        .show(getFragmentManager(), EDIT_DIALOG);
                            } else {
                                EditInfoDialogFragment.newInstance(update, id)
                                        .show(getFragmentManager(), EDIT_DIALOG);
                            }
                        });
                    }
            }
        }

        @Override
        public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InfoHolder(parent);
        }
    }

    /**
     * Callbacks for the download of a single file row. The row id travels in the loader arguments
     * under BaseColumns._ID.
     */
    class ContentLoaderCallback implements LoaderManager.LoaderCallbacks<String> {
        @Override
        public Loader<String> onCreateLoader(int id, Bundle args) {
            // The arguments are remembered so that onSaveInstanceState can store them and a
            // recreated fragment can resume this download.
            contentArgs = args;
            return new ContentLoader(InfoFragment.this.getActivity(), args.getLong(BaseColumns._ID));
        }

        @Override
        public void onLoadFinished(Loader<String> loader, String data) {
            // A null result counts as a failed download. The arguments are cleared so the download
            // is not resumed after recreation, and an error dialog is shown.
            if (data == null) {
                contentArgs = null;
                new AlertDialog.Builder(InfoFragment.this.getActivity())
                        .setTitle(R.string.error)
                        .setMessage(R.string.download_failed)
                        .setNeutralButton(android.R.string.ok, null)
                        .create()
                        .show();
            }
            // The list is redrawn after success or failure, so file rows are bound again against
            // the current local files.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<String> loader) {
        }
    }

    /**
     * Inflates and binds the views, sets up the list, and creates the file accessor and the
     * download callbacks. If the saved state holds download arguments, initLoader reattaches to
     * that loader or creates it again with the saved row id.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment = inflater.inflate(R.layout.info_fragment, container, false);

        ButterKnife.bind(this, fragment);

        adapter = new InfoAdapter();

        livInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        livInfo.addItemDecoration(new DividerItemDecoration(getContext()));
        livInfo.setAdapter(adapter);

        fipc = new InfoFileIPC(getActivity());
        clc = new ContentLoaderCallback();

        if (savedInstanceState != null && savedInstanceState.containsKey(CONTENT)) {
            LoaderManager.getInstance(this).initLoader(CONTENT_LOADER, savedInstanceState.getBundle(CONTENT), clc);
        }

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // editController is null until the first updateUI call. After that, the merged cursor is
        // swapped in again whenever the fragment resumes.
        if (editController != null) {
            this.notifyInfoChanged();
        }
    }

    /**
     * Requires editController to be set. It is called from onResume behind a null check and from
     * onLoadFinished after updateUI.
     */
    public void notifyInfoChanged() {
       this.adapter.swapCursor(editController.getMergedCursor());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key is written only while contentArgs is set, meaning a download has started and has
        // not returned null.
        if (contentArgs != null) {
            outState.putBundle(CONTENT, contentArgs);
        }
    }

    @Override
    public void updateUI(long unitId) {
        editController = new InfoEditController(UnitEditManager.getInstance(), unitId);
        LoaderManager.getInstance(this).restartLoader(FIELD_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored because FIELD_LOADER is the only loader created through this
        // callback.
        return InfoWrapper.prepareQuery(getActivity(), getCurrentUnitId()).toCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The cursor goes to the controller first, so that the merged cursor taken in
        // notifyInfoChanged already includes it.
        editController.setCursor(data);
        this.notifyInfoChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor when the loader's data is reset.
        adapter.swapCursor(null);
    }

    /**
     * Returns false whenever the host is not a RefreshableStructActivity, including when there is
     * no activity, since instanceof on null is false.
     */
    private boolean isInEditMode() {
        return (getActivity() instanceof RefreshableStructActivity) && ((RefreshableStructActivity) getActivity()).isInEditMode();
    }

}
