/*
 * Records, for one OLDI SFPL message title, whether reception and transmission are eligible and
 * which bilateral fields are agreed. getKey returns the title through getTheMsgTitle, so the title
 * doubles as the key. All values are set once, in the constructor, and only read afterwards.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIBilateralFields;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDISfplMessageTitle;

public class OldiSfplMsgElig implements OldiSfplMsgEligReadOnlyInterface {

	public OldiSfplMsgElig(
	        final OLDISfplMessageTitle aTheMsgTitle,
	        final boolean aReceptionIsEligible,
	        final boolean aTransmissionEligible,
	        final ReadOnlyList<OLDIBilateralFields> aFieldsBilaterallyAgreed ) {
		// The parameter order here is title, reception flag, transmission flag, fields. This
		// differs from OldiEnvMsgElig's constructor, so callers of both must not copy argument
		// lists between them.
		theMsgTitle = aTheMsgTitle;
		receptionIsEligible = aReceptionIsEligible;
		transmissionEligible = aTransmissionEligible;
		fieldsBilaterallyAgreed = aFieldsBilaterallyAgreed;
	}

	/**
	 * Get theMsgTitle
	 *
	 * @return the theMsgTitle
	 */
	@Override
	public OLDISfplMessageTitle getTheMsgTitle() {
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

	/**
	 * Get fieldsBilaterallyAgreed
	 *
	 * @return the fieldsBilaterallyAgreed
	 */
	@Override
	public ReadOnlyList<OLDIBilateralFields> getFieldsBilaterallyAgreed() {
		return fieldsBilaterallyAgreed;
	}
	/// Private

	private final OLDISfplMessageTitle theMsgTitle ;

	/**
	 * Boxed from the constructor's primitive argument and unboxed again by the getter.
	 */
	private final Boolean receptionIsEligible ;

	private final Boolean transmissionEligible ;

	/**
	 * Not final, unlike the other fields, but the constructor is its only writer after this null
	 * default.
	 */
	private ReadOnlyList<OLDIBilateralFields> fieldsBilaterallyAgreed = null;

	@Override
	public OLDISfplMessageTitle getKey() {
		// Instances with equal titles have equal keys, whatever their flags or fields.
		return getTheMsgTitle();
	}

}
