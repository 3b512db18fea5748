package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Interface ControlVolumesColReadOnlyInterface.
 * 
 */
public interface ControlVolumesColReadOnlyInterface {

    /**
     * Method getControlVolumes.
     * 
     * @return ReadOnlyList<ControlVolumeReadOnlyInterface>
     */
    ReadOnlyList<ControlVolumeReadOnlyInterface> getControlVolumes();

}
