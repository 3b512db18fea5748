package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/** Leg of type heading to DME distance(VD). */
public class VDLeg extends VLeg  implements VDLegReadOnlyInterface {
  /**
   * This class defines no compareTo, equals or hashCode of its own, so those come unchanged from
   * VLeg.
   */
  private final DistanceNmReadOnlyInterface dMEDistance;
  
  @Override
 public DistanceNmReadOnlyInterface getDMEDistance() {
    return dMEDistance;
  }

  private final SignificantPointKeyReadOnlyInterface dMEFix;
  
  @Override
 public SignificantPointKeyReadOnlyInterface getDMEFix() {
    return dMEFix;
  }

  /**
   * Construct a leg 'Heading to DME distance' (VD).
   * 
   * @param heading
   * @param directionOfTurn
   * @param DMEDistance
   * @param DMEFix
   */
  public VDLeg(AngleDegreesReadOnlyInterface heading, TurnDirection directionOfTurn, DistanceNmReadOnlyInterface DMEDistance, SignificantPointKeyReadOnlyInterface DMEFix) {
    // The fix is kept as a key here, whereas VDLegPreDef stores the resolved point.
    super(directionOfTurn, heading);
    this.dMEDistance=DMEDistance;
    this.dMEFix = DMEFix;
  }
  
} // end class VDLeg
