// Stand-in for GridPagerSnapHelper com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform.
package com.hhl.gridpagersnaphelper.transform;

/**
 * Reorders a list for a grid laid out column by column (a horizontal GridLayoutManager) so that
 * each page of row x column cells reads row by row, and pads the last page with dummies.
 */
public abstract class AbsRowDataTransform<T> {

    private final int row;
    private final int column;

    public AbsRowDataTransform(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * The filler item for the padding position index.
     */
    public abstract T getDummy(int index);

    /**
     * The position in the padded list of the item shown at the grid's position index.
     */
    public abstract int transformIndex(int index, int row, int column);
}
