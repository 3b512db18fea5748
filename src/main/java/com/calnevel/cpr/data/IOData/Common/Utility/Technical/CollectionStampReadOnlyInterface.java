/*
 * Read-only stamp contract; extending Comparable of itself lets any two implementations be
 * compared with each other.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface CollectionStampReadOnlyInterface extends Comparable<CollectionStampReadOnlyInterface> {

    int getTheStamp();
}
