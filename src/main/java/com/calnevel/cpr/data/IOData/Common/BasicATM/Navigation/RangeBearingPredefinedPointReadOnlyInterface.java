package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
* Defined predefined point given some range and bearing from a reference point
* 
*/
public interface RangeBearingPredefinedPointReadOnlyInterface {

	  /** Reference point. */
	  public abstract SignificantPointReadOnlyInterface getReferencePoint();

	  /** Range. */
	  public abstract DistanceNmReadOnlyInterface getRange();

	  /** Bearing. */
	  public abstract AngleDegreesReadOnlyInterface getBearing();
	}
