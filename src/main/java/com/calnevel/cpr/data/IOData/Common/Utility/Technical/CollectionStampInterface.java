/*
 * Adds the setter to the read-only stamp contract, so code given only the read-only type sees no
 * setter.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface CollectionStampInterface extends CollectionStampReadOnlyInterface {

    void setTheStamp(int pTheStamp);
}
