package de.velvorio.ms.util.schnipsel.database;

import android.app.Application;
import android.os.Environment;

import androidx.sqlite.db.SimpleSQLiteQuery;

import de.velvorio.ms.util.schnipsel.Util;

import java.io.File;

/**
 * Stores documents and their files. A subclass names the table and the column of the document's
 * primary key, and makes new documents.
 */
public abstract class DocumentRepository<DOCUMENT extends Document<PRIMARY_KEY_TYPE>, PRIMARY_KEY_TYPE> {

    protected final Application application;
    protected final DocumentDao<DOCUMENT> documentDao;
    private final String tableName;
    private final String primaryKeyColumn;

    protected DocumentRepository(Application application, DocumentDao<DOCUMENT> documentDao,
                                 String tableName, String primaryKeyColumn) {
        this.application = application;
        this.documentDao = documentDao;
        this.tableName = tableName;
        this.primaryKeyColumn = primaryKeyColumn;
    }

    protected abstract DOCUMENT createNewModel();

    /**
     * Lets a subclass keep the name and description in its own fields.
     */
    protected void applyDescription(DOCUMENT document, String name, String description) {
    }

    /**
     * Null for a null id or when no document has it.
     */
    public DOCUMENT getDocumentForIdBlocking(PRIMARY_KEY_TYPE id) {
        if (id == null) return null;
        return documentDao.getBlocking(new SimpleSQLiteQuery(
                "SELECT * FROM " + tableName + " WHERE " + primaryKeyColumn + " = ? LIMIT 1", new Object[]{id}));
    }

    /**
     * Copies the image into the new document's file, named after its primary key, and stores the
     * document. Null when the copy or the insert fails.
     */
    public Long insertDocumentBlocking(String name, String description, DocumentParent parent, File image) {
        DOCUMENT document = createNewModel();
        File base = parent.useExternalStorage() ? Environment.getExternalStorageDirectory() : application.getFilesDir();
        document.baseDir = base.getAbsolutePath();
        document.typeDir = parent.getTypeDir();
        document.entityDir = parent.getEntityDir();
        document.fileName = document.getPrimaryKey() + ".jpg";
        applyDescription(document, name, description);

        File photoFile = document.getPhotoFile();
        if (photoFile == null || !Util.copyFile(image, photoFile)) return null;

        Long rowId = documentDao.insertDocumentBlocking(document);
        if (rowId == null || rowId == -1) {
            photoFile.delete();
            return null;
        }
        return rowId;
    }

    /**
     * Null when no row was changed.
     */
    public Integer updateDocumentBlocking(DOCUMENT document) {
        int changed = documentDao.updateDocumentBlocking(document);
        return changed > 0 ? changed : null;
    }
}
