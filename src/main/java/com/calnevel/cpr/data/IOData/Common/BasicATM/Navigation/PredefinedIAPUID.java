/*
 * Holds, in final fields, the four parts that identify a predefined IAP: designator, initial
 * approach fix, runway and aerodrome UID. The constructor stores the references as given, with no
 * null checks. compareTo orders on these parts in that sequence, while equals and hashCode treat
 * all four together as the identity, with null allowed in each.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

/**
 * Identification information of a predefined IAP
 * 
 * Fields
 * - designator : name of the IAP
 * - iAF : initial approach fix of the IAP
 * - theRunway : runway of the IAP
 * - theAerodromeId : UID of the aerodrome of the IAP
 *
 */
public class PredefinedIAPUID implements PredefinedIAPUIDReadOnlyInterface{
	
	private final IAPNameReadOnlyInterface designator;
	private final SignificantPointReadOnlyInterface iAF;
	private final RunwayReadOnlyInterface theRunway;
	private final AirportUIDReadOnlyInterface theAerodromeId;
	
	/**
	 * Constructor
	 * 
	 * @param designator
	 * @param iAF
	 * @param theRunway
	 * @param theAerodromeId
	 */
	public PredefinedIAPUID(
			IAPNameReadOnlyInterface designator, 
			SignificantPointReadOnlyInterface iAF, 
			RunwayReadOnlyInterface theRunway, 
			AirportUIDReadOnlyInterface theAerodromeId) {
		this.designator = designator;
		this.iAF = iAF;
		this.theRunway = theRunway;
		this.theAerodromeId = theAerodromeId;
	}
	
	@Override
	public IAPNameReadOnlyInterface getDesignator() {
		return designator;
	}

	@Override
	public SignificantPointReadOnlyInterface getIAF() {
		return iAF;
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
	 * Lexicographic order in which each later field is compared only when all earlier ones tie. A
	 * field that is null on this side is skipped and counts as a tie. The other side's getter
	 * value is passed unchecked to the field's own compareTo.
	 */
	@Override
	public int compareTo(PredefinedIAPUIDReadOnlyInterface o) {

		int result = 0;
		
		if (result == 0)
			if (designator != null)
				result = designator.compareTo(o.getDesignator());
		
		if (result == 0)
			if (iAF != null)
				result = iAF.compareTo(o.getIAF());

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
		// Only a PredefinedIAPUID of exactly this runtime class can be equal. Another
		// implementation of PredefinedIAPUIDReadOnlyInterface is rejected here even where
		// compareTo would return 0.
		if (obj == null || (getClass() != obj.getClass())) return false;
		else {
			
			PredefinedIAPUID other = (PredefinedIAPUID) obj;
			// A pair matches when both are null or equals holds. All four checks always run, and
			// any single mismatch leaves ret false.
			if (designator == null ? other.designator != null : !designator.equals(other.designator))
				ret = false;
			if (iAF == null ? other.iAF != null : !iAF.equals(other.iAF))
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
		
		// Folds the fields with multiplier 31 in the same order as equals, with null counting as
		// 0. For example, four null fields step through 1, 31, 961 and 29791 to reach 923521.
		int result = 1;
		result = PRIME * result + ((designator == null) ? 0 : designator.hashCode());
		result = PRIME * result + ((iAF == null) ? 0 : iAF.hashCode());
		result = PRIME * result + ((theRunway == null) ? 0 : theRunway.hashCode());
		result = PRIME * result + ((theAerodromeId == null) ? 0 : theAerodromeId.hashCode());
		
		return result;
	}
	
}
