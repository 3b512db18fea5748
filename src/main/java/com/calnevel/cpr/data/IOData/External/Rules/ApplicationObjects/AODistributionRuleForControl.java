/*
 * Holds a control-aspect distribution rule as a data object: the superclass keeps the key, reason,
 * priority and status, while this class adds the origin, the update flag, the technical stamp, the
 * latest request, the target families and roles, and the filter. Every field is set once in the
 * constructor and is then only read back through getters. Identity rests on the rule key alone,
 * since compareTo, equals and hashCode all go through getKey, which returns the index handed to
 * the superclass. getStamp turns the technical stamp into the stamp type required by the keyed
 * stamped-data contract.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractDistributionRuleForControl;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractDistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.DistributionReasonTextReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class AODistributionRuleForControl extends AbstractDistributionRuleForControl implements AODistributionRuleForControlReadOnlyInterface {
    /**
     * Source of both version numbers that getStamp copies into a new stamp, so it must be non-null
     * before getStamp is called.
     */
    private final StampReadOnlyInterface techStamp;
    /**
     * Not final, but within this class it is only assigned in the constructor, where the null
     * initializer is overwritten by whatever the caller passes, null included.
     */
    private ReadOnlyList<RoleFamilyReadOnlyInterface> targetFamily = null;
    private ReadOnlyList<RoleReadOnlyInterface> targetRoles = null;
    private final RuleItemReadOnlyInterface multiCriteria;
    private final RuleOrigin origin;
    private final RequestIdReadOnlyInterface theLatestRequestId;
    private final boolean isUpdated;
    
    /**
     * Extends action of  {@link  com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractDistributionRuleForControl#AbstractDistributionRuleForControl(RuleKeyNameReadOnlyInterface theIndex,DistributionReasonTextReadOnlyInterface reason,DistribRulePriorityReadOnlyInterface priority, RuleStatus status)}
     *
     * @param origin - Get rule origin
     * @param techStamp - Tech stamp 
     * @param targetFamily - List of families of roles that will see selection results
     * @param targetRoles - List of roles making the selection result available
     * @param multiCriteria - Rule filter
     * @param theLatestRequestId - Latest request used to calculate this data object
     * @param isUpdated - Is updated or latest request
     */
    public AODistributionRuleForControl(    RuleKeyNameReadOnlyInterface theIndex,
                                            DistributionReasonTextReadOnlyInterface reason,
                                            DistribRulePriorityReadOnlyInterface priority, 
                                            RuleStatus status,
                                            RuleOrigin origin,
                                            boolean isUpdated,
                                            StampReadOnlyInterface techStamp,
                                            RequestIdReadOnlyInterface theLatestRequestId,
                                            ReadOnlyList<RoleFamilyReadOnlyInterface> targetFamily,
                                            ReadOnlyList<RoleReadOnlyInterface> targetRoles,
                                            RuleItemReadOnlyInterface multiCriteria){
        // Key, reason, priority and status go to the superclass first, as Java requires; getKey
        // later reads the key back through getTheIndex.
        super(theIndex,reason,priority,status);
        this.origin = origin;
        this.techStamp=techStamp;
        // Both lists are kept by reference as received, with no copy or null check, so the getters
        // hand back the caller's own instances.
        this.targetFamily=targetFamily;
        this.targetRoles=targetRoles;
        this.multiCriteria =multiCriteria;
        this.theLatestRequestId = theLatestRequestId;
        this.isUpdated = isUpdated;
    }
    
    @Override
    public StampReadOnlyInterface getTechStamp() {
        return this.techStamp;
    }

    @Override
    public ReadOnlyList<RoleFamilyReadOnlyInterface> getTargetFamily() {
        return this.targetFamily;
    }

    @Override
    public ReadOnlyList<RoleReadOnlyInterface> getTargetRoles() {
        return this.targetRoles;
    }
    
    @Override
    public RuleKeyNameReadOnlyInterface getKey(){
        // The key is the index given to the superclass constructor, and it is the only value that
        // ordering, equality and hashing use.
        return getTheIndex();
    }
    
    public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp(){
        // Builds a new Stamp on every call from the item version and collection version of the
        // technical stamp, so two calls give distinct objects holding the same two versions; a
        // null techStamp makes this throw NullPointerException.
        return new Stamp(getTechStamp().getItemVersion(),getTechStamp().getCollectionVersion());
    }
    
    @Override
    public RuleItemReadOnlyInterface getMultiCriteria(){
        return this.multiCriteria;
    }
    
    @Override
    public RuleOrigin getOrigin(){
        return this.origin;
    }

    @Override
    public int compareTo(AbstractDistributionRuleForControlReadOnlyInterface o) {
        int result = 0;
        // The argument must implement the AO control interface; any other implementation of the
        // abstract interface makes this cast throw ClassCastException.
        AODistributionRuleForControlReadOnlyInterface comparable = (AODistributionRuleForControlReadOnlyInterface)o;
        if (result==0){
            // Result is still 0 when tested, so the key comparison always decides, and two rules
            // with equal keys compare as 0 even when their targets, filter, origin or stamp
            // differ.
            result = getKey().compareTo(comparable.getKey());
        }
        return result;
    }
    
    @Override
    public boolean equals (Object obj){
        // True for the same reference or for an AODistributionRuleForControl, subclasses included,
        // whose key compares as 0; null and other types give false.
        return this == obj ? true :
            obj instanceof AODistributionRuleForControl ? compareTo((AODistributionRuleForControl)obj)==0 : false;
    }

    @Override
    public int hashCode(){
        // Agrees with equals as long as keys that compare as 0 also have equal hash codes.
        return getKey().hashCode();
    }

    @Override
    public RequestIdReadOnlyInterface getTheLatestRequestId() {
        return this.theLatestRequestId;
    }

    @Override
    public boolean isIsUpdated() {
        // Returns the flag given to the constructor unchanged.
        return this.isUpdated;
    }
}
