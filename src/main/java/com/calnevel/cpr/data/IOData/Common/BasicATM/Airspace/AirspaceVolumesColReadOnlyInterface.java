package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Interface AirspaceVolumesColReadOnlyInterface.
 * 
 */
public interface AirspaceVolumesColReadOnlyInterface {

    /**
     * Method getAirspaceVolumes.
     * 
     * @return ReadOnlyList<AirspaceVolumeReadOnlyInterface>
     */
    ReadOnlyList<AirspaceVolumeReadOnlyInterface> getAirspaceVolumes();

}
