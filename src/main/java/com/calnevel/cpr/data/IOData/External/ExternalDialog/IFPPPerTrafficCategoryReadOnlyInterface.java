package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.ControlAuthority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

/**
 * GAT yields a list of AFTN addresses, OAT a single address and MIXED a ControlAuthority rather
 * than an address; IFPPPerTrafficCategory derives its key from isDummyKey.
 */
public interface IFPPPerTrafficCategoryReadOnlyInterface extends
		DataWithKey<Boolean> {

	/**
	 * Get dummyKey
	 *
	 * @return the dummyKey
	 */
	public boolean isDummyKey();

	/**
	 * Get theIFPPGAT
	 *
	 * @return the theIFPPGAT
	 */
	public ReadOnlyList<AFTNAddressReadOnlyInterface> getTheIFPPGAT();

	/**
	 * Get theIFPPOAT
	 *
	 * @return the theIFPPOAT
	 */
	public AFTNAddressReadOnlyInterface getTheIFPPOAT();

	/**
	 * Get theIFPPMIXED
	 *
	 * @return the theIFPPMIXED
	 */
	public ControlAuthority getTheIFPPMIXED();

}
