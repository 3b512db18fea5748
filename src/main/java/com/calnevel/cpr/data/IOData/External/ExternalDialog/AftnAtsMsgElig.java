/*
 * Stores, for one message title, two independent flags: whether reception is eligible and whether
 * transmission is eligible. Any combination of the two is allowed.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

public class AftnAtsMsgElig implements AftnAtsMsgEligReadOnlyInterface {
	private final AFTNSfplMessageTitle theMessageTitle;
	private final boolean receptionIsEligible;
	private final boolean transmissionIsEligible;

	/**
	 * The flags are stored as given; nothing ties one to the other.
	 */
	public AftnAtsMsgElig(AFTNSfplMessageTitle theMessageTitle, boolean receptionIsEligible, boolean transmissionIsEligible) {
		this.theMessageTitle = theMessageTitle;
		this.receptionIsEligible = receptionIsEligible;
		this.transmissionIsEligible = transmissionIsEligible;
	}

	@Override
	public AFTNSfplMessageTitle getTheMessageTitle() {
		return theMessageTitle;
	}

	@Override
	public boolean isReceptionIsEligible() {
		return receptionIsEligible;
	}

	@Override
	public boolean isTransmissionIsEligible() {
		return transmissionIsEligible;
	}
}
