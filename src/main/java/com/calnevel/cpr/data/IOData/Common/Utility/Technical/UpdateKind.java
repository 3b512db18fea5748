package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/* *****************
 * D E S C R I P T I O N
 * -------------------------------------------------------------
 * This enum defines all possible types of update present
 * in update request.
 *
 */
public enum UpdateKind {
    /**
     * UPDATE has ordinal 0 and CLEAN 1; reordering swaps them.
     */
    UPDATE,

    CLEAN
    
}
