/*
 * Turns a DDS GeneralInfoRule sample into an AOGeneralInfoRules application object. Scalar fields
 * are wrapped in their data types, and the IDL status and origin are mapped onto rule enums by
 * constant name. The optional segment filter and request id are converted only when present. The
 * ATSU and target OE names are resolved to configuration objects through const-value proxies taken
 * from one factory singleton. Any name that cannot be resolved stops the conversion with a
 * dedicated exception, and an ENVProxyException raised during the conversion is replaced by a
 * generic AoCreationException.
 */
package com.calnevel.cpr.env.rules.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteria;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRules;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriority;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.DistributionReasonText;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESATSUOEConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.converter.exceptions.NullRuleAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedATSUAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedMappedOEAoCreationException;

public class DDSGeneralInfoRulesToAO
                implements DdsDataTypeToAoConverter<GeneralInfoRule, AOGeneralInfoRulesReadOnlyInterface> {
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Returns a fully built rule or throws. On the normal path theRule is always assigned before
     * the try block ends, so null is never returned. The return trace is written only when
     * conversion succeeds.
     */
    @Override
    public AOGeneralInfoRulesReadOnlyInterface buildAOFromDataType(GeneralInfoRule data) throws AoCreationException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,  "");
        AOGeneralInfoRules theRule = null;

        try {
            // A null sample is rejected before any field is read, and this path writes no
            // exception trace.
            if (data == null) {
                throw new NullRuleAoCreationException("GeneralInfoRule is null");
            } else {
                DistributionReasonText text = new DistributionReasonText(data.reason);
                
                RuleKeyName name = new RuleKeyName(data.theIndex);
                
                // The IDL enum's toString is cut after its simple class name plus one separator
                // character, and what remains must equal a RuleStatus constant name. For a type
                // named RuleStatus (10 characters), a string such as "RuleStatus.ACTIVE" gives
                // substring(11) = "ACTIVE". A result with no matching constant makes valueOf throw
                // IllegalArgumentException, which the catch below does not handle.
                RuleStatus status = RuleStatus
                                .valueOf(data.status.toString().substring((data.status.getClass().getSimpleName()).length() + 1));
                // Same name-based mapping as for status, onto the RuleOrigin constants.
                RuleOrigin origin = RuleOrigin
                                .valueOf(data.origin.toString().substring((data.origin.getClass().getSimpleName()).length() + 1));
                // Item version and collection version are copied unchanged into the technical
                // stamp.
                StampReadOnlyInterface techStamp = new Stamp(data.techStamp.itemVersion,
                                new CollectionStamp(data.techStamp.collectionVersion));
                
                RuleItemReadOnlyInterface segmentFilter = null;
                // The segment filter is an optional union: discriminator true means a criteria
                // array is present and is converted. Otherwise the rule carries a null filter.
                if (data.SFPLsegmentFilter.discriminator()) {
                    IDLCriteria[] idlSfplSegmentFilter = data.SFPLsegmentFilter.value();
                    segmentFilter = CriteriaConverter.buildSFPLSegmentFilter(idlSfplSegmentFilter);
                } else {
                    segmentFilter = null;
                }
                ArrayList<OEReadOnlyInterface> theOelist = new ArrayList<OEReadOnlyInterface>();

                
                    // The ATSU lookup and every OE lookup share the one factory instance fetched
                    // here.
                    RULESATSUOEConstValuesProxyFactory atsuFactory = RULESATSUOEConstValuesProxyFactory.getInstance();
                    
                    // getItemNoThrow reports an unknown name by returning null, so the check below
                    // is the only guard. The ATSU must resolve before any target OE is looked up.
                    ATSUReadOnlyInterface theATSU = atsuFactory.getATSUConstValuesProxy()
                            .getItemNoThrow(new ATSUName(data.ATSUForSegmentFilter));
                    if (theATSU == null) {
                        String message = "Unable to convert DDS rule";
                        Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                        // The exception carries the unresolved ATSU name, and its trace is logged
                        // before it is thrown.
                        UndefinedATSUAoCreationException exc = new UndefinedATSUAoCreationException(data.ATSUForSegmentFilter);
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                        throw exc;
                    }
                    // for each target OE : get OE reference from const value
                    // map.
                for (int ind = 0; ind < data.targetOEs.length; ind++) {
                    OEReadOnlyInterface oeItem = atsuFactory.getOEConstValuesProxy()
                            .getItemNoThrow(new OEName(data.targetOEs[ind]));
                    if (oeItem == null) {
                        String message = "Unable to convert DDS rule.";
                        Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                        UndefinedMappedOEAoCreationException exc = new UndefinedMappedOEAoCreationException(data.targetOEs[ind]);
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                        throw exc;
                    }
                    theOelist.add(oeItem);
                }
                    
                
                RequestId id = null;
                // The latest request id is optional too; when it is absent the rule is built with
                // a null id.
                if (data.theLatestRequestId.discriminator()) {
                    id = new RequestId(data.theLatestRequestId.value().value, data.theLatestRequestId.value().name);
                }
                
                DistribRulePriorityReadOnlyInterface distributionRulePriority = new DistribRulePriority(data.priority);
                
                // theATSU is non-null here, and theOelist holds one resolved OE per entry of
                // targetOEs, in the same order.
                theRule = new AOGeneralInfoRules(name, text, distributionRulePriority, status, origin,
                        data.isUpdated, techStamp, id, theATSU, theOelist, segmentFilter);
            }
        } catch (ENVProxyException e) {
            String MESSAGE = "Unable to build AO from data type.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, MESSAGE);
            AoCreationException exc = new AoCreationException(MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, e);
            throw exc;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return theRule;
    }

}
