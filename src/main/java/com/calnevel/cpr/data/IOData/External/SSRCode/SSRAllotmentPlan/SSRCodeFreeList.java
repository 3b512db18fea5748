/*
 * Wraps a read-only list of individual SSR codes forming a free list; the list is kept by
 * reference and returned as is, and stays null if null is passed.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public class SSRCodeFreeList implements SSRCodeFreeListReadOnlyInterface {
	private ReadOnlyList<SSRCodeReadOnlyInterface> theCodes = null;
	
	public SSRCodeFreeList(ReadOnlyList<SSRCodeReadOnlyInterface> pTheCodes){
		theCodes = pTheCodes;
	}

	@Override
	public ReadOnlyList<SSRCodeReadOnlyInterface> getTheCodes() {
		return theCodes;
	}

}
