package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.MessageFormat;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;

/**
 * SELCAL, HOTLINE, OLDI messages allowed between a pair of ATSUs ( in a given
 * order) [ The message format depends on the OLDIOverInterATSUIF implementation
 * ]
 * 
 **/
public interface AtsusOldiEnvMsgEligReadOnlyInterface extends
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
	 * @return the MsgEligibilityUnit
	 * 
	 */
	ReadOnlyList<OldiEnvMsgEligReadOnlyInterface> getOldiEnvMsgEligList();

	/**
	 * @return the MessageFormat
	 * 
	 */
	MessageFormat getFormat();
}
