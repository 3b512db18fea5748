/*
 * Records one ATS AFTN address, which serves as both its DataWithKey key and its sort field.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

public class AFTNATSNotConnectedToIFPS implements AFTNATSNotConnectedToIFPSReadOnlyInterface {
	private final AFTNAddressReadOnlyInterface theATS;

	public AFTNATSNotConnectedToIFPS(AFTNAddressReadOnlyInterface theATS) {
		this.theATS = theATS;
	}


	@Override
	public AFTNAddressReadOnlyInterface getTheATS() {
		return theATS;
	}

	@Override
	public AFTNAddressReadOnlyInterface getKey() {
		return getTheATS();
	}


	/**
	 * Orders entries by the address's own compareTo. A null argument throws NullPointerException.
	 */
	public int compareTo(AFTNATSNotConnectedToIFPSReadOnlyInterface o) {
		int result;

		result = theATS.compareTo(o.getTheATS());

		return result;
	}
}
