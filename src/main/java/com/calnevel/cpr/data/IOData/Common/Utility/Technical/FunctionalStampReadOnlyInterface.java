package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The functional stamp
 */
public interface FunctionalStampReadOnlyInterface {

	/**
	 * Get the version number
	 * 
	 * @return the version number
	 */
	int getVersionNumber();
}
