// Stand-in for GridPagerSnapHelper com.hhl.gridpagersnaphelper.GridPagerUtils.
package com.hhl.gridpagersnaphelper;

import com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares a grid pager's data.
 */
public final class GridPagerUtils {

    private GridPagerUtils() {
    }

    /**
     * Pads the data with the transform's dummies to whole pages, then orders it the way the grid
     * shows it: the item at position i is the padded list's item transformIndex(i, row, column).
     */
    public static <T> List<T> transformAndFillEmptyData(AbsRowDataTransform<T> transform, List<T> data) {
        int pageSize = transform.getRow() * transform.getColumn();
        List<T> padded = new ArrayList<>(data);
        if (pageSize > 0) {
            int remainder = padded.size() % pageSize;
            if (remainder != 0) {
                for (int i = padded.size(), end = padded.size() + pageSize - remainder; i < end; i++) {
                    padded.add(transform.getDummy(i));
                }
            }
        }
        List<T> result = new ArrayList<>(padded.size());
        for (int i = 0; i < padded.size(); i++) {
            result.add(padded.get(transform.transformIndex(i, transform.getRow(), transform.getColumn())));
        }
        return result;
    }
}
