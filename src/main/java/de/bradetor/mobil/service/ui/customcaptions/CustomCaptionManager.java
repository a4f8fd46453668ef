/*
 * Holds a grid of captions with two columns per row. In column 0, rows 0 to 2 are the first,
 * second and third captions. Each row from 3 on is an extra row that can show a pair of captions
 * side by side. The Builder gathers positioned captions and turns them into a dense matrix. If
 * nothing was added, build falls back to DEFAULT. Every read goes through get, which returns null
 * for any position outside the grid, so the has methods and callers treat null as "no caption
 * here".
 */
package de.bradetor.mobil.service.ui.customcaptions;

import android.util.SparseArray;

public class CustomCaptionManager {
    /**
     * In the default layout, rows 0 to 2 fill the three fixed captions. Row 3 is the single extra
     * row, with customer name beside contract service, so getExtraRowCount returns 1.
     */
    private static final CustomCaption[][] DEFAULT = new CustomCaption[][] {
            { CustomCaption.Vorgangsnummer, null },
            { CustomCaption.Bezeichnung, null },
            { CustomCaption.EinsatzortAnschrift, null },
            { CustomCaption.Kundenname, CustomCaption.Vertragsleistung }
    };

    private CustomCaption[][] captionMatrix;

    private CustomCaptionManager(CustomCaption[][] captionMatrix) {
        this.captionMatrix = captionMatrix;
    }

    public CustomCaption getFirstCaption() {
        return get(0, 0);
    }

    public CustomCaption getSecondCaption() {
        return get(1, 0);
    }

    public CustomCaption getThirdCaption() {
        return get(2, 0);
    }

    /**
     * Extra rows are stored after the three fixed rows, so extra row 0 reads matrix row 3.
     */
    public CustomCaption getExtraCaption(int row, int column) {
        return get(row + 3, column);
    }

    public boolean hasFirstCaption() {
        return getFirstCaption() != null;
    }

    public boolean hasSecondCaption() {
        return getSecondCaption() != null;
    }

    public boolean hasThirdCaption() {
        return getThirdCaption() != null;
    }

    public boolean hasExtraCaption(int row, int column) {
        return getExtraCaption(row, column) != null;
    }

    /**
     * This can be zero or negative. For example, if only row 1 was added, the matrix has two rows
     * and this returns -1. A loop bounded by this value then runs zero times.
     */
    public int getExtraRowCount() {
        return captionMatrix.length - 3;
    }

    /**
     * An out-of-range row or column yields null instead of throwing. Rows made by the Builder
     * always have two slots, so column 1 is safe to index.
     */
    private CustomCaption get(int row, int column) {
        return row < 0
                || row >= captionMatrix.length
                || column < 0
                || column > 1
                ? null
                : captionMatrix[row][column];
    }

    public static class Builder {
        /**
         * The value -1 means add never accepted a position, which makes build choose DEFAULT.
         */
        int maxRow = -1;
        SparseArray<CustomCaption[]> incompleteMatrix = new SparseArray<>();

        public Builder add(int row, int column, CustomCaption caption) {
            // Negative rows and columns other than 0 or 1 are dropped without notice. A second add
            // at the same position overwrites the first. A null caption still counts toward
            // maxRow.
            if (row >= 0 && column >= 0 && column <= 1) {
                CustomCaption[] pair = incompleteMatrix.get(row);
                if (pair == null) {
                    pair = new CustomCaption[2];
                    incompleteMatrix.put(row, pair);
                }
                pair[column] = caption;
                if (maxRow < row) maxRow = row;
            }
            return this;
        }

        public CustomCaptionManager build() {
            CustomCaption[][] matrix;
            // DEFAULT is handed over as the same array, not as a copy.
            if (maxRow == -1)
                matrix = DEFAULT;
            else
                matrix = buildMatrix();
            return new CustomCaptionManager(matrix);
        }

        private CustomCaption[][] buildMatrix() {
            // Rows that were never added become empty pairs. For example, add(4, 1, X) alone
            // yields five rows: rows 0 to 3 are {null, null} and row 4 is {null, X}.
            CustomCaption[][] matrix = new CustomCaption[maxRow + 1][];
            for (int row = 0; row < maxRow + 1; ++row) {
                CustomCaption[] pair = incompleteMatrix.get(row);
                if (pair == null) pair = new CustomCaption[2];
                matrix[row] = pair;
            }
            return matrix;
        }
    }
}
