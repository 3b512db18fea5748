package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AlternativeMAPPNameReadOnlyInterface extends
		DataWithKey<String>,Comparable<AlternativeMAPPNameReadOnlyInterface> {
	/**
	 * Declared minimum and maximum length of the name. The key type is String.
	 */
	public static final short MIN_LENGTH = 2;
	public static final short MAX_LENGTH = 7;

	/** Returns the name of the alternate missed approach procedure point Name. 
	 * @return String */
	String getName();

}
