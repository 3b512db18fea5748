/*
 * Read-only view of a group: its group type and the code intervals it contains.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SSRGroupReadOnlyInterface {
	GroupType getTheGroupType();
	ReadOnlyList<SSRCodeIntervalReadOnlyInterface> getTheSSRCodeIntervals();
}
