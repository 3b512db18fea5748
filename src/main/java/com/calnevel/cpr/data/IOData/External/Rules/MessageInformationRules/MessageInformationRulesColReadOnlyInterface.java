/*
 * Read-only view of all message information rules as one DataWithKey item; the implementation's
 * key is always TRUE.
 */
package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface MessageInformationRulesColReadOnlyInterface extends DataWithKey<Boolean>
{

	public static final short MAX_MSG_INFO_RULES 					= 100; 	// MIX_MAX_NB_MSG_INRULES

	public abstract ReadOnlyList<MessageInformationRuleReadOnlyInterface> getMessageInfoRules();
	
}
