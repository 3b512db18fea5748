/*
 * Wraps one mutable int stamp and orders objects by that value alone, comparing through the
 * read-only interface.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public class CollectionStamp implements CollectionStampInterface {

    private int theStamp;

    public CollectionStamp(int theStamp) {
        super();
        this.theStamp = theStamp;
    }

    @Override
    public int getTheStamp() {
        return theStamp;
    }

    @Override
    public int compareTo(CollectionStampReadOnlyInterface other) {
        CollectionStampReadOnlyInterface comparable = other;

        int result = 0;

        if (0 == result) {
            result = (theStamp < comparable.getTheStamp()) ? -1
                    : (theStamp == comparable.getTheStamp()) ? 0 : 1;
        }

        return result;
    }

    @Override
    public void setTheStamp(int pTheStamp) {
        theStamp = pTheStamp;
    }
}
