/*
 * Keeps the process-wide state for editing units: a queue of pending contact channel changes, a
 * queue of pending info updates, a cache of info field types and an edit-mode flag. createInstance
 * must run before getInstance, which returns null until then, and each call replaces the instance.
 * Adding or editing an item stores it in the matching queue and then asks ComService to schedule
 * its unit-info update action, so every change starts a sync. InfoEditController reads the info
 * changes back per unit and merges them into its rows.
 */
package de.bradetor.mobil.service.ui.units.edit;

import android.content.Context;
import android.database.Cursor;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ComChannelWrapper;
import de.bradetor.mobil.service.data.wrapper.InfoTypeWrapper;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.QueueItem;
import de.bradetor.mobil.service.sync.UpdateQueueManager;
import de.bradetor.mobil.service.ui.units.ContactsItem;
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem;
import de.bradetor.mobil.service.ui.units.edit.contacts.ContactType;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UnitEditManager {
    /**
     * One week in milliseconds: 1000 * 60 * 60 * 24 * 7 = 604,800,000, computed in long arithmetic
     * because of the L suffix.
     */
    private static final long ONE_WEEK = 1000L * 60 * 60 * 24 * 7;
    private static UnitEditManager instance;
    private UpdateQueueManager<ComChannelItem> comChannelQueue;
    private UpdateQueueManager<InfoUpdate> infoQueue;
    private Map<String, InfoFieldType> typeDefinitions;
    private boolean inEditMode;

    private Context context;

    public static UnitEditManager getInstance() {
        return instance;
    }

    public static void createInstance(Context context) {
        instance = new UnitEditManager(context);
    }

    private UnitEditManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to a
        // shorter-lived context passed in by the caller.
        this.context = context.getApplicationContext();
        comChannelQueue = new UpdateQueueManager<>(this.context, ComChannelItem.class);
        // Each queue is cleaned up once when the manager is created, before anything reads from
        // it.
        comChannelQueue.cleanUp();
        infoQueue = new UpdateQueueManager<>(this.context, InfoUpdate.class);
        infoQueue.cleanUp();
        refreshTypeDefinitions();
    }

    /**
     * Rebuilds the type cache from the stored types sorted by title, ignoring case. It is keyed by
     * server id, so lookups by id work and iteration follows title order. When the query returns
     * no cursor, the previous map is left as it is.
     */
    public void refreshTypeDefinitions() {
        InfoTypeWrapper wrapper;

        Cursor cursor = InfoTypeWrapper.prepareQuery(context)
                .orderBy("title COLLATE NOCASE")
                .toCursor();
        if (cursor == null) { return; }

        typeDefinitions = new LinkedHashMap<>(cursor.getCount());
        wrapper = new InfoTypeWrapper(cursor);

        // A fresh cursor starts before its first row, so moveToNext visits every row. A repeated
        // server id overwrites the earlier value but keeps its place in the order.
        while (cursor.moveToNext()) {
            typeDefinitions.put(wrapper.getServerId(), new InfoFieldType(wrapper));
        }
        cursor.close();
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    /**
     * With no deltaId the queue creates the id; otherwise the given id is used and returned, so
     * the caller gets the queue key either way.
     */
    public String addNewComChannel(String deltaId, ComChannelItem channel) {
        String queueId;

        if (deltaId == null) {
            queueId = comChannelQueue.addNew(channel);
        } else {
            comChannelQueue.addNew(deltaId, channel);
            queueId = deltaId;
        }

        startSync();
        return queueId;
    }

    public String addNewInfo(String deltaId, InfoUpdate infoUpdate) {
        String queueId;

        if (deltaId == null) {
            queueId = infoQueue.addNew(infoUpdate);
        } else {
            infoQueue.addNew(deltaId, infoUpdate);
            queueId = deltaId;
        }

        startSync();
        return queueId;
    }

    public String addEditComChannel(String queueId, ComChannelItem editedChannel) {
        queueId = comChannelQueue.addEdit(queueId, editedChannel);
        startSync();
        return queueId;
    }

    public String addEditInfo(InfoUpdate changedInfo) {
        // The info's combined id is passed as the queue key, and the id the queue returns is
        // handed back.
        String queueId = infoQueue.addEdit(changedInfo.getCombinedId(), changedInfo);
        startSync();
        return queueId;
    }

    public boolean hasUpdate(ComChannelWrapper comChannel) {
        return comChannelQueue.getDeltaForServerId(comChannel.getServerId()) != null;
    }

    public boolean hasUpdate(ComChannelItem comChannel) {
        return comChannelQueue.getDeltaForServerId(comChannel.getServerId()) != null;
    }

    public ContactsItem getChangedComChannel(ComChannelWrapper comChannel) {
        return comChannelQueue.getDeltaForServerId(comChannel.getServerId());
    }

    /**
     * Matches channels with this contact id and contact type that have no server id yet.
     */
    public List<QueueItem<ComChannelItem>> getNewComChannels(final ContactType contactType, final long contactId) {
        return comChannelQueue.getAllChanges(item ->
                        contactId == item.getContactId() &&
                                contactType == item.getContactType() &&
                                item.getServerId() == null);
    }

    public List<QueueItem<ComChannelItem>> getAllContactChanges() {
        return comChannelQueue.getAllChanges();
    }

    public List<QueueItem<InfoUpdate>> getAllInfoChanges() {
        return infoQueue.getAllChanges();
    }

    /**
     * True when either queue holds at least one change.
     */
    public boolean hasChanges() {
        return comChannelQueue.getAllChanges().size() + infoQueue.getAllChanges().size() > 0;
    }

    public void startSync() {
        ComService.getInstance().scheduleActions("ComService.CMD_UPDATE_UNIT_INFO");
    }

    public Collection<InfoFieldType> getTypeDefinitions() {
        return typeDefinitions.values();
    }

    public List<QueueItem<InfoUpdate>> getInfoChangesForUnit(final long unitId) {
        return infoQueue.getAllChanges(item -> item.getUnitId() == unitId);
    }

    public UpdateQueueManager<ComChannelItem> getComChannelQueue() {
        return comChannelQueue;
    }

    public UpdateQueueManager<InfoUpdate> getInfoQueue() {
        return infoQueue;
    }

    /**
     * Holding a lock on the info queue, looks at queued document updates whose file has not been
     * modified. It drops each one whose file is gone or was last modified more than a week before
     * the check. If any entry was dropped, observers of the info content URI are notified so they
     * can reload.
     */
    public void cleanUpUnmodifiedDocuments() {
        synchronized (infoQueue) {
            InfoFileIPC infoFileIPC = new InfoFileIPC(context);
            boolean unregisteredFiles = false;
            long oneWeekAgo;

            for (QueueItem<InfoUpdate> updateItem : infoQueue.getAllChanges(item -> {
                if (item.getTypeDefinition() != null &&
                        DataContract.Info.Type.DOCUMENT.equals(item.getTypeDefinition().getType())) {
                    return !infoFileIPC.hasBeenModified(item.getValue());
                }
                return false;
            })) {
                // The cutoff is taken again for each item, as the current time minus 604,800,000
                // ms.
                oneWeekAgo = new Date().getTime() - ONE_WEEK;

                // A missing file drops only the queue entry, since there is no file left to
                // delete.
                if (!infoFileIPC.exists(updateItem.delta.getValue())) {
                    infoQueue.remove(updateItem.delta);
                    unregisteredFiles = true;
                } else if (infoFileIPC.getLastModified(updateItem.delta.getValue()) < oneWeekAgo) {
                    infoQueue.remove(updateItem.delta);
                    unregisteredFiles = true;
                    // the file is deleted only if the queue item has no server id
                    if (infoQueue.getServerId(updateItem.queueId) == null) {
                        infoFileIPC.unregisterAndDeleteFile(updateItem.delta.getValue());
                    }
                }
            }

            if (unregisteredFiles) {
                context.getContentResolver().notifyChange(DataContract.URI.INFO.toUri(), null);
            }
        }
    }

    /**
     * Returns null for an unknown server id.
     */
    public InfoFieldType getTypeDefinitionById(String typeServerId) {
        return typeDefinitions.get(typeServerId);
    }
}
