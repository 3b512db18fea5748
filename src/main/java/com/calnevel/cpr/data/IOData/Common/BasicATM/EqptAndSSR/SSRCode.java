/*
 * Holds an SSR code as bytes, copying the array on construction and on each read so that outside
 * writes never reach the stored bytes.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR;

public class SSRCode implements SSRCodeReadOnlyInterface {
	private static final int NBR_BYTE = 4;

	private byte[] code = new byte[NBR_BYTE];

	
	
	public SSRCode(byte[] code) {
		super();
		this.code = code.clone();
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface#getCode()
	 */
	@Override
	public byte[] getCode() {
		return code.clone();
	}

} // of class  SSRCode
