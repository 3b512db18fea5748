package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read Only Interface for class containing the transfer state rules sets for the scenario
 * 
 *
 */
public interface TransferStateRulesSetColReadOnlyInterface
{
	/**
	 * Number of maximum transfer state rules sets
	 */
	public static final short MAX_TRANSFER_RULE_SET = 20;
	/**
	 * getter for the transfer rules
	 * @return the transfer rules
	 */
	public ReadOnlyList<TransferStateRulesSetReadOnlyInterface> getTransferStateRules() ;
	
}
