/*
 * Bundles, for one ordered pair of ATSUs, their aliases, message format, AMA time format, OLDI
 * SFPL eligibility list and two transmission delays. All of these are fixed at construction and
 * read back through getters, and the ATSU name pair alone serves as the DataWithKey key.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.MessageFormat;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds;

/**
 * Eligibility for an origin/destination pair of ATSUs
 * 
 **/
public class AtsusOldiSfplMsgElig implements AtsusOldiSfplMsgEligReadOnlyInterface {

	private final PairOfAtsuNamesReadOnlyInterface pairOfAtsus;
	private final PairOfAtsuAliasesReadOnlyInterface pairOfATSUAliases;
	/**
	 * Not final but written only by the constructor; the getter returns this same list reference.
	 */
	private ReadOnlyList<OldiSfplMsgEligReadOnlyInterface> oldiSfplMsgEligList = null;
	private final MessageFormat format;
	private final TimeFormatAMAMsg theTimeFormatAMAMsg;
	/**
	 * Both delays have the type SPDurationSeconds and sit next to each other in the constructor,
	 * so swapping them at a call site still compiles. Keep the argument order as MAC delay, then
	 * IFPS delay.
	 */
	private final SPDurationSeconds transmissionDelayAfterMAC;
	private final SPDurationSeconds transmissionDelayAfterIFPSMsg;

	/**
	 * @param pairOfAtsus
	 * @param pairOfATSUAliases
	 * @param format
	 * @param theTimeFormatAMAMsg
	 * @param oldiSfplMsgEligList
	 * @param transmissionDelayAfterMAC
	 * @param transmissionDelayAfterIFPSMsg
	 */
	public AtsusOldiSfplMsgElig(
			PairOfAtsuNamesReadOnlyInterface pairOfAtsus,
			PairOfAtsuAliasesReadOnlyInterface pairOfATSUAliases,
			MessageFormat format, TimeFormatAMAMsg theTimeFormatAMAMsg,
			ReadOnlyList<OldiSfplMsgEligReadOnlyInterface> oldiSfplMsgEligList,
			SPDurationSeconds transmissionDelayAfterMAC,
			SPDurationSeconds transmissionDelayAfterIFPSMsg) {
		// The constructor takes format and time format before the list, unlike the field order.
		// Nothing is validated, so null arguments are stored as they are.
		this.pairOfAtsus = pairOfAtsus;
		this.pairOfATSUAliases = pairOfATSUAliases;
		this.oldiSfplMsgEligList = oldiSfplMsgEligList;
		this.format = format;
		this.theTimeFormatAMAMsg = theTimeFormatAMAMsg;
		this.transmissionDelayAfterMAC = transmissionDelayAfterMAC;
		this.transmissionDelayAfterIFPSMsg = transmissionDelayAfterIFPSMsg;
	}

	/**
	 * @return the pair of ATSUs
	 * 
	 */
	@Override
	public PairOfAtsuNamesReadOnlyInterface getPairOfAtsus() {
		return pairOfAtsus;
	}

	/**
	 * @return the pair of aliases
	 * 
	 */
	@Override
	public PairOfAtsuAliasesReadOnlyInterface getPairOfATSUAliases() {
		return pairOfATSUAliases;
	}

	/**
	 * @return the MessageEligibilityUnit
	 * 
	 */
	@Override
	public ReadOnlyList<OldiSfplMsgEligReadOnlyInterface> getOldiSfplMsgEligList() {
		return oldiSfplMsgEligList;
	}

	@Override
	public PairOfAtsuNamesReadOnlyInterface getKey() {
		// Only the name pair forms the key; the aliases, format, list and delays are not part of
		// it, so two entries for the same pair share a key.
		return getPairOfAtsus();
	}

	@Override
	public MessageFormat getFormat() {
		return format;
	}

	@Override
	public TimeFormatAMAMsg getTimeFormatAMAMsg() {
		return theTimeFormatAMAMsg;
	}

	@Override
	public SPDurationSeconds getTransmissionDelayAfterMAC() {
		return transmissionDelayAfterMAC;
	}

	@Override
	public SPDurationSeconds getTransmissionDelayAfterIFPSMsg() {
		return transmissionDelayAfterIFPSMsg;
	}

}
