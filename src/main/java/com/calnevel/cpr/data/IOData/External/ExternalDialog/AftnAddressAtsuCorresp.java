/*
 * Links one AFTN address to one ATSU. The ATSU, not the address, is both the DataWithKey key and
 * the sort field.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class AftnAddressAtsuCorresp implements AftnAddressAtsuCorrespReadOnlyInterface {
	private final AFTNAddressReadOnlyInterface theAFTNAddress;
	private final ATSUReadOnlyInterface theATSU;

	public AftnAddressAtsuCorresp(AFTNAddressReadOnlyInterface theAFTNAddress, ATSUReadOnlyInterface theATSU) {
		this.theAFTNAddress = theAFTNAddress;
		this.theATSU = theATSU;
	}

	/**
	 * Keys on the ATSU, so entries are identified by unit rather than by address.
	 */
	@Override
	public ATSUReadOnlyInterface getKey() {
		return getTheATSU();
	}

	@Override
	public AFTNAddressReadOnlyInterface getTheAFTNAddress() {
		return theAFTNAddress;
	}

	@Override
	public ATSUReadOnlyInterface getTheATSU() {
		return theATSU;
	}


	@Override
	public int compareTo(AftnAddressAtsuCorrespReadOnlyInterface o) {
		int result;

		result = theATSU.compareTo(o.getTheATSU());

		return result;
	}
}
