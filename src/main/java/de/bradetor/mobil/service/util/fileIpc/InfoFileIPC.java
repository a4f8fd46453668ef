/*
 * File store for info-field attachments in "Dokumente/Infofelder" with no links, which also
 * records a download timestamp per key so local changes can be detected.
 */
package de.bradetor.mobil.service.util.fileIpc;

import android.content.Context;
import android.content.SharedPreferences;

import de.bradetor.mobil.service.PDSApplication;

import java.io.File;
import java.util.UUID;

public class InfoFileIPC extends FileIPC {

	public InfoFileIPC(Context ctx) {
		super(new File(new File(PDSApplication.scopedStorage, "Dokumente"), "Infofelder"), ctx, "info_file_mime_types");
	}

	public File registerFile(String uuid, String mimeType) {
		// With a null name, the extension is taken from the mime type.
		return super.registerFile(uuid, mimeType, null);
	}

	public final static String DOWNLOAD_TIMESTMAP = "dlts";

	@Override
	protected boolean isSubkey(String key) {
		return super.isSubkey(key) || key.endsWith("__" + DOWNLOAD_TIMESTMAP);
	}

	public void setDownloadTimestamp(final String key, final long lastModified) {
		mimeTypeStorage.edit().putLong(getKey(key, DOWNLOAD_TIMESTMAP), lastModified).apply();
	}

	// the file counts as modified if it was changed after the stored download timestamp;
	// without a stored timestamp the current time is used
	public boolean hasBeenModified(String uuid) {
		// Without a stored timestamp, the file counts as modified only if its last-modified time
		// is later than now.
		long downloaded = mimeTypeStorage.getLong(getKey(uuid, DOWNLOAD_TIMESTMAP), System.currentTimeMillis());
		long lastModified = getLastModified(uuid);
		return downloaded < lastModified;
	}

	@Override
	protected void unregister(SharedPreferences.Editor editor, String uuid) {
		super.unregister(editor, uuid);
		// Also drops the timestamp, so no stale subkey stays behind.
		editor.remove(getKey(uuid, DOWNLOAD_TIMESTMAP));
	}

	public String getUniqueKey() {
		String key = UUID.randomUUID().toString();

		// Draws again while the key is already registered.
		return mimeTypeStorage.contains(key) ?
			getUniqueKey() :
		    key;
	}
}
