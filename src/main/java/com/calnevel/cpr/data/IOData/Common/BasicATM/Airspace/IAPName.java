/*
 * Wraps a designator string as an IAP name that orders, hashes and prints as that string.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.AbstractKey;

/**
 * Class IAPName.
 * 
 */
public class IAPName extends AbstractKey<IAPNameReadOnlyInterface> implements IAPNameReadOnlyInterface {

    /**
     * Field designator.
     */
    private final String designator;

    /**
     * Constructor for IAPName.
     * 
     * @param designator
     *            String
     */
    public IAPName(String designator) {
        this.designator = designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface
     * #getDesignator()
     */
    @Override
    public String getDesignator() {
        // Goes through toString, so a subclass overriding toString also changes the designator
        // that other names read in their compareTo.
        return toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return this.designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(IAPNameReadOnlyInterface o) {
        int result = 0;
        final IAPNameReadOnlyInterface comparable = o;
        if (result == 0) {
            // Plain String ordering of the two designators; both must be non-null.
            result = this.designator.compareTo(comparable.getDesignator());
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return this.designator.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Only IAPName instances can be equal, and then exactly when their designators are equal
        // strings, which matches the string-based hashCode.
        return this == obj ? true : obj instanceof IAPName ? compareTo((IAPName) obj) == 0 : false;
    }

}
