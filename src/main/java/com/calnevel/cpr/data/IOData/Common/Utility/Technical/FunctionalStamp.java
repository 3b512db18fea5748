package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The functional stamp
 */
public class FunctionalStamp implements FunctionalStampReadOnlyInterface {

	private final int versionNumber;

	/**
	 * Any int is kept, zero and negatives included; the stamp never changes afterwards.
	 */
	public FunctionalStamp(int versionNumber) {
		this.versionNumber = versionNumber;
	}

	/**
	 * Get the version number
	 * 
	 * @return the version number
	 */
	@Override
	public int getVersionNumber() {
		return versionNumber;
	}
}
