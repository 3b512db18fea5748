/*
 * Holds a list of airspace volumes behind the read-only collection interface, returning the list
 * reference exactly as it was given to the constructor.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Class AirspaceVolumesCol.
 * 
 */
public class AirspaceVolumesCol implements AirspaceVolumesColReadOnlyInterface {

    /**
     * Field airspaceVolumes.
     */
    private ReadOnlyList<AirspaceVolumeReadOnlyInterface> airspaceVolumes = null;

    /**
     * Constructor for AirspaceVolumesCol.
     * 
     * @param airspaceVolumes
     *            ReadOnlyList<AirspaceVolumeReadOnlyInterface>
     */
    public AirspaceVolumesCol(ReadOnlyList<AirspaceVolumeReadOnlyInterface> airspaceVolumes) {
        // No copy or check is made, so the list given here, null included, is the one every
        // getAirspaceVolumes call returns.
        this.airspaceVolumes = airspaceVolumes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColReadOnlyInterface
     * #getAirspaceVolumes()
     */
    @Override
    public ReadOnlyList<AirspaceVolumeReadOnlyInterface> getAirspaceVolumes() {
        return this.airspaceVolumes;
    }

}
