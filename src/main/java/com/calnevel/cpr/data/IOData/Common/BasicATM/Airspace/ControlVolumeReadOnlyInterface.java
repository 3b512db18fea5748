package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Interface ControlVolumeReadOnlyInterface.
 * 
 */
public interface ControlVolumeReadOnlyInterface extends
        DataWithKey<AirspaceVolumeReadOnlyInterface>,
        Comparable<ControlVolumeReadOnlyInterface> {

    /**
     * Method getAirspaceVolume.
     * 
     * @return AirspaceVolumeReadOnlyInterface
     */
    AirspaceVolumeReadOnlyInterface getAirspaceVolume();
}
