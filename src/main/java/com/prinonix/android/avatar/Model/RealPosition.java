/*
 * Holds two mutable indexes for one item: its position in a filtered list and its position in the
 * full list, both plain ints with no range checks.
 */
package com.prinonix.android.avatar.Model;

public class RealPosition {

    int positionInFilter;
    int positionInAllList;

    public RealPosition(int positionInFilter, int positionInAllList) {
        this.positionInFilter = positionInFilter;
        this.positionInAllList = positionInAllList;
    }

    public int getPositionInFilter() {
        return positionInFilter;
    }

    public void setPositionInFilter(int positionInFilter) {
        this.positionInFilter = positionInFilter;
    }

    public int getPositionInAllList() {
        return positionInAllList;
    }

    public void setPositionInAllList(int positionInAllList) {
        this.positionInAllList = positionInAllList;
    }
}
