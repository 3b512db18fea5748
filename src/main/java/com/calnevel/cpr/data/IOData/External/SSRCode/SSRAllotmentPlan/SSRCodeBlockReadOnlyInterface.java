/*
 * Read-only view of a code block's starting bytes as an array.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public interface SSRCodeBlockReadOnlyInterface {
	public byte[] getCodeStart();
}
