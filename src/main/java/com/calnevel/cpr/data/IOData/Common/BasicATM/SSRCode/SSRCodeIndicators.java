package com.calnevel.cpr.data.IOData.Common.BasicATM.SSRCode;

/**
 * SSR Code indicators state.
 * 
 */
public class SSRCodeIndicators implements SSRCodeIndicatorsReadOnlyInterface{
	
	/** When set, no code is assigned to the flight. */
	private final boolean codeNotAssigned;
	
	/** When set, indicates that an automatic modification occured on the assigned code. */
	private final boolean automaticModification;
	
	/** When set, indicates that no response on the SSR Code request from SURFA has been received. */
	private final boolean noResponseOnSSRCodeRequest;

	/** When set, indicates that the assigned code is invalid. */
	private final boolean invalidReceivedSSRCode;

	/** When set, indicates if the manual assigned code does not comply with the specific rules. */
	private final boolean nonCompliantManualAssignedCode;

	
	/**
	 * Instantiates a new state.
	 * 
	 */
	public SSRCodeIndicators(boolean codeNotAssigned, 
			boolean automaticModification, 
			boolean noResponseOnSSRCodeRequest, 
			boolean invalidReceivedSSRCode,
			boolean nonCompliantManualAssignedCode) {
		// Five booleans in a row: swapping two arguments still compiles and silently sets the
		// wrong indicator. The flags are final and independent; no combination is rejected here.
		super();
		this.codeNotAssigned = codeNotAssigned;
		this.automaticModification = automaticModification;
		this.noResponseOnSSRCodeRequest = noResponseOnSSRCodeRequest;
		this.invalidReceivedSSRCode = invalidReceivedSSRCode;
		this.nonCompliantManualAssignedCode = nonCompliantManualAssignedCode;
	}

	@Override
	public boolean isCodeNotAssigned() {
		return codeNotAssigned;
	}

	@Override
	public boolean isAutomaticModification() {
		return automaticModification;
	}

	@Override
	public boolean isNoResponseOnSSRCodeRequest() {
		return noResponseOnSSRCodeRequest;
	}

	@Override
	public boolean isInvalidReceivedSSRCode() {
		return invalidReceivedSSRCode;
	}

	@Override
	public boolean isNonCompliantManualAssignedCode() {
		return nonCompliantManualAssignedCode;
	}	
}
