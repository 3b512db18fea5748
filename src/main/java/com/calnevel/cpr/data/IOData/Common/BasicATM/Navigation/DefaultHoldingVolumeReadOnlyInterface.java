package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 *  Specifies 4D holding requirements.
 *  This object specifies how to hold at a fix, depending
 *  on the direction the aircraft arrives at that fix.
 *  These are combined in the list of default holding volumes.
 */
public interface DefaultHoldingVolumeReadOnlyInterface extends DataWithKey<DefaultHoldingVolumeIdReadOnlyInterface>, Comparable<DefaultHoldingVolumeReadOnlyInterface> {

    /**
     * @return the identifier
     */
    DefaultHoldingVolumeIdReadOnlyInterface getIdentifier();

    /**
     * @return the inboundTrack
     */
    AngleDegreesReadOnlyInterface getInboundTrack();

    /**
     * @return the turnDirection
     */
    RelativeHeadingDirection getTurnDirection();
}
