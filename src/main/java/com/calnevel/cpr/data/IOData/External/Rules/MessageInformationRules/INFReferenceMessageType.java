/*
 * Lists the two INF subtypes a message information rule can reference.
 */
package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

public enum INFReferenceMessageType
{
	ACT,  // INFREFMSGTYPEACT
	REV   // INFREFMSGTYPEREV
}
