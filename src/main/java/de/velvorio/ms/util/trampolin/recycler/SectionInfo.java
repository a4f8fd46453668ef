/*
 * Holds an item row's zero-based index within its section and the number of items in that section.
 */
package de.velvorio.ms.util.trampolin.recycler;

public class SectionInfo {

    public final int position;
    public final int count;

    SectionInfo(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public boolean isFirst(){
        return position == 0;
    }

    public boolean isLast(){
        return position == count -1;
    }

}
