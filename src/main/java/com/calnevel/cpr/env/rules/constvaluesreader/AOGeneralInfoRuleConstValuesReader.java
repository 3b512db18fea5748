package com.calnevel.cpr.env.rules.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRules;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedGeneralInfoRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedGeneralInfoRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Turns every predefined general info rule read from XML into an application object. Each one is
 * marked OFFLINE, with no sequence number and is_defined_with false.
 */
public class AOGeneralInfoRuleConstValuesReader implements
        ConstValuesReader<AOGeneralInfoRulesReadOnlyInterface> {

    // Logger Definition
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    @Override
    public List<AOGeneralInfoRulesReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // allAORules == list returned
        List<AOGeneralInfoRulesReadOnlyInterface> allAORules = new ArrayList<AOGeneralInfoRulesReadOnlyInterface>();

        // Get the collection of all predefined general info rules

        Collection<PredefinedGeneralInfoRuleReadOnlyInterface> allGeneralInfoRules =
                PredefinedGeneralInfoRuleXMLReader.getAllInstances().values();

        // Iterate on each Predefined GeneralInfo rule
        Iterator<PredefinedGeneralInfoRuleReadOnlyInterface> allGeneralInfoRulesIterator =
                allGeneralInfoRules.iterator();

        // One application object per predefined rule, in the iteration order of the XML reader's
        // map. An empty map gives an empty list.
        while (allGeneralInfoRulesIterator.hasNext()) {
            PredefinedGeneralInfoRuleReadOnlyInterface aGeneralInfoRule =
                    allGeneralInfoRulesIterator.next();

            // the stamp is created with an invalid value (-2)
            // to give it a non-initialized stamp

            Stamp techStamp = new Stamp(-2, new CollectionStamp(-2));

            // Any exception in building one rule aborts the whole read
            // with AoCreationException. The new exception carries only the fixed message, and the
            // list built so far is dropped.
            try {
                // After the shared fields, the constructor takes the ATSU for the segment filter,
                // then the target OEs, then the segment filter, in that order.
                AOGeneralInfoRulesReadOnlyInterface anAO =
                        new AOGeneralInfoRules(
                                aGeneralInfoRule
                                        .getKey(),
                                aGeneralInfoRule.getReason(),
                                aGeneralInfoRule.getPriority(),
                                aGeneralInfoRule.getStatus(), // status
                                RuleOrigin.OFFLINE, // the origin of the rule
                                false, // is_defined_with
                                techStamp, // the technical stamp
                                null, // sequence Number
                                aGeneralInfoRule.getAtsuForSegmentFilter(),
                                aGeneralInfoRule.getTargetsOEs(),
                                aGeneralInfoRule.getSegmentFilter());

                allAORules.add(anAO);
            } catch (Exception ce) {
                String message = "Unable to convert DDS rule.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                AoCreationException exc = new AoCreationException(message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw (exc);
            }

        } // end WHILE BLOC

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return allAORules;
    } // end readAllItems

    /**
     * Fixed identifier that this reader reports for its items.
     */
    public String getInstanceIdentifier() {
        return "AOGeneralInfoRules";
    }

    /**
     * Nothing to set up: items come from the static XML reader.
     */
    public void setParser() {

    }

}
