/*
 * Shows and edits one position held in getData(), which may be a catalog entry, a manual entry or
 * a Lohnartposition. onViewCreated chooses the visible sections from preferences, Settings,
 * Capabilities and the kind of entry, then starts loaders. The loader callbacks fill the unit
 * spinner, the DMS image and document lists and the Lagerort text. Text watchers copy the amount
 * and price back into getData() only while resumed, so values written by onViewStateRestored are
 * not echoed back. Both the FAB and the save menu item run validateAndSavePosition, which calls
 * getParent().saveAndFinish only when every check passes.
 */
package de.bradetor.mobil.service.ui.positions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.ResourceCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.commons.utils.MengenFormatter;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.ResourceWrapperAdapter;
import de.bradetor.mobil.service.data.editor.DMSEditor;
import de.bradetor.mobil.service.data.room.model.Lagerort;
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.data.wrapper.MeasureWrapper;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungTaskLoader;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.images.ImageEditActivity;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.notes.ReviseImageDialog;
import de.bradetor.mobil.service.ui.positions.documents.DocumentsAdapter;
import de.bradetor.mobil.service.ui.positions.documents.DocumentsLoader;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.PositionFormatter;
import de.bradetor.mobil.service.util.Settings;
import de.bradetor.mobil.service.util.SpeechToTextUtil;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;
import de.bradetor.mobil.service.util.pictureIpc.PictureIPC;

import java.util.Collections;

import kotlin.Pair;

import org.joda.time.DateTime;

/**
 * Fragment to edit the positions data (catalog item or manual item).
 */
public class PositionsEditorFragment extends PositionsChildBaseFragment implements LoaderManager.LoaderCallbacks,
        DocumentsAdapter.DocumentCallback, DocumentsAdapter.AddDocumentCallback {

    /**
     * Request code for the Lagerort editor started from the txtLagerort click listener;
     * onActivityResult matches it to read the chosen uuid back.
     */
    private static final int EDIT_LAGERORT = 100;

    /**
     * Each id is routed through the switches in onCreateLoader and onLoadFinished, so the ids must
     * stay distinct: initLoader with a shared id would reuse the other loader instead of creating
     * a new one.
     */
    private static final int LOADER_ID_LAGERORT = 1500;
    private static final int LOADER_ID_DMS_IMAGES = 1600;
    private static final int LOADER_ID_DMS_DOCUMENTS = 1650;
    private static final int LOADER_ID_DOWNLOAD = 1670;
    private static final int LOADER_ID_MEASURE = 1239;

    /**
     * Created in onViewCreated, and used from onViewStateRestored onward to format and parse both
     * the amount and the price.
     */
    private PositionFormatter formatter;
    /**
     * True only when the preference App.showPrices is set and the entry is not a Lohnartposition.
     * It hides the price views, gates onPreisChanged and is handed to saveAndFinish.
     */
    private boolean showPrices;
    /**
     * Stays -1 until onViewCreated reads it from Settings. selectMeasure uses it as the fallback
     * when the data's own measure id matches no spinner row.
     */
    private long measureUsedLast = -1;

    private final Settings settings = new Settings();

    @BindView(R.id.spinner_einheit)
    Spinner spinnerEinheit;
    @BindView(R.id.txt_pos_desc)
    TextView txtPosDesc;
    @BindView(R.id.tv_label_menge)
    TextView tvLabelMenge;
    @BindView(R.id.header_descp)
    TextView headerDescp;
    @BindView(R.id.iv_position_type)
    ImageView ivPositionType;
    @BindView(R.id.txt_lagerort)
    TextView txtLagerort;
    @BindView(R.id.txt_lagerort_bestand_header)
    TextView txtLagerortBestandHeader;
    @BindView(R.id.txt_lagerort_bestand)
    TextView txtLagerortBestand;
    @BindView(R.id.txt_lagerort_bestand_einheit)
    TextView txtLagerortBestandEinheit;
    @BindView(R.id.et_preis)
    TextInputEditText etPreis;
    @BindView(R.id.txt_menge)
    TextInputEditText txtMenge;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.txt_lagerort_header)
    TextView txtLagerortHeader;
    @BindView(R.id.txt_query)
    TextView txtQuery;
    @BindView(R.id.cv_from_gallery)
    CardView cvFromGallery;

    // dms
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rv_documents)
    RecyclerView rvDocuments;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.ll_documents)
    LinearLayout llDocuments;
    /**
     * Both adapters are created only when the DMS block in onViewCreated applies; otherwise they
     * stay null.
     */
    private DocumentsAdapter documentsAdapter;
    private DocumentsAdapter imagesAdapter;

    /**
     * Written when the unit spinner's selection changes, so it holds the short title of the
     * selected unit. It is passed to the storage-location editor.
     */
    private String selectedMeasureTitle = "";

    /**
     * The setup order matters: adapters are set before their loaders start, and the spinner
     * adapter exists before the measure loader can deliver a cursor to it.
     */
    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(root, savedInstanceState);

        formatter = new PositionFormatter(0.0f);
        // The private preferences file "pds_settings" supplies the App.showPrices flag; a missing
        // key counts as false.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        boolean isLohnartposition = getData().isLohnartposition;

        // For example, a Lohnartposition hides prices even when the preference is true.
        showPrices =
                sharedPreferences.getBoolean("App.showPrices", false) && !isLohnartposition;
        measureUsedLast = new Settings().getMeasureUsedLast();

        // Menus are set up only on smartphones. DetailActivity uses the fragment's own options
        // menu, while PositionInfoActivity gets menu_pos_add inflated directly into its
        // posToolbar.
        if (Device.isSmartphone()) {
            if (getActivity() instanceof DetailActivity) {
                setHasOptionsMenu(true);
            } else if (getActivity() instanceof PositionInfoActivity) {
                Toolbar toolbar = ((PositionInfoActivity) getActivity()).posToolbar;

                // The menu is cleared before inflating so a recreated view does not stack
                // duplicate items; onDestroyView clears it again.
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_pos_add);

                Menu menu = toolbar.getMenu();

                MenuItem deleteMenuItem = menu.findItem(R.id.delete_pos);
                deleteMenuItem.setVisible(getData().isEditMode);

                // Toolbar clicks go through the same onOptionsItemSelected switch as the
                // options-menu path.
                toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            }
        }

        if (!showPrices) {
            root.findViewById(R.id.et_preis).setVisibility(View.GONE);
            root.findViewById(R.id.txt_price_header).setVisibility(View.GONE);
            root.findViewById(R.id.txt_currency).setVisibility(View.GONE);
            // With the price field hidden, the amount field is the last input, so its keyboard
            // action becomes Done.
            txtMenge.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        // The Lagerort row appears only when the capability is supported, the setting allows it
        // and the entry is not a Lohnartposition.
        if (Capabilities.LAGER_AN_POSITIONEN.isSupported()) {
            if (settings.isLagerortAnzeigen() && !isLohnartposition) {
                txtLagerortHeader.setVisibility(View.VISIBLE);
                txtLagerort.setVisibility(View.VISIBLE);

                loadLagerortzuordnung();

                if (settings.isLagerortBearbeiten()) {
                    txtLagerort.setOnClickListener(v -> {
                        // The editor receives the katalog id, the current Lagerort uuid, the unit
                        // title last shown by the spinner, and the name and description; its
                        // result comes back under EDIT_LAGERORT.
                        Intent intent = PositionsEditLagerortActivity.newInstance(getData().getKatalogId(), getData()
                                .getLagerortUuid(), selectedMeasureTitle, getData().getName(), getData()
                                .getDescription());
                        startActivityForResult(intent, EDIT_LAGERORT);
                    });
                } else {
                    // Without edit permission the row stays visible as display only, and its
                    // compound drawables are removed.
                    txtLagerort.setCompoundDrawables(null, null, null, null);
                }
            }
        }

        String serverId = getServerIdOrTempServerId();

        // DMS sections need a real job (not PSEUDO_JOB_ID), the capability, a non-empty server or
        // temp id and a non-Lohnartposition entry. Both adapters share the same id and use this
        // fragment for their callbacks.
        if (getData().jobId != PositionInfoActivity.PSEUDO_JOB_ID && Capabilities.DMS_ENTRIES_AN_POSITIONEN_BEARBEITEN.isSupported() && !TextUtils
                .isEmpty(serverId) && !isLohnartposition) {

            llImages.setVisibility(View.VISIBLE);
            imagesAdapter = new DocumentsAdapter(getContext(),
                    serverId,
                    this,
                    this,
                    DocumentsAdapter.LayoutType.GRID,
                    DocumentsAdapter.DocumentType.IMAGE);
            rvImages.setAdapter(imagesAdapter);

            llDocuments.setVisibility(View.VISIBLE);
            documentsAdapter = new DocumentsAdapter(getContext(),
                    serverId,
                    this,
                    this,
                    DocumentsAdapter.LayoutType.GRID,
                    DocumentsAdapter.DocumentType.DOCUMENT);
            rvDocuments.setAdapter(documentsAdapter);

            // Picking from the gallery comes back to onActivityResult as a photo request.
            cvFromGallery.setOnClickListener(v -> DMSPositionFileIPC.Companion.takePictureFromGallery(this));

            // Runs after both adapters exist, because onLoadFinished hands the cursors to
            // setImages and setDocuments, which use them.
            initDmsLoaders();
        }

        if (!isLohnartposition) {

            // Each row puts the measure's short title into txt_title; onMeasureChanged reads that
            // same view back to learn the selected title.
            spinnerEinheit.setAdapter(new ResourceWrapperAdapter<MeasureWrapper>(getActivity(),
                    R.layout.item_masseinheit) {

                @Override
                public void bindView(View view, Context context, MeasureWrapper data) {

                    TextView txtName = view.findViewById(R.id.txt_title);

                    txtName.setText(data.getShortTitle());
                }
            });

            // The measure cursor arrives in onLoadFinished, which swaps it into this adapter.
            LoaderManager.getInstance(this).initLoader(LOADER_ID_MEASURE, null, this);
        }

        // A Lohnartposition is edited through etName and has no amount or catalog query; any other
        // entry clears etName and shows the amount field.
        if (isLohnartposition) {
            tvLabelMenge.setVisibility(View.GONE);
            txtMenge.setVisibility(View.GONE);
            txtQuery.setVisibility(View.GONE);

            etName.setVisibility(View.VISIBLE);
            etName.setText(getData().getName());
        } else {
            etName.setVisibility(View.GONE);
            etName.setText(null);

            tvLabelMenge.setVisibility(View.VISIBLE);
            txtMenge.setVisibility(View.VISIBLE);
            // Focus and keyboard are delayed by 100 ms. The check runs again when the delay ends,
            // since the activity may be finishing or the view may be gone by then.
            txtMenge.postDelayed(() -> {
                if (getController() != null && !((BaseActivity) getController()).isFinishing() && txtMenge != null) {
                    txtMenge.requestFocus();
                    Device.showKeyboard(txtMenge);
                }
            }, 100);
        }
    }

    /**
     * Uses restartLoader rather than initLoader so a changed Lagerort uuid produces new arguments.
     * It is called at setup and after the Lagerort editor returns a uuid; each query lists a
     * single katalog id and a single uuid.
     */
    public void loadLagerortzuordnung() {
        LoaderManager.getInstance(this).restartLoader(LOADER_ID_LAGERORT,
                LagerortzuordnungTaskLoader.buildArgs(Collections.singletonList(getData().getKatalogId()),
                        Collections.singletonList(getData().getLagerortUuid()),
                        true,
                        false),
                this);
    }

    /**
     * Both DMS loaders receive the same bundle. onCreateLoader itself takes the id from
     * getServerIdOrTempServerId rather than from these args.
     */
    private void initDmsLoaders() {

        Bundle args = new Bundle();
        args.putString("positionServerId", getServerIdOrTempServerId());

        LoaderManager.getInstance(this).initLoader(LOADER_ID_DMS_IMAGES, args, this);
        LoaderManager.getInstance(this).initLoader(LOADER_ID_DMS_DOCUMENTS, args, this);
    }

    /**
     * Prefers serverId, and falls back to tempServerId only when serverId is null. An empty
     * serverId is returned as is, and the result is null when both are null.
     */
    private String getServerIdOrTempServerId() {
        return getData().serverId != null ? getData().serverId : getData().tempServerId;
    }

    /**
     * Clears the activity's toolbar menu and listener, so the toolbar keeps no callback into this
     * fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {

        if (getActivity() instanceof PositionInfoActivity) {
            Toolbar toolbar = ((PositionInfoActivity) getActivity()).posToolbar;
            toolbar.getMenu().clear();
            toolbar.setOnMenuItemClickListener(null);
        }

        super.onDestroyView();
    }

    /**
     * Runs after onViewCreated and before the fragment is resumed. The setText calls fire the text
     * watchers, but their isResumed checks keep these writes from being copied back into the data.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        txtQuery.setText(getData().getName());
        txtMenge.setText(formatter.getAmountAsString(getData().amount));

        if (getData().isCatalogEntry()) {
            renderCatalogItem();
        } else {
            renderManualItem();
        }
    }

    /**
     * In this path the delete item also stays hidden for a Lohnartposition; the toolbar path in
     * onViewCreated checks only edit mode.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_pos_add, menu);
        menu.findItem(R.id.delete_pos).setVisible(getData().isEditMode && !getData().isLohnartposition);
    }

    /**
     * Home closes the parent, save validates first, and delete passes the document count to the
     * parent's dialog. Any other item falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getParent().close();
                return true;
            case R.id.save_pos:
                validateAndSavePosition();
                return true;
            case R.id.delete_pos:
                getParent().openDeleteDialog(getData().getCountDocuments());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The FAB save runs the same validation as the menu save.
     */
    @Override
    protected void onFabClicked(FloatingActionButton targetView) {
        validateAndSavePosition();
    }

    @Override
    protected void configureFAB(FloatingActionButton floatingActionButton) {
        // The FAB is hidden on smartphones and shown otherwise; the label "Speichern" is fixed
        // text.
        floatingActionButton.setVisibility(Device.isSmartphone() ? View.GONE : View.VISIBLE);
        floatingActionButton.setImageResource(R.drawable.ic_done_white_24dp);
        floatingActionButton.setLabelText("Speichern");
    }

    /**
     * Stores the parsed price only while resumed and only when prices are shown, so hidden or
     * programmatic price text never changes the data.
     */
    @OnTextChanged(R.id.et_preis)
    public void onPreisChanged(CharSequence s) {
        if (isResumed() && showPrices) {
            String preis = etPreis.getText().toString();
            getData().setPrice(formatter.parsePrice(preis));
        }
    }

    /**
     * Every user edit replaces getData().amount with the parsed value; validateAndSavePosition
     * checks that value later.
     */
    @OnTextChanged(R.id.txt_menge)
    public void onMengeChanged(CharSequence s) {

        if (!isResumed()) {
            return;
        }

        String menge = txtMenge.getText().toString();
        getData().amount = formatter.parseAmount(menge);
    }

    /**
     * The unit title and the Lagerort stock unit label are updated even before resume, so they
     * always match the spinner. The measure id is written only for manual entries, because a
     * catalog entry's spinner is disabled.
     */
    public void onMeasureChanged() {

        View selectedView = spinnerEinheit.getSelectedView();
        if (selectedView != null) {
            TextView txtTitle = selectedView.findViewById(R.id.txt_title);
            selectedMeasureTitle = txtTitle != null ? txtTitle.getText().toString() : "";
            txtLagerortBestandEinheit.setText(selectedMeasureTitle);
        }

        if (!isResumed()) return;

        if (!getData().isCatalogEntry()) {
            getData().manualItem.measureId = spinnerEinheit.getSelectedItemId();
        }
    }

    /**
     * Cancelled or failed results are ignored before dispatching on the request code; each DMS
     * branch needs a non-null position id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String posServerId = getServerIdOrTempServerId();

        switch (requestCode) {
            case DMSFileIPC.PICKFILE_REQUEST_CODE:
                if (posServerId != null) {
                    DMSPositionFileIPC fileIPC = new DMSPositionFileIPC(getContext(), posServerId);
                    fileIPC.handleActivityResult(requireContext(),
                            getData().jobId,
                            requestCode,
                            resultCode,
                            data,
                            posServerId);
                }
                break;
            case PictureIPC.SELECT_PHOTO:
            case PictureIPC.TAKE_PHOTO: {
                if (posServerId != null) {
                    DMSPositionFileIPC dmsFileIpc = new DMSPositionFileIPC(getContext(), posServerId);
                    // A null pair means nothing was stored, so no dialog appears. The pair's
                    // second value is the DMS entry id, and its first value is used to fetch the
                    // thumbnail.
                    Pair<String, Long> handled = dmsFileIpc.handleActivityResultForImage(requireContext(),
                            getData().jobId,
                            requestCode,
                            resultCode,
                            data,
                            posServerId);

                    if (handled == null) {
                        return;
                    }

                    ReviseImageDialog dialog = ReviseImageDialog.newInstance();
                    dialog.setCallbacks(new ReviseImageDialog.DialogCallbacks() {

                        @Override
                        public void onOkButtonClick(String note) {
                            // An empty note becomes "Mobil_hinzugefuegt_" followed by the current
                            // time in the pattern dd_MM_yyyy_HH_mm.
                            DMSEditor.update(getContext(), handled.getSecond())
                                    .setDescp(TextUtils.isEmpty(note) ? "Mobil_hinzugefuegt_" + DateTime.now().toString("dd_MM_yyyy_HH_mm") : note)
                                    .commit();
                        }

                        @Override
                        public void onDrawButtonClick(String note) {
                            // Only a non-empty note overwrites the description before the image
                            // editor opens for this DMS entry.
                            if (!TextUtils.isEmpty(note)) {
                                DMSEditor.update(getContext(), handled.getSecond()).setDescp(note).commit();
                            }
                            Intent intent = new Intent(getContext(), ImageEditActivity.class);
                            intent.putExtra(ImageEditActivity.KEY_ENTRY_ID, handled.getSecond());
                            intent.putExtra(ImageEditActivity.KEY_IS_DMS_ENTRY, true);
                            startActivity(intent);
                        }

                        @Override
                        public Bitmap getThumb() {
                            return dmsFileIpc.getThumbnail(handled.getFirst());
                        }
                    });
                    dialog.show(requireActivity().getSupportFragmentManager(), null);
                }
                break;
            }
            case EDIT_LAGERORT:
                // The returned uuid is stored. A non-null uuid reloads the assignment; null makes
                // setLagerort show kein_lagerort.
                String lagerortUuid = data.getStringExtra("RESULT_LAGERORT_UUID");
                getData().setLagerortUuid(lagerortUuid);

                if (lagerortUuid != null) {
                    loadLagerortzuordnung();
                } else {
                    setLagerort(null);
                }
                break;
        }

    }

    /**
     * Opening the catalog search is left to the parent.
     */
    @OnClick(R.id.txt_query)
    public void onSearchCatalogClicked() {
        getParent().searchCatalog();
    }

    /**
     * For a Lohnartposition, speech input fills etName through onSpeechRecognized; otherwise the
     * parent runs a speech catalog search.
     */
    @OnClick(R.id.ib_speech_position_search)
    public void onSearchCatalogWithSpeechClicked(View v) {
        if (getData().isLohnartposition) {
            SpeechToTextUtil.startSpeechIntent(this, v);
        } else {
            getParent().searchCatalogWithSpeech();
        }
    }

    /**
     * Every check runs before returning, so all errors show at once. For example, a 300-character
     * manual text gets position_text_too_long with 300.
     */
    private void validateAndSavePosition() {

        Device.hideKeyboard(txtMenge);
        clearErrors();

        boolean hasError = false;

        if (!getData().isCatalogEntry()) {
            if (!getData().isLohnartposition) {
                String posTxt = getData().manualItem.descp;

                // A manual, non-Lohnartposition entry needs a text of 1 to 255 characters in
                // manualItem.descp.
                if (TextUtils.isEmpty(posTxt)) {
                    txtQuery.setError(getString(R.string.please_add_position));
                    txtQuery.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.text_error));
                    hasError = true;
                } else if (posTxt.length() > 255) {

                    txtQuery.setError(getString(R.string.position_text_too_long, posTxt.length()));
                    txtQuery.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.text_error));
                    hasError = true;
                }

            } else {
                String descp = etName.getText().toString();

                // For a Lohnartposition, etName is copied into manualItem.descp only here, at save
                // time; empty text is accepted, but more than 255 characters is rejected.
                if (TextUtils.isEmpty(descp) || descp.length() <= 255) {
                    getData().manualItem.descp = descp;
                } else {
                    etName.setError(getString(R.string.position_text_too_long, descp.length()));
                    etName.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.text_error));
                    hasError = true;
                }
            }
        }

        // An amount of 0.0 or below fails. Because a Lohnartposition has no visible amount field,
        // its data must already hold a positive amount.
        if (getData().amount <= 0.0f) {
            txtMenge.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.text_error));
            txtMenge.setError(getString(R.string.please_set_amount));
            hasError = true;
        }

        if (!hasError) {
            getParent().saveAndFinish(showPrices);
        }
    }

    /**
     * Catalog entries show their description, fix the unit and price, and use the cloud icon for
     * online-search results and the database icon otherwise.
     */
    private void renderCatalogItem() {

        clearErrors();

        txtPosDesc.setVisibility(View.VISIBLE);
        headerDescp.setVisibility(View.VISIBLE);

        spinnerEinheit.setEnabled(false);
        spinnerEinheit.setAlpha(0.5f);
        etPreis.setEnabled(false);
        etPreis.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_black));
        txtMenge.setImeOptions(EditorInfo.IME_ACTION_DONE);

        EditPositionData.CatalogItem catalogItem = getData().catalogItem;

        txtQuery.setText(catalogItem.name);
        txtPosDesc.setText(catalogItem.descp);
        etPreis.setText(formatter.getPriceAsString(getData().getPrice(), catalogItem.priceUnit));

        ivPositionType.setImageResource(catalogItem.fromOnlineSearch ? R.drawable.ic_cloud : R.drawable.ic_database);

        selectMeasure();
    }

    /**
     * Manual entries enable the unit and price inputs. A null manualItem stops after those enable
     * states, leaving the texts and the measure untouched.
     */
    private void renderManualItem() {

        clearErrors();

        txtPosDesc.setVisibility(View.GONE);
        headerDescp.setVisibility(View.GONE);

        spinnerEinheit.setEnabled(true);
        spinnerEinheit.setAlpha(1.0f);
        etPreis.setEnabled(true);
        txtMenge.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        EditPositionData.ManualItem manualItem = getData().manualItem;
        if (manualItem == null) {
            return;
        }

        txtQuery.setText(manualItem.descp);
        txtPosDesc.setText(manualItem.descp);
        etPreis.setText(formatter.getPriceAsString(getData().getPrice()));

        // The cloud icon marks a manual server item unless the entry is a Lohnartposition;
        // otherwise the icon is cleared.
        if (manualItem.isManualServerItem() && !getData().isLohnartposition) {
            ivPositionType.setImageResource(R.drawable.ic_cloud);
        } else {
            ivPositionType.setImageDrawable(null);
        }

        selectMeasure();
    }

    /**
     * Only the query and amount errors are reset; an etName error is not touched here.
     */
    private void clearErrors() {
        txtQuery.setError(null);
        txtMenge.setError(null);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        String serverId = getServerIdOrTempServerId();

        // DMS entries are split by content_type prefix: for example, "image/png" lands in the
        // images list and "application/pdf" in the documents list. An unknown id returns null.
        switch (id) {

            case LOADER_ID_LAGERORT: {
                return new LagerortzuordnungTaskLoader(requireContext(), args);
            }
            case LOADER_ID_DMS_IMAGES: {
                return DMSWrapper.preparePositionQuery(getContext(),
                        serverId,
                        "content_type LIKE 'image%'").toCursorLoader();
            }
            case LOADER_ID_DMS_DOCUMENTS: {
                return DMSWrapper.preparePositionQuery(getContext(),
                        serverId,
                        "content_type NOT LIKE 'image%'").toCursorLoader();
            }
            case LOADER_ID_DOWNLOAD: {
                // The "_id" entry is set by onDownloadClicked.
                return new DocumentsLoader(requireContext(), args.getLong("_id"));
            }
            case LOADER_ID_MEASURE: {
                return MeasureWrapper.prepareQuery(getContext()).toCursorLoader();
            }
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        switch (loader.getId()) {
            // The Lagerort result is read from the loader's getResult rather than from the data
            // argument.
            case LOADER_ID_LAGERORT: {
                if (loader instanceof LagerortzuordnungTaskLoader) {
                    setLagerort(((LagerortzuordnungTaskLoader) loader).getResult());
                }
                break;
            }
            case LOADER_ID_DMS_IMAGES: {
                if (data instanceof Cursor) {
                    setImages((Cursor) data);
                }
                break;
            }
            case LOADER_ID_DMS_DOCUMENTS: {
                if (data instanceof Cursor) {
                    setDocuments((Cursor) data);
                }
                break;
            }
            case LOADER_ID_DOWNLOAD: {
                onDownloadFinished(data);
                break;
            }
            case LOADER_ID_MEASURE: {
                if (data instanceof Cursor) {
                    // The selection is repeated after the cursor swap, because selecting by id can
                    // only succeed once the spinner has rows; an earlier render may have found
                    // none.
                    if (spinnerEinheit != null && spinnerEinheit.getAdapter() != null) {
                        ((ResourceWrapperAdapter) spinnerEinheit.getAdapter()).swapCursor((Cursor) data);
                        selectMeasure();
                    }
                }
                break;
            }
        }
    }

    /**
     * A null result shows a download-failed dialog; both lists are refreshed either way.
     */
    private void onDownloadFinished(Object data) {
        if (data == null) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.error))
                    .setMessage(R.string.download_failed)
                    .setNeutralButton(android.R.string.ok, null)
                    .create()
                    .show();
        }

        imagesAdapter.notifyDataSetChanged();
        documentsAdapter.notifyDataSetChanged();
    }

    /**
     * Null cursors are skipped, so the list keeps its previous contents.
     */
    private void setImages(Cursor cursor) {
        if (cursor != null) {
            imagesAdapter.update(cursor);
            imagesAdapter.notifyDataSetChanged();
        }
    }

    private void setDocuments(Cursor cursor) {
        if (cursor != null) {
            documentsAdapter.update(cursor);
            documentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The stock views start hidden and appear only when bestandOpt is set. The text is chosen in
     * this order: Pfad, then Bezeichnung, then unbekannter_lagerort; missing data or a missing
     * uuid gives kein_lagerort.
     */
    private void setLagerort(LagerortzuordnungData lagerortzuordnungData) {

        txtLagerortBestandHeader.setVisibility(View.GONE);
        txtLagerortBestand.setVisibility(View.GONE);
        txtLagerortBestandEinheit.setVisibility(View.GONE);

        if (lagerortzuordnungData == null || getData().getLagerortUuid() == null) {
            txtLagerort.setText(R.string.kein_lagerort);
            return;
        }

        getData().lagerortzuordnungData = lagerortzuordnungData;
        LagerortzuordnungWithLagerort zuordnung = lagerortzuordnungData.getLagerortzuordnungenByLagerortAndKatalogIdId(getData().getKatalogId(),
                getData().getLagerortUuid());

        Lagerort lagerort = null;

        if (zuordnung != null) {
            lagerort = zuordnung.getLagerort();
            Double bestandOpt = zuordnung.getLagerortzuordnung().getBestandOpt();

            if (bestandOpt != null) {
                txtLagerortBestandHeader.setVisibility(View.VISIBLE);
                txtLagerortBestand.setVisibility(View.VISIBLE);
                txtLagerortBestandEinheit.setVisibility(View.VISIBLE);

                txtLagerortBestand.setText(MengenFormatter.getFormattedMengenDouble(bestandOpt));
            }
        }

        // When no assignment matches the katalog id, the Lagerort is looked up by uuid alone, so
        // its name can show without stock.
        if (lagerort == null) {
            lagerort = lagerortzuordnungData.getLagerortByLagerortIdId(getData().getLagerortUuid());
        }

        if (lagerort != null) {
            String path = lagerort.getPfad();

            if (path != null) {
                txtLagerort.setText(path);
                return;
            }

            String name = lagerort.getBezeichnung();

            if (name != null) {
                txtLagerort.setText(name);
                return;
            }
        }

        txtLagerort.setText(R.string.unbekannter_lagerort);
    }

    private void selectMeasure() {

        // select measure from the data transfer object
        // or fallback to the last used measure
        if (!setMeasureById(getData().getSelectedMeasureId())) {
            setMeasureById(measureUsedLast);
        }
    }

    /**
     * Selects the first row whose item id equals id and returns false when none does; for example,
     * -1 matches no row unless some row has id -1.
     */
    private boolean setMeasureById(long id) {

        for (int i = 0; i < spinnerEinheit.getCount(); i++) {
            if (spinnerEinheit.getItemIdAtPosition(i) == id) {
                spinnerEinheit.setSelection(i);
                return true;
            }
        }

        // id not found
        return false;
    }

    /**
     * Only the measure loader holds a cursor in the spinner; it is released here.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        if (loader.getId() == LOADER_ID_MEASURE) {
            if (spinnerEinheit != null && spinnerEinheit.getAdapter() != null) {
                ((ResourceCursorAdapter) spinnerEinheit.getAdapter()).swapCursor(null);
            }
        }
    }

    /**
     * restartLoader makes each click start a fresh download for the new id instead of reusing the
     * previous result.
     */
    @Override
    public void onDownloadClicked(Long id) {
        try {
            Bundle args = new Bundle();
            args.putLong("_id", id);
            LoaderManager.getInstance(this).restartLoader(LOADER_ID_DOWNLOAD, args, this);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * DOCUMENT opens the file picker, which returns PICKFILE_REQUEST_CODE; any other type opens
     * the camera.
     */
    @Override
    public void onAddDocumentClicked(DocumentsAdapter.DocumentType type) {
        if (type == DocumentsAdapter.DocumentType.DOCUMENT) {
            DMSFileIPC.pickFile(this);
        } else {
            DMSPositionFileIPC.Companion.takePictureWithCamera(requireContext(), this);
        }
    }

    /**
     * Only results from the speech search button change etName.
     */
    @Override
    public void onSpeechRecognized(int viewId, String text) {
        if (viewId == R.id.ib_speech_position_search) {
            SpeechToTextUtil.replaceText(etName, text);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_positions_editor;
    }
}
