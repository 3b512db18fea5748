package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The name of a file
 */
public interface FileNameReadOnlyInterface {
	/**
	 * Same value as FilePathReadOnlyInterface.PATH_MAX_LENGTH; changing one leaves the other as it
	 * is.
	 */
	short MAX_LENGTH = 200;

	/**
	 * Get the name of this file
	 * 
	 * @return the name of this file
	 */
	String getName();
}
