/*
 * Records, for one OLDI environment message title, whether reception and transmission are eligible
 * and which bilateral fields are agreed. getKey returns the title through getTheMsgTitle, so the
 * title doubles as the key. All values are set once, in the constructor, and only read afterwards.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIBilateralFields;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIEnvMessageTitle;

public class OldiEnvMsgElig implements OldiEnvMsgEligReadOnlyInterface {

	public OldiEnvMsgElig(
	        final ReadOnlyList<OLDIBilateralFields> aFieldsBilaterallyAgreed,
	        final boolean aReceptionIsEligible,
	        final OLDIEnvMessageTitle aTheMsgTitle,
	        final boolean aTransmissionEligible ) {
		// The parameter order here (fields, reception flag, title, transmission flag) differs from
		// OldiSfplMsgElig's. The two boolean flags are not adjacent, so positional calls must be
		// checked.
		fieldsBilaterallyAgreed = aFieldsBilaterallyAgreed;
		theMsgTitle = aTheMsgTitle;
		receptionIsEligible = aReceptionIsEligible;
		transmissionEligible = aTransmissionEligible;
	}

	/**
	 * Not final, unlike the other fields, but the constructor is its only writer after this null
	 * default.
	 */
	private ReadOnlyList<OLDIBilateralFields> fieldsBilaterallyAgreed = null;

	/**
	 * Get fieldsBilaterallyAgreed
	 *
	 * @return the fieldsBilaterallyAgreed
	 */
	@Override
	public ReadOnlyList<OLDIBilateralFields> getFieldsBilaterallyAgreed() {
		return fieldsBilaterallyAgreed;
	}

	/**
	 * Get theMsgTitle
	 *
	 * @return the theMsgTitle
	 */
	@Override
	public OLDIEnvMessageTitle getTheMsgTitle() {
		return theMsgTitle;
	}

	/**
	 * Get receptionIsEligible
	 *
	 * @return the receptionIsEligible
	 */
	@Override
	public boolean isReceptionIsEligible() {
		// Unboxes the Boolean field. This cannot throw, because the constructor always fills it
		// from a primitive boolean.
		return receptionIsEligible;
	}

	/**
	 * Get transmissionEligible
	 *
	 * @return the transmissionEligible
	 */
	@Override
	public boolean isTransmissionEligible() {
		return transmissionEligible;
	}

	@Override
	public OLDIEnvMessageTitle getKey() {
		// Instances with equal titles have equal keys, whatever their flags or fields.
		return getTheMsgTitle();
	}

	/// Private

	private final OLDIEnvMessageTitle theMsgTitle;

	/**
	 * Boxed from the constructor's primitive argument and unboxed again by the getter.
	 */
	private final Boolean receptionIsEligible ;

	private final Boolean transmissionEligible ;

}
