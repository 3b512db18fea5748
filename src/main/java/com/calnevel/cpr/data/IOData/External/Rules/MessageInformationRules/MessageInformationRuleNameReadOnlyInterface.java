package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

/**
 * User-defined name that uniquely designates the message information rules.
 */
public interface MessageInformationRuleNameReadOnlyInterface extends Comparable<MessageInformationRuleNameReadOnlyInterface>
{
	/**
	 * Upper bound on designator length; MessageInformationRuleName does not check it.
	 */
	public static final short MAX_LENGTH = 30;	// MIX_NAME_MAX_LENGTH

	public abstract String getDesignator();
}
