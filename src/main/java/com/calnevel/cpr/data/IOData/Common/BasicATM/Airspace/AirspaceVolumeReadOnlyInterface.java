package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolumeReadOnlyInterface;

/**
 * Interface AirspaceVolumeReadOnlyInterface.
 * 
 */
public interface AirspaceVolumeReadOnlyInterface extends
		DataWithKey<AirspaceVolumeNameReadOnlyInterface>, Comparable<AirspaceVolumeReadOnlyInterface> {

    /**
     * Constant MAX_NB_AIRSPACE_VOLUMES = 2000.
     */
    public static final short MAX_NB_AIRSPACE_VOLUMES = 2000;

    /**
     * Constant MAX_NB_ELEM_VOLS_PER_AIRSP_VOL = 75.
     */
    public static final short MAX_NB_ELEM_VOLS_PER_AIRSP_VOL = 75;

    /**
     * Constant MAX_NB_SUBTRACTED_ELEM_VOL_PER_AIRSP_VOL = 75.
     */
    public static final short MAX_NB_SUBTRACTED_ELEM_VOL_PER_AIRSP_VOL = 75;

    /**
     * Method getName.
     * 
     * @return AirspaceVolumeNameReadOnlyInterface
     */
    AirspaceVolumeNameReadOnlyInterface getName();

    /**
     * Method getElementaryVolumes.
     * 
     * @return ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface>
     */
    ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> getElementaryVolumes();

    /**
     * Method getSubtractedElementaryVolumes.
     * 
     * @return ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface>
     */
    ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> getSubtractedElementaryVolumes();
}
