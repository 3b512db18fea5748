package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Read only interface for the set of transfer state rules owned by the ATSU
 *
 */
public interface TransferStateRulesSetReadOnlyInterface extends DataWithKey<ATSUReadOnlyInterface>,Comparable<TransferStateRulesSetReadOnlyInterface>
{
	/**
	 * Number of maximum transfer state rules
	 */
	public static final short MAX_TRANSFER_RULES = 150;
	
	/**
	 * Getter for the Concerned ATSU
	 * @return the concerned ATSU
	 */
	public ATSUReadOnlyInterface getConcernedATSU();
	/**
	 * Getter for the Transfer State Rules
	 * @return the Transfer State Rules
	 */
	public ReadOnlyList<TransferStateRuleReadOnlyInterface> getTransferStateRules();

	

}
