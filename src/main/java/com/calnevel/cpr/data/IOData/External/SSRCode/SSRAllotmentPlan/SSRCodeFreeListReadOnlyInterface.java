/*
 * Read-only view of a free list of SSR codes.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public interface SSRCodeFreeListReadOnlyInterface {
	/**
	 * Declared maximum number of codes in a free list; the getter does not enforce it.
	 */
	public static final short MAX_LENGTH = 128;

	public ReadOnlyList<SSRCodeReadOnlyInterface> getTheCodes();
}
