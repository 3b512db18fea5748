package com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR;

/**
 * <PRE>
 * Class:  SSRCode.java
 *
 * Description:
 * The SSR code.
 *
 * ----------------------------------------------------------------------
 *
 * </PRE>
 *
 */


public interface SSRCodeReadOnlyInterface {


    
	/** The SSRCode. */
	public abstract byte[] getCode();
	  
}
