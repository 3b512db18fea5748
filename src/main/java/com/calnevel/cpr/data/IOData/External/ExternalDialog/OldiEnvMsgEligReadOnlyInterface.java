package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIBilateralFields;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIEnvMessageTitle;

/**
 * Declares getKey itself; OldiEnvMsgElig returns the message title from it.
 */
public interface OldiEnvMsgEligReadOnlyInterface {

	/**
	 * Get theMsgTitle
	 *
	 * @return the theMsgTitle
	 */
	public OLDIEnvMessageTitle getTheMsgTitle();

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
	 * Typed to the message title rather than the Boolean key of the other dialog types, since this
	 * interface does not extend DataWithKey.
	 */
	public OLDIEnvMessageTitle getKey();

	/**
	 * Get fieldsBilaterallyAgreed
	 *
	 * @return the fieldsBilaterallyAgreed
	 */
	public ReadOnlyList<OLDIBilateralFields> getFieldsBilaterallyAgreed();
}
