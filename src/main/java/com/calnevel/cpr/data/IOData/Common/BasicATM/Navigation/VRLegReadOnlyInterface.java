/*
 * Heading-leg view exposing a VOR radial, a turn type and a VOR fix. Unlike the PreDef view, its
 * fix is a SignificantPointKeyReadOnlyInterface from the Airspace package.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public interface VRLegReadOnlyInterface extends VLegReadOnlyInterface {

    AngleDegreesReadOnlyInterface getVORRadial();

    TurnTypes getTypeOfTurn();

    SignificantPointKeyReadOnlyInterface getVORFix();

}
