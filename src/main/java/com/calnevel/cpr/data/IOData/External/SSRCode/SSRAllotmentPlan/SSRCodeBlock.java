package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public class SSRCodeBlock implements SSRCodeBlockReadOnlyInterface {
	private static final int NBRE_BYTE = 3;
	private byte[] codeStart = new byte[NBRE_BYTE];
	
	public SSRCodeBlock(byte[] pCodeStart) {
		// Copies the input so later changes to the caller's array cannot alter this block. A null
		// argument throws NullPointerException.
		codeStart =	pCodeStart.clone();
	}
	
	@Override
	public byte[] getCodeStart() {
		// DO NOT pass a reference of an internal field to a caller
		return codeStart.clone();
	}
}
