package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The path of a file on a file system
 */
public class FilePath implements FilePathReadOnlyInterface {

	private final String name;

	/**
	 * getName returns the full path string exactly as passed to this constructor.
	 */
	public FilePath(String name) {
		this.name = name;
	}

	/**
	 * Get the path of this file
	 * 
	 * @return the path of this file
	 */
	@Override
	public String getName() {
		return name;
	}

}
