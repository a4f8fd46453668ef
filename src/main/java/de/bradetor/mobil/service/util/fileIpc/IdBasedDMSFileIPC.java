/*
 * Adds shared ownership to FileIPC: each stored document keeps, under "<uuid>__LINKS", the set of
 * ids using it, and an instance acts for one id. Registering links this id, and exists checks this
 * id's link. unregisterAndDeleteFile removes the link and deletes the file and its entries only
 * when no id is left.
 */
package de.bradetor.mobil.service.util.fileIpc;

import android.content.Context;

import de.bradetor.mobil.service.data.wrapper.DMSWrapper;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class IdBasedDMSFileIPC extends FileIPC {

    final public static String LINKS = "LINKS";

    private final String id;

    public IdBasedDMSFileIPC(Context context, File basePath, long id, final String db) {
        super(basePath, context, db);
        this.id = Long.toString(id);
    }

    // package-private: allows a non-numeric id such as a job number
    IdBasedDMSFileIPC(Context context, File basePath, String id, final String db) {
        super(basePath, context, db);
        this.id = id;
    }

    /**
     * Links first, then reuses an already registered file without changing its mime type or
     * extension, so one document can serve several ids.
     */
    public File registerFile(DMSWrapper dms, String mimeType) {
        String uuid = dms.getContentId();
        linkIdToFile(uuid);

        if (mimeTypeStorage.contains(getKey(uuid))) {
            return getFile(uuid);
        }

        return super.registerFile(uuid, mimeType, dms.getFilename());
    }

    public void linkIdToFileIfExists(String UUID) {
        if (mimeTypeStorage.contains(getKey(UUID))) {
            linkIdToFile(UUID);
        }
    }

    protected void linkIdToFile(String UUID) {
        // Copies the stored set, because a set returned by SharedPreferences must not be modified.
        Set<String> existingJobs = new HashSet<String>(mimeTypeStorage.getStringSet(getKey(UUID, LINKS), new HashSet<String>()));
        existingJobs.add(id);
        mimeTypeStorage.
                edit()
                .putStringSet(getKey(UUID,LINKS), existingJobs)
                .apply();
    }

    /**
     * Removes the link between this {@link IdBasedDMSFileIPC}s id and
     * the stored document identified by {@code UUID}.
     * @param UUID the content id of the stored document
     * @return if there are still other links pointing to the stored document
     */
    public boolean unlinkIdFromFile(String UUID) {
        Set<String> existingJobs = new HashSet<String>(mimeTypeStorage.getStringSet(getKey(UUID, LINKS), new HashSet<String>()));
        existingJobs.remove(id);
        // Once the last link is gone the LINKS key is deleted, and false tells the caller the file
        // can be removed.
        if (existingJobs.isEmpty()) {
            mimeTypeStorage
                    .edit()
                    .remove(getKey(UUID, LINKS))
                    .apply();
            return false;
        } else {
            mimeTypeStorage
                    .edit()
                    .putStringSet(getKey(UUID, LINKS), existingJobs)
                    .apply();
        }
        return true;
    }

    @Override
    public boolean exists(String uuid) {

        // Only this id's link is checked, not the mime entry.
        Set<String> jobsLinkedToFile = mimeTypeStorage.getStringSet(getKey(uuid, LINKS), Collections.<String>emptySet());
        if (!jobsLinkedToFile.contains(id)) {
            return false;
        }
        return getFile(uuid).exists();
    }

    @Override
    public void unregisterAndDeleteFile(String uuid) {
        boolean resolveNeeded = unlinkIdFromFile(uuid);
        if (!resolveNeeded){
            super.unregisterAndDeleteFile(uuid);
        }
    }

    @Override
    protected boolean isSubkey(String key){
        // LINKS keys are left out of getCachedUUIDs too.
        return super.isSubkey(key) || key.endsWith("__" + LINKS);
    }
}
