/*
 * Wraps an airway area designator string that orders, compares and hashes by that string.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class AirwayAreaDesignator.
 * 
 */
public class AirwayAreaDesignator implements
        AirwayAreaDesignatorReadOnlyInterface {

    /**
     * Field designator.
     */
    private final String designator;

    /**
     * Constructor for AirwayAreaDesignator.
     * 
     * @param designator
     *            String
     */
    public AirwayAreaDesignator(String designator) {
        this.designator = designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayAreaDesignatorReadOnlyInterface
     * #getDesignator()
     */
    @Override
    public String getDesignator() {
        return this.designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(AirwayAreaDesignatorReadOnlyInterface o) {

        // Plain String ordering; both this designator and the other one must be non-null.
        return designator.compareTo(o.getDesignator());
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
    public boolean equals(Object o) {

        // Equality goes through the other object's compareTo against this, so any implementation
        // of the read-only interface that compares as 0 counts as equal; between two
        // AirwayAreaDesignator objects that reduces to comparing the two strings.
        return o == this ? true : o != null && o instanceof AirwayAreaDesignatorReadOnlyInterface ? ((AirwayAreaDesignatorReadOnlyInterface) o)
                .compareTo(this) == 0 : false;
    }
}
