/*
 * ResourceCursorAdapter that binds list rows through a typed wrapper. bindView and convertToString
 * both point a wrapper, created lazily by reflection, at the cursor they receive, then call the
 * subclass's typed overloads. The typed convertToString throws by default, and the final overload
 * catches that to fall back to the framework's conversion.
 */
package de.bradetor.mobil.service.data;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;

import de.bradetor.mobil.service.data.wrapper.Wrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public abstract class ResourceWrapperAdapter<W extends Wrapper> extends
        ResourceCursorAdapter {

    public ResourceWrapperAdapter(Context context, int layoutId) {
        // Starts with no cursor, and flags 0 enable neither auto-requery nor content-observer
        // registration.
        super(context, layoutId, null, 0);
    }

    private W wrapper;
    private int currentPosition;

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        setupCursor(cursor);
        // Records the row being bound so the typed bindView can read it through
        // getCurrentPosition; it holds only the most recently bound row.
        currentPosition = cursor.getPosition();
        bindView(view, context, wrapper);
    }

    protected int getCurrentPosition() {
        return currentPosition;
    }

    public abstract void bindView(View view, Context context, W wrapper);

    /**
     * Final, so subclasses customize only the typed overload.
     */
    public final CharSequence convertToString(Cursor cursor) {
        setupCursor(cursor);
        try {
            return convertToString(wrapper);
        } catch (UnsupportedOperationException e) {
            return super.convertToString(cursor);
        }
    }

    public CharSequence convertToString(W wrapper) {
        throw new UnsupportedOperationException();
    }

    /**
     * If construction fails, wrapper stays null, so the next call tries again while the typed
     * overloads receive null meanwhile.
     */
    private void setupCursor(Cursor cursor) {
        if (wrapper == null) {
            // instantiate the wrapper type given by the subclass's type argument
            @SuppressWarnings("unchecked")
            Class<W> wrapperType = (Class<W>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            try {
                @SuppressWarnings("unchecked")
                W newWrapper = (W) wrapperType.getConstructors()[0].newInstance(cursor);
                wrapper = newWrapper;
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException |
                    InvocationTargetException ignored) {
            }
        } else
            wrapper.updateCursor(cursor, false);
    }
}
