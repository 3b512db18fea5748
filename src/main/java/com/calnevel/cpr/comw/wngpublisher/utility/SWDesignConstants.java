package com.calnevel.cpr.comw.wngpublisher.utility;

/**
 * The Class SWDesignConstants
 * All constants used by warning monitor and warning manager 
 * software design
 */
public class SWDesignConstants {

	/** The minimum time stamp. */
	public static final long MIN_TIME_STAMP = 0;

	/** The maximum of simultaneous instance of warnings. */
	public static final short MAX_WARNING_INSTANCES = 2000;

	/** The null value. */
	public static final Object NULL_OBJECT = null;

}
