package com.calnevel.cpr.comw.wngpublisher.warningexception;

/**
 * The Enum WngPublisherExceptionType.
 * all type of WngPublisherItemException
 */
public enum WngPublisherExceptionType {	
	//BASE EXCEPTION
	
	/** The interrupted exception. */
	INTERRUPTED_EXCEPTION,
	
	//TIME
	/** The time unavailable. */
	TIME_UNAVAILABLE,
	
	//DDS EXCEPTION
	/** The dds error. */
	DDS_ERROR,

	/** The dcps inst init failure. */
	DCPS_INST_INIT_FAILURE,
		
	//OE_SMART EXCEPTION
	/** The class type unknown. */
	CLASS_TYPE_UNKNOWN,
	/** The topic already used. */
	TOPIC_ALREADY_USED,
	
	//WARNING MANAGER
	/** The warningid not found. */
	WARNINGID_NOT_FOUND,
	
	/** The not served oe. */
	NOT_SERVED_OE,
	
	//SEMANTIC CHECK
	/** The input warning name error. */
	INPUT_WARNING_NAME_ERROR,
	
	/** The input timestamp error. */
	INPUT_TIMESTAMP_ERROR,
	
	/** The input warningid error. */
	INPUT_WARNINGID_ERROR,
	
	/** The input oe list error. */
	INPUT_OE_LIST_ERROR,
	/** The input sfplid error. */
	INPUT_SFPLID_ERROR
	
}
