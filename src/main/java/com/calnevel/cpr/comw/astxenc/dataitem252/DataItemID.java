package com.calnevel.cpr.comw.astxenc.dataitem252;

/** Interface as base for all DataItem IDs. */
public interface DataItemID {
    /**
     * Getter for identifier.
     * 
     * @return integer value of the identifier.
     */
    int identifier();
}
