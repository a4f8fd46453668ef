/*
 * Stores SOAP response objects as rows in the local content provider and walks their nested
 * children. A checklist inserts its "zeilen" questions, each question its "antwortMoeglichkeit"
 * answers, and each answer its "comboboxInhalte" dropdown texts. Partners and persons insert their
 * "telekommunikationswege" communication channels. Each parent's id comes from parsing the last
 * segment of the URI its insert returns, and that id builds the child URI, so a parent is always
 * inserted before its children. ServiceDataMapper turns fields into ContentValues for each entity
 * Type, and enum fields are converted after mapping and before the insert.
 */
package de.bradetor.mobil.service.sync.commands;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.ServiceDataMapper;

import java.util.LinkedList;

public class InsertUtil {

    private final Context ctx;

    public InsertUtil(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A jobId of -1 means no job, so the checklist is stored under templateId instead. For
     * example, jobId 42 inserts under CHECKLIST_BY_JOB_ID for 42 and ignores templateId.
     */
    public void insertChecklist(SoapObject checklisteModel, long jobId, String templateId) {
        Uri checklistUri;
        if(jobId != -1) {
            checklistUri = ctx.getContentResolver().insert(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(jobId), ServiceDataMapper.map(checklisteModel, ServiceDataMapper.Type.CHECKLIST));
        } else {
            checklistUri = ctx.getContentResolver().insert(DataContract.URI.CHECKLIST_VORLAGE.toUri(templateId), ServiceDataMapper.map(checklisteModel, ServiceDataMapper.Type.CHECKLIST));
        }

        // The last path segment of the returned URI is the new checklist row id. If insert returns
        // null, this line throws a NullPointerException.
        long checklistId = Long.parseLong(checklistUri.getLastPathSegment());

        // One PropertyInfo is reused for every index; each getPropertyInfo call refills it, so
        // only prop.name is read before the next call.
        PropertyInfo prop = new PropertyInfo();
        for (int i = 0; i < checklisteModel.getPropertyCount(); i++) {
            checklisteModel.getPropertyInfo(i, prop);
            // Every property named "zeilen" becomes one question row, in the order it appears;
            // other properties are ignored here.
            if ("zeilen".equals(prop.name)) {
                insertQuestion((SoapObject) checklisteModel.getProperty(i), checklistId);
            }
        }
        // Observers are notified only after all questions, answers and dropdown values are
        // inserted, so they see the whole checklist.
        ctx.getContentResolver().notifyChange(checklistUri, null);
    }

    private void insertQuestion(SoapObject zeilenX, long checklistId) {
        ContentValues values = ServiceDataMapper.map(zeilenX, ServiceDataMapper.Type.QUESTION);
        long questionId = Long.parseLong(ctx.getContentResolver().insert(DataContract.URI.QUESTIONS.toUri(checklistId), values).getLastPathSegment());

        PropertyInfo prop = new PropertyInfo();
        for (int j = 0; j < zeilenX.getPropertyCount(); j++) {
            zeilenX.getPropertyInfo(j, prop);
            if ("antwortMoeglichkeit".equals(prop.name)) {
                insertAnswer((SoapObject) zeilenX.getProperty(j), questionId);
            }
        }
    }

    /**
     * The ANSWER_TYPE enum is converted before the insert, so the row holds the converted value
     * and not the raw SOAP text.
     */
    private void insertAnswer(SoapObject antwortX, long questionId) {
        ContentValues values = ServiceDataMapper.map(antwortX, ServiceDataMapper.Type.ANSWER);
        ServiceDataMapper.convertEnum(values, ServiceDataMapper.Enum.ANSWER_TYPE);
        long answerId = Long.parseLong(ctx.getContentResolver().insert(DataContract.URI.ANSWERS.toUri(questionId), values).getLastPathSegment());

        LinkedList<String> dropdownValues = new LinkedList<>();
        PropertyInfo prop = new PropertyInfo();
        for (int j = 0; j < antwortX.getPropertyCount(); j++) {
            antwortX.getPropertyInfo(j, prop);
            if ("comboboxInhalte".equals(prop.name)) {
                String dropDownValue = antwortX.getPropertyAsString(j);
                // The literal "anyType{}" is stored as an empty string, so that dropdown entry
                // keeps its place with blank text.
                if ("anyType{}".equals(dropDownValue)) {
                    dropdownValues.add("");
                } else {
                    dropdownValues.add(dropDownValue);
                }
            }
        }

        // Values are collected first and then inserted in order. One ContentValues is reused and
        // its "text" key is overwritten each time; for example, "A" then "anyType{}" inserts two
        // rows, "A" and "".
        if (!dropdownValues.isEmpty()) {
            ContentValues dropdwonValues = new ContentValues();
            for (String v : dropdownValues) {
                dropdwonValues.put("text", v);
                ctx.getContentResolver().insert(DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(answerId), dropdwonValues);
            }
        }
    }

    /**
     * Sets inSyncWithContacts and origin to 0. The mapped isBanned value becomes 1 only for the
     * exact string "true"; any other value, or none, becomes 0. banDate is converted by Converters
     * before the insert.
     */
    public long insertPartner(SoapObject partnerWrapper) {
        ContentValues partnerValues = ServiceDataMapper.map(partnerWrapper, ServiceDataMapper.Type.PARTNER);
        partnerValues.put("inSyncWithContacts", 0);
        partnerValues.put("isBanned", "true".equals(partnerValues.get("isBanned")) ? 1 : 0);
        partnerValues.put("origin", 0);
        Converters.convertDate(partnerValues, "banDate");

        // Address fields go into the same partner row; putAll overwrites any key of the same name
        // that came from the partner mapping.
        if (partnerWrapper.hasProperty("anschrift")) {
            ContentValues addressValues = ServiceDataMapper.map((SoapObject) partnerWrapper.getProperty("anschrift"), ServiceDataMapper.Type.PARTNER_ADDRESS);
            partnerValues.putAll(addressValues);
        }
        long partnerId = Long.parseLong(ctx.getContentResolver().insert(DataContract.URI.PARTNERS.toUri(), partnerValues).getLastPathSegment());
        PropertyInfo prop = new PropertyInfo();
        for (int i = 0; i < partnerWrapper.getPropertyCount(); i++) {
            partnerWrapper.getPropertyInfo(i, prop);
            // Each channel gets both its type and its category enum converted and is inserted
            // under the new partner id. The method returns that id.
            if ("telekommunikationswege".equals(prop.name)) {
                ContentValues commChannel = ServiceDataMapper.map((SoapObject) partnerWrapper.getProperty(i), ServiceDataMapper.Type.COM_CHAN);
                ServiceDataMapper.convertEnum(commChannel, ServiceDataMapper.Enum.COM_CHAN_TYPE);
                ServiceDataMapper.convertEnum(commChannel, ServiceDataMapper.Enum.COM_CHAN_CAT);
                ctx.getContentResolver().insert(DataContract.URI.PARTNER_COM_CHAN.toUri(partnerId), commChannel);
            }
        }
        return partnerId;
    }

    /**
     * Works like insertPartner, but with no address, ban or origin handling; only
     * inSyncWithContacts is set to 0 before the insert.
     */
    public long insertPerson(SoapObject personWrapper) {
        ContentValues personValues = ServiceDataMapper.map(personWrapper, ServiceDataMapper.Type.PERSON);
        personValues.put("inSyncWithContacts", 0);
        long personId = Long.parseLong(ctx.getContentResolver().insert(DataContract.URI.PERSONS.toUri(), personValues).getLastPathSegment());
        PropertyInfo prop = new PropertyInfo();
        for (int i = 0; i < personWrapper.getPropertyCount(); i++) {
            personWrapper.getPropertyInfo(i, prop);
            if ("telekommunikationswege".equals(prop.name)) {
                ContentValues commChannel = ServiceDataMapper.map((SoapObject) personWrapper.getProperty(i), ServiceDataMapper.Type.COM_CHAN);
                ServiceDataMapper.convertEnum(commChannel, ServiceDataMapper.Enum.COM_CHAN_TYPE);
                ServiceDataMapper.convertEnum(commChannel, ServiceDataMapper.Enum.COM_CHAN_CAT);
                ctx.getContentResolver().insert(DataContract.URI.PERSON_COM_CHAN.toUri(personId), commChannel);
            }
        }
        return personId;
    }

}
