/*
 * Shows and edits the notes of one job: a work-done text with text-module suggestions, a free
 * remark and a three-column grid of the job's images. The job id comes from the fragment
 * arguments, and a NoteProvider loader returns the job together with a document cursor and a text
 * cursor. Each load result is pushed into the text fields, the image adapter and the text-module
 * dialog. A single FAB captures images or deletes selected ones, depending on the image adapter's
 * multiple-choice state. Edits are written back to the job on pause and before the job is
 * finished, but only while the job is active.
 */
package de.bradetor.mobil.service.ui.jobs.notes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.PDSCrashManager;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.ResourceWrapperAdapter;
import de.bradetor.mobil.service.data.editor.DocumentEditor;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;
import de.bradetor.mobil.service.ui.images.ImageDetailActivity;
import de.bradetor.mobil.service.ui.images.ImageEditActivity;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.NewLineTokenizer;
import de.bradetor.mobil.service.util.SpeechToTextUtil;
import de.bradetor.mobil.service.util.pictureIpc.JobPictureIPC;

public class NoteFragment extends BaseDetailFragment implements LoaderManager.LoaderCallbacks<NoteProvider.NoteData>,
        ImageAdapter.ImageAdapterCallback {

    @BindView(R.id.at_work_done)
    MultiAutoCompleteTextView             atWorkDone;
    @BindView(R.id.et_notes)
    EditText                              etNotes;
    @BindView(R.id.ib_add_texts)
    ImageButton                           ibAddTexts;
    @BindView(R.id.rvImages)
    RecyclerView                          rvImages;
    @BindView(R.id.tv_no_images)
    TextView                              tvNoImages;
    @BindView(R.id.tv_images_header)
    TextView                              tvImagesHeader;
    @BindView(R.id.ib_speech_notes)
    ImageButton                           ibSpeechNotes;
    @BindView(R.id.ib_speech_work)
    ImageButton                           ibSpeechWork;

    /**
     * Stays -1 when the arguments carry no "jobId"; in that case no loader is started and the UI
     * is never filled.
     */
    private long             jobId         = -1;
    /**
     * Last note and remark written into the fields, so a reload whose values have not changed
     * leaves the user's text, cursor and spans untouched.
     */
    private String           oldJobNote, oldJobRemark;
    /**
     * Built again on every load from the current text cursor; it is null until a load supplies an
     * open text cursor.
     */
    private AlertDialog      addTextsDialog;
    private ImageAdapter     imageAdapter;
    /**
     * Mirrors the image adapter's multiple-choice mode and selects between the camera and delete
     * roles of the FAB.
     */
    private boolean          isInDeleteMode;
    private NoteProvider.NoteData data;
    private boolean isTablet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isTablet = !Device.isSmartphone();
        this.isInDeleteMode = false;
        initJobId();
        initRvImages();
        initLoader();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_note;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_notes;
    }

    @Override
    protected void configureMenu(Menu menu) {
        // The menu can be configured while the host is missing or finishing, so the controller is
        // checked before it is used.
        if (getController() != null && !getController().isFinishing()) {
            // Picking from the gallery adds a document, so the item is hidden when the controller
            // reports read-only.
            menu.findItem(R.id.from_gallery).setVisible(!getController().isReadOnly());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.from_gallery) {
            chooseImage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the FAB's image. While no item in the recycler-view is being edited
     * the FAB is used for image-capturing. Otherwise, the FAB is used for
     * deleting the selected items.
     */
    @Override
    protected void configureSingleFab(FloatingActionButton singleFab) {
        singleFab.setVisibility(View.VISIBLE);
        if (isInDeleteMode) {
            singleFab.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_white));
            singleFab.setLabelVisibility(View.VISIBLE);
            singleFab.setLabelText(getString(R.string.delete));
        } else {
            singleFab.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cam));
            singleFab.setLabelVisibility(View.VISIBLE);
            singleFab.setLabelText(getString(R.string.take_image));
        }
    }

    /**
     * Solves the proper action for the FAB depending on the current editing
     * mode of the recycler-view.
     */
    @Override
    protected void onFabClicked() {
        if (isInDeleteMode) {
            deleteSelectedItems();
        } else {
            captureImage();
        }
    }

    private void initJobId() {
        final Bundle startingArguments = getArguments();
        if (startingArguments != null) {
            jobId = startingArguments.getLong("jobId", -1);
        }
    }

    private void initRvImages() {
        // The grid always has three columns on every device.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        imageAdapter = new ImageAdapter(this);
        rvImages.setLayoutManager(layoutManager);
        rvImages.setAdapter(imageAdapter);
    }

    private void initLoader() {
        if (jobId != -1) {
            // Loader id 0 is the only loader of this fragment; initLoader reuses an existing
            // loader and its last result if one is present.
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
    }

    @Override
    public Loader<NoteProvider.NoteData> onCreateLoader(int id, Bundle args) {
        return new NoteProvider(getContext(), jobId);
    }

    @Override
    public void onLoadFinished(Loader<NoteProvider.NoteData> loader, NoteProvider.NoteData data) {
        this.data = data;
        // The job is taken from the loaded data, and the menu and UI are only refreshed when the
        // base class accepts it as valid.
        job = data.job;
        if (isJobValid()) {
            requireActivity().invalidateOptionsMenu();
            updateUI();
        }
    }

    @Override
    public void onLoaderReset(Loader<NoteProvider.NoteData> loader) {
        // Drops the references to the loader's cursors and detaches them from the adapter, so none
        // of them is read after the reset.
        data = null;
        job = null;
        imageAdapter.updateCursor(null);
    }

    private void updateUI() {
        // Load results can arrive while the host is finishing; in that case nothing is touched.
        if (getController() != null && !getController().isFinishing()) {
            initTextsDialog();
            initTexts();
            updateRvImages();
            setupFabs();
            // Runs after the views are filled so that the enabled state applies to the new
            // content.
            handleInactiveJob();
            if(hasSufficientScreenWidth()){
                getController().setupTitleView(getView(), job);
            }
        }
    }

    private void initTextsDialog() {
        // An absent or closed text cursor keeps the previous dialog, which may still be null.
        if (data != null && data.textCursor != null && !data.textCursor.isClosed()) {
            addTextsDialog = getAddTextsDialog();
        }
    }

    private void updateRvImages() {
        imageAdapter.updateCursor(data.documentCursor);

        // An empty or unusable cursor shows the "no images" text instead of the grid; the header
        // is used only in the tablet layout.
        if (data.documentCursor != null && !data.documentCursor.isClosed() && data.documentCursor.getCount() != 0) {
            rvImages.setVisibility(View.VISIBLE);
            tvNoImages.setVisibility(View.GONE);
            if(isTablet) tvImagesHeader.setVisibility(View.VISIBLE);
        }
        else {
            rvImages.setVisibility(View.GONE);
            tvNoImages.setVisibility(View.VISIBLE);
            if(isTablet) tvImagesHeader.setVisibility(View.GONE);
        }
    }

    private void handleInactiveJob() {
        // Any state other than ACTIVE turns off text input, text modules, speech input and image
        // clicks.
        setViewsEnabled(job.getState() == DataContract.Job.State.ACTIVE);
    }

    private void setViewsEnabled(boolean isEnabled) {
        atWorkDone.setEnabled(isEnabled);
        etNotes.setEnabled(isEnabled);
        ibAddTexts.setEnabled(isEnabled);
        ibSpeechNotes.setEnabled(isEnabled);
        ibSpeechWork.setEnabled(isEnabled);
        imageAdapter.setImageClickEnabled(isEnabled);
    }

    /**
     * Starts an intent that opens a camera app in order to take a picture.
     */
    public void captureImage() {
        try {
            // Launch errors are recorded with the crash manager and not shown, so a failed camera
            // start leaves the screen unchanged.
            new JobPictureIPC(this, jobId).takePictureWithCamera();
        } catch (Exception e) {
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
        }
    }

    /**
     * Starts an intent that opens a gallery-app in order to choose a picture.
     */
    public void chooseImage() {
        try {
            new JobPictureIPC(this, jobId).takePictureFromGallery();
        } catch (Exception e) {
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
        }

    }

    /**
     * Handles the results of captureImage() and chooseImage(); all other
     * results are passed on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both picture request codes go through JobPictureIPC, which calls showReviseImageDialog
        // with the id of the stored element; the superclass still receives every result.
        if (requestCode == JobPictureIPC.TAKE_PHOTO ||
                requestCode == JobPictureIPC.SELECT_PHOTO) {
            new JobPictureIPC(this, jobId).handleActivityResult(requestCode, resultCode, data,
                    this::showReviseImageDialog);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends the recognized text to the field that belongs to the speech
     * button which started the recognition.
     *
     * @param text
     *            recognized text supplied by speech-activity
     */
    @Override
    public void onSpeechRecognized(int speechRequestId, String text) {
        // The request id is the id of the speech button that started recognition, as passed by
        // onRecognizeSpeechClicked.
        if (speechRequestId == R.id.ib_speech_notes) {
            SpeechToTextUtil.appendText(etNotes, text, SpeechToTextUtil.TextSeparator.NEW_LINE);
            // A second separator is added after the text so that the next dictation starts on a
            // new line.
            etNotes.append(SpeechToTextUtil.TextSeparator.NEW_LINE.getSeparator());
        } else if (speechRequestId == R.id.ib_speech_work) {
            SpeechToTextUtil.appendText(atWorkDone, text, SpeechToTextUtil.TextSeparator.NEW_LINE);
            atWorkDone.append(SpeechToTextUtil.TextSeparator.NEW_LINE.getSeparator());
        }
    }

    /**
     * Opens the clicked image in the image detail screen.
     *
     * @param id
     *            id of the clicked image
     */
    @Override
    public void onImageClick(long id) {
        final Intent fullScreenIntent = new Intent(getActivity(), ImageDetailActivity.class);
        final Bundle b = new Bundle();
        // The detail screen receives the image to open first, the job id under "_id" and whether
        // editing is allowed, which depends on whether the job is active.
        b.putLong("startId", id);
        b.putLong("_id", jobId);
        b.putBoolean("isEditable", job.getState() == DataContract.Job.State.ACTIVE);
        fullScreenIntent.putExtras(b);
        startActivity(fullScreenIntent);
    }

    /**
     * This callback gets executed when the adapter's multiple-choice mode
     * changes. The FAB is switched between capturing and deleting.
     *
     * @param isInMultipleChoiceMode
     *            whether the adapter is in multiple choice mode
     */
    @Override
    public void onMultipleChoiceModeChanged(boolean isInMultipleChoiceMode) {
        isInDeleteMode = isInMultipleChoiceMode;
        // Redraws the FAB so its icon and label match the new mode.
        setupFabs();
    }

    /**
     * For all currently selected items the containing document gets deleted. In
     * the end multiple-choice mode is disabled.
     */
    public void deleteSelectedItems() {
        for (Long item : imageAdapter.getSelectedItems()) {
            // Ids of -1 are skipped; every other selected id is deleted as a document at once,
            // with no confirmation.
            if (item != -1) {
                DocumentWrapper.delete(requireContext(), item);
            }
        }
        imageAdapter.setMultipleChoiceModeEnabled(false);
    }

    @Override
    public void onPause() {
        // Saved before the superclass pause so the text is written while the views are still
        // bound.
        save();
        super.onPause();
    }

    @Override
    public void onBeforeFinishJob() {
        super.onBeforeFinishJob();
        saveAndCleanUp();
    }

    /**
     * Stores the values of the editText-views of this fragment.
     */
    private void save() {
        if (job != null && job.getState() == DataContract.Job.State.ACTIVE) {
            // The multi-line work field is stored as the job's note and the notes field as its
            // remark; a job that is not ACTIVE or not yet loaded is not written.
            final JobEditor editor = JobEditor.update(getContext(), jobId);
            editor.setNote(atWorkDone.getText().toString());
            editor.setRemark(etNotes.getText().toString());
            editor.commit();
        }
    }

    private void saveAndCleanUp() {
        save();
        // Clearing the cached values makes the next load write the job's note and remark into the
        // fields again.
        oldJobNote = null;
        oldJobRemark = null;
        if (addTextsDialog != null) {
            addTextsDialog.dismiss();
            addTextsDialog = null;
        }
    }

    /**
     * Sets up the text fields and the text-module button with the data of the
     * loaded job. Called from updateUI().
     */
    private void initTexts() {
        // The listener is set again on every load, and it does nothing while no dialog has been
        // built.
        ibAddTexts.setOnClickListener(view -> {
            if (addTextsDialog != null) {
                // Phones and portrait tablets use the default dialog size; tablets in landscape
                // get a width of 500dp after the dialog is shown.
                if (Device.isSmartphone() || Device.isInPortraitMode()) {
                    addTextsDialog.show();
                    return;
                }

                addTextsDialog.show();
                final Window window = addTextsDialog.getWindow();
                if (window != null) {
                    window.setLayout(Device.convertDpToPixel(500f), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        atWorkDone.setTokenizer(new NewLineTokenizer(false));
        atWorkDone.setAdapter(new NoticeAdapter(getContext()));
        // Filling the fields is posted to the view's queue; the field can be null by then because
        // unbinding clears the bound views.
        atWorkDone.post(() -> {
            if (atWorkDone == null) {
                return;
            }
            String note = job.getNote();
            String remark = job.getRemark();
            if (!TextUtils.equals(note, oldJobNote)) {

                // Every "[STB]" in the note gets a placeholder span unless one is already there.
                // Example: for "A [STB] B [STB]" the search finds 2 (span 2–7), then searches from
                // 7 and finds 10 (span 10–15), then finds nothing and stops.
                note = job.getNote();
                atWorkDone.setText(note);
                atWorkDone.setMovementMethod(ClickableArrowMovementMethod.instance());
                final Editable noteEditable = atWorkDone.getEditableText();
                if (getContext() != null) {
                    int start = 0;
                    int end = 0;
                    while ((start = note.indexOf("[STB]", start)) > -1) {
                        end = start + "[STB]".length();
                        if (noteEditable.getSpans(start, end, STBPlaceholderSpan.class).length == 0) {
                            addPlaceholderSpans(noteEditable, start, end);
                        }
                        start = end;
                    }
                }
                // The cursor is placed at the end so that typing continues after the loaded text.
                atWorkDone.setSelection(atWorkDone.getText().length());
            }

            if (!TextUtils.equals(remark, oldJobRemark)) {
                etNotes.setText(job.getRemark());
                etNotes.setSelection(etNotes.getText().length());
            }

            // The values are stored even when nothing changed, so the next load compares against
            // what the job currently holds.
            oldJobNote = note;
            oldJobRemark = remark;
        });
    }

    private void addPlaceholderSpans(Editable noteEditable, int start, int end) {
        // The span is created with the job title, taken from the job loaded at that moment.
        STBPlaceholderSpan.create(requireContext(), noteEditable, start, end, job.getTitle());
    }

    private void showReviseImageDialog(long elementId) {
        ReviseImageDialog.newInstance().showDialog(requireActivity().getSupportFragmentManager(), null,
                new ReviseImageDialog.DialogCallbacks() {

                    @Override
                    public void onOkButtonClick(String note) {
                        // OK always stores the note, including an empty one, on the new document.
                        DocumentEditor.update(getContext(), elementId).setNote(note).commit();
                    }

                    @Override
                    public void onDrawButtonClick(String note) {
                        // Drawing keeps any existing note when the text is empty and then opens
                        // the image editor for that element.
                        if (!TextUtils.isEmpty(note)) {
                            DocumentEditor.update(getContext(), elementId).setNote(note).commit();
                        }

                        Intent imageEditIntent = new Intent(getContext(), ImageEditActivity.class);
                        imageEditIntent.putExtra(ImageEditActivity.KEY_ENTRY_ID, elementId);
                        startActivity(imageEditIntent);
                    }

                    @Override
                    public Bitmap getThumb() {
                        // Reads the single element's thumbnail; null is returned when no row
                        // matches, and the cursor is closed on both paths.
                        Cursor c = DocumentWrapper.prepareSingleElementQuery(getContext(), elementId).toCursor();
                        Bitmap result = null;
                        if (c.moveToFirst()) {
                            result = new DocumentWrapper(c).getContentAsThumbnailBitmap();
                        }
                        c.close();
                        return result;
                    }
                });
    }

    /**
     * Generates a dialog that shows all stored notice-messages from the
     * database.
     *
     * @return The created dialog.
     */
    private AlertDialog getAddTextsDialog() {
        // The wrapper reads the row the cursor is on, so each moveToNext below makes getText
        // return the next stored text.
        final TextWrapper t = new TextWrapper(data.textCursor);
        data.textCursor.moveToFirst();
        // Slot 0 holds the placeholder entry and the stored texts follow it. Example: three rows
        // give an array of four, with the rows at 1–3.
        final String[] texts = new String[data.textCursor.getCount() + 1];
        texts[0] = getString(R.string.fault_desc);
        int count = 0;
        if (data.textCursor.getCount() > 0) {
            do {
                count++;
                texts[count] = t.getText();
            } while (data.textCursor.moveToNext());
        }

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, android.R.id.text1, texts);

        final ListView lv = new ListView(getContext());
        lv.setAdapter(arrayAdapter);

        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.choose_text)
                .setCancelable(true).create();

        lv.setOnItemClickListener((parent, view, position, rowId) -> {
            final Editable text = atWorkDone.getEditableText();
            int cursor = atWorkDone.getSelectionStart();
            final String breaks = getString(R.string.linebreak);
            // Without a selection the text is inserted at the end.
            if (cursor == -1) {
                cursor = atWorkDone.getEditableText().length();
            }
            final String textToInsert;
            // The first entry inserts the "[STB]" placeholder followed by a line break and spans
            // the whole insertion. The other entries insert the chosen text with a line break and
            // send an analytics event.
            if (position == 0) {
                textToInsert = "[STB]";
                text.replace(cursor, cursor, textToInsert + breaks);
                addPlaceholderSpans(text, cursor, cursor + textToInsert.length() + breaks.length());
            } else {
                textToInsert = texts[position];
                text.replace(cursor, cursor, textToInsert + breaks);
                GoogleAnalyticsUtil.sendEvent(getActivity(), "Auftragsnotizen", "Textbaustein als durchgeführte Arbeit");
            }

            dialog.dismiss();
            final int insertPosition = cursor;
            // The cursor is moved past the insertion after a 150 ms delay. Example: inserting
            // "[STB]" at 10 puts it at 15 plus the length of the line-break string.
            atWorkDone.postDelayed(() -> {
                atWorkDone.setSelection(insertPosition + textToInsert.length() + breaks.length());
                atWorkDone.requestFocus();
                Device.showKeyboard(atWorkDone);
            }, 150);
        });

        dialog.setView(lv);
        // The dialog is reused on each button press, so touching outside only dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @OnClick({R.id.ib_speech_work, R.id.ib_speech_notes})
    public void onRecognizeSpeechClicked(View v){
        // The clicked view is passed on so its id returns as the speech request id in
        // onSpeechRecognized.
        SpeechToTextUtil.startSpeechIntent(this, v);
    }

    /**
     * Suggests stored WORK texts while typing in the work-done field, with each line matched on
     * its own by the newline tokenizer.
     */
    class NoticeAdapter extends ResourceWrapperAdapter<TextWrapper> {

        NoticeAdapter(Context context) {
            super(context, R.layout.position_act_entry);
        }

        @Override
        public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
            // No query is run for fewer than two typed characters; the null cursor means no
            // suggestions are shown.
            if ((constraint != null) && (constraint.length() >= 2)) {
                return TextWrapper.prepareSearchQuery(constraint.toString(), getActivity(), DataContract.Text.Type.WORK).toCursor();
            }
            return null;
        }

        @Override
        public void bindView(View view, Context context, TextWrapper text) {
            ((TextView) view.findViewById(R.id.txt_pos_name)).setText(text.getText());
        }

        @Override
        public CharSequence convertToString(TextWrapper text) {
            // This string replaces the typed token when a suggestion is picked.
            return text.getText();
        }
    }
}
