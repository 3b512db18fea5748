/*
 * Read-only view of a single-code entry, exposing the one SSR code it holds.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

public interface SSRCodeSingletonReadOnlyInterface {
	SSRCodeReadOnlyInterface getTheCode();
}
