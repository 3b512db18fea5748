/*
 * Holds the segment ids carried by INFORMATION distributions. The constructor and the getter each
 * make a shallow copy of the array, so the element objects stay shared, and a null argument throws
 * NullPointerException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightSegmentIdReadOnlyInterface;

public class GeneralInfo implements GeneralInfoReadOnlyInterface  {

	 private FlightSegmentIdReadOnlyInterface[ ]segmentId = new FlightSegmentIdReadOnlyInterface [ MAX_SEG_GEN_INFO ];

	 
	 
	public GeneralInfo(FlightSegmentIdReadOnlyInterface[] segmentId) {
		super();
		this.segmentId = segmentId.clone();
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.GeneralInfoReadOnlyInterface#getSegmentId()
	 */
	@Override
	public FlightSegmentIdReadOnlyInterface[] getSegmentId() {
		return segmentId.clone();
	}
	 
	 
	
} // of GeneralInfo
