/*
 * Wraps one SSR code as the single-code variant of an interval, storing the given code unchanged
 * and returning it from its only getter.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public class SSRCodeSingleton implements SSRCodeSingletonReadOnlyInterface {
	private final SSRCodeReadOnlyInterface theCode;

	public SSRCodeSingleton(SSRCodeReadOnlyInterface pTheCode) {
		theCode = pTheCode;
	}

	@Override
	public SSRCodeReadOnlyInterface getTheCode() {
		return theCode;
	}

}
