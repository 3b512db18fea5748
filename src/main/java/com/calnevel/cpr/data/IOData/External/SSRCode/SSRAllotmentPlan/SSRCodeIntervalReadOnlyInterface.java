/*
 * Read-only view of an SSR code interval; in SSRCodeInterval only the getter matching getKind
 * returns, and the others throw.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public interface SSRCodeIntervalReadOnlyInterface {
	IntervalType getKind();
	SSRCodeSingletonReadOnlyInterface getACode();
	SSRCodeBlockReadOnlyInterface getABlock();
	SSRCodeFamilyReadOnlyInterface getAFamily();
	SSRCodeFreeIntervalReadOnlyInterface getAFreeInterval();
	SSRCodeFreeListReadOnlyInterface getAFreeList();
}
