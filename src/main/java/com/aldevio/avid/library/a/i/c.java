package com.aldevio.avid.library.a.i;

/**
 * How a view counts in a pass of a_2.
 */
public enum c
{
    /**
     * In ViewSortingTest, shown ad views and their ancestors up to the decor view get ROOT_VIEW.
     */
    ROOT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
