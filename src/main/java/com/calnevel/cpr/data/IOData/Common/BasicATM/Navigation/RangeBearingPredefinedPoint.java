/*
 * Immutable point defined by a range and bearing from a reference significant point. The
 * constructor stores the three parts as given and the getters return them unchanged. Nothing is
 * checked or computed, so a null argument is kept and returned later.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
* Defined predefined point given some range and bearing from a reference point
* 
*/
public class RangeBearingPredefinedPoint implements RangeBearingPredefinedPointReadOnlyInterface {

 private final SignificantPointReadOnlyInterface referencePoint;
 
 @Override
 public SignificantPointReadOnlyInterface getReferencePoint() {
   return referencePoint;
 }

 private final DistanceNmReadOnlyInterface range;
 
 @Override
 public DistanceNmReadOnlyInterface getRange() {
   return range;
 }

 private final AngleDegreesReadOnlyInterface bearing;
 
 @Override
 public AngleDegreesReadOnlyInterface getBearing() {
   return bearing;
 }
 
/**
 * Constructor.
 * 
 * @param range
 * @param bearing
 * @param referencePoint
 */ 
 public RangeBearingPredefinedPoint(DistanceNmReadOnlyInterface range, AngleDegreesReadOnlyInterface bearing, SignificantPointReadOnlyInterface referencePoint) {
   // The constructor takes range and bearing first and the reference point last, which is not the
   // getter order, so watch the argument order at call sites.
   this.referencePoint=referencePoint;
   this.range=range;
   this.bearing=bearing;
 } // end constructor	
}
