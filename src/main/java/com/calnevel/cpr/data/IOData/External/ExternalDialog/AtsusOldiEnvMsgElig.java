package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.MessageFormat;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;

/**
 * SELCAL, HOTLINE, OLDI messages allowed between a pair of ATSUs ( in a given
 * order) [ The message format depends on the OLDIOverInterATSUIF implementation
 * ]
 * 
 **/
public class AtsusOldiEnvMsgElig implements AtsusOldiEnvMsgEligReadOnlyInterface {

	private final PairOfAtsuNamesReadOnlyInterface pairOfAtsus;
	private final PairOfAtsuAliasesReadOnlyInterface pairOfATSUAliases;
	/**
	 * Stores the caller's list as passed, without copying. This list is not re-set anywhere in
	 * this class after construction.
	 */
	private ReadOnlyList<OldiEnvMsgEligReadOnlyInterface> oldiEnvMsgEligList = null;
	private final MessageFormat format;

	/**
	 * @param pairOfAtsus
	 * @param pairOfATSUAliases
	 * @param format
	 * @param oldiEnvMsgEligList
	 */
	public AtsusOldiEnvMsgElig(
			PairOfAtsuNamesReadOnlyInterface pairOfAtsus,
			PairOfAtsuAliasesReadOnlyInterface pairOfATSUAliases,
			MessageFormat format,
			ReadOnlyList<OldiEnvMsgEligReadOnlyInterface> oldiEnvMsgEligList) {
		this.pairOfAtsus = pairOfAtsus;
		this.pairOfATSUAliases = pairOfATSUAliases;
		this.oldiEnvMsgEligList = oldiEnvMsgEligList;
		this.format = format;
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
	 * @return the MsgEligibilityUnit
	 * 
	 */
	@Override
	public ReadOnlyList<OldiEnvMsgEligReadOnlyInterface> getOldiEnvMsgEligList() {
		return oldiEnvMsgEligList;
	}

	/**
	 * Keyed by the pair of ATSU names only. Aliases, format and the eligibility list do not take
	 * part in the key.
	 */
	@Override
	public PairOfAtsuNamesReadOnlyInterface getKey() {
		return getPairOfAtsus();
	}

	@Override
	public MessageFormat getFormat() {
		return format;
	}

}
