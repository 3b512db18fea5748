/*
 * Read-only view of the three values that AFLegAbstract compares after the Leg ordering: DME
 * distance, then start radial, then turn type.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface AFLegAbstractReadOnlyInterface extends LegReadOnlyInterface{
    DistanceNmReadOnlyInterface getDMEDistance();
    AngleDegreesReadOnlyInterface getStartRadial();
    TurnTypes getTypeOfTurn();
}
