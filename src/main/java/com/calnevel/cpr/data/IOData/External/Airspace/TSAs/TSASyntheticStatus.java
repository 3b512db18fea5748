/*
 * Immutable holder of a TSA's synthetic availability status, a free-text comment and an upper and
 * lower level. The constructor stores all four values as given, with no null check and no test
 * that the lower level lies below the upper one. Each getter returns its field unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

public class TSASyntheticStatus implements TSASyntheticStatusReadOnlyInterface {
	
	/** synthetic status */
	private final TSAAvailabilityStatus status;
	
	/** Pilots message */
	private final String comment;
	
	/** upper Level of Interest*/
	private final AltitudeFLReadOnlyInterface upperLevel;
	
	/** lower Level of Interest */
	private final AltitudeFLReadOnlyInterface lowerLevel;
	
	/**
	 * Upper level comes before lower level in the parameter list, so swapping them at a call site
	 * goes unnoticed.
	 */
	public TSASyntheticStatus(
			TSAAvailabilityStatus status,
			String comment,
			AltitudeFLReadOnlyInterface upperLevel, 
			AltitudeFLReadOnlyInterface lowerLevel) {		
					
		this.status=status;
		this.comment=comment;
		this.upperLevel=upperLevel;
		this.lowerLevel=lowerLevel;		
		
	}
	
	@Override
	public TSAAvailabilityStatus getStatus() {
		return this.status;
		
	}
	
	@Override
	public String getComment() {
		return this.comment;
		
	}
	
	@Override
	public AltitudeFLReadOnlyInterface getUpperLevel() {
		return this.upperLevel;
	}
	
	@Override
	public AltitudeFLReadOnlyInterface getLowerLevel() {
		return this.lowerLevel;
	}	

}
