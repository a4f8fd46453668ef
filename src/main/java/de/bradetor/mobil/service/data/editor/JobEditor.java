/*
 * Edits one existing job row, staging columns for notes, signatures, location, dates, rejection
 * state and send options until commit(). A signature bitmap is first written to a new file by
 * saveSignature, and only that file's absolute path is stored. Two URIs can be targeted, JOB and
 * JOB_NO_SYNC, and addSyncError always uses the latter. Several setters bundle columns that change
 * together, such as a date with the isDateModified flag, or a state id with a reject note.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.SyncError;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Editor to modify a job entry.
 */
public class JobEditor extends Editor {

    private JobEditor(final Context ctx, final Uri uri, final Type type) {
        super(ctx, uri, type);
    }

    public static JobEditor update(final Context ctx, final long _id) {
        return new JobEditor(ctx, DataContract.URI.JOB.toUri(_id), Type.UDPATE);
    }

    /**
     * Addresses the same row id as update() but through the JOB_NO_SYNC URI.
     */
    public static JobEditor updateNoSync(final Context ctx, final long _id) {
        return new JobEditor(ctx, DataContract.URI.JOB_NO_SYNC.toUri(_id), Type.UDPATE);
    }

    /**
     * Commits at once with only the syncErrorLog column staged; the stored text comes from
     * SyncError.toDb().
     */
    public static void addSyncError(final Context ctx, final long _id,
                                    final SyncError error) {
        JobEditor editor = JobEditor.updateNoSync(ctx, _id);
        editor.values.put("syncErrorLog", error.toDb());
        editor.commit();
    }

    public JobEditor setNote(final String code) {
        values.put("note", code);
        return this;
    }

    public JobEditor setRemark(final String description) {
        values.put("remark", description);
        return this;
    }

    public JobEditor setSendEmailAddr(final String address) {
        values.put("sendMailAddr", address);
        return this;
    }

    public JobEditor setCustomerName(final String name) {
        values.put("customerName", name);
        return this;
    }

    public JobEditor clearCustomerSignLoc() {
        values.putNull("customerSignLocation");
        return this;
    }

    /**
     * The image file is written before the path is staged. An IOException therefore leaves the
     * column unstaged, while anything already created on disk stays there.
     */
    public JobEditor setCustomerSignBitmap(final Bitmap sign) throws IOException {
        final File image = saveSignature(sign);
        values.put("customerSignLocation", image.getAbsolutePath());
        return this;
    }

    public JobEditor setCustomerSignLoc(final String location) {
        values.put("customerSignLocation", location);
        return this;
    }

    public JobEditor setTechnicanName(final String name) {
        values.put("technicanName", name);
        return this;
    }

    public JobEditor clearTechnicanSignLoc() {
        values.putNull("technicanSignLocation");
        return this;
    }

    /**
     * Same flow as setCustomerSignBitmap, but for the technician's signature column.
     */
    public JobEditor setTechnicanSignBitmap(Bitmap sign) throws IOException {
        final File image = saveSignature(sign);
        values.put("technicanSignLocation", image.getAbsolutePath());
        return this;
    }

    public JobEditor setTechnicanSignLoc(final String location) {
        values.put("technicanSignLocation", location);
        return this;
    }

    /**
     * Stores wasActive as 1 or 0 next to the reject note; setRejectedAndPutInPool differs only in
     * the state id it writes.
     */
    public JobEditor setRejected(String description, boolean wasActive) {
        values.put("state", DataContract.Job.State.REJECTED.toId());
        values.put("rejectNote", description);
        values.put("wasActive", wasActive ? 1 : 0);
        return this;
    }

    public JobEditor setRejectedAndPutInPool(final String rejectNote, boolean wasActive) {
        values.put("state", DataContract.Job.State.REJECTED_PUT_IN_POOL.toId());
        values.put("rejectNote", rejectNote);
        values.put("wasActive", wasActive ? 1 : 0);
        return this;
    }

    /**
     * The boolean from createNewFile is ignored; saveSignatureEncrypted runs whether or not the
     * file was newly created.
     */
    private File saveSignature(Bitmap sign) throws IOException {
        final File image = ImgUtil.getUniqueSignFile("ejpg");
        image.createNewFile();
        ImgUtil.saveSignatureEncrypted(sign, image);
        return image;
    }

    public JobEditor setUnitId(long unitId) {
        values.put("unitId", unitId);
        return this;
    }

    public JobEditor setObjectPath(String path) {
        values.put("objectPath", path);
        return this;
    }

    /**
     * Both location overloads write the same addrLat and addrLng columns, so a job holds a single
     * coordinate pair.
     */
    public JobEditor setLocation(Address location) {
        values.put("addrLat", location.getLatitude());
        values.put("addrLng", location.getLongitude());
        return this;
    }

    public JobEditor setLocation(LatLng location) {
        values.put("addrLat", location.latitude);
        values.put("addrLng", location.longitude);
        return this;
    }

    /**
     * Writes the column vorgangStatusID, spelled with that capitalisation.
     */
    public JobEditor setVorgangStatusId(String vorgangsStatusId) {
        values.put("vorgangStatusID", vorgangsStatusId);
        return this;
    }

    public JobEditor setPartial(boolean isPartial) {
        values.put("isPartial", isPartial ? 1 : 0);
        return this;
    }

    /**
     * Any explicit begin or finish date marks the job as date-modified; resetDateModified clears
     * only that flag and leaves the timestamps alone.
     */
    public JobEditor setBeginDate(Date begin) {
        values.put("begin_ts", begin.getTime());

        values.put("isDateModified", true);
        return this;
    }

    public JobEditor setFinishDate(Date finish) {
        values.put("finish_ts", finish.getTime());
        values.put("isDateModified", true);
        return this;
    }

    public JobEditor resetDateModified() {
        values.put("isDateModified", false);
        return this;
    }

    /**
     * Zeroes both timestamps and the flag. When passed false, isChangeOfDateForbidden is left out
     * of the update, so a 1 stored earlier stays set.
     */
    public JobEditor resetDateModification(boolean disableDateModification) {
        values.put("begin_ts", 0);
        values.put("finish_ts", 0);
        values.put("isDateModified", false);
        if (disableDateModification) {
            values.put("isChangeOfDateForbidden", 1);
        }
        return this;
    }

    /**
     * The four send options are independent 1 or 0 columns, each staged on its own.
     */
    public JobEditor setSendMobilbeleg(boolean sendMobilbeleg) {
        values.put("sendMobilbeleg", sendMobilbeleg ? 1 : 0);
        return this;
    }

    public JobEditor setSendAuftragsdokumente(boolean sendAuftragsdokumente) {
        values.put("sendAuftragsdokumente", sendAuftragsdokumente ? 1 : 0);
        return this;
    }

    public JobEditor setSendFotos(boolean sendFotos) {
        values.put("sendFotos", sendFotos ? 1 : 0);
        return this;
    }

    public JobEditor setSendChecklisten(boolean sendChecklisten) {
        values.put("sendChecklisten", sendChecklisten ? 1 : 0);
        return this;
    }
}
