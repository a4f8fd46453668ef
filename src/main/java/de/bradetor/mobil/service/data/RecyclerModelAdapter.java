/*
 * RecyclerView adapter that shows cursor rows through one reused wrapper object. swapCursor stores
 * the cursor. On the first non-null cursor it builds a wrapper of the subclass's type argument by
 * reflection, and later cursors are pointed into that same wrapper. getModel moves the cursor to
 * the row and returns that one wrapper, so a model stays valid only until the next move.
 */
package de.bradetor.mobil.service.data;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.data.wrapper.Wrapper;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public abstract class RecyclerModelAdapter<W extends Wrapper, VH extends BaseViewHolder>
        extends RecyclerView.Adapter<VH> {

    private Cursor cursor;
    private W wrapper;

    public int getItemCount() {
        // Zero items until a cursor is set and open and the wrapper exists.
        return isCursorReady() ? cursor.getCount() : 0;
    }

    public void onBindViewHolder(VH vh, int pos) {
        if (isCursorReady())
            bindViewHolder(vh, pos, getModel(pos));
    }

    private boolean isCursorReady() {
        return cursor != null && !cursor.isClosed() && wrapper != null;
    }

    protected abstract void bindViewHolder(VH holder, int pos, W model);

    protected W getModel(int pos) {
        // NO_POSITION, which is -1, and a not-ready adapter both give null.
        if (pos == RecyclerView.NO_POSITION || !isCursorReady())
            return null;
        // Moving the shared cursor changes what every earlier returned model reads.
        cursor.moveToPosition(pos);
        return wrapper;
    }

    public void swapCursor(Cursor newCursor) {
        // The old cursor is not closed here; the caller keeps ownership of it.
        cursor = newCursor;

        if (newCursor != null) {
            if (wrapper == null) {
                // instantiate the wrapper type given by the subclass's type argument
                @SuppressWarnings("unchecked")
                Class<W> wrapperType = (Class<W>) ((ParameterizedType) getClass().getGenericSuperclass())
                        .getActualTypeArguments()[0];

                // The subclass must extend this class directly with a concrete wrapper type, and
                // the first public constructor is called with the cursor. Failures are swallowed
                // and leave wrapper null, so nothing binds and the next non-null cursor tries
                // again.
                try {
                    @SuppressWarnings("unchecked")
                    W newWrapper = (W) wrapperType.getConstructors()[0].newInstance(newCursor);
                    wrapper = newWrapper;
                } catch (InstantiationException | IllegalAccessException | IllegalArgumentException |
                        InvocationTargetException ignored) {
                }
            } else
                wrapper.updateCursor(newCursor, false);
        }
        // A null cursor empties the list, which the RecyclerView must hear about as well.
        notifyDataSetChanged();
    }
}
