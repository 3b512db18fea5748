package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The path of a file on a file system
 */
public interface FilePathReadOnlyInterface {

	/**
	 * Same limit of 200 as FileNameReadOnlyInterface.MAX_LENGTH, but under a different name.
	 */
	public static final short PATH_MAX_LENGTH = 200;

	/**
	 * Get the path of this file
	 * 
	 * @return the path of this file
	 */
	String getName();
}
