/*
 * Read-only view of a special-purpose category's codes.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public interface SpecialPurposeCategoryReadOnlyInterface {
	/**
	 * Declared maximum number of codes; the getter itself does not check the list against it.
	 */
	public static final short MAX_CODES = 128;
	
	public ReadOnlyList<SSRCodeReadOnlyInterface> getListOfCodes();
}
