package com.calnevel.cpr.env.rules.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControl;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForControlXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Turns every predefined control rule read from XML into an application object. Each one is marked
 * OFFLINE, with no sequence number and is_defined_with false.
 */
public class AODistributionRuleForControlConstValuesReader implements
		ConstValuesReader<AODistributionRuleForControlReadOnlyInterface> {

	// Logger Definition
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#readAllItems()
	 */
	@Override
	public List<AODistributionRuleForControlReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// allAORules == list returned
		List<AODistributionRuleForControlReadOnlyInterface> allAORules = new ArrayList<AODistributionRuleForControlReadOnlyInterface>();

		// Get the collection of all predefined rules for control
		Collection<PredefinedDistributionRuleForControlReadOnlyInterface> allPreDefRules = PredefinedDistributionRuleForControlXMLReader
				.getAllInstances().values();

		// Iterate on each Predefined rule for control
		Iterator<PredefinedDistributionRuleForControlReadOnlyInterface> allPreDefRulesIterator = allPreDefRules
				.iterator();
		while (allPreDefRulesIterator.hasNext()) {
			// Output order follows the iteration order of the XML reader's instance map. An empty
			// map gives an empty list, never null.
			PredefinedDistributionRuleForControlReadOnlyInterface aPreDefRule = allPreDefRulesIterator
					.next();

			// the stamp is created with an invalid value (-2)
			// to give it a non-initialized stamp
			Stamp techStamp = new Stamp(-2, new CollectionStamp(-2));

			// Any failure converting one rule aborts the whole read. The
			// partial list is dropped, and the failure is rethrown as PROXY_INIT_FAILED with the
			// original exception kept as its cause.
			try {
				// The stamp is created inside the loop, so each rule gets its own Stamp object.
				allAORules.add(new AODistributionRuleForControl(
						aPreDefRule.getKey(),
						aPreDefRule.getReason(), aPreDefRule.getPriority(),
						aPreDefRule.getStatus(), // status
						RuleOrigin.OFFLINE, // the origin of the rule
						false, // is_defined_with
						techStamp, // the technical stamp
						null, // sequence Number
						aPreDefRule.getRoleFamily(), aPreDefRule.getRoles(), // the
																				// target
																				// responsibilities
						aPreDefRule.getMultiCriteria() // the set of
														// multicriteria
				));
			} catch (Exception ce) {
				String message = "Consistency PB for defined RULE.";
				Logger.CDMW_DEBUG_NOALERT(LOGGER, message);

				ENVProxyException exc = new ENVProxyException(
						ENVExceptionType.PROXY_INIT_FAILED,
						message, ce);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}

		} // end WHILE BLOC

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return allAORules;
	} // end readAllItems

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#getInstanceIdentifier
	 * ()
	 */
	public String getInstanceIdentifier() {
		// Fixed identifier that this reader reports for its items.
		return "AODistributionRuleForControl";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#setParser()
	 */
	public void setParser() {
		
	}

}
