package com.calnevel.cpr.comw.proxy.dcps;

/**
 * Read and write stamp data related to an item and its collection version.
 *
 */
public interface StampInterface extends StampReadOnlyInterface {
    /**
     * Gets the item version stamp related to an item.
     *
     * @return The item version stamp.
     */
    @Override
    public int getItemVersion();

    /**
     * Gets the last collection version stamp.
     *
     * @return The collection version stamp.
     */
    @Override
    public int getCollectionVersion();

    /**
     * Sets the item version stamp related to an item.
     *
     * @param anItemVersion The item version stamp.
     */
    public void setItemVersion(int anItemVersion);

    /**
     * Sets the collection version stamp related to an item.
     *
     * @param aCollectionVersion The collection version stamp.
     */
    public void setCollectionVersion(int aCollectionVersion);
}
