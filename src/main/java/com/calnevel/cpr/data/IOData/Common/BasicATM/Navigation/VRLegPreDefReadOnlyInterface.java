/*
 * Heading-leg view exposing the radial, turn type and VOR significant point, which VRLegPreDef
 * orders by after heading.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public interface VRLegPreDefReadOnlyInterface extends VLegReadOnlyInterface {

    AngleDegreesReadOnlyInterface getVORRadial();

    TurnTypes getTypeOfTurn();

    SignificantPointReadOnlyInterface getVORFix();
}
