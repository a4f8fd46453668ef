package de.bradetor.mobil.service.ui.images;

import android.database.Cursor;
import android.os.Bundle;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.DocumentEditor;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper;
import de.bradetor.mobil.service.databinding.ImageEditActivityBinding;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;

import java.io.File;

/**
 * Draws on a photo of a job: a job image (KEY_ENTRY_ID is the document id) or, with
 * KEY_IS_DMS_ENTRY, an image document of the DMS (KEY_ENTRY_ID is the DMS entry id). Done writes
 * the strokes into the image file and leaves.
 */
public class ImageEditActivity extends BaseActivity {

    public static final String KEY_ENTRY_ID = "ImageEditActivity.entryId";
    public static final String KEY_IS_DMS_ENTRY = "ImageEditActivity.isDmsEntry";

    private ImageEditActivityBinding binding;
    private long entryId;
    private boolean isDmsEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageEditActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        entryId = getIntent().getLongExtra(KEY_ENTRY_ID, DataContract.INVALID_ID);
        isDmsEntry = getIntent().getBooleanExtra(KEY_IS_DMS_ENTRY, false);

        // After recreation the paint view restores its file and strokes itself.
        if (savedInstanceState == null) {
            File file = getImageFile();
            if (file == null) {
                finish();
                return;
            }
            binding.paintView.setFile(file);
        }

        binding.fabDone.setOnClickListener(v -> {
            binding.paintView.save();
            if (!isDmsEntry) {
                // The stored thumbnail of a job image is made again from the changed file.
                DocumentEditor.update(this, entryId).setBitmapAsContent(binding.paintView.getFile()).commit();
            }
            setResult(RESULT_OK);
            finish();
        });
    }

    private File getImageFile() {
        if (isDmsEntry) {
            Cursor cursor = DMSWrapper.prepareSingleElementQuery(this, entryId).toCursor();
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    DMSWrapper dms = new DMSWrapper(cursor);
                    // A position's photo lies with the position's files, a job's document with the job's.
                    return dms.getPositionId() != null
                            ? new DMSPositionFileIPC(this, dms.getPositionId()).getFile(dms.getContentId())
                            : new DMSFileIPC(this, dms.getJobId()).getFile(dms.getContentId());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        Cursor cursor = DocumentWrapper.prepareSingleElementQuery(this, entryId).toCursor();
        try {
            return cursor != null && cursor.moveToFirst() ? new DocumentWrapper(cursor).getContentAsFile() : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
