/*
 * Read-only view of a free interval, exposing its lower and upper SSR code bounds.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public interface SSRCodeFreeIntervalReadOnlyInterface {
	public SSRCodeReadOnlyInterface getMin();
	public SSRCodeReadOnlyInterface getMax();
}
