/*
 * Read-only view of one segment's SSR data. The three code-of-flight getters and the indicator
 * getter return read-only interface types, so holders of this view cannot reach the concrete
 * classes' methods without a cast. SSRUpdateSegmentSSRData implements it with narrower return
 * types.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.AssignmentMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightSegmentIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.SSRCode.SSRCodeIndicatorsReadOnlyInterface;

public	interface						SSRUpdateSegmentSSRDataReadOnlyInterface {

	
	public FlightSegmentIdReadOnlyInterface getSegmentIdentifier ();
	public SSRUpdateCodeOfFlightReadOnlyInterface getAssignedSSR ();
	public SSRUpdateCodeOfFlightReadOnlyInterface getPreviousSSR ();
	public SSRUpdateCodeOfFlightReadOnlyInterface getNextSSR ();
	public AssignmentMode getAssignMode ();
	public SSRCodeIndicatorsReadOnlyInterface getTheIndicators ();
	public boolean isOpenRequest ();
	public boolean isIsSpecialCodeAssigned ();
}
