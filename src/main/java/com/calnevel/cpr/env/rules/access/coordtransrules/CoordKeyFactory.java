/*
 * Supplies the secondary key for coordination state rule sets, namely the ATSU name of each set's
 * concerned ATSU, for use wherever a SecKeyFactory for these rule sets is required.
 */
package com.calnevel.cpr.env.rules.access.coordtransrules;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules.CoordinationStateRuleSetReadOnlyInterface;

/**
 * Class that extracts the secondary key (ATSUNameReadOnlyInterface) from CoordinationStateRuleSetReadOnlyInterface. 
 *
 */

public class CoordKeyFactory implements SecKeyFactory<ATSUNameReadOnlyInterface,CoordinationStateRuleSetReadOnlyInterface> 
{

	/**
	 * Follows the concerned ATSU to its name and then to that name's inner name; a null at any
	 * link throws NullPointerException.
	 */
	@Override
	public ATSUNameReadOnlyInterface getSecKey(CoordinationStateRuleSetReadOnlyInterface aAO) 
	{
		return aAO.getConcernedATSU().getName().getName();
	}
	

}
