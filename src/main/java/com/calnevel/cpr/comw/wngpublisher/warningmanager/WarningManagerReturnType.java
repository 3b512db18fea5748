package com.calnevel.cpr.comw.wngpublisher.warningmanager;

/**
* The Enum WarningManagerReturnType.
* List all return type proposed by 
* Warning Managers methods
*/

public enum WarningManagerReturnType {
	
	/** The warning not found. */
	WARNING_NOT_FOUND,
	
	/** The all oes ack. */
	ALL_OES_ACK,
	
	/** The some oes ack. */
	SOME_OES_ACK,
	
	/** The no oes ack. */
	NO_OES_ACK,
	
	/** The check originator oe ok. */
	CHECK_ORIGINATOR_OE_OK,

	/** The incorrect timestamp. */
	INCORRECT_TIMESTAMP,
	
	/** The no oes found. */
	NO_OES_FOUND
	
}
