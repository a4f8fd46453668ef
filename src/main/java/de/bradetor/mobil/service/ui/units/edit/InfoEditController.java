/*
 * Builds the rows shown for a unit's info fields by merging the stored rows of a cursor with the
 * unit's pending info updates from the shared UnitEditManager, and works out which field types can
 * still be added. setCursor must be called first; with no cursor the merged cursor is null and no
 * stored rows are taken into account. Every method that walks the cursor moves its position, so
 * callers cannot rely on where it is left.
 */
package de.bradetor.mobil.service.ui.units.edit;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.wrapper.InfoWrapper;
import de.bradetor.mobil.service.sync.QueueItem;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class InfoEditController {
    private final UnitEditManager editManager;
    private final long unitId;
    /**
     * Result of the last mergePendingChanges call; null until then, or when no cursor is set.
     */
    private Cursor mergedCursor;
    private Cursor originalCursor;

    public InfoEditController(UnitEditManager editManger, long unitId) {
        this.editManager = editManger;
        this.unitId = unitId;
        mergedCursor = null;
    }

    public boolean isInEditMode() {
        return editManager != null && editManager.isInEditMode();
    }

    /**
     * Starts from every type definition keyed by server id in definition order, then drops types
     * already used by a stored row or by a pending change. For example, with definitions A, B and
     * C, a stored row of type A and a pending change for B, the result is [C]. A repeated server
     * id keeps a single entry.
     */
    public List<InfoFieldType> getAvailableInfoFieldTypes() {
        HashMap<String, InfoFieldType> availableTypes = new LinkedHashMap<>();

        for (InfoFieldType infoFieldType : editManager.getTypeDefinitions()) {
            availableTypes.put(infoFieldType.getServerId(), infoFieldType);
        }

        removeTypesUsedInCursor(availableTypes);
        removeTypesUsedInChanges(availableTypes);

        return new ArrayList<>(availableTypes.values());
    }

    private void removeTypesUsedInCursor(HashMap<String, InfoFieldType> availableTypes) {
        if (originalCursor != null) {
            // Resets to before the first row so the loop visits every row; the wrapper is created
            // once and read after each move.
            originalCursor.moveToPosition(-1);
            InfoWrapper infoWrapper = new InfoWrapper(originalCursor);
            while (originalCursor.moveToNext()) {
                availableTypes.remove(infoWrapper.getTypeServerId());
            }
        }
    }

    private void removeTypesUsedInChanges(HashMap<String, InfoFieldType> availableTypes) {
        for (QueueItem<InfoUpdate> changedItem : editManager.getInfoChangesForUnit(unitId)) {
            availableTypes.remove(changedItem.delta.getTypeDefinition().getServerId());
        }
    }

    public void setCursor(Cursor cursor) {
        originalCursor = cursor;
    }

    public Cursor getMergedCursor() {
        mergePendingChanges();
        return mergedCursor;
    }

    /**
     * Each stored row is copied as it is, or replaced by its merged version when a pending change
     * has the same type server id. That change is then taken out of the list, so the leftovers are
     * the changes with no stored row, and these become added rows.
     */
    public void mergePendingChanges() {
        if (originalCursor == null) {
            mergedCursor = null;
            return;
        }

        InfoWrapper originalInfoWrapper = new InfoWrapper(originalCursor);

        List<QueueItem<InfoUpdate>> pendingChanges = editManager.getInfoChangesForUnit(unitId);

        // Rows get an extra queueId column after all the original columns, so the column set
        // differs from the original cursor's.
        List<String> columnList = new ArrayList<>(Arrays.asList(originalCursor.getColumnNames()));
        columnList.add("queueId");
        String[] columnNames = new String[columnList.size()];
        columnList.toArray(columnNames);

        // Capacity is only a starting size: 3 stored rows and 2 pending changes give 5, and the
        // optional add-element row still fits because a MatrixCursor grows as rows are added.
        MatrixCursor newCursor = new MatrixCursor(columnNames, originalCursor.getCount() + pendingChanges.size());

        // Moving to the first row and then one back leaves the cursor before the first row, so the
        // loop starts with row one.
        originalCursor.moveToFirst();
        originalCursor.moveToPrevious();
        while (originalCursor.moveToNext()) {
            QueueItem<InfoUpdate> foundChange = findChangeForType(
                    originalInfoWrapper.getTypeServerId(), pendingChanges);

            if (foundChange == null) {
                newCursor.addRow(originalInfoWrapper.getRowAsArray());
            } else {
                newCursor.addRow(originalInfoWrapper.mergeUpdate(foundChange.delta));
                pendingChanges.remove(foundChange);
            }
        }

        for (QueueItem<InfoUpdate> addedChange : pendingChanges) {
            newCursor.addRow(originalInfoWrapper.getAdditionAsArray(addedChange));
        }

        // The add-element row is appended only in edit mode and when at least one type is still
        // unused; this call walks the original cursor again, after the loop has finished with it.
        int remainingTypeCount = getAvailableInfoFieldTypes().size();
        if (isInEditMode() && remainingTypeCount > 0) {
            newCursor.addRow(originalInfoWrapper.getAddElementRow(unitId));
        }

        mergedCursor = newCursor;
    }

    /**
     * Returns the first change whose type definition matches, or null; with several changes for
     * one type, only the first is merged.
     */
    private QueueItem<InfoUpdate> findChangeForType(String typeServerId, List<QueueItem<InfoUpdate>> allChanges) {
        for (QueueItem<InfoUpdate> changedItem : allChanges) {
            if (changedItem.delta.getTypeDefinition().getServerId().equals(typeServerId)) {
                return changedItem;
            }
        }
        return null;
    }

    /**
     * True when no cursor is set or when every stored row has a type server id; a single row with
     * a null or empty id makes it false.
     */
    public boolean isUnitFine() {
        if (originalCursor != null) {
            originalCursor.moveToFirst();
            originalCursor.moveToPrevious();
            InfoWrapper originalInfoWrapper = new InfoWrapper(originalCursor);

            while (originalCursor.moveToNext()) {
                if (TextUtils.isEmpty(originalInfoWrapper.getTypeServerId())) {
                    return false;
                }
            }
        }


        return true;
    }
}
