/*
 * Carries the system's own AFTN address and the ETFMS AFTN address, keyed by a boolean flag fixed
 * at construction.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

public class ExternalDialogParams implements
		ExternalDialogParamsReadOnlyInterface {

	/**
	 * This flag is the only source of the key, and as a boolean it allows just two distinct key
	 * values.
	 */
	private final boolean dummyKey;
	private final AFTNAddressReadOnlyInterface systemAFTNAddress;
	private final AFTNAddressReadOnlyInterface etfmsAFTNAddress;

	/**
	 * @param dummyKey
	 * @param systemAFTNAddress
	 * @param etfmsAFTNAddress
	 */
	public ExternalDialogParams(boolean dummyKey,
			AFTNAddressReadOnlyInterface systemAFTNAddress,
			AFTNAddressReadOnlyInterface etfmsAFTNAddress) {
		this.dummyKey = dummyKey;
		this.systemAFTNAddress = systemAFTNAddress;
		this.etfmsAFTNAddress = etfmsAFTNAddress;
	}

	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}

	@Override
	public AFTNAddressReadOnlyInterface getSystemAFTNAddress() {
		return systemAFTNAddress;
	}

	@Override
	public AFTNAddressReadOnlyInterface getEtfmsAFTNAddress() {
		return etfmsAFTNAddress;
	}

	@Override
	public Boolean getKey() {
		// The primitive result of isDummyKey is autoboxed to Boolean here to match the key type,
		// so the key is never null.
		return this.isDummyKey();
	}
}
