package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.MessageFormat;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds;

/**
 * Eligibility for an origin/destination pair of ATSUs
 * 
 **/
public interface AtsusOldiSfplMsgEligReadOnlyInterface extends
		DataWithKey<PairOfAtsuNamesReadOnlyInterface> {

	/**
	 * @return the pair of ATSUs
	 * 
	 */
	PairOfAtsuNamesReadOnlyInterface getPairOfAtsus();

	/**
	 * @return the pair of aliases
	 * 
	 */
	PairOfAtsuAliasesReadOnlyInterface getPairOfATSUAliases();

	/**
	 * @return the MessageEligibilityUnit
	 * 
	 */
	ReadOnlyList<OldiSfplMsgEligReadOnlyInterface> getOldiSfplMsgEligList();

	/**
	 * Message format for this pair of ATSUs, as given at construction.
	 */
	MessageFormat getFormat();

	/**
	 * Time format of AMA messages for this pair of ATSUs, as given at construction.
	 */
	TimeFormatAMAMsg getTimeFormatAMAMsg();

	/**
	 * @return the delay between the MAC reception and the SfplMsg(s)
	 *         transmission
	 * 
	 */
	SPDurationSeconds getTransmissionDelayAfterMAC();

	/**
	 * @return the delay between the IFPSMsg reception and the consecutive
	 *         SfplMsg(s) transmission
	 * 
	 */
	SPDurationSeconds getTransmissionDelayAfterIFPSMsg();

}
