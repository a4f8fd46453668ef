package de.velvorio.ms.util.trampolin.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only weak references. An element can disappear at any garbage collection once nothing else
 * refers to it.
 */
public class WeakArrayList<T> implements Iterable<T> {
    private ArrayList<WeakReference<T>> items = new ArrayList();

    public void add(T item) {
        // A null item gives an already-empty reference. It is treated like a collected element,
        // and the next pruning drops it.
        items.add(new WeakReference(item));
    }

    /**
     * Removes the element instance from this list.
     *
     * @param item the element to remove
     * @return true if the element was removed from the list, false otherwise
     */
    public boolean remove(T item) {
        for (WeakReference<T> weakRef : items) {
            // Matches by equals and removes only the first match. The loop returns right after
            // removing, which avoids a ConcurrentModificationException.
            if (weakRef.get() != null && weakRef.get().equals(item)) {
                items.remove(weakRef);
                return true;
            }
        }
        return false;
    }

    public boolean contains(T item) {
        for (WeakReference<T> weakRef : items) {
            if (weakRef.get() != null && weakRef.get().equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of the element to return
     * @return The element at the given position or <code>null</code>
     * if the position is no longer used or is ejected.
     * @throws IndexOutOfBoundsException if the index is out of range [0...size-1]
     */
    public T get(int index) {
        // No pruning happens here, so this can return null. Indexes shift whenever size() or an
        // iteration drops collected entries.
        return items.get(index).get();
    }

    /**
     * Size based on the amount of valid (not ejected) elements.
     *
     * @return the actual valid size of this array list
     */
    public int size() {
        // Size has side effects. It removes cleared references first, so the count covers only
        // live elements.
        removeReleased();
        return items.size();
    }

    private void removeReleased() {
        Iterator<WeakReference<T>> iter = items.iterator();
        while (iter.hasNext()) {
            if (iter.next().get() == null) {
                iter.remove();
            }
        }
    }

    public Iterator<T> iterator() {
        return new WeakIterator(items);
    }

    private class WeakIterator implements Iterator<T> {

        private Iterator<WeakReference<T>> iterator;
        private T next = null;

        public WeakIterator(List<WeakReference<T>> list) {
            iterator = list.iterator();
            // The next live element is fetched ahead of time. The strong reference held in next
            // keeps it alive until it is returned.
            advance();
        }

        private void advance() {
            next = null;
            while (iterator.hasNext() && next == null) {
                WeakReference<T> weakRef = iterator.next();
                next = weakRef.get();
                if (next == null) {
                    // target of reference was gc'ed
                    iterator.remove();
                }
            }
        }

        public boolean hasNext() {
            return next != null;
        }

        public T next() {
            T tmp = next;
            advance();
            return tmp;
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
