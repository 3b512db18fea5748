/*
 * Supplies the secondary key for transfer state rules sets: the ATSU name, reached by following
 * the set's concerned ATSU to its name object and then to that object's name value.
 */
package com.calnevel.cpr.env.rules.access.coordtransrules;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetReadOnlyInterface;

public class TransKeyFactory
		implements
		SecKeyFactory<ATSUNameReadOnlyInterface, TransferStateRulesSetReadOnlyInterface>
{
	@Override
	public ATSUNameReadOnlyInterface getSecKey(
			TransferStateRulesSetReadOnlyInterface aAO)
	{
		return aAO.getConcernedATSU().getName()
				.getName();
	}
}
