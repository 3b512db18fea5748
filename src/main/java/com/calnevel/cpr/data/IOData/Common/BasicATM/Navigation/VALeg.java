package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/** Leg of type heading to altitude (VA). */

public class VALeg extends VLeg  implements VALegReadOnlyInterface {
  private final AltitudeWithUnitReadOnlyInterface altitude;
  
  @Override
 public AltitudeWithUnitReadOnlyInterface getAltitude() {
    return altitude;
  }

  /**
   * Construct a leg 'Heading to Altitude' (VA).
   * 
   * @param heading
   * @param directionOfTurn
   * @param altitude
   */
  public VALeg(AngleDegreesReadOnlyInterface heading, TurnDirection directionOfTurn, AltitudeWithUnitReadOnlyInterface altitude) {
    // VLeg takes direction before heading, the reverse of this constructor's parameters.
    super(directionOfTurn, heading);
    this.altitude=altitude;
  }
  
  @Override
  public int compareTo(LegReadOnlyInterface o) {
    int result=0;
    // Other leg types are ordered by the inherited fields alone. Inherited fields decide first,
    // and the altitude only breaks ties.
    VALegReadOnlyInterface comparable=(o instanceof VALegReadOnlyInterface) ? (VALegReadOnlyInterface) o : null;
    
    result=super.compareTo(o);

    // Compare fields
    if (result==0 && comparable!=null)
      result=altitude.compareTo(comparable.getAltitude());
    
    return (result);
  } // end method compareTo

  /** Equal when compareTo returns 0. */
  public boolean equals(Object obj) {
    // Defined through compareTo, so the inherited fields and the altitude must all match.
    return this==obj?true:obj instanceof VALeg?compareTo((VALeg)obj)==0:false;
  }
  
  @Override  
  public int hashCode() {
    return super.hashCode();
  }
} // end class VALeg
