package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

/**
 * Read-only view of a message title with its reception and transmission eligibility flags.
 */
public interface AftnAtsMsgEligReadOnlyInterface {
	AFTNSfplMessageTitle getTheMessageTitle();

	boolean isReceptionIsEligible();

	boolean isTransmissionIsEligible();

}
