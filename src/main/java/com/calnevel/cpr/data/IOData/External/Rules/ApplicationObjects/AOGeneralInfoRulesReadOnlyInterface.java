package com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractGeneralInfoRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Representation of rules of general scope on Application Object layer. 
 * Structure is used to calculate general information rules. 
 */
public interface AOGeneralInfoRulesReadOnlyInterface extends AbstractGeneralInfoRuleReadOnlyInterface,StampedDataWithKey<RuleKeyNameReadOnlyInterface> {
    /**
     * Gets technical stamp for this entity.
     * Technical Stamp contains business versioning data for this entity and entity collection.
     * @return - Given tech stamp
     */
    StampReadOnlyInterface getTechStamp();
    
    /** 
     * Gets the ATSU used for the segment filter.
     * If it is not applicable for the rule then null.
     * @return ATSU or null.  
     */ 
    ATSUReadOnlyInterface getATSUForSegmentFilter();
    
    /**
     * Get list of targets OE for delivery of events as result of selection
     * @return - Target OE list
     */
    ReadOnlyList<OEReadOnlyInterface> getTargetsOEs();
    
    /**
     * Gets the multi-criteria list for rule filtering. 
     * Filter is common for all services.
     * @return - multicriteria for functional selection. 
     */
    RuleItemReadOnlyInterface getSegmentFilter();
    
    /**
     * Gets the origin for this rule.
     * @return - Origin for this rule
     */
    RuleOrigin getOrigin();
    
    /**
     * Gets latest request used to calculate this data object.
     * @return - Latest
     */
    RequestIdReadOnlyInterface getTheLatestRequestId();
    
    /**
     * Shows does object is outdated.
     * @return - true if date is updated, false - for latest request.
     */
    boolean isIsUpdated();
}
