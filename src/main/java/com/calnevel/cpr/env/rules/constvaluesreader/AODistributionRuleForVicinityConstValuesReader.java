package com.calnevel.cpr.env.rules.constvaluesreader;

import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinity;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForVicinityXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Turns every predefined vicinity rule read from XML into an application object marked OFFLINE,
 * with no sequence number and is_defined_with false. Unlike the control reader, it has no
 * FunctionLogger trace, and progress shows only through debug messages.
 */
public class AODistributionRuleForVicinityConstValuesReader implements
		ConstValuesReader<AODistributionRuleForVicinityReadOnlyInterface> {

	// Logger Definition
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#readAllItems()
	 */
	@Override
	public List<AODistributionRuleForVicinityReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// allAORules == list returned
		List<AODistributionRuleForVicinityReadOnlyInterface> allAORules = new ArrayList<AODistributionRuleForVicinityReadOnlyInterface>();
		Collection<PredefinedDistributionRuleForVicinityReadOnlyInterface> allPreDefRules = null;
		Iterator<PredefinedDistributionRuleForVicinityReadOnlyInterface> allPreDefRulesIterator = null;

		// Get the collection of all predefined rules for Vicinity
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"RULESProxy/VicinityRule/constValuesReader/Read All items");
		allPreDefRules = PredefinedDistributionRuleForVicinityXMLReader
				.getAllInstances().values();

		// Iterate on each Predefined rule for Vicinity
		allPreDefRulesIterator = allPreDefRules.iterator();
		// There is no try block here. An exception thrown while converting a rule propagates
		// unchanged out of readAllItems and discards the list built so far.
		while (allPreDefRulesIterator.hasNext()) {
			PredefinedDistributionRuleForVicinityReadOnlyInterface aPreDefRule = allPreDefRulesIterator
					.next();

			// the stamp is created with an invalid value (-2)
			// to give it a non-initialized stamp
			Stamp techStamp = null;

			// The key is dereferenced for this log line before the rule is built, even when debug
			// output is off.
			Logger.CDMW_DEBUG_2(LOGGER,
					"RULESProxy/VicinityRule/constValuesReader/Convert the predefined vicinity rule "
							+ aPreDefRule.getKey().getDesignator());

			// A new stamp is made per rule, so no two rules share a Stamp object.
			techStamp = new Stamp(-2, new CollectionStamp(-2));
			allAORules
					.add(new AODistributionRuleForVicinity(
							aPreDefRule.getKey(),
							aPreDefRule.getReason(),
							aPreDefRule.getPriority(),
							aPreDefRule.getStatus(), // status
							RuleOrigin.OFFLINE, // the origin of the rule
							false, // is_defined_with
							techStamp, // the technical stamp
							null, // sequence Number
							aPreDefRule.getRoleFamilies(),
							aPreDefRule.getRoles(), // the target
													// responsibilities
							aPreDefRule.getMultiCriteria() // the set of
															// multicriteria
					));
		} // end WHILE BLOC
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"RULESProxy/VicinityRule/constValuesReader/Read All items finished");
		// An empty XML set yields an empty list, not null.
		return allAORules;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#getInstanceIdentifier
	 * ()
	 */
	public String getInstanceIdentifier() {
		return "AODistributionRuleForVicinity";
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
