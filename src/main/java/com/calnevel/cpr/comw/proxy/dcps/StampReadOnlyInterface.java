package com.calnevel.cpr.comw.proxy.dcps;

/**
 * Read-only stamp data related to an item and its collection version.
 *
 */
public interface StampReadOnlyInterface {
    /**
     * Gets the item version stamp related to an item.
     *
     * @return The item version stamp.
     */
    public int getItemVersion();

    /**
     * Gets the last collection version stamp.
     *
     * @return The collection version stamp.
     */
    public int getCollectionVersion();
}
