/*
 * Wraps a holding area designator string; ordering, equality and hashing all follow that string.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class HoldingAreaName.
 * 
 */
public class HoldingAreaName implements HoldingAreaNameReadOnlyInterface {

    /**
     * Field designator.
     */
    private final String designator;

    /**
     * Constructor for HoldingAreaName.
     * 
     * @param designator
     *            String
     */
    public HoldingAreaName(String designator) {
        this.designator = designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaNameReadOnlyInterface
     * #getDesignator()
     */
    @Override
    public String getDesignator() {
        return designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(HoldingAreaNameReadOnlyInterface o) {
        // Plain String ordering; both designators must be non-null here, unlike in equals and
        // hashCode.
        return designator.compareTo(o.getDesignator());
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if (obj == null || getClass() != obj.getClass()) {
            ret = false;
        } else {
            // Only exact HoldingAreaName instances get here because of the getClass test, so
            // subclasses and other implementations of the interface are never equal.
            final HoldingAreaName other = (HoldingAreaName) obj;
            // Two null designators count as equal, a single null as different.
            if ((designator == null) != (other.designator == null)
                    || (designator != null && !designator.equals(other.designator))) {
                ret = false;
            }
        }
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // With a null designator the result is 31*1+0 = 31; otherwise it is 31 plus the string's
        // hash.
        result = (PRIME * result) + ((this.designator == null) ? 0 : this.designator.hashCode());
        return result;
    }

}
