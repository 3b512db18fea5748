/*
 * Wraps one airspace volume as a control volume whose key, order, equality and hash all come from
 * that volume. When the wrapped volume is an AirspaceVolume, which orders and hashes by name, two
 * control volumes wrapping volumes with the same name compare as 0, are equal and hash alike.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class ControlVolume.
 * 
 */
public class ControlVolume implements ControlVolumeReadOnlyInterface {

    /**
     * Field airspaceVolume.
     */
    private final AirspaceVolumeReadOnlyInterface airspaceVolume;

    /**
     * Constructor for ControlVolume.
     * 
     * @param airspaceVolume
     *            AirspaceVolumeReadOnlyInterface
     */
    public ControlVolume(AirspaceVolumeReadOnlyInterface airspaceVolume) {
        this.airspaceVolume = airspaceVolume;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface
     * #getAirspaceVolume()
     */
    @Override
    public AirspaceVolumeReadOnlyInterface getAirspaceVolume() {
        return this.airspaceVolume;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface#getKey()
     */
    @Override
    public AirspaceVolumeReadOnlyInterface getKey() {
        // The key is the wrapped volume object itself, not its name.
        return this.getAirspaceVolume();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(ControlVolumeReadOnlyInterface o) {
        int result = 0;
        final ControlVolumeReadOnlyInterface comparable = o;
        if (result == 0) {
            // Delegates to the wrapped volume's compareTo; the argument must be non-null and this
            // instance must hold a non-null volume.
            result = this.airspaceVolume.compareTo(comparable.getAirspaceVolume());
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
        // Only ControlVolume instances can be equal, and equality means compareTo returning 0
        // rather than the two wrapped volumes being the same object.
        return this == obj ? true : obj instanceof ControlVolume ? compareTo((ControlVolume) obj) == 0 : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the wrapped volume, so this matches equals as far as that volume's hashCode
        // matches its compareTo.
        return airspaceVolume.hashCode();
    }

}
