/*
 * Immutable heading that pairs an angle in degrees with the AngleReference it is measured from.
 * Both parts are stored as given and returned unchanged, so a heading's angle should always be
 * read together with its reference.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

public class Heading implements HeadingReadOnlyInterface {
  private final AngleDegreesReadOnlyInterface value;
  private final AngleReference reference;
  
  public Heading(final AngleDegreesReadOnlyInterface value,
                 final AngleReference reference) {    
    this.value = value;
    this.reference = reference;
  }
  
  @Override
  public AngleDegreesReadOnlyInterface getValue() {
    return this.value;
  }
  @Override
  public AngleReference getReference() {
    return this.reference;
  }
}
