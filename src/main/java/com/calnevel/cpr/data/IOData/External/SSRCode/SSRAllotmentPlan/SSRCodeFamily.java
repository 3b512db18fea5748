package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public class SSRCodeFamily implements SSRCodeFamilyReadOnlyInterface {
	private static final int NBRE_BYTE = 2;
	private byte[] codeStart = new byte[NBRE_BYTE];
	
	public SSRCodeFamily(byte[] pCodeStart) {
		// Copies the input so later changes to the caller's array cannot alter this family. A null
		// argument throws NullPointerException.
		codeStart =	pCodeStart.clone();
	}
	
	@Override
	public byte[] getCodeStart() {
		// DO NOT pass a reference of an internal field to a caller
		return codeStart.clone();
	}
}
