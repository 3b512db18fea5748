/*
 * Identifies an airway by the pair of its name and its area designator. Ordering is by name first
 * and area second, while equals and hashCode combine both fields and tolerate a null in either.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class AirwayUniqueId.
 * 
 */
public class AirwayUniqueId implements AirwayUniqueIdReadOnlyInterface {

    /**
     * Field theName.
     */
    private final AirwayNameReadOnlyInterface theName;

    /**
     * Field area.
     */
    private final AirwayAreaDesignatorReadOnlyInterface area;

    /**
     * Constructor for AirwayUniqueId.
     * 
     * @param theName
     *            AirwayNameReadOnlyInterface
     * @param area
     *            AirwayAreaDesignatorReadOnlyInterface
     */
    public AirwayUniqueId(AirwayNameReadOnlyInterface theName,
            AirwayAreaDesignatorReadOnlyInterface area) {
        // Both parts are stored unchecked; equals and hashCode accept nulls, but compareTo
        // dereferences theName, so a null name throws a NullPointerException there.
        this.theName = theName;
        this.area = area;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface
     * #getTheName()
     */
    @Override
    public AirwayNameReadOnlyInterface getTheName() {
        return theName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface
     * #getArea()
     */
    @Override
    public AirwayAreaDesignatorReadOnlyInterface getArea() {
        return area;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(AirwayUniqueIdReadOnlyInterface o) {
        int result = 0;
        result = theName.compareTo(o.getTheName());
        // The area breaks ties; a null area orders before a non-null one, and two null areas
        // compare as 0.
        if (result == 0) {
            final AirwayAreaDesignatorReadOnlyInterface otherArea = o.getArea();
            if (area == null || otherArea == null) {
                result = (area == null ? 0 : 1) - (otherArea == null ? 0 : 1);
            } else {
                // With both areas present the tie is settled by the areas' own ordering, which for
                // AirwayAreaDesignator is by designator string.
                result = area.compareTo(otherArea);
            }
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // The result starts true and each field check can only turn it false, so both fields must
        // match for the objects to be equal.
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if (obj == null || getClass() != obj.getClass()) {
            ret = false;
        } else {
            // The getClass test above means only exact AirwayUniqueId instances reach this cast; a
            // subclass instance is never equal to one.
            final AirwayUniqueId other = (AirwayUniqueId) obj;
            // Null-aware match: two nulls count as equal, a single null as different.
            if ((theName == null) != (other.theName == null)
                    || (theName != null && !theName.equals(other.theName))) {
                ret = false;
            }
            if ((area == null) != (other.area == null)
                    || (area != null && !area.equals(other.area))) {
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
        // Standard 31-multiplier mix: with a name hash of h and a null area the result is
        // 31*(31*1+h)+0 = 961+31*h.
        result = (PRIME * result) + ((this.theName == null) ? 0 : this.theName.hashCode());
        result = (PRIME * result) + ((this.area == null) ? 0 : this.area.hashCode());
        return result;
    }

}
