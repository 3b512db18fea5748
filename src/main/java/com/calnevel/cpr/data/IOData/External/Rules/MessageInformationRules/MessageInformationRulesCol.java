package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/******************************************************************************** 
* CONCEPT: The basic concepts of the Message Information Rules. (MIX)         	* 
* The collection of all message information rules, kept under a single key.    *
********************************************************************************/ 
public class MessageInformationRulesCol implements MessageInformationRulesColReadOnlyInterface
{
	private ReadOnlyList<MessageInformationRuleReadOnlyInterface> messageInfoRules = null;
	
	/**
	 * The list is stored as given, with no size check against MAX_MSG_INFO_RULES and no null
	 * check.
	 */
	public MessageInformationRulesCol(ReadOnlyList<MessageInformationRuleReadOnlyInterface> messageInfoRules)
	{
		this.messageInfoRules = messageInfoRules;
	}

	@Override
	public ReadOnlyList<MessageInformationRuleReadOnlyInterface> getMessageInfoRules() {
		return messageInfoRules;
	}

	/**
	 * Constant key: every instance reports TRUE, so all rules are held under one key.
	 */
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}
	
}
