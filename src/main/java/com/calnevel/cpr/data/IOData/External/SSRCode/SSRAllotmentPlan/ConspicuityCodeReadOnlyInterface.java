package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

/**
 * The conspicuity code representation.
 * 
 */
public interface ConspicuityCodeReadOnlyInterface {

	/**
	 * Access method.
	 */
	public SSRCodeReadOnlyInterface getCode();

}
