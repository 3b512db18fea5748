package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The name of a file
 */
public class FileName implements FileNameReadOnlyInterface {

	private final String name;

	/**
	 * Accepts any string, null included; MAX_LENGTH is not applied here.
	 */
	public FileName(String name) {
		this.name = name;
	}

	/**
	 * Get the name of this file
	 * 
	 * @return the name of this file
	 */
	@Override
	public String getName() {
		return name;
	}
}
