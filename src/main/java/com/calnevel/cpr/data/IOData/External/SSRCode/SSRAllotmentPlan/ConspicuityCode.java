package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

/**
 * The conspicuity code representation.
 * 
 */
public class ConspicuityCode implements ConspicuityCodeReadOnlyInterface {

	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final SSRCodeReadOnlyInterface code;

	/**
	 * The main constructor.
	 * 
	 * @param inCode
	 *            the code
	 */
	public ConspicuityCode(final SSRCodeReadOnlyInterface inCode) {

		// Stored without a null check, although the field is meant never to be null. Callers must
		// pass a code.
		code = inCode;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.ConspicuityCodeReadOnlyInterface#getCode()
	 */
	@Override
	public SSRCodeReadOnlyInterface getCode() {
		return code;
	}
}
