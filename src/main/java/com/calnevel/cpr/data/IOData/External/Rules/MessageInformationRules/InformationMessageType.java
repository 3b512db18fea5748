/*
 * Lists the two kinds of information message a rule can issue; MessageInformationRule stores one
 * and returns it from getMessageType.
 */
package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

/******************************************************************************** 
 * Types of information messages                                              	* 
 ********************************************************************************/ 
public enum InformationMessageType
{ 
	BFD,   // MSGTYPEBFD 
	INF    // MSGTYPEINF 
}
