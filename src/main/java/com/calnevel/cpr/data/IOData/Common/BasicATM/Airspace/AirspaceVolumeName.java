/*
 * Wraps a single designator string as an airspace volume name that compares, hashes and prints as
 * that string. Equality accepts any implementation of the read-only name interface whose
 * designator matches, while hashCode and compareTo read this instance's string directly.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class AirspaceVolumeName.
 * 
 */
public class AirspaceVolumeName implements AirspaceVolumeNameReadOnlyInterface {

    /**
     * Field designator.
     */
    private final String designator;

    /**
     * Constructor for AirspaceVolumeName.
     * 
     * @param designator
     *            String
     */
    public AirspaceVolumeName(String designator) {
        this.designator = designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface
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
    public int compareTo(AirspaceVolumeNameReadOnlyInterface o) {
        int result = 0;
        final AirspaceVolumeNameReadOnlyInterface comparable = o;
        if (result == 0) {
            // Plain String ordering, which is case-sensitive and by UTF-16 code unit, so "B1"
            // sorts before "a1"; this designator must be non-null.
            result = this.designator.compareTo(comparable.getDesignator());
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj == this) {
            res = true;
        } else {
            if (obj != null && obj instanceof AirspaceVolumeNameReadOnlyInterface) {
                final AirspaceVolumeNameReadOnlyInterface compared = (AirspaceVolumeNameReadOnlyInterface) obj;
                // A null designator on the other side always yields false, even when this
                // designator is null as well.
                if (compared.getDesignator() != null) {
                    res = compared.getDesignator().equals(this.getDesignator());
                }
            }
        }
        return res;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the string's own hash so that names with equal designators hash alike; this
        // requires a non-null designator.
        return designator.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return designator;
    }
}
