package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIBilateralFields;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDISfplMessageTitle;

/**
 * OldiSfplMsgElig answers getKey with the same value as getTheMsgTitle.
 */
public interface OldiSfplMsgEligReadOnlyInterface {

	/**
	 * Get theMsgTitle
	 *
	 * @return the theMsgTitle
	 */
	public OLDISfplMessageTitle getTheMsgTitle();

	/**
	 * Get receptionIsEligible
	 *
	 * @return the receptionIsEligible
	 */
	public boolean isReceptionIsEligible();

	/**
	 * Get transmissionEligible
	 *
	 * @return the transmissionEligible
	 */
	public boolean isTransmissionEligible();

	/**
	 * Get fieldsBilaterallyAgreed
	 *
	 * @return the fieldsBilaterallyAgreed
	 */
	public ReadOnlyList<OLDIBilateralFields> getFieldsBilaterallyAgreed();

	/**
	 * Typed to the message title rather than a Boolean key, since this interface does not extend
	 * DataWithKey.
	 */
	public OLDISfplMessageTitle getKey();
}
