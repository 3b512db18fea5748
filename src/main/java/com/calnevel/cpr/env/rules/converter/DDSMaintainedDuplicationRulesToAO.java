/*
 * Turns a DDS MaintainedDuplicationRule sample into an AOMaintainedDuplicationRule application
 * object. Scalar fields are wrapped, IDL enums are mapped to rule enums by constant name, and the
 * optional segment filter and request id are converted only when present, as for general-info
 * rules. The source OE and each target OE are resolved through the OE const-value proxy of one
 * factory singleton. Each target responsibility is resolved through the responsibility proxy of a
 * second factory. Every lookup must succeed: the first unresolved name throws a dedicated
 * exception, and the method catches nothing itself.
 */
package com.calnevel.cpr.env.rules.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteria;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRule;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriority;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.DistributionReasonText;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.env.rules.access.RULESATSUOEConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.converter.exceptions.NullRuleAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedSourceOEAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedTargetOEAoCreationException;
import com.calnevel.cpr.env.rules.converter.exceptions.UndefinedTargetResponsibilityAoCreationException;

public class DDSMaintainedDuplicationRulesToAO implements
                DdsDataTypeToAoConverter<MaintainedDuplicationRule, AOMaintainedDuplicationRuleReadOnlyInterface> {
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Returns the built rule or throws. On the normal path theRule is always assigned, so null is
     * not returned. The return trace is written only when conversion succeeds.
     */
    @Override
    public AOMaintainedDuplicationRuleReadOnlyInterface buildAOFromDataType(MaintainedDuplicationRule data)
                    throws AoCreationException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,  "");
        AOMaintainedDuplicationRuleReadOnlyInterface theRule = null;

        // A null sample is rejected before any field is read, and this path writes no exception
        // trace.
        if (data == null) {
            throw new NullRuleAoCreationException("MaintainedDuplicationRule is null");
        } else {
            
            DistributionReasonText text = new DistributionReasonText(data.reason);
            
            RuleKeyName name = new RuleKeyName(data.theIndex);
            
            // The IDL enum's toString is cut after its simple class name and one separator
            // character, and what remains must be a RuleStatus constant name; for a type name of
            // 10 characters the substring starts at index 11. An unmatched name makes valueOf
            // throw IllegalArgumentException. A string shorter than the cut makes substring throw
            // StringIndexOutOfBoundsException.
            RuleStatus status = RuleStatus
                            .valueOf(data.status.toString().substring((data.status.getClass().getSimpleName()).length() + 1));
            // Same name-based mapping as for status, onto the RuleOrigin constants.
            RuleOrigin origin = RuleOrigin
                            .valueOf(data.origin.toString().substring((data.origin.getClass().getSimpleName()).length() + 1));
            // Item version and collection version are copied unchanged into the technical stamp.
            StampReadOnlyInterface techStamp = new Stamp(data.techStamp.itemVersion,
                            new CollectionStamp(data.techStamp.collectionVersion));
            
            RuleItemReadOnlyInterface segmentFilter = null;
            // discriminator true means the optional criteria array is present and is converted;
            // otherwise the filter stays null.
            if (data.SFPLSegmentFilter.discriminator()) {
                IDLCriteria[] idlSfplSegmentFilter = data.SFPLSegmentFilter.value();
                segmentFilter = CriteriaConverter.buildSFPLSegmentFilter(idlSfplSegmentFilter);
            } else {
                segmentFilter = null;
            }
            // Both lists are filled only by the lookups below, so every entry is a resolved,
            // non-null configuration object.
            ArrayList<OEReadOnlyInterface> targetOEs = new ArrayList<OEReadOnlyInterface>();
            ArrayList<ResponsibilityReadOnlyInterface> targetResponsibilities = new ArrayList<ResponsibilityReadOnlyInterface>();
                // One OE proxy serves the source lookup and every target lookup.
                ConstValuesProxyIndexedByUniqueKey<OENameReadOnlyInterface, OEReadOnlyInterface> oeConstValuesProxy = RULESATSUOEConstValuesProxyFactory
                        .getInstance().getOEConstValuesProxy();
                // get source OE reference from const value map.
                OEReadOnlyInterface sourceOE = oeConstValuesProxy.getItemNoThrow(new OEName(data.sourceOE));
                // getItemNoThrow reports an unknown name as null, and the source OE is checked
                // before any target. The exception carries no name of the missing entry; only its
                // trace is logged before the throw.
                if (sourceOE == null) {
                    UndefinedSourceOEAoCreationException exc = new UndefinedSourceOEAoCreationException();
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                    throw exc;
                }
                // for each target OE : get OE reference from const value map.
                for (int ind = 0; ind < data.targetOEs.length; ind++) {
                    OEReadOnlyInterface targetOE = oeConstValuesProxy.getItemNoThrow(new OEName(data.targetOEs[ind]));
                    if (targetOE == null) {
                        UndefinedTargetOEAoCreationException exc = new UndefinedTargetOEAoCreationException();
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                        throw exc;
                    }
                    targetOEs.add(targetOE);
                }
    
                // Responsibilities come from a different factory than OEs and are resolved only
                // after every OE lookup has succeeded.
                ConstValuesProxyIndexedByUniqueKey<RespNameReadOnlyInterface, ResponsibilityReadOnlyInterface> respConstValuesProxy = RULESConstValuesProxyFactory
                        .getInstance().getRespConstValuesProxy();
                // The same rule holds as for target OEs: array order is kept, the first unknown
                // name throws, and an empty array is allowed.
                for (int ind = 0; ind < data.targetResponsibilities.length; ind++) {
                    ResponsibilityReadOnlyInterface targetResp = respConstValuesProxy
                            .getItemNoThrow(new RespName(data.targetResponsibilities[ind]));
                    if (targetResp == null) {
                        UndefinedTargetResponsibilityAoCreationException exc = new UndefinedTargetResponsibilityAoCreationException();
                        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                        throw exc;
                    }
                    targetResponsibilities.add(targetResp);
                }
            RequestId id = null;
            // The latest request id is optional; when it is absent the rule carries a null id.
            if (data.theLatestRequestId.discriminator()) {
                id = new RequestId(data.theLatestRequestId.value().value, data.theLatestRequestId.value().name);
            }
            
            DistribRulePriorityReadOnlyInterface distributionRulePriority = new DistribRulePriority(data.priority);
            
            // sourceOE is non-null here, and the two lists match their input arrays entry for
            // entry and in order.
            theRule = new AOMaintainedDuplicationRule(name, text, distributionRulePriority, status, origin,
                            data.isUpdated, techStamp, id, sourceOE, targetOEs, targetResponsibilities,
                            segmentFilter);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return theRule;
    }
}
