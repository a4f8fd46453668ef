package de.velvorio.ms.util.trampolin.recycler;

/**
 * Where a bound row stands in its adapter: its position, the adapter's row count at bind time and
 * the row's view type.
 */
public class ItemInfo {

    public final int position;
    public final int count;
    public final int viewType;

    ItemInfo(int position, int count, int viewType) {
        this.position = position;
        this.count = count;
        this.viewType = viewType;
    }

    public boolean isFirst() {
        return position == 0;
    }

    public boolean isLast() {
        return position == count - 1;
    }
}
