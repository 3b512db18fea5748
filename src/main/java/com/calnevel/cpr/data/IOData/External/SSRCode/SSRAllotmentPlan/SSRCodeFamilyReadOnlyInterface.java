/*
 * Read-only view of a code family's starting bytes as an array.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public interface SSRCodeFamilyReadOnlyInterface {
	public byte[] getCodeStart();
}
