package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/** Leg of type heading to DME distance(VD). */
public class VDLegPreDef extends VLeg  implements VDLegPreDefReadOnlyInterface {
  private final DistanceNmReadOnlyInterface dMEDistance;
  
  @Override
  public DistanceNmReadOnlyInterface getDMEDistance() {
    return dMEDistance;
  }

  private final SignificantPointReadOnlyInterface dMEFix;
  
  @Override
 public SignificantPointReadOnlyInterface getDMEFix() {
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
  public VDLegPreDef(AngleDegreesReadOnlyInterface heading, TurnDirection directionOfTurn, DistanceNmReadOnlyInterface DMEDistance, SignificantPointReadOnlyInterface DMEFix) {
    // Extends VLeg directly, not VDLeg, so the two VD leg classes share no fields and never
    // compare equal through equals.
    super(directionOfTurn, heading);
    this.dMEDistance=DMEDistance;
    this.dMEFix = DMEFix;
  }
  
  @Override
  public int compareTo(LegReadOnlyInterface o) {
    int result=0;
    // Other leg types are ordered by the inherited fields alone. Keys in order are inherited
    // fields, then DME distance, then DME fix, each consulted only on a tie.
    VDLegPreDefReadOnlyInterface comparable=(o instanceof VDLegPreDefReadOnlyInterface) ? (VDLegPreDefReadOnlyInterface) o : null;
    
    result=super.compareTo(o);

    // Compare fields
    if (result==0 && comparable!=null)
      result=dMEDistance.compareTo(comparable.getDMEDistance());
    if (result==0 && comparable!=null)
      result=dMEFix.compareTo(comparable.getDMEFix());

    return (result);
  } // end method compareTo

  /** Equal when compareTo returns 0. */
  public boolean equals(Object obj) {
    // Equal exactly when compareTo gives 0, so the inherited fields, distance and fix must all
    // match.
    return this==obj?true:obj instanceof VDLegPreDef?compareTo((VDLegPreDef)obj)==0:false;
  }
  
  @Override  
  public int hashCode() {
    return super.hashCode();
  }
  
} // end class VDLegPreDef
