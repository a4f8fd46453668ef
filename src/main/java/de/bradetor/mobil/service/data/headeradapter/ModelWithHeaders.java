package de.bradetor.mobil.service.data.headeradapter;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.SparseArray;
import android.util.SparseIntArray;

import de.bradetor.mobil.service.data.wrapper.Wrapper;

/**
 * Structure to provide an interface for a List
 *
 * This class generated a hierarchical model to provide different type items.
 * You can hand over a cursor with generic wrapper objects and you receive
 * a interface, which contains all items with their header type position in the collection.
 *
 * You need to implement the parse method to transform a wrapper object into a header object.
 *
 * This model should be used by the RecyclerModelWithHeaderAdapter
 *
 * @param <W> {@link Wrapper} to parse out of the cursor
 * @param <HT> HT is the type for the header container
 */
public abstract class ModelWithHeaders<W extends Wrapper, HT> {

    /**
     * The cursor must stay open for the model's lifetime, because every getter returns nothing
     * once it is closed.
     */
    private Cursor cursor; // cursor to iterate over all entries
    private W wrapper; // wrapper containing within the life cycle

    private SparseArray<HT> headerPositions; // all header types at their position
    private SparseIntArray  modelPositions;  // all model cursor positions at their list position

    /**
     * Initialize the model with the given parameters.
     *
     * @param cursor cursor to load datas from, make sure the cursor is placed before the first element
     * @param cancellationSignal the cancellationSignal to abort building the model, which then stays empty
     */
    public ModelWithHeaders(Cursor cursor, CancellationSignal cancellationSignal) {
        this.cursor = cursor;
        // A null, closed or empty cursor gives an empty model, and no wrapper is created. getCount
        // then returns 0.
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            headerPositions = new SparseArray<>(0);
            modelPositions = new SparseIntArray(0);
        } else {
            // The wrapper must exist before updateModel runs, because each row's header is parsed
            // from it.
            ensureModel();
            updateModel(cancellationSignal);
        }
    }

    /**
     * Called to check the life cycle of the cursor.
     *
     * @return true if the cursor is alive, otherwise false.
     */
    protected boolean ensureModel() {
        // Clearing both maps means a closed cursor leaves no stale positions behind.
        if (cursor == null || cursor.isClosed()) {
            headerPositions.clear();
            modelPositions.clear();
            return false;
        }

        if (wrapper == null) {
            wrapper = createWrapper(cursor);
        } else {
            // Reattach the existing wrapper rather than creating a new one on every check.
            wrapper.updateCursor(cursor, false);
        }

        return true;
    }

    /**
     * Update the header and model positions.
     * Check for header while iterating.
     *
     * @param cancellationSignal the cancellationSignal to abort building the model, which then stays empty
     */
    private void updateModel(CancellationSignal cancellationSignal) {
        headerPositions = new SparseArray<>();
        modelPositions = new SparseIntArray(cursor.getCount());

        int position = 0;
        HT header = null;
        HT newHeader;

        // Iteration starts from the cursor's current position, so rows it has already passed are
        // left out of the model.
        while (cursor.moveToNext()) {
            // On cancel, both maps are replaced with empty ones, so the model is never left partly
            // built.
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                headerPositions = new SparseArray<>(0);
                modelPositions = new SparseIntArray(0);
                return;
            }

            newHeader = parseHeaderFromWrapper(wrapper);
            // A header is inserted whenever the parsed header differs from the previous row's
            // header. Only consecutive rows share a header, so the cursor should be sorted by
            // header. Example: rows with headers A, A, B give header A at 0, rows at 1 and 2,
            // header B at 3, the last row at 4, and a count of 5.
            if (header == null || !header.equals(newHeader)) {
                headerPositions.put(position, newHeader);
                position++;
                header = newHeader;
            }

            // Maps the list position to the cursor row that getModelAtPosition moves to.
            modelPositions.put(position, cursor.getPosition());
            position++;
        }
    }

    /**
     * @return the whole item list size
     */
    public int getCount() {
        // A closed cursor reports 0 even while the maps still hold entries.
        if (cursor == null || cursor.isClosed()) {
            return 0;
        } else {
            return modelPositions.size() + headerPositions.size();
        }
    }


    /**
     * @return the count of headers inside the item list size
     */
    public int getHeaderCount() {
        if (cursor == null || cursor.isClosed()) {
            return 0;
        } else {
            return headerPositions.size();
        }
    }

    /**
     * Will be called to check if the item is a header
     *
     * @param position to check for header
     * @return true if the position is a header, otherwise false
     */
    public boolean isHeader(int position) {
        // Unlike the other getters, this does not check the cursor.
        return headerPositions.get(position) != null;
    }

    /**
     * Will be called to receive the header object from a given position
     *
     * @param position given position from the current header
     * @return the header which contains the position
     */
    public HT getHeaderAtPosition(int position) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        } else {
            return headerPositions.get(position);
        }
    }


    /**
     * Will be called to receive the model object from a given position
     *
     * @param position for the model to load
     * @return the model which is set to the position
     */
    public W getModelAtPosition(int position) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        } else {
            // A position with no entry, such as a header position, yields 0 and moves the cursor
            // to the first row.
            int cursorPosition = modelPositions.get(position);
            cursor.moveToPosition(cursorPosition);
            // The same wrapper instance is returned for every position and only the cursor moves.
            // Read its data before asking for another position.
            return wrapper;
        }
    }


    /**
     * Will be called at the initialization phase.
     * You should return an wrapper object with the given cursor or with an internal linked.
     *
     * @param cursor initialization cursor
     * @return an initialized wrapper object
     */
    abstract protected W createWrapper(Cursor cursor);

    /**
     * Will be called to generate the header for the model wrapper.
     *
     * @param wrapper to generate the header
     * @return the header for the item in the cursor
     */
    abstract protected HT parseHeaderFromWrapper(W wrapper);

}
