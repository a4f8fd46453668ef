package de.velvorio.ms.util.blitzdings.services.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.util.Log;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;

public class NFCReader {
	private final boolean logging;
	private final ContentParser contentParser;
	private final String broadcastURI;
	private Intent delayedBroadcast;

	public interface ContentParser {
		String parseContent(NdefMessage message);
	}

	public NFCReader() {
		this(null);
	}

	public NFCReader(String broadcastUri) {
		this(broadcastUri, null);
	}

	public NFCReader(String broadcastUri, ContentParser contentParser) {
		this(broadcastUri, contentParser, false);
	}

	public NFCReader(String broadcastUri, ContentParser contentParser, boolean logging) {
		this.logging = logging;
		this.contentParser = contentParser;
		this.broadcastURI = broadcastUri != null ? broadcastUri : "de.velvorio.ms.util.blitzdings.DATA";
	}

	public boolean tryHandleNFCIntent(Intent intent) {
		final String action = intent.getAction();

		if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
			return false;
		}

		final Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		final Ndef ndef = Ndef.get(tag);
		if (ndef != null) {
			final NdefMessage firstMessage = ndef.getCachedNdefMessage();
			if (firstMessage == null) {
				sendStatusData(
						ScannerState.FAILURE,
						new IllegalStateException("Could not read the first message of the tag"),
						tag
				);
				return true;
			}
			final String content = parseContent(firstMessage);
			if (content == null) {
				sendStatusData(
						ScannerState.FAILURE,
						new IllegalStateException("Could not read content from the first message of the tag"),
						tag
				);
				return true;
			}

			sendBarcodeData(content, tag);

		} else {
			sendStatusData(
					ScannerState.FAILURE,
					new IllegalStateException("The NFC tag is not a valid NDEF tag"),
					tag
			);
			return true;
		}
		return true;
	}

	private String parseContent(NdefMessage firstMessage) {
		if (contentParser != null) {
			return contentParser.parseContent(firstMessage);
		} else {
			// just return the first record
			final NdefRecord[] records = firstMessage.getRecords();
			if (records.length > 0) {
				return new String(records[0].getPayload());
			}
		}
		return null;
	}

	/**
	 * Uses the provided activity to enable reading of NFC tags
	 * 
	 * @param activity
	 *            The activity that should enable NFC tag reading
	 */
	public void start(Activity activity) {
		start(activity, "*/*");
	}

	/**
	 * Uses the provided activity to enable reading of NFC tags
	 * 
	 * @param activity
	 *            The activity that should enable NFC tag reading
	 * @param mimeTypes
	 *            the mimeTypes that should be read.
	 */
	public void start(Activity activity, String... mimeTypes) {
		String[][] techList = null;
		IntentFilter[] filters = null;
		if (mimeTypes != null && mimeTypes.length > 0) {
			techList = new String[][] { new String[] { Ndef.class.getName() } };

			IntentFilter ndefDetected = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
			for (String mimeType : mimeTypes) {
				try {
					ndefDetected.addDataType(mimeType);
				} catch (IntentFilter.MalformedMimeTypeException e) {
					Log.e("NFCReader", "The provided mimeType " + mimeType + " is malformed and therefore ignored", e);
				}
			}
			filters = new IntentFilter[] { ndefDetected };
		}
		start(activity, filters, techList);
	}

	/**
	 * Uses the provided activity to enable reading of NFC tags
	 * <p>
	 * Advanced method for starting the NFC reading. See {@link NfcAdapter#enableForegroundDispatch(Activity, PendingIntent, IntentFilter[], String[][])} for details on the parameters
	 * 
	 * @param activity
	 *            The activity that should enable NFC tag reading
	 */
	public void start(Activity activity, IntentFilter[] filters, String[][] techLists) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);

		if (adapter == null || !adapter.isEnabled()) {
			/* NFC is not available or not enabled on the device */
			return;
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

		adapter.enableForegroundDispatch(activity, pendingIntent, filters, techLists);

		if (delayedBroadcast != null) {
			activity.sendBroadcast(delayedBroadcast);
			this.delayedBroadcast = null;
		}
	}

	/**
	 * stops the NFC tag reading
	 * 
	 * @param activity
	 *            the activity that should disable NFC reading
	 */
	public void stop(Activity activity) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);

		if (adapter == null || !adapter.isEnabled()) {
			/* NFC is not available or not enabled on the device */
			return;
		}

		adapter.disableForegroundDispatch(activity);
	}

	private void sendBarcodeData(String data, Tag tag) {
		logd("Blitzdings", "preparing: send data via broadcast");
		Intent intent = new Intent();
		intent.setAction(broadcastURI);
		intent.putExtra("BLITZDINGS_EXTRA_BARCODE_VALUE", data);
		intent.putExtra("BLITZDINGS_EXTRA_BARCODE_TYPE", Barcode.NFC.name());
		intent.putExtra("BLITZDINGS_EXTRA_TAG", tag);
		this.delayedBroadcast = intent;
	}

	private void sendStatusData(ScannerState status, Exception exception, Tag tag) {
		logd("Blitzdings", "preparing send status via broadcast");
		Intent intent = new Intent();
		intent.setAction(broadcastURI);
		intent.putExtra("BLITZDINGS_EXTRA_STATUS", status);
		intent.putExtra("BLITZDINGS_EXTRA_EXCEPTION", exception);
		intent.putExtra("BLITZDINGS_EXTRA_TAG", tag);
		this.delayedBroadcast = intent;
	}

	protected void logd(String tag, String message) {
		if (logging) {
			Log.d(tag, message);
		}
	}

	public static boolean canUseNFC(Context context) {
		final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
		return !(adapter == null || !adapter.isEnabled());
	}

}
