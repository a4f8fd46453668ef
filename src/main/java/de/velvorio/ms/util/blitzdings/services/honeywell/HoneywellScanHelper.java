/*
 * Drives a Honeywell barcode reader through the AIDC library as one shared instance. startScanner
 * stores the application context, builds the symbology map and registers a receiver for
 * configuration broadcasts. While no manager exists or is pending, it also asks AidcManager.create
 * for one; the callback creates, configures and claims the reader and attaches a barcode listener
 * and a trigger listener. Trigger events switch aim, light and decode according to the scan mode,
 * and decoded data and state changes go out through BroadCastHelper to the settings' broadcast
 * URI. The scanning flag is shared by both listeners, and destroyScanner undoes the receiver,
 * listeners, reader and manager.
 */
package de.velvorio.ms.util.blitzdings.services.honeywell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.InvalidScannerNameException;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.services.BaseScannerSettings;
import de.velvorio.ms.util.blitzdings.core.services.BroadCastHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoneywellScanHelper {

	/** Each of these defines a case for how the trigger key is translated into calls to aim, light and decode. */
	enum ScanMode {
		/**
		 * Aim, light and decode follow the state of the trigger key.
		 */
		ONE_SHOT,
		/**
		 * A trigger press starts scanning, any further trigger event stops it.
		 */
		CONTINUOUS,
		/**
		 * Aiming while the trigger key is pressed, light and decoding while it is released.
		 */
		READ_ON_RELEASE
	}

	/**
	 * Charset name applied to the reader as DPR_CHARSET when it is configured.
	 */
	private static final String UTF_8 = "UTF-8";

	/**
	 * Created on the first getInstance call and never cleared, so the helper and its fields
	 * outlive destroyScanner.
	 */
	private static HoneywellScanHelper INSTANCE;

	/**
	 * Read only when a newly created reader is configured, so a change affects later reader
	 * creations only.
	 */
	public static boolean SHOULD_LAUNCH_BROWSER_FOR_WEBLINKS = true;

	/**
	 * Application context rather than the caller's; set by startScanner and nulled by
	 * destroyScanner, so receiver and status calls need a start first.
	 */
	Context applicationContext;

	/**
	 * Null until the manager callback creates it and again after destroyScanner; the receiver and
	 * startScanner check it before use.
	 */
	BarcodeReader reader;

	private AidcManager manager;

	/**
	 * True from the AidcManager.create request until its callback runs; it blocks a second request
	 * meanwhile, and destroyScanner clears it so a late callback closes its manager instead of
	 * keeping it.
	 */
	private boolean managerPending;

	/**
	 * Parsed from the start intent and replaced on each start; continuousRead can also be changed
	 * by the scan-mode broadcast.
	 */
	BaseScannerSettings scannerSettings;

	/**
	 * Keys are the character code of the first character of a read event's code ID.
	 */
	private Map<Integer, Barcode> symbologyMap;

	private BroadcastReceiver eventReceiver;

	private BarcodeReader.BarcodeListener barcodeListener;

	private BarcodeReader.TriggerListener triggerListener;

	private HoneywellScanHelper() {
	}

	public static HoneywellScanHelper getInstance() {
		HoneywellScanHelper result = INSTANCE;
		if (result == null) {
			INSTANCE = result = new HoneywellScanHelper();
		}
		return result;
	}


	/**
	 * Unregisters the receiver of an earlier start so at most one stays registered;
	 * applicationContext must already be set.
	 */
	private void initEventReceiver() {
		if (eventReceiver != null) {
			applicationContext.unregisterReceiver(eventReceiver);
		}
		eventReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				BroadCastHelper.logd("HoneywellScanHelper on event received: ");
				// Broadcasts that arrive before the callback has created the reader, or after
				// destroyScanner, are dropped.
				if (reader == null) {
					BroadCastHelper.logd("eventReceiver onReceive: reader is null. AidcManager.create() might be not connected to com.honeywell.decode.DecodeService");
					return;
				}

				if (action != null) {
					if ("HONEYWELL_CHANGE_SCAN_MODE_ACTION".equals(action) && intent.hasExtra("HONEYWELL_CHANGE_SCAN_MODE_KEY")) {
						try {
							String scanMode = intent.getStringExtra("HONEYWELL_CHANGE_SCAN_MODE_KEY");
							reader.setProperty("TRIG_SCAN_MODE", scanMode);
							// Keeps the settings in step with the reader so the barcode listener's
							// stop-after-read and the trigger listener's default follow the new
							// mode; any value other than "continuous" counts as not continuous.
							scannerSettings.continuousRead = "continuous".equals(scanMode);
							BroadCastHelper.logd("HoneywellScanHelper changed reader property TRIG_SCAN_MODE to '" + scanMode + "'");
							return;
						} catch (UnsupportedPropertyException e) {
							BroadCastHelper.logd("HoneywellScanHelper could not apply reader property \"TRIG_SCAN_MODE\"");
							return;
						}
					} else if ("HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_ACTION".equals(action) && intent.hasExtra("HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_KEY")) {
						try {
							String roiExtra = intent.getStringExtra("HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_KEY");
							reader.setProperty("DEC_ID_PROP_USE_ROI", roiExtra);
							BroadCastHelper.logd("HoneywellScanHelper changed reader property DEC_ID_PROP_USE_ROI to '" + roiExtra + "'");
							return;
						} catch (UnsupportedPropertyException e) {
							BroadCastHelper.logd("HoneywellScanHelper could not apply reader property \"DEC_ID_PROP_USE_ROI\"");
							return;
						}
					} else if ("HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_ACTION".equals(action) && intent.hasExtra("HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_KEY")) {
						// getBooleanExtra yields false when the extra is absent or not a boolean.
						boolean centralDec = intent.getBooleanExtra("HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_KEY", false);
						try {
							reader.setProperty("DEC_WINDOW_MODE", centralDec);
							BroadCastHelper.logd("HoneywellScanHelper changed reader property DEC_WINDOW_MODE to '" + centralDec + "'");
						} catch (UnsupportedPropertyException e) {
							BroadCastHelper.logd("HoneywellScanHelper could not apply reader property \"DEC_WINDOW_MODE\"");
							return;
						}
					} else if (action.equals("SET_SCAN_TRIGGER_ENABLED")) {
						try {
							// Same value startScanner applies when the reader is created.
							reader.setProperty("TRIG_CONTROL_MODE", "clientControl");
							BroadCastHelper.logd("HoneywellScanHelper changed reader property TRIG_CONTROL_MODE to 'clientControl'");
							return;
						} catch (UnsupportedPropertyException e) {
							BroadCastHelper.logd("HoneywellScanHelper could not apply reader property \"TRIG_CONTROL_MODE\"");
							return;
						}
					} else if (action.equals("SET_SCAN_TRIGGER_DISABLED")) {
						try {
							// Only the reader property changes; the listeners stay attached.
							reader.setProperty("TRIG_CONTROL_MODE", "disable");
							BroadCastHelper.logd("HoneywellScanHelper changed reader property TRIG_CONTROL_MODE to 'disable'");
							return;
						} catch (UnsupportedPropertyException e) {
							BroadCastHelper.logd("HoneywellScanHelper could not apply reader property \"TRIG_CONTROL_MODE\"");
							return;
						}
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("HONEYWELL_CHANGE_REGION_OF_INTEREST_PROPERTY_USE_ACTION");
		filter.addAction("HONEYWELL_CHANGE_SCAN_MODE_ACTION");
		filter.addAction("HONEYWELL_CHANGE_CENTER_DECODE_PROPERTY_ACTION");
		filter.addAction("SET_SCAN_TRIGGER_ENABLED");
		filter.addAction("SET_SCAN_TRIGGER_DISABLED");
		// Registered as not exported, so broadcasts from other apps do not reach this receiver.
		ContextCompat.registerReceiver(applicationContext, eventReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}


	/**
	 * Each resource is null-checked, so it can run when nothing was started; clearing
	 * managerPending makes a still-pending create callback close its manager when it arrives. A
	 * new startScanner is needed afterwards, since the context is gone.
	 */
	public void destroyScanner() {
		BroadCastHelper.logd("destroyScanner");

		if (eventReceiver != null) {
			applicationContext.unregisterReceiver(eventReceiver);
			eventReceiver = null;
		}

		if (reader != null) {
			// Listeners are detached before the reader is released and closed.
			if (barcodeListener != null) {
				reader.removeBarcodeListener(barcodeListener);
				barcodeListener = null;
			}
			if (triggerListener != null) {
				reader.removeTriggerListener(triggerListener);
				triggerListener = null;
			}
			reader.release();
			reader.close();
		}
		reader = null;

		if (manager != null) {
			manager.close();
		}
		manager = null;
		managerPending = false;

		applicationContext = null;

	}

	/**
	 * Shared by both listeners; the trigger listener sets it from the scan mode, and the barcode
	 * listener clears it after a one-shot read.
	 */
	boolean scanning;

	/**
	 * Can be called again while running: it rebuilds the map, receiver and settings, skips manager
	 * creation while one exists or is pending, and reapplies allowed codes to an existing reader.
	 * On a first start the reader is still null after the create request, so the callback applies
	 * the codes itself.
	 */
	public void startScanner(final Intent intent, final android.content.Context context) {
		applicationContext = context.getApplicationContext();

		initSymbologyMap();
		initEventReceiver();
		scannerSettings = BaseScannerSettings.createFromIntent(intent);
		BroadCastHelper.logd("HoneywellScanService started");

		if (manager == null && !managerPending) {
			managerPending = true;
			// The callback runs after AidcManager.create has connected; everything inside reads
			// scannerSettings through the field, so it sees the newest settings.
			AidcManager.create(applicationContext, aidcManager -> {
				// destroyScanner ran before this callback, so the new manager is closed rather
				// than kept.
				if (!managerPending) {
					aidcManager.close();
					return;
				}
				managerPending = false;
				manager = aidcManager;
				try {
					reader = manager.createBarcodeReader();
				} catch (InvalidScannerNameException e) {
					BroadCastHelper.logd(e.getMessage());
					// Leaves manager set but reader null, so broadcasts are ignored and later
					// starts neither retry creation nor apply codes.
					return;
				}
				setAllowedBarcodes();
				try {
					// Only continuous is set here; otherwise the reader keeps whatever
					// TRIG_SCAN_MODE it already had.
					if (scannerSettings.continuousRead) {
						reader.setProperty("TRIG_SCAN_MODE", "continuous");
					}
					reader.setProperty("TRIG_CONTROL_MODE", "clientControl");
					reader.setProperty("DEC_EAN13_CHECK_DIGIT_TRANSMIT", true);
					reader.setProperty("DEC_EAN8_CHECK_DIGIT_TRANSMIT", true);
					reader.setProperty("DEC_UPCA_CHECK_DIGIT_TRANSMIT", true);
					reader.setProperty("DEC_UPCE_CHECK_DIGIT_TRANSMIT", true);
					reader.setProperty("DPR_CHARSET", UTF_8);
					reader.setProperty("DPR_LAUNCH_BROWSER", SHOULD_LAUNCH_BROWSER_FOR_WEBLINKS);
				} catch (UnsupportedPropertyException e) {
					BroadCastHelper.logd("onCreated: could not apply reader properties");
				}


				barcodeListener = new BarcodeReader.BarcodeListener() {
					@Override
					public void onBarcodeEvent(BarcodeReadEvent event) {
						BroadCastHelper.logd("barcode was scanned successfully");

						// getBarcodeFromId may give null; data is sent with the context passed to
						// the start that created the reader.
						BroadCastHelper.sendBarcodeData(context, event.getBarcodeData(), getBarcodeFromId(event.getCodeId()), scannerSettings.broadcastURI);

						// Unless the settings say continuous, a read switches aim, light and
						// decode off and reports IDLE, so one press yields at most one barcode.
						if (!scannerSettings.continuousRead) {
							try {
								scanning = false;
								reader.aim(false);
								reader.light(false);
								reader.decode(false);
								BroadCastHelper.sendStatusData(applicationContext, ScannerState.IDLE, scannerSettings.broadcastURI);
							} catch (ScannerNotClaimedException e) {
								BroadCastHelper.sendStatusData(applicationContext, ScannerState.FAILURE, scannerSettings.broadcastURI, e);
							} catch (ScannerUnavailableException e) {
								BroadCastHelper.sendStatusData(applicationContext, ScannerState.FAILURE, scannerSettings.broadcastURI, e);
							}
						}
					}

					@Override
					public void onFailureEvent(BarcodeFailureEvent event) {
						// A failed decode marks the reader as scanning unless the settings say
						// continuous, where it clears the flag.
						scanning = !scannerSettings.continuousRead;
					}

				};
				reader.addBarcodeListener(barcodeListener);

				/*
				 * the state of the trigger key
				 * true -> the trigger key was pressed
				 * false -> the trigger key was released
				 */
				triggerListener = new BarcodeReader.TriggerListener() {
					@Override
					public void onTriggerEvent(TriggerStateChangeEvent event) {
						// Default scan mode from the scanner settings
						ScanMode scanMode = scannerSettings.continuousRead ? ScanMode.CONTINUOUS : ScanMode.ONE_SHOT;

						// Use the reader's current scan mode if it is continuous or read on release
						String scan_mode = null;
						try {
							// The reader's live property wins over the settings, so a mode set by
							// broadcast is honoured; if unsupported, scan_mode stays null and the
							// settings default applies.
							scan_mode = reader.getStringProperty("TRIG_SCAN_MODE");
						} catch (UnsupportedPropertyException e) {
							BroadCastHelper.logd("Unsupported property trigger scan mode");
						}
						if ("continuous".equals(scan_mode)) {
							scanMode = ScanMode.CONTINUOUS;
						} else if ("readOnRelease".equals(scan_mode)) {
							scanMode = ScanMode.READ_ON_RELEASE;
						}

						try {
							switch (scanMode) {
								case CONTINUOUS:
									// a press starts scanning while idle, any trigger event stops a running scan
									scanning = !scanning && event.getState();
									reader.aim(scanning);
									reader.light(scanning);
									reader.decode(scanning);
									break;
								case READ_ON_RELEASE:
									// opposite of default behavior, turn on decoding when released,
									// turn off decoding when pressed
									scanning = !event.getState();
									reader.aim(event.getState());
									reader.light(!event.getState());
									reader.decode(!event.getState());
									break;
								default: // set it to same state as the scan key
									scanning = event.getState();
									reader.aim(event.getState());
									reader.light(event.getState());
									reader.decode(event.getState());
							}
							// Sent after every trigger event, even when the scanning state did not
							// change.
							BroadCastHelper.sendStatusData(applicationContext, scanning ? ScannerState.SCANNING : ScannerState.IDLE, scannerSettings.broadcastURI);
						} catch (ScannerNotClaimedException e) {
							BroadCastHelper.sendStatusData(applicationContext, ScannerState.FAILURE, scannerSettings.broadcastURI, e);
						} catch (ScannerUnavailableException e) {
							BroadCastHelper.sendStatusData(applicationContext, ScannerState.FAILURE, scannerSettings.broadcastURI, e);
						}
					}
				};
				reader.addTriggerListener(triggerListener);

				try {
					// Claimed last, after both listeners are attached, so events after the claim
					// already reach them.
					reader.claim();
				} catch (ScannerUnavailableException e) {
					BroadCastHelper.sendStatusData(applicationContext, ScannerState.FAILURE, scannerSettings.broadcastURI, e);
				}
			});
		}

		if (reader != null) {
			setAllowedBarcodes();
		}

		// Sent on every start, even before the reader exists, so it does not mean the reader is
		// ready.
		BroadCastHelper.sendScanServiceInitialized(applicationContext, true, scannerSettings.broadcastURI);
	}

	/**
	 * The reader must be non-null; both callers check it. A null allowedCodes enables every listed
	 * symbology; otherwise all are disabled, then each allowed code with a mapping is enabled,
	 * e.g. [EAN13, QR_CODE] ends with only DEC_EAN13_ENABLED and DEC_QR_ENABLED on.
	 */
	public void setAllowedBarcodes() {
		BroadCastHelper.logd("set allowed barcodes");
		if (scannerSettings.allowedCodes == null) {
			setAllBarcodes(true);
		} else {
			setAllBarcodes(false);
			// An unsupported property sends a FAILURE status and the loop goes on with the next
			// code.
			if (manager != null) {
				for (Barcode barcode : scannerSettings.allowedCodes) {
					try {
						String reader_property = barcodeToHoneywellId(barcode);
						if (reader_property != null) {
							reader.setProperty(reader_property, true);
						}
					} catch (UnsupportedPropertyException e) {
						BroadCastHelper.sendStatusData(applicationContext, ScannerState.FAILURE, scannerSettings.broadcastURI, e);
					}
				}
			}
		}
	}

	/**
	 * Every property setAllBarcodes toggles; each name barcodeToHoneywellId returns is also in
	 * this list, so the disable pass covers every code that can be enabled.
	 */
	private final List<String> allBarcodes = Arrays.asList("DEC_CODE128_ENABLED", "DEC_GS1_128_ENABLED"
			, "DEC_C128_ISBT_ENABLED", "DEC_CODE39_ENABLED", "DEC_DATAMATRIX_ENABLED", "DEC_UPCA_ENABLE", "DEC_UPCE0_ENABLED", "DEC_EAN8_ENABLED"
			, "DEC_EAN13_ENABLED", "DEC_AZTEC_ENABLED", "DEC_HK25_ENABLED", "DEC_CODABAR_ENABLED", "DEC_CODABAR_CONCAT_ENABLED"
			, "DEC_CODABLOCK_A_ENABLED", "DEC_CODE11_ENABLED", "DEC_CODE93_ENABLED", "DEC_COMPOSITE_ENABLED", "DEC_HANXIN_ENABLED"
			, "DEC_IATA25_ENABLED", "DEC_I25_ENABLED", "DEC_KOREA_POST_ENABLED", "DEC_M25_ENABLED", "DEC_MAXICODE_ENABLED", "DEC_MSI_ENABLED"
			, "DEC_PDF417_ENABLED", "DEC_QR_ENABLED", "DEC_RSS_14_ENABLED", "DEC_S25_ENABLED", "DEC_TELEPEN_ENABLED", "DEC_TELEPEN_OLD_STYLE"
			, "DEC_TLC39_ENABLED", "DEC_TRIOPTIC_ENABLED");

	private void setAllBarcodes(boolean enabled) {
		Map<String, Object> properties = new HashMap<>();
		for (String aBarcode : allBarcodes) {
			properties.put(aBarcode, enabled);
		}
		// All properties go to the reader in one map call.
		reader.setProperties(properties);
	}

	/**
	 * Only the first character of the code ID selects the symbology, e.g. an ID starting with 'd'
	 * gives EAN13; a null or empty ID throws inside the try and gives null, as do unmapped
	 * characters.
	 */
	protected Barcode getBarcodeFromId(String data) {
		try {
			int firstLiteral = data.toCharArray()[0];
			return symbologyMap.get(firstLiteral);
		} catch (Exception e) {
			return null;
		}
	}

	private void initSymbologyMap() {
		// Rebuilt on every start; entries holding null give the same get result as absent keys.
		symbologyMap = new HashMap<>();
		symbologyMap.put((int) 'D', Barcode.EAN8);
		symbologyMap.put((int) 'd', Barcode.EAN13);
		symbologyMap.put((int) 'j', Barcode.CODE128);
		symbologyMap.put((int) 'I', Barcode.CODE128);
		symbologyMap.put((int) 'b', Barcode.CODE39);
		symbologyMap.put((int) 'i', Barcode.CODE93);
		symbologyMap.put((int) 's', Barcode.QR_CODE);
		symbologyMap.put((int) 'w', Barcode.DATA_MATRIX);
		symbologyMap.put((int) 'c', Barcode.UPC_A);
		symbologyMap.put((int) 'E', Barcode.UPC_E);
		symbologyMap.put((int) 'z', Barcode.AZTEC);
		symbologyMap.put((int) 'a', Barcode.CODABAR);
		symbologyMap.put((int) 'V', Barcode.CODABAR);
		symbologyMap.put((int) 'q', Barcode.CODABAR);
		symbologyMap.put((int) 'r', Barcode.PDF417);
		symbologyMap.put((int) 'e', Barcode.I2OF5);
		symbologyMap.put((int) 'y', Barcode.GS1_DECODING);
		symbologyMap.put((int) '{', Barcode.GS1_DECODING);
		symbologyMap.put((int) '}', Barcode.GS1_DECODING);
		symbologyMap.put((int) 'A', null);
		symbologyMap.put((int) '5', null);
		symbologyMap.put((int) 'B', null);
		symbologyMap.put((int) 'C', null);
		symbologyMap.put((int) 'Q', null);
		symbologyMap.put((int) 'H', null);
		symbologyMap.put((int) 'h', null);
		symbologyMap.put((int) '<', null);
		symbologyMap.put((int) 'l', null);
		symbologyMap.put((int) ',', null);
		symbologyMap.put((int) 'M', null);
		symbologyMap.put((int) 'J', null);
		symbologyMap.put((int) 'K', null);
		symbologyMap.put((int) '?', null);
		symbologyMap.put((int) 'm', null);
		symbologyMap.put((int) 'x', null);
		symbologyMap.put((int) 'R', null);
		symbologyMap.put((int) 'g', null);
		symbologyMap.put((int) 'Y', null);
		symbologyMap.put((int) 'O', null);
		symbologyMap.put((int) 'L', null);
		symbologyMap.put((int) 'N', null);
		symbologyMap.put((int) 'P', null);
		symbologyMap.put((int) 'f', null);
	}

	private String barcodeToHoneywellId(Barcode barcode) {
		// Values without a case return null and setAllowedBarcodes skips them; a null barcode
		// throws NullPointerException at the switch.
		switch (barcode) {
			case EAN8:
				return "DEC_EAN8_ENABLED";
			case EAN13:
				return "DEC_EAN13_ENABLED";
			case CODE128:
				return "DEC_CODE128_ENABLED";
			case CODE39:
				return "DEC_CODE39_ENABLED";
			case QR_CODE:
				return "DEC_QR_ENABLED";
			case DATA_MATRIX:
				return "DEC_DATAMATRIX_ENABLED";
			case UPC_A:
				return "DEC_UPCA_ENABLE";
			case UPC_E:
				return "DEC_UPCE0_ENABLED";
			case CODE93:
				return "DEC_CODE93_ENABLED";
			case AZTEC:
				return "DEC_AZTEC_ENABLED";
			case CODABAR:
				return "DEC_CODABAR_ENABLED";
			case PDF417:
				return "DEC_PDF417_ENABLED";
			case I2OF5:
				return "DEC_I25_ENABLED";
			case GS1_DECODING:
				return "DEC_GS1_128_ENABLED";
		}
		return null;
	}

}
