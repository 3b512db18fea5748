/*
 * Holds the SSR code data of one flight segment: the segment identifier, the assigned, previous
 * and next codes, the assignment mode, the indicators and two flags. The constructor stores every
 * argument in a final field without checks, so null values pass straight through to the getters.
 * The getters return the concrete types, which are narrower than what the read-only interface
 * declares; Java accepts these covariant returns.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.AssignmentMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightSegmentIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.SSRCode.SSRCodeIndicators;

public	class		SSRUpdateSegmentSSRData
implements	SSRUpdateSegmentSSRDataReadOnlyInterface {

	

	private final FlightSegmentIdReadOnlyInterface segmentIdentifier;

	private final SSRUpdateCodeOfFlight assignedSSR;

	private final SSRUpdateCodeOfFlight previousSSR;

	private final SSRUpdateCodeOfFlight nextSSR;

	private final AssignmentMode assignMode;

	private final SSRCodeIndicators theIndicators;

	private final boolean openRequest;

	private final boolean isSpecialCodeAssigned;

	/**
	 * Argument order matters: the assigned, previous and next codes share one type, so swapping
	 * them still compiles, and the same is true of the two trailing booleans.
	 */
	public SSRUpdateSegmentSSRData (final FlightSegmentIdReadOnlyInterface segmentIdentifier,
			final SSRUpdateCodeOfFlight assignedSSR,
			final SSRUpdateCodeOfFlight previousSSR,
			final SSRUpdateCodeOfFlight nextSSR,
			final AssignmentMode assignMode,
			final SSRCodeIndicators theIndicators, final boolean openRequest,
			final boolean isSpecialCodeAssigned) {

		this.segmentIdentifier = segmentIdentifier;
		this.assignedSSR = assignedSSR;
		this.previousSSR = previousSSR;
		this.nextSSR = nextSSR;
		this.assignMode = assignMode;
		this.theIndicators = theIndicators;
		this.openRequest = openRequest;
		this.isSpecialCodeAssigned = isSpecialCodeAssigned;
	}

	public FlightSegmentIdReadOnlyInterface getSegmentIdentifier () {
		return this.segmentIdentifier;
	}

	public SSRUpdateCodeOfFlight getAssignedSSR () {
		return this.assignedSSR;
	}

	public SSRUpdateCodeOfFlight getNextSSR () {
		return this.nextSSR;
	}

	public SSRUpdateCodeOfFlight getPreviousSSR () {
		return this.previousSSR;
	}

	public AssignmentMode getAssignMode () {
		return this.assignMode;
	}

	public SSRCodeIndicators getTheIndicators () {
		return this.theIndicators;
	}

	public boolean isOpenRequest () {
		return this.openRequest;
	}

	/**
	 * Returns the constructor's last argument; the interface declares the same method name, so a
	 * rename must change both.
	 */
	public boolean isIsSpecialCodeAssigned () {
		return this.isSpecialCodeAssigned;
	}

}
