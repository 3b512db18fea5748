/*
 * Builds the maintained-duplication rules for a constant-value proxy by converting every
 * predefined rule from the XML reader into an application object. Key, reason, priority, status,
 * source OE, target OEs, target responsibilities and segment filter are passed through from the
 * predefined rule. Each object also gets a fresh placeholder stamp of -2, origin OFFLINE, a false
 * flag and a null sequence number. A failure on any single rule ends the whole read, and no
 * partial list is returned. The reader name comes from getInstanceIdentifier, and setParser has
 * nothing to set up.
 */
package com.calnevel.cpr.env.rules.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRule;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedMaintainedDuplicationRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless apart from the shared logger, so one instance can serve repeated reads.
 */
public class AOMaintainedDuplicationRuleConstValuesReader implements
        ConstValuesReader<AOMaintainedDuplicationRuleReadOnlyInterface> {

    // Logger Definition
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Reads the full set on each call. Nothing is cached between calls.
     */
    @Override
    public List<AOMaintainedDuplicationRuleReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // allAORules == list returned
        List<AOMaintainedDuplicationRuleReadOnlyInterface> allAORules =
                new ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface>();

        // Get the collection of all predefined maintained duplication rules

        Collection<PredefinedMaintainedDuplicationRuleReadOnlyInterface> allMaintainedRules =
                PredefinedMaintainedDuplicationRuleXMLReader
                        .getAllInstances().values();

        // Iterate on each Predefined maintained duplication rule
        Iterator<PredefinedMaintainedDuplicationRuleReadOnlyInterface> allMaintainedRulesIterator =
                allMaintainedRules.iterator();

        // Conversion follows the iteration order of the values view of the map returned by
        // getAllInstances.
        while (allMaintainedRulesIterator.hasNext()) {
            PredefinedMaintainedDuplicationRuleReadOnlyInterface aMaintainedRule =
                    allMaintainedRulesIterator.next();

            // the stamp is created with an invalid value (-2)
            // to give it a non-initialized stamp

            Stamp techStamp = new Stamp(-2, new CollectionStamp(-2));

            // Any exception in building one rule aborts the whole read
            // with AoCreationException. The new exception carries only the fixed message, and the
            // list built so far is dropped.
            try {
                // Each rule gets its own Stamp object, created inside the loop, so no two
                // converted rules share a stamp instance.
                AOMaintainedDuplicationRuleReadOnlyInterface anAO =
                        new AOMaintainedDuplicationRule(
                                aMaintainedRule
                                        .getKey(),
                                aMaintainedRule.getReason(),
                                aMaintainedRule.getPriority(),
                                aMaintainedRule.getStatus(), // status
                                RuleOrigin.OFFLINE, // the origin of the rule
                                false, // is_defined_with
                                techStamp, // the technical stamp
                                null, // sequence Number
                                aMaintainedRule.getSourceOE(),
                                aMaintainedRule.getTargetOEs(),
                                aMaintainedRule
                                        .getTargetResponsibilities(),
                                aMaintainedRule.getSegmentFilter());
                
                // The rule is added only after its constructor returns, so the list never holds a
                // half-built object.
                allAORules.add(anAO);
            } catch (Exception ce) {
                String message = "Unable to convert DDS rule.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                // This uses the same fixed text as the general-info reader, so the log line alone
                // does not show which of the two readers failed.
                AoCreationException exc = new AoCreationException(message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw (exc);
            }

        } // end WHILE BLOC

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        // With no predefined rules the loop never runs, and an empty list is returned rather than
        // null.
        return allAORules;
    } // end readAllItems

    public String getInstanceIdentifier() {
        // Unlike the other readers, which return the application-object name, this identifier
        // keeps the "ConstValuesReader" suffix.
        return "AOMaintainedDuplicationRuleConstValuesReader";
    }

    /**
     * Empty because the predefined rules come from the XML reader's static getAllInstances, so
     * there is no parser to configure.
     */
    public void setParser() {

    }

}
