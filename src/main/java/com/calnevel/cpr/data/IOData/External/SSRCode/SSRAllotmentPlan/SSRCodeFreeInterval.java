/*
 * Pairs a lower and an upper SSR code as the bounds of a free interval; both are stored as given,
 * with no check that min does not exceed max.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public class SSRCodeFreeInterval implements SSRCodeFreeIntervalReadOnlyInterface {

	private final SSRCodeReadOnlyInterface min;
	private final SSRCodeReadOnlyInterface max;
	
	public SSRCodeFreeInterval(SSRCodeReadOnlyInterface min, SSRCodeReadOnlyInterface max) {
		this.min = min;
		this.max = max;
	}
	@Override
	public SSRCodeReadOnlyInterface getMin() {
		return min;
	}

	@Override
	public SSRCodeReadOnlyInterface getMax() {
		return max;
	}

}
