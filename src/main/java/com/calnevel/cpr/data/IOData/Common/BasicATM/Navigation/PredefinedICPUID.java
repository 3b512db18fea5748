/*
 * Holds, in final fields, the four parts that identify a predefined ICP: designator, fix (iCF),
 * runway and aerodrome UID. The constructor stores the references as given, with no null checks.
 * compareTo sorts on these parts in that order, and equals and hashCode treat all four together as
 * the identity, each allowed to be null.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

/**
 * Identification information of a predefined ICP
 * 
 * Fields
 * - designator : name of the ICP
 * - iCF : fix of the ICP
 * - theRunway : runway of the ICP
 * - theAerodromeId : UID of the aerodrome of the ICP
 *
 */
public class PredefinedICPUID implements PredefinedICPUIDReadOnlyInterface{

	private final ICPNameReadOnlyInterface designator;
	private final SignificantPointReadOnlyInterface iCF;
	private final RunwayReadOnlyInterface theRunway;
	private final AirportUIDReadOnlyInterface theAerodromeId;
	
	/**
	 * Constructor
	 * 
	 * @param designator
	 * @param iCF
	 * @param theRunway
	 * @param theAerodromeId
	 */
	public PredefinedICPUID(
			ICPNameReadOnlyInterface designator, 
			SignificantPointReadOnlyInterface iCF, 
			RunwayReadOnlyInterface theRunway, 
			AirportUIDReadOnlyInterface theAerodromeId) {
		this.designator = designator;
		this.iCF = iCF;
		this.theRunway = theRunway;
		this.theAerodromeId = theAerodromeId;
	}
	
	@Override
	public ICPNameReadOnlyInterface getDesignator() {
		return designator;
	}

	@Override
	public SignificantPointReadOnlyInterface getICF() {
		return iCF;
	}

	@Override
	public RunwayReadOnlyInterface getTheRunway() {
		return theRunway;
	}

	@Override
	public AirportUIDReadOnlyInterface getTheAerodromeId() {
		return theAerodromeId;
	}

	/**
	 * A tie on an earlier part passes the comparison to the next, so the runway matters only when
	 * designator and iCF both compare as 0. A part that is null here is skipped and counts as a
	 * tie. The other side's value goes unchecked to the part's own compareTo.
	 */
	@Override
	public int compareTo(PredefinedICPUIDReadOnlyInterface o) {

		int result = 0;
		
		if (result == 0)
			if (designator != null)
				result = designator.compareTo(o.getDesignator());
			
		if (result == 0)
			if (iCF != null)
				result = iCF.compareTo(o.getICF());
			
		if (result == 0)
			if (theRunway != null)
				result = theRunway.compareTo(o.getTheRunway());
			
		if (result == 0)
			if (theAerodromeId != null)
				result = theAerodromeId.compareTo(o.getTheAerodromeId());
			
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		
		boolean ret = true;
		if (this == obj) return true;
		// Only an object of exactly this runtime class can be equal. Another implementation of
		// PredefinedICPUIDReadOnlyInterface is rejected here even where compareTo would return 0.
		if (obj == null || (getClass() != obj.getClass())) return false;
		else {
			
			PredefinedICPUID other = (PredefinedICPUID) obj;
			// Each part matches when both are null or equals holds. All four checks run, and one
			// mismatch is enough to leave ret false.
			if (designator == null ? other.designator != null : !designator.equals(other.designator))
				ret = false;
			if (iCF == null ? other.iCF != null : !iCF.equals(other.iCF))
				ret = false;
			if (theRunway == null ? other.theRunway != null : !theRunway.equals(other.theRunway))
				ret = false;
			if (theAerodromeId == null ? other.theAerodromeId != null : !theAerodromeId.equals(other.theAerodromeId)) 
				ret = false;
		}
		
		return ret;
	}

	@Override
	public int hashCode() {
		
		final int PRIME = 31;
		
		// Same 31-multiplier fold in the same part order as equals, with null counting as 0. Equal
		// objects hash alike as long as each part's hashCode agrees with its equals.
		int result = 1;
		result = PRIME * result + ((designator == null) ? 0 : designator.hashCode());
		result = PRIME * result + ((iCF == null) ? 0 : iCF.hashCode());
		result = PRIME * result + ((theRunway == null) ? 0 : theRunway.hashCode());
		result = PRIME * result + ((theAerodromeId == null) ? 0 : theAerodromeId.hashCode());
		
		return result;
	}
	
}
