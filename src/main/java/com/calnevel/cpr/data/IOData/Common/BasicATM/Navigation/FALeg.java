/*
 * Adds a target altitude to the course, turn direction and start fix key that FLeg holds; the
 * altitude is stored as given and read back unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class FALeg extends FLeg implements FALegReadOnlyInterface {

    /**
     * Desired Altitude at the navigation aid
     */
    private final AltitudeWithUnitReadOnlyInterface altitude;

    /**
     * Constructor for FALeg:
     *
     * @param startFixName
     * @param course
     * @param directionOfTurn
     * @param altitude
     */
    public FALeg(final SignificantPointKeyReadOnlyInterface startFixName, final AngleDegreesReadOnlyInterface course, final TurnDirection directionOfTurn, final AltitudeWithUnitReadOnlyInterface altitude) {
        // The parameters arrive as start fix, course, turn direction, but FLeg takes course, turn
        // direction, start fix, so this reordering must keep matching FLeg's constructor.
        super(course, directionOfTurn, startFixName);
        this.altitude = altitude;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FALegReadOnlyInterface#getAltitude() */
    @Override
    public AltitudeWithUnitReadOnlyInterface getAltitude() {
        return this.altitude;
    }

}
