package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This class defines the read only interface for old/new Stamp
 * 
 * 
 */
public interface StampReadOnlyInterface extends
    Comparable < StampReadOnlyInterface > {
    
    /**
     * @return version of the datum in the collection it belongs to
     */
    public int getItemVersion();

    /**
     * @return current collection Stamp version
     */
    public CollectionStampReadOnlyInterface getCollectionStamp();
    
    /**
     * @return the value of the version of the collection it belongs to
     */
    public int getCollectionVersion();

}
