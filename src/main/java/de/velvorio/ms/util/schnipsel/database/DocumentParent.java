package de.velvorio.ms.util.schnipsel.database;

/**
 * What a new document belongs to (e.g. a job). It decides where the document's file is kept:
 * below the external storage (which needs the write permission) or the app's files, in the
 * folders typeDir/entityDir.
 */
public interface DocumentParent {
    boolean useExternalStorage();

    String getTypeDir();

    String getEntityDir();
}
