/*
 * Holds the read-only list of SSR codes of a special-purpose category, stored by reference in the
 * constructor and returned unchanged; a null list is kept as null.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public class SpecialPurposeCategory implements SpecialPurposeCategoryReadOnlyInterface {
	private ReadOnlyList<SSRCodeReadOnlyInterface> listOfCodes = null;
	
	public SpecialPurposeCategory(ReadOnlyList<SSRCodeReadOnlyInterface> pListOfCodes) {
		listOfCodes = pListOfCodes;
	}

	@Override
	public ReadOnlyList<SSRCodeReadOnlyInterface> getListOfCodes() {
		return listOfCodes;
	}

}
