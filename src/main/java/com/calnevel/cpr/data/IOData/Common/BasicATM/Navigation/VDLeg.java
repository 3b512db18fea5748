package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/** Leg of type heading to DME distance(VD). */
public class VDLeg extends VLeg  implements VDLegReadOnlyInterface {
  /**
   * compareTo and equals add the DME distance and the DME fix to the keys inherited from VLeg.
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
  
  @Override
  public int compareTo(LegReadOnlyInterface o) {
    int result=0;
    // Other leg types are ordered by the inherited fields alone. Keys in order are inherited
    // fields, then DME distance, then DME fix, each consulted only on a tie.
    VDLegReadOnlyInterface comparable=(o instanceof VDLegReadOnlyInterface) ? (VDLegReadOnlyInterface) o : null;
    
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
    return this==obj?true:obj instanceof VDLeg?compareTo((VDLeg)obj)==0:false;
  }
  
  @Override  
  public int hashCode() {
    return super.hashCode();
  }
  
} // end class VDLeg
