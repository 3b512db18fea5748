/*
 * Pairs an AFTN message title with a reception condition and a send condition. compareTo gives the
 * triple a total order, so eligibilities can be sorted or compared.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

/**
 * AFTN message eligibility for an IFPS ( sub)system
 * 
 **/
public class AftnIfppMsgElig implements AftnIfppMsgEligReadOnlyInterface {

	private final AFTNSfplMessageTitle theMsgTitle;
	private final ReceiveCondition receptionCondition;
	private final SendCondition transmissionCondition;

	/**
	 * @param theMsgTitle
	 * @param receptionCondition
	 * @param transmissionCondition
	 */
	public AftnIfppMsgElig(AFTNSfplMessageTitle theMsgTitle,
			ReceiveCondition receptionCondition,
			SendCondition transmissionCondition) {
		this.theMsgTitle = theMsgTitle;
		this.receptionCondition = receptionCondition;
		this.transmissionCondition = transmissionCondition;
	}

	/**
	 * @return the message tilte
	 * 
	 */
	@Override
	public AFTNSfplMessageTitle getTheMsgTitle() {
		return theMsgTitle;
	}

	/**
	 * @return the reception condition
	 * 
	 */
	@Override
	public ReceiveCondition getReceptionCondition() {
		return this.receptionCondition;
	}

	/**
	 * @return the transmission condition
	 * 
	 */
	@Override
	public SendCondition getTransmissionCondition() {
		return this.transmissionCondition;
	}

	@Override
	public int compareTo(AftnIfppMsgEligReadOnlyInterface o) {
		int result = 0;

		// o and all three fields on both sides must be non-null, or the compareTo calls below
		// throw NullPointerException.
		final AftnIfppMsgEligReadOnlyInterface comparable = o;

		// Starting result at 0 makes this first branch always run; each later field is consulted
		// only when every earlier one compared equal.
		if (0 == result) {
			// The title decides first: entries with different titles are ordered by title alone,
			// whatever their conditions. With equal titles the reception condition decides, and
			// only when that is also equal does the transmission condition.
			result = this.theMsgTitle.compareTo(comparable.getTheMsgTitle());
		}
		if (0 == result) {
			result = this.receptionCondition.compareTo(comparable
					.getReceptionCondition());
		}
		if (0 == result) {
			result = this.transmissionCondition.compareTo(comparable
					.getTransmissionCondition());
		}
		return result;
	}
}
