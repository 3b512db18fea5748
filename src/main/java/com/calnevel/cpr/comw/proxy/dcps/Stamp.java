package com.calnevel.cpr.comw.proxy.dcps;

import com.calnevel.cpr.comw.commontech.CommonDefs;

/**
 * Stamp data related to an item and its collection version.
 *
 */
public class Stamp implements com.calnevel.cpr.comw.proxy.dcps.StampInterface {
    protected int itemVersion;
    protected int collectionVersion;

    /**
     * Constructor.
     */
    public Stamp() {
        this.itemVersion = CommonDefs.ANY_VERSION;
        this.collectionVersion = CommonDefs.ANY_VERSION;
    }

    /**
     * Constructor.
     *
     * @param anItemVersion The item version stamp.
     * @param aCollectionVersion The collection version stamp.
     */
    public Stamp(int anItemVersion,
                 int aCollectionVersion) {
        this.itemVersion = anItemVersion;
        this.collectionVersion = aCollectionVersion;
    }

    /**
     * Sets the item version stamp related to an item.
     *
     * @param anItemVersion The item version stamp.
     */
    @Override
    public void setItemVersion(int anItemVersion) {
        this.itemVersion = anItemVersion;
    }

    /**
     * Sets the collection version stamp related to an item.
     *
     * @param aCollectionVersion The collection version stamp.
     */
    @Override
    public void setCollectionVersion(int aCollectionVersion) {
        this.collectionVersion = aCollectionVersion;
    }

    /**
     * Gets the item version stamp related to an item.
     *
     * @return The item version stamp.
     */
    @Override
    public int getItemVersion() {
        return this.itemVersion;
    }

    /**
     * Gets the last collection version stamp.
     *
     * @return The collection version stamp.
     */
    @Override
    public int getCollectionVersion() {
        return this.collectionVersion;
    }
}
