/*
 * Pair of int version counters; the no-argument constructor leaves both at zero.
 */
package com.calnevel.cfl.IOData.Common.Utility.Technical;

// The project's IDL-generated layer: struct Stamp.
public final class Stamp {
    public int itemVersion;
    public int collectionVersion;

    public Stamp() {
    }

    /**
     * Sets both counters in argument order, item version first.
     */
    public Stamp(int itemVersion, int collectionVersion) {
        this.itemVersion = itemVersion;
        this.collectionVersion = collectionVersion;
    }
}
