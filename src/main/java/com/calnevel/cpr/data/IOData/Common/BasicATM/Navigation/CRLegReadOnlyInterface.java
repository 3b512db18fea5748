package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 * A circle to a VOR radial to fix: fly course from starting fix at given bank to a VOR- specified by a fix and a radial- fix
 * CRLeg: One new data wrt CLeg: VorRadial
 */
public interface CRLegReadOnlyInterface extends CLegReadOnlyInterface {
    /**
     * VorRadial, the radial of the VOR to fly to
     *
     * @return
     */
    AngleDegreesReadOnlyInterface getVORRadial();

    /**
     * Type of Turn into the radial to fly to.
     *
     * @return
     */
    TurnTypes getTypeOfTurn();

    /**
     * fix reference
     *
     * Fix to switch to inbound leg
     *
     * @return
     */
    SignificantPointKeyReadOnlyInterface getVORFix();
}
