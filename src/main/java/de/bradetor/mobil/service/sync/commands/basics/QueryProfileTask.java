/*
 * Loads the technician profile and stores it as app settings. The request is built by hand,
 * carrying the stored device id and version "2". onResponse scans the top-level properties for the
 * first object holding "monteurID". It writes the profile fields and checklist template ids to
 * "pds_settings", rebuilds the custom caption layout from "auftragsInfoFelder", and notifies
 * observers of the profile URI. If no such object exists, the task returns false and nothing is
 * written.
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.Context;
import android.content.SharedPreferences;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapPrimitive;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.SoapConfig;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaption;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionManager;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionStorage;

import java.util.HashSet;
import java.util.Set;

public class QueryProfileTask extends BooleanSingleSyncTask {

	private SharedPreferences prefs;

	public QueryProfileTask(Context context) {
		super(context);
		prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
	}

	@Override
	public SoapObject buildRequest() {
		// Uses the default SOAP namespace directly instead of
		// RequestBuilder.buildRequestWithHeader, unlike the other tasks.
		SoapObject request = new SoapObject(SoapConfig.DEFAULT.getSoapNamespace(), getAction());
		request.addProperty("sessionID", "?");
		request.addProperty("deviceID", prefs.getString("ComService.DEVICE_ID", null));
		request.addProperty("version", "2");
		return request;
	}

	@Override
	protected String getAction() {
		return "getProfilRequest";
	}

	@Override
	public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
		// Only the first object holding "monteurID" is used, because the return inside the loop
		// skips any later ones.
		for (int i = 0; i < response.getPropertyCount(); i++) {
			Object property = response.getProperty(i);
			if (property instanceof SoapObject) {
				SoapObject soap = (SoapObject)property;
				if (soap.hasProperty("monteurID")) {
					parseProfile(soap);
					parseCustomCaptions((SoapObject)soap.getPropertySafely("auftragsInfoFelder", null));
					context.getContentResolver().notifyChange(DataContract.URI.PROFILE.toUri(), null);
					return true;
				}
			}
		}
		return false;
	}

	private void parseProfile(SoapObject soap) {
		// All updates go onto one editor and are written together by commit, which is synchronous,
		// so they are saved before the captions are parsed.
		final SharedPreferences.Editor editor = prefs.edit();

		// Written for every profile, unlike the fields below, which are only written when present.
		editor.putString("App.technicanName", soap.getPropertySafelyAsString("monteurName"));
		updateProfileInt(soap, editor, "loeschIntervall", "App.deletionInterval");
		updateProfileInt(soap, editor, "reorgIntervall", "App.reorgInterval");
		updateProfileBoolean(soap, editor, "preisAnzeige", "App.showPrices");
		updateProfileBoolean(soap, editor, "lizenzAufmass", "App.licenseMeasurement");
		updateProfileBoolean(soap, editor, "lizenzService", "App.licenseService");
		updateProfileBoolean(soap, editor, "druckAnsprechPartner", "App.printContact");
		updateProfileBoolean(soap, editor, "bearbeitungNachUnterschriftMoeglich", "App.editAfterSignature");
		updateProfileBoolean(soap, editor, "sammelBearbeitung", "App.finishMultiple");
		updateProfileBoolean(soap, editor, "standortInfoSenden", "App.sendLocationInfo");
		updateProfileBoolean(soap, editor, "zeiterfassungManuell", "App.canModifyTimes");
		updateProfileBoolean(soap, editor, "bearbeitungObjektstammdaten", "App.canEditUnits");
		updateProfileBoolean(soap, editor, "objektausgabeAbhaengigVonFachbereich", "App.departmentDependentUnits");
		updateProfileBoolean(soap, editor, "serviceauftragausgabeAbhaengigVonFachbereich", "App.departmentDependentJobs");
		updateProfileBoolean(soap, editor, "notdienstAuftraegeMoeglich", "App.manualJobsWithPartnerInfo");
		updateProfileBoolean(soap, editor, "checklistenAusfuellenMuessen", "App.forceFinishedChecklists");
		updateProfileBoolean(soap, editor, "completeAllTestStepsAtTheSameTime", "App.CompleteAllTestSteps");

		// Staged before commit so the id set is saved in the same write as the other fields.
		updateProfileChecklistenVorlagenIds(soap, editor);

		editor.commit();
	}

	private void parseCustomCaptions(SoapObject customCaptions) {
		// The layout is built and stored even when the block is null, so a profile without
		// captions replaces any earlier layout with one built from no entries.
		CustomCaptionManager.Builder builder = new CustomCaptionManager.Builder();

		if (customCaptions != null) {
			PropertyInfo info = new PropertyInfo();
			for (int i = 0; i < customCaptions.getPropertyCount(); i++) {
				customCaptions.getPropertyInfo(i, info);
				if ("feld".equals(info.name)) {
					SoapPrimitive entry = (SoapPrimitive)customCaptions.getProperty(i);
					// note that they start counting at 1
					int row    = getIntAttribute(entry, "row", -1) - 1;
					int column = getIntAttribute(entry, "column", -1) - 1;
					CustomCaption caption = null;
					try {
						// An unknown name leaves caption null, and the cell is still added with
						// that null.
						caption = CustomCaption.valueOf(entry.getValue().toString());
					} catch (IllegalArgumentException e) {
						// not any value we know
					}
					builder.add(row, column, caption);
				}
			}
		}

		CustomCaptionManager manager = builder.build();
		CustomCaptionStorage storage = new CustomCaptionStorage(context);
		storage.setManager(manager);
	}

	/**
	 * Only values above -1 are stored, so 0 is kept. A missing or non-numeric field returns -1 and
	 * leaves the stored setting unchanged.
	 */
	private void updateProfileInt(SoapObject soap, SharedPreferences.Editor editor, String soapIndex, String settingsIndex) {
		int value = getIntProperty(soap, soapIndex, -1);
		if (value > -1)
			editor.putInt(settingsIndex, value);
	}

	/**
	 * Any text other than exactly "true", for example "1" or "True", stores false. A missing field
	 * leaves the setting unchanged.
	 */
	private void updateProfileBoolean(SoapObject soap, SharedPreferences.Editor editor, String soapIndex, String settingsIndex) {
		if (soap.hasProperty(soapIndex))
			editor.putBoolean(settingsIndex, "true".equals(soap.getPropertySafelyAsString(soapIndex)));
	}

	private int getIntProperty(SoapObject soap, String index, int fallback) {
		if (soap.hasProperty(index)) {
			try {
				return Integer.parseInt(soap.getPropertySafelyAsString(index));
			} catch (NumberFormatException e) {
				// ignore
			}
		}
		return fallback;
	}

	/**
	 * Gathers every repeated "checklistenVorlagenIDs" entry by index, and the set drops duplicate
	 * ids.
	 */
	private void updateProfileChecklistenVorlagenIds(SoapObject soap, SharedPreferences.Editor editor) {
		Set<String> set = new HashSet<>();

        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < soap.getPropertyCount(); i++) {
            soap.getPropertyInfo(i, info);
            if ("checklistenVorlagenIDs".equals(info.name))
                set.add(soap.getPropertyAsString(i));
        }

        // Stored even when empty, so a profile without ids clears the list that the checklists
        // compound task reads.
        editor.putStringSet("App.ChecklistenVorlagenIDs", set);

		// the list of checklists may have been changed
		if (prefs.getBoolean("App.isInitialized", false) && !set.isEmpty()) {
			// Schedules the checklist fetch only once the app is initialized and ids exist. An
			// empty set instead deletes every template row that has a vorlagenId. A non-empty set
			// before initialization does neither.
			ComService.getInstance().scheduleActions("getChecklisteRequest");
		} else if (set.isEmpty()) {
            context.getContentResolver().delete(DataContract.URI.CHECKLIST_VORLAGE.toUri("*"), "vorlagenId IS NOT NULL", null);
        }
	}

	/**
	 * Works like getIntProperty but reads an XML attribute of the primitive and falls back on a
	 * missing or non-numeric value.
	 */
	private int getIntAttribute(SoapPrimitive soap, String key, int fallback) {
		if (soap.hasAttribute(key)) {
			try {
				return Integer.parseInt(soap.getAttributeAsString(key));
			} catch (NumberFormatException e) {
				// ignore
			}
		}
		return fallback;
	}
}
