/*
 * Groups a list of SSR code intervals under a group type; both are set once in the constructor and
 * returned as given. The list is shared by reference, and nothing checks that it is non-null or
 * non-empty.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SSRGroup implements SSRGroupReadOnlyInterface {
	private final GroupType theGroupType;
	private ReadOnlyList<SSRCodeIntervalReadOnlyInterface> theSSRCodeIntervals = null;
	
	public SSRGroup(GroupType pTheGroupType, ReadOnlyList<SSRCodeIntervalReadOnlyInterface> pTheSSRCodeIntervals) {
		theGroupType = pTheGroupType;
		theSSRCodeIntervals = pTheSSRCodeIntervals;
	}

	@Override
	public GroupType getTheGroupType() {
		return theGroupType;
	}

	@Override
	public ReadOnlyList<SSRCodeIntervalReadOnlyInterface> getTheSSRCodeIntervals() {
		return theSSRCodeIntervals;
	}

}
