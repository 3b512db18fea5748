package com.calnevel.cpr.data.IOData.Common.BasicATM.SSRCode;

/**
 * SSR Code indicators state.
 * 
 */
public interface SSRCodeIndicatorsReadOnlyInterface {
	
	/**
	 * Checks if is when set, no code is assigned to the flight. 
	 * 
	 * @return true, if is code not assigned
	 */
	boolean isCodeNotAssigned();
	
	/**
	 * Checks if is when set, indicates that an automatic modification occured on the assigned code.
	 * 
	 * @return true, if is automatic modification
	 */
	boolean isAutomaticModification();
	
	/**
	 * Checks if is when set, indicates that no response on the SSR Code request from SURFA has been received.
	 * 
	 * @return true, if is no response on ssr code request
	 */
	boolean isNoResponseOnSSRCodeRequest();

	/**
	 * Checks if is when set, indicates that the assigned code is invalid.
	 * 
	 * @return true, if is invalid received ssr code
	 */
	boolean isInvalidReceivedSSRCode();

	/**
	 * Checks if is when set, indicates if the manual assigned code does not comply with the specific rules.
	 * 
	 * @return true, if is non compliant manual assigned code
	 */
	boolean isNonCompliantManualAssignedCode();	

}
