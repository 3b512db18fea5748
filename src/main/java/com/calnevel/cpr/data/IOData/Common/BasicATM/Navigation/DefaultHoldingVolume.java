/*
 * Pairs a holding-volume identifier with an inbound track and a relative turn direction, all set
 * once in the constructor. The identifier does triple duty: getIdentifier and getKey both return
 * it, and compareTo orders volumes by it alone.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class DefaultHoldingVolume implements DefaultHoldingVolumeReadOnlyInterface {

    private final DefaultHoldingVolumeIdReadOnlyInterface identifier;

    private final AngleDegreesReadOnlyInterface inboundTrack;

    private final RelativeHeadingDirection turnDirection;

    /**
     * @param identifier
     * @param inboundTrack
     * @param turnDirection
     */
    public DefaultHoldingVolume(final DefaultHoldingVolumeIdReadOnlyInterface identifier, final AngleDegreesReadOnlyInterface inboundTrack,
            final RelativeHeadingDirection turnDirection) {
        super();
        // Values are stored as given, with no null check; a null identifier makes compareTo throw.
        this.identifier = identifier;
        this.inboundTrack = inboundTrack;
        this.turnDirection = turnDirection;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeReadOnlyInterface#getIdentifier() */
    @Override
    public DefaultHoldingVolumeIdReadOnlyInterface getIdentifier() {
        return this.identifier;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeReadOnlyInterface#getInboundTrack() */
    @Override
    public AngleDegreesReadOnlyInterface getInboundTrack() {
        return this.inboundTrack;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeReadOnlyInterface#getTurnDirection() */
    @Override
    public RelativeHeadingDirection getTurnDirection() {
        return this.turnDirection;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey() */
    @Override
    public DefaultHoldingVolumeIdReadOnlyInterface getKey() {
        // Returns the same object as getIdentifier, so the key and the identifier can never
        // disagree.
        return this.identifier;
    }

    /* (non-Javadoc)
     *
     * @see java.lang.Comparable#compareTo(java.lang.Object) */
    @Override
    public int compareTo(final DefaultHoldingVolumeReadOnlyInterface o) {
        // Inbound track and turn direction play no part, so two volumes with the same identifier
        // compare as 0 even if they hold differently. This identifier and o must both be non-null,
        // since both are dereferenced.
        return this.identifier.compareTo(o.getIdentifier());
    }

}
