package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Implementation of class containing the transfer state rules set for the scenario
 *
 */
public class TransferStateRulesSetCol implements TransferStateRulesSetColReadOnlyInterface
{
	private ReadOnlyList<TransferStateRulesSetReadOnlyInterface> transferStateRules = null;

	/**
	 * Constructor 
	 * @param transferStateRules
	 */
	public TransferStateRulesSetCol(ReadOnlyList<TransferStateRulesSetReadOnlyInterface> transferStateRules)
	{
		// The list is kept by reference and may be null. The interface limit of
		// MAX_TRANSFER_RULE_SET (20) is not checked here.
		this.transferStateRules = transferStateRules;
	}

	@Override
	public ReadOnlyList<TransferStateRulesSetReadOnlyInterface> getTransferStateRules()
	{
		return transferStateRules;
	}


	
	
}
