/*
 * Immutable holder of per-traffic-category settings: a list of AFTN addresses for IFPPGAT, one
 * AFTN address for IFPPOAT and a ControlAuthority for IFPPMIXED. Its key is the dummyKey flag
 * given at construction. Two instances built with the same flag therefore share a key even when
 * their addresses differ.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.ControlAuthority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

public class IFPPPerTrafficCategory implements
		IFPPPerTrafficCategoryReadOnlyInterface {

	public IFPPPerTrafficCategory(final boolean aDummyKey,
			final ReadOnlyList<AFTNAddressReadOnlyInterface> aTheIFPPGAT,
			final AFTNAddressReadOnlyInterface aTheIFPPOAT,
			final ControlAuthority aTheIFPPMIXED) {
		// Each argument is stored as passed, with no null check. The IFPPGAT list reference is
		// shared with the caller rather than copied.
		dummyKey = aDummyKey;
		theIFPPGAT = aTheIFPPGAT;
		theIFPPOAT = aTheIFPPOAT;
		theIFPPMIXED = aTheIFPPMIXED;
	}

	/// Private
	private final boolean dummyKey;

	private final ReadOnlyList<AFTNAddressReadOnlyInterface> theIFPPGAT;

	private final AFTNAddressReadOnlyInterface theIFPPOAT;

	private final ControlAuthority theIFPPMIXED;

	/**
	 * Get theIFPPGAT
	 *
	 * @return the theIFPPGAT
	 */
	@Override
	public ReadOnlyList<AFTNAddressReadOnlyInterface> getTheIFPPGAT() {
		return theIFPPGAT;
	}

	/**
	 * Get theIFPPOAT
	 *
	 * @return the theIFPPOAT
	 */
	@Override
	public AFTNAddressReadOnlyInterface getTheIFPPOAT() {
		return theIFPPOAT;
	}

	/**
	 * Get theIFPPMIXED
	 *
	 * @return the theIFPPMIXED
	 */
	@Override
	public ControlAuthority getTheIFPPMIXED() {
		return theIFPPMIXED;
	}

	/**
	 * Get dummyKey
	 *
	 * @return the dummyKey
	 */
	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}

	@Override
	public Boolean getKey() {
		// Boxes the primitive dummyKey flag, so the key is TRUE or FALSE and never null.
		return isDummyKey();
	}

}
