package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

import com.calnevel.cpr.comw.proxy.dcps.StampInterface;

/* *****************
* D E S C R I P T I O N
* -------------------------------------------------------------
* This class aggregates all the needed information to define the internal version of an element
*
****************************************************************************
*/

/** Attributes of a state.
 * */
public class Stamp implements
    StampInterface, StampReadOnlyInterface {
    
    /** version of the datum in the collection it belongs to*/
    private int itemVersion;

    /** version of the collection*/
    private CollectionStampReadOnlyInterface collectionVersion;
    
    /** 
     * Constructor
     * @param itemVersion  version of the datum in the collection it belongs to 
     * @param collectionVersion  version of the collection
     */
    public Stamp(int itemVersion, CollectionStampReadOnlyInterface collectionVersion) {
        super();
        this.itemVersion = itemVersion;
        this.collectionVersion = collectionVersion;
    }

    /**
     * @return itemVersion  version of the datum in the collection it belongs to 
     */
    public int getItemVersion() {
        return itemVersion;
    }

    /**
     * @return current collection Stamp version
     */
    public CollectionStampReadOnlyInterface getCollectionStamp() {
        return collectionVersion;
    }

    /**
     * @return  the version of the collection
     */
    public int getCollectionVersion() {
        // Throws NullPointerException when the collection stamp is null.
        return collectionVersion.getTheStamp();
    }

    /** 
     * @param collectionVersion version of the collection 
     */
    public void setCollectionVersion(CollectionStampReadOnlyInterface collectionVersion) {
       this.collectionVersion = collectionVersion;
    }

    /** 
     * @param collectionVersion version of the collection 
     */
    public void setCollectionVersion(int collectionVersion) {
       // Replaces the reference with a new CollectionStamp instead of modifying the current one.
       // Other stamps holding the old object are unaffected.
       this.collectionVersion = new CollectionStamp(collectionVersion);
    }
    
    /** 
     * @param itemVersion
     */
    public void setItemVersion(int itemVersion) {
        this.itemVersion = itemVersion;
    }

    /**
     * compare this stamp to stamp in parameter
     * @return negative value if element in parameter is younger (has a greater version)
     * than current stamp value, 0 if current stamp and parameter are the same, and a 
     * positive integer otherwise
     */
    public int compareTo(StampReadOnlyInterface o) {
        // equals is not overridden, so two distinct stamps that compare as 0 are still unequal.
        // The setters change the ordering of a stamp already held in a sorted collection.
        int result=0; 
        StampReadOnlyInterface comparable = o;

        // result is still 0 here, so the item version is always compared first and the collection
        // stamp only breaks ties. Example: item 3 with collection 9 sorts before item 4 with
        // collection 1.
        if (result == 0) {
            // compare item version
            result = new Integer(this.getItemVersion()).compareTo(new Integer(comparable.getItemVersion())); // result = 0 if items are equals
        }
        if (result == 0) {
            // compare collection version
            result = this.getCollectionStamp().compareTo(comparable.getCollectionStamp()); // result = 0 if collection are equals
        }
        return result;
    }

    
}
