package de.velvorio.ms.util.schnipsel.database;

import java.io.File;

/**
 * Base of a stored document (a photo or scan). Its file lies at baseDir/typeDir/entityDir/fileName;
 * typeDir and entityDir may be empty.
 *
 * @param <PRIMARY_KEY_TYPE> type of the key the document is found by (Long or String)
 */
public abstract class Document<PRIMARY_KEY_TYPE> {
    public String baseDir;
    public String typeDir;
    public String entityDir;
    public String fileName;

    public abstract PRIMARY_KEY_TYPE getPrimaryKey();

    /**
     * Null while baseDir or fileName is not set. The file need not exist.
     */
    public File getPhotoFile() {
        if (baseDir == null || baseDir.isEmpty() || fileName == null || fileName.isEmpty()) return null;
        File directory = new File(baseDir);
        if (typeDir != null && !typeDir.isEmpty()) directory = new File(directory, typeDir);
        if (entityDir != null && !entityDir.isEmpty()) directory = new File(directory, entityDir);
        return new File(directory, fileName);
    }
}
