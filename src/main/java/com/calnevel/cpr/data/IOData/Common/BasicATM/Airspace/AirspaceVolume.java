/*
 * Holds an airspace volume as a name plus two lists of elementary volumes, one included and one
 * subtracted, and gives it an identity based on the name alone. The name serves as the key, the
 * sort order, the hash, the equality test and the printed form, so two volumes with equal names
 * count as the same even when their lists differ. The lists are stored and returned as the very
 * references passed in.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolumeReadOnlyInterface;

/**
 * Class AirspaceVolume.
 * 
 */
public class AirspaceVolume implements AirspaceVolumeReadOnlyInterface {

    /**
     * Field name.
     */
    private final AirspaceVolumeNameReadOnlyInterface name;

    /**
     * Field elementaryVolumes.
     */
    private ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> elementaryVolumes = null;

    /**
     * Field subtractedElementaryVolumes.
     */
    private ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> subtractedElementaryVolumes = null;

    /**
     * Constructor for AirspaceVolume.
     * 
     * @param name
     *            AirspaceVolumeNameReadOnlyInterface
     * @param elementaryVolumes
     *            ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface>
     * @param subtractedElementaryVolumes
     *            ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface>
     */
    public AirspaceVolume(AirspaceVolumeNameReadOnlyInterface name, ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> elementaryVolumes,
            ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> subtractedElementaryVolumes) {
        // None of the three arguments is checked; the name must be non-null because compareTo,
        // hashCode and toString dereference it.
        this.name = name;
        this.elementaryVolumes = elementaryVolumes;
        this.subtractedElementaryVolumes = subtractedElementaryVolumes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface
     * #getName()
     */
    @Override
    public AirspaceVolumeNameReadOnlyInterface getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(AirspaceVolumeReadOnlyInterface o) {
        int result = 0;
        final AirspaceVolumeReadOnlyInterface comparable = o;
        if (result == 0) {
            // Ordering is delegated wholly to the name, so sorting volumes sorts them by the
            // name's own compareTo.
            result = this.name.compareTo(comparable.getName());
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface
     * #getElementaryVolumes()
     */
    @Override
    public ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> getElementaryVolumes() {
        return this.elementaryVolumes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface
     * #getSubtractedElementaryVolumes()
     */
    @Override
    public ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> getSubtractedElementaryVolumes() {
        return this.subtractedElementaryVolumes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface#getKey()
     */
    @Override
    public AirspaceVolumeNameReadOnlyInterface getKey() {
        // The key is the same name object that getName returns, which is what keeps the key-based
        // equals below in step with the name-based hashCode.
        return this.getName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Equal keys must give equal hashes, and equals compares the names, so hashing the name
        // keeps the two consistent.
        return this.name.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        boolean res = false;

        if (this == obj) {
            res = true;
        } else {
            // Only AirspaceVolume instances can be equal here; another implementation of the
            // read-only interface with the same name gives false, even though compareTo returns 0
            // for it.
            if (obj instanceof AirspaceVolume) {
                res = this.getKey().equals(((AirspaceVolume) obj).getKey());
            }
        }

        return res;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // With an AirspaceVolumeName as the name this prints the bare designator string.
        return this.getName().toString();

    }

}
