package com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractDistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Representation of common properties for distribution rule for control aspect on Application Object layer. 
 * Extends {@link AbstractDistributionRuleForControlReadOnlyInterface} by auxiliary technical and
 * auxiliary history properties.
 */
public interface AODistributionRuleForControlReadOnlyInterface extends AbstractDistributionRuleForControlReadOnlyInterface, StampedDataWithKey<RuleKeyNameReadOnlyInterface> {
    /**
     * Gets technical stamp for this entity.
     * Technical Stamp contains business versioning data for this entity and entity collection.
     * @return - Given tech stamp
     */
    StampReadOnlyInterface getTechStamp();
    
    /**
     * Gets the target families list for given rule.
     * @return - function to selection as result. 
     */
    ReadOnlyList<RoleFamilyReadOnlyInterface> getTargetFamily();
    
    /**
     * Gets the target roles list for given rule.
     * @return - target roles for functional selection. 
     */
    ReadOnlyList<RoleReadOnlyInterface> getTargetRoles();
    
    /**
     * Gets the multi-criteria list for rule filtering.
     * @return - multicriteria for functional selection. 
     */
    RuleItemReadOnlyInterface getMultiCriteria();
    
    /**
     * Gets the origin for this rule.
     * @return - origin for this rule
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
