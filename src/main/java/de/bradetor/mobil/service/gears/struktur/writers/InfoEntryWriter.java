/*
 * Writes the information fields of one unit into the infos table. writeInfoEntries prunes rows,
 * writes each field through a cached INSERT OR REPLACE statement, and then deletes the unit's rows
 * whose ids were not returned. The stored serverId combines the unit id and the field uuid, while
 * the plain uuid goes to typeServerId. getTypeId turns the server's field type into the
 * DataContract.Info.Type id kept in the type column.
 */
package de.bradetor.mobil.service.gears.struktur.writers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterTracker;
import de.bradetor.mobil.service.gears.struktur.writers.base.WriterWithExtras;
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InfoEntryWriter extends WriterWithExtras<InfoFeldRESTModel, Long> {

    private SQLiteStatement replaceInfo;

    @Inject
    public InfoEntryWriter() {
    }

    @Override
    protected void initChildren(SQLiteDatabase database, WriterTracker writerTracker) {

    }

    @Override
    protected void releaseChildren() {
        replaceInfo = clear(replaceInfo);
    }

    public void writeInfoEntries(List<InfoFeldRESTModel> infos, long unitId){
        // This removal with serverId as the column runs before the empty check, so it also applies
        // to a null or empty list.
        removeAllExistingForParentWithoutServerId("infos", "unitId", unitId, "serverId");
        if (infos == null || infos.isEmpty()){
            // A null or empty list deletes every info row of the unit.
            removeAllExistingForParent("infos", "unitId", unitId);
            return;
        }

        List<Long> validIds = new ArrayList<>(infos.size());
        for (InfoFeldRESTModel info : infos) {
            validIds.add(insertOrUpdate(info, unitId));
        }
        // Rows of this unit whose _id was not just returned are removed.
        removeAllExistingForParentExceptOf("infos", "unitId", unitId, validIds);
    }

    @Override
    public long insertOrUpdate(InfoFeldRESTModel info, Long unitId) {
        if (info == null
        || unitId == null || unitId == DataContract.INVALID_ID){
            // Returns DataContract.INVALID_ID without writing when the field or unit id is
            // missing.
            return DataContract.INVALID_ID;
        }

        return insertOrReplace(info, unitId);
    }

    private long insertOrReplace(InfoFeldRESTModel info, long unitId){
        if (replaceInfo == null) {
            replaceInfo = database.compileStatement("INSERT OR REPLACE INTO infos (title, infoId, content, type, unitId, typeServerId, serverId, _id) VALUES ( ?, ?, ?, ?, ?, ?, ?, ? )");
        }
        // The server id of an info entry is unique only per unit, so it is prefixed with the unit id.
        long id = getIdByServerId("infos", "serverId", unitId + "-" + info.getUuid());
        // The shared statement keeps the previous field's values, so its bindings are cleared
        // first.
        replaceInfo.clearBindings();

        bindStringOrEmpty(1, replaceInfo, info.getBezeichnung());
        bindStringOrEmpty(2, replaceInfo, info.getFeldInhaltUuid());
        bindStringOrEmpty(3, replaceInfo, info.getInhalt());
        // The type column holds the numeric id from DataContract.Info.Type, not the server enum.
        replaceInfo.bindLong(4, getTypeId(info.getTyp()));
        replaceInfo.bindLong(5, unitId);
        // typeServerId receives the plain uuid without the unit prefix.
        replaceInfo.bindString(6, info.getUuid());
        // For example, unit 12 and uuid abc give the serverId 12-abc, the same key the lookup
        // above uses, so the row is found again on the next write.
        replaceInfo.bindString(7, unitId + "-" + info.getUuid());
        bindLongOrNull(8, replaceInfo, id);

        return replaceInfo.executeInsert();
    }

    /**
     * Maps each of the six TypEnum constants handled here to its DataContract id. A null argument
     * makes the switch throw NullPointerException, and any other constant reaches the
     * IllegalArgumentException below.
     */
    public static int getTypeId(InfoFeldRESTModel.TypEnum kategorie){
        switch (kategorie){
            case TEXT: return DataContract.Info.Type.TEXT.toId();
            case DATUM: return DataContract.Info.Type.DATE.toId();
            case DECIMAL: return DataContract.Info.Type.DECIMAL.toId();
            case IMAGE: return DataContract.Info.Type.IMAGE.toId();
            case DOKUMENT: return DataContract.Info.Type.DOCUMENT.toId();
            case COMBOBOX: return DataContract.Info.Type.COMBO.toId();

        }
        throw new IllegalArgumentException("unknown kategorie");
    }
}
