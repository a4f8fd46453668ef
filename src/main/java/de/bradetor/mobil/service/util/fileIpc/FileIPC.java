/*
 * Base for file stores that keep each file in one folder under a string key, with mime type and
 * extension held in a private SharedPreferences file. registerFile writes both entries and returns
 * the path the caller then fills. getFile rebuilds that path from the stored extension or the mime
 * type. view and edit hand the file to other apps through a FileProvider URI, and
 * unregisterAndDeleteFile removes the file and its entries. Subclasses change the key layout
 * through getKey, isSubkey and unregister.
 */
package de.bradetor.mobil.service.util.fileIpc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import de.velvorio.external_jarjar_lib.ksoap.kobjects.base64.Base64;
import de.bradetor.mobil.commons.utils.FileUtil;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public abstract class FileIPC {

	private final File basePath;
	private final Context ctx;
	/**
	 * The mime type is stored under getKey(uuid) and the extension under "<uuid>__ext"; subclasses
	 * add further "__" subkeys.
	 */
	protected SharedPreferences mimeTypeStorage;

	FileIPC(File basePath, Context ctx, String dbname) {
		this.basePath = basePath;
		// Creates the base folder and any parents on construction if they are missing.
		this.basePath.mkdirs();
		this.ctx = ctx;
		mimeTypeStorage = ctx.getSharedPreferences(dbname, Context.MODE_PRIVATE);
	}

	public File getBasePath() {
		return basePath;
	}

	/**
	 * Needs both a registered mime entry and the file on disk.
	 */
	public boolean exists(String uuid) {
		if (mimeTypeStorage.contains(getKey(uuid))) {
			return getFile(uuid).exists();
		}
		return false;
	}

	/**
	 * Passing readonly false also grants write access to the receiving app.
	 */
	public void view(String uuid, boolean readonly) throws FileException {
		doAction(uuid, Intent.ACTION_VIEW, !readonly);
	}

	public void edit(String uuid) throws FileException {
		doAction(uuid, Intent.ACTION_EDIT, true);
	}

	/**
	 * Sends ACTION_VIEW but with write permission granted.
	 */
	public void editWithViewAction(String uuid) throws FileException {
		doAction(uuid, Intent.ACTION_VIEW, true);
	}

	private void doAction(String uuid, String action, boolean writable) throws FileException {
		String mimeType = getMimeType(uuid);
		File fp = getFile(uuid);
		if (!fp.exists()) {
			throw new FileException("Datei nicht gefunden");
		}
		// Sets or clears the write bit for all users before sharing, so a read-only view also
		// makes the file read-only on disk.
		fp.setWritable(writable, false);

		// The authority is the package name plus ".provider"; getUriForFile throws
		// IllegalArgumentException if no such provider covers this folder, and that exception is
		// not caught here.
		Uri uri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", fp);

		Intent intent;
		try {
			// first try to find some matching app via mime type ...
			intent = new Intent(action);
			intent.setDataAndType(uri, mimeType);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if (writable) {
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// A stored type such as "unknown" matches no app, so the intent is sent again with
			// only the URI.
			try {
				// ... then retry without a mime type
				intent = new Intent(action);
				intent.setData(uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				if (writable) {
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}
				ctx.startActivity(intent);
			} catch (ActivityNotFoundException e2) {
				throw new FileException("Keine App gefunden, um Dateien des Typs '" + mimeType + "' zu öffnen");
			}
		} catch (SecurityException e3) {
			throw new FileException("Nicht unterstützt");
		}

	}

	/**
	 * The file is deleted before the preference entries are removed; apply writes them in the
	 * background.
	 */
	public void unregisterAndDeleteFile(String uuid) {
		File file = getFile(uuid);
		file.delete();

		SharedPreferences.Editor editor = mimeTypeStorage.edit();
		unregister(editor, uuid);
		editor.apply();
	}

	protected void unregister(SharedPreferences.Editor editor, String uuid) {
		editor.remove(getKey(uuid)).remove(getExtKey(uuid));
	}

	/**
	 * Only computes and records the path and does not create the file. For example, "Scan.PDF"
	 * gives extension "pdf" and the MimeTypeMap type; a null name falls back to the extension for
	 * mimeType; an unmapped "msg" gets "message/rfc822".
	 */
	protected File registerFile(String uuid, String mimeType, String filename) {
		String ext = getExtensionFromFilename(filename);
		if ("unknown".equals(ext)){
			ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		}
		ext = ext == null ? "unknown" : ext;
		String newMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		if (newMimeType != null){
			mimeType = newMimeType;
		} else if ("msg".equals(ext)){
			mimeType = "message/rfc822";
		}

		mimeTypeStorage.edit()
				.putString(getKey(uuid), mimeType)
				.putString(getExtKey(uuid), ext)
				.apply();

		return getFile(uuid, ext);
	}

	/**
	 * The stored extension wins, then one derived from the mime type, then "unknown".
	 */
	public File getFile(String uuid) {
		final String mimeType = getMimeType(uuid);

		// The stored extension takes priority over the one derived from the mime type.
		final String storedExt = mimeTypeStorage.getString(getExtKey(uuid), null);
		String ext = storedExt;
		if (ext == null) {
			ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		}
		ext = ext == null ? "unknown" : ext;
		return getFile(uuid, ext);
	}

	/**
	 * Both jpeg spellings go through one lookup, so a file saved with either suffix is found.
	 */
	protected File getFile(String uuid, String ext) {
		if(ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg")){
		    return getFileForDifferentJpegFormats(uuid);
        }

        // Replace characters that are unsuitable in filenames.
        String filename = uuid.replace("#", "__")
                .replace(" ", "_")
                .replace(":", "_");

        // A key that already ends in an extension is used as the file name as is, e.g. "scan.pdf"
        // stays "scan.pdf".
        if (uuidIsFilename(filename)) {
            return new File(basePath, filename);
        }

        return new File(basePath, filename + "." + ext);

    }

    protected File getFileForDifferentJpegFormats(String uuid){
        String filename = uuid.replace("#", "__")
                .replace(" ", "_")
                .replace(":", "_");

        if (uuidIsFilename(filename)) {
            return new File(basePath, filename);
        }

        File jpgSuffix = new File(basePath, filename + ".jpg");
        File jpegSuffix = new File(basePath, filename + ".jpeg");

        if(jpgSuffix.exists()){
            return jpgSuffix;
        }
        // Falls back to .jpeg even when neither file exists, which is the path new JPEG files are
        // written to.
        return jpegSuffix;
    }

    /**
     * True when the last dot is followed by 3 or 4 characters that are not all digits: "a.docx"
     * passes, while "a.gz" and "v1.2024" do not.
     */
    private boolean uuidIsFilename(String uuid) {
        int extPos = uuid.lastIndexOf('.');
        return extPos > -1 &&
                (extPos == uuid.length() - 4 || extPos == uuid.length() - 5) && // extension can be 3 or 4 chars
                !uuid.substring(extPos + 1).matches("[0-9]+");
    }

	private String getExtKey(String uuid) {
		return getKey(uuid, "ext");
	}

	/**
	 * Builds subkeys as "<uuid>__<subkey>", the form that isSubkey and DMSMigrationTool rely on.
	 */
	protected String getKey(String uuid, String subkey) {
		return uuid + "__" + subkey;
	}

	/**
	 * getCachedUUIDs uses this to skip non-primary keys.
	 */
	protected boolean isSubkey(String key) {
		return key.endsWith("__ext");
	}

	/**
	 * Returns the lower-cased text after the last dot, e.g. "a.TAR.GZ" gives "gz"; null, no dot,
	 * or "a." give "unknown".
	 */
	public String getExtensionFromFilename(String filename) {
		if (filename != null && filename.contains(".")) {
			String[] split = filename.split("\\.");
			if (split.length > 1) {
				return split[split.length - 1].toLowerCase();
			}
		}
		return "unknown";
	}

	public long getLastModified(String uuid) {
		File file = getFile(uuid);
		return file.lastModified();
	}

	public long getFileSize(String uuid) {
		File file = getFile(uuid);
		return file.length();
	}

	/**
	 * Reads the whole file into memory; a missing file or read error gives an empty string.
	 */
	public String getContentAsBase64(String uuid) {
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			byte[] b = new byte[1024];
			is = new FileInputStream(getFile(uuid));
			baos = new ByteArrayOutputStream();
			int read;
			while ((read = is.read(b)) != -1) {
				baos.write(b, 0, read);
			}
			return Base64.encode(baos.toByteArray());
		} catch (IOException e) {
			return "";
		} finally {
			try {
				if (baos != null) baos.close();
				if (is != null) is.close();
			} catch (IOException e) {
				// Returning from finally replaces the result, so a failed close yields an empty
				// string even after a full read.
				return "";
			}
		}
	}

	// Loads a thumbnail of the file, or null if none can be read.
	public Bitmap getThumbnail(final String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			return null;
		}

		try {
			return ImgUtil.getBitmap(getFile(uuid), 200);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * Registers newUUID with itself as the file name, so its extension comes from newUUID if it
	 * has one and otherwise from the old mime type. The old entry is removed only after the copy;
	 * if a stream cannot be opened, the failure is logged and the old entry stays.
	 */
	public void move(String oldUUID, String newUUID) {
		String mimeType = getMimeType(oldUUID);
		File oldFile = getFile(oldUUID);
		File newFile = registerFile(newUUID, mimeType, newUUID);

		try {
			FileInputStream in = new FileInputStream(oldFile);
			FileOutputStream out;
			try {
				out = new FileOutputStream(newFile);
			} catch (FileNotFoundException e) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
				throw e;
			}
			FileUtil.copy(in, out, true, true);
			// Goes through the overridable unregisterAndDeleteFile, so in IdBasedDMSFileIPC this
			// may only unlink the old key.
			unregisterAndDeleteFile(oldUUID);
		} catch (FileNotFoundException e) {
			Log.e("FileIPC", String.format("move %s -> %s failed", oldUUID, newUUID), e);
		}
	}

	/**
	 * Lists the primary keys in whatever order the preferences map returns.
	 */
	public List<String> getCachedUUIDs() {
		List<String> result = new LinkedList<>();
		for (String id : mimeTypeStorage.getAll().keySet()) {
			if (!isSubkey(id)) {
				result.add(id);
			}
		}
		return result;
	}

	public String getMimeType(String uuid) {
		// Unregistered keys report "unknown", which getFile cannot map to an extension.
		String mimeType = mimeTypeStorage.getString(getKey(uuid), "unknown");
		if ("application/odt".equals(mimeType)) {
			// map the non-standard ODT mime type to the official one
			mimeType = "application/vnd.oasis.opendocument.text";
		}
		return mimeType;
	}

	/**
	 * The primary key is the UUID itself; subclasses may change it.
	 */
	protected String getKey(String uuid) {
		return uuid;
	}

	public static class FileException extends Exception {
		public FileException(String msg) {
			super(msg);
		}
	}
}
