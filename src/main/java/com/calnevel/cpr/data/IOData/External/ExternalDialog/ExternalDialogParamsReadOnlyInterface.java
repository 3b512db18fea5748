package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

/**
 * Read-only view holding the system and ETFMS AFTN addresses, keyed by Boolean like
 * ExternalDialogParamsColReadOnlyInterface.
 */
public interface ExternalDialogParamsReadOnlyInterface extends
		DataWithKey<Boolean> {

	/**
	 * Get isDummyKey
	 *
	 * @return the isDummyKey
	 */
	public boolean isDummyKey();

	/**
	 * Get theSystemAFTNAddress
	 *
	 * @return the theSystemAFTNAddress
	 */
	public AFTNAddressReadOnlyInterface getSystemAFTNAddress();

	/**
	 * Get theETFMSAFTNAddress
	 *
	 * @return the theETFMSAFTNAddress
	 */
	public AFTNAddressReadOnlyInterface getEtfmsAFTNAddress();

}
