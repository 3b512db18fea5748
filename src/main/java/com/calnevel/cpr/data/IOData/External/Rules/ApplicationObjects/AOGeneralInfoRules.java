/*
 * Holds a general-information rule as a data object: the superclass keeps the key, reason,
 * priority and status, while this class adds the technical stamp, the latest request, the ATSU for
 * the segment filter, the target OE list, the segment filter, the origin and the update flag.
 * Values are fixed in the constructor and only read back through getters. Comparison, equality and
 * hashing depend solely on the rule key that getKey takes from the superclass index. getStamp
 * turns the technical stamp into the stamp type needed by the keyed stamped-data contract.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractGeneralInfoRule;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractGeneralInfoRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.DistributionReasonTextReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class AOGeneralInfoRules extends AbstractGeneralInfoRule implements AOGeneralInfoRulesReadOnlyInterface {
    /**
     * getStamp reads both of its versions from here, so it must be non-null when getStamp is
     * called.
     */
    private final StampReadOnlyInterface techStamp;
    private final RequestIdReadOnlyInterface theLatestRequestId;
    private final ATSUReadOnlyInterface aTSUForSegmentFilter;
    /**
     * Non-final with a null initializer, but only the constructor assigns it, storing the caller's
     * list reference or null.
     */
    private ReadOnlyList<OEReadOnlyInterface> targetsOEs = null;
    private final RuleItemReadOnlyInterface segmentFilter;
    private final RuleOrigin origin;
    private final boolean isUpdated;
    
    /**
     *  Extends action of  {@link  com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractGeneralInfoRule#AbstractGeneralInfoRule(RuleKeyNameReadOnlyInterface theIndex,DistributionReasonTextReadOnlyInterface reason,DistribRulePriorityReadOnlyInterface priority, RuleStatus status)}
     * 
     * @param techStamp - Tech stamp
     * @param theLatestRequestId  - Latest request used to calculate this data object
     * @param ATSUForSegmentFilter - Segment filter. If ATSU is null, then it is not used.
     * @param targetsOEs - List of targets OE to delivery events 
     * @param segmentFilter - Common filter for all services
     * @param origin - Rule origin
     * @param isUpdated - true is not latest request
     */
    public AOGeneralInfoRules(RuleKeyNameReadOnlyInterface theIndex,
                                DistributionReasonTextReadOnlyInterface reason, 
                                DistribRulePriorityReadOnlyInterface priority, 
                                RuleStatus status,
                                RuleOrigin origin,
                                boolean isUpdated,
                                StampReadOnlyInterface techStamp,
                                RequestIdReadOnlyInterface theLatestRequestId,
                                ATSUReadOnlyInterface ATSUForSegmentFilter,
                                ReadOnlyList<OEReadOnlyInterface> targetsOEs,
                                RuleItemReadOnlyInterface segmentFilter){
        // The index passed to the superclass here is what getKey returns and what all comparisons
        // use.
        super(theIndex,reason,priority,status);
        this.techStamp=techStamp;
        this.theLatestRequestId = theLatestRequestId;
        // Stored without any check, so a null argument reaches callers of getATSUForSegmentFilter
        // unchanged.
        this.aTSUForSegmentFilter=ATSUForSegmentFilter;
        // The list and the filter are kept by reference as given; no copy is made here.
        this.targetsOEs=targetsOEs;
        this.segmentFilter=segmentFilter;
        this.origin=origin;
        this.isUpdated = isUpdated;
    }

    @Override
    public StampReadOnlyInterface getTechStamp() {
        return this.techStamp;
    }

    @Override
    public ATSUReadOnlyInterface getATSUForSegmentFilter() {
        return this.aTSUForSegmentFilter;
    }

    @Override
    public ReadOnlyList<OEReadOnlyInterface> getTargetsOEs() {
        return this.targetsOEs;
    }

    @Override
    public RuleItemReadOnlyInterface getSegmentFilter() {
       return this.segmentFilter;
    }
    
    @Override
    public RuleKeyNameReadOnlyInterface getKey(){
        // The superclass index serves as the key for compareTo, equals and hashCode.
        return getTheIndex();
    }
    
    public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp(){
        // Creates a new Stamp on each call from the item version and collection version of the
        // technical stamp; a null techStamp throws NullPointerException.
        return new Stamp(getTechStamp().getItemVersion(),getTechStamp().getCollectionVersion());
    }

    @Override
    public RuleOrigin getOrigin() {
        return origin;
    }

    @Override
    public int compareTo(AbstractGeneralInfoRuleReadOnlyInterface o) {
        int result = 0;
        // Unlike the two distribution rule types, this cast targets the concrete class, so any
        // argument that is not an AOGeneralInfoRules, even another implementation of the AO
        // interface, throws ClassCastException.
        AOGeneralInfoRules comparable = (AOGeneralInfoRules)o;
        // Only keys are compared, so two rules with the same key order as equal even when their
        // filters, targets or stamps differ.
        result = getKey().compareTo(comparable.getKey());
        return result;
    }

    @Override
    public boolean equals (Object obj) {
        // True for the same reference or for an AOGeneralInfoRules, subclasses included, whose key
        // compares as 0; null and other types give false.
        return this == obj ? true :
            obj instanceof AOGeneralInfoRules ? compareTo((AOGeneralInfoRules)obj)==0 : false;
    }

    @Override
    public int hashCode(){
        // Stays consistent with equals as long as keys comparing as 0 hash alike.
        return getKey().hashCode();
    }

    @Override
    public RequestIdReadOnlyInterface getTheLatestRequestId() {
        return theLatestRequestId;
    }

    @Override
    public boolean isIsUpdated() {
        // Returns the constructor flag without change.
        return this.isUpdated;
    }
}
