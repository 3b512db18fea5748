/*
 * Holds one maintained-duplication rule as a mutable record with public fields. It adds a sourceOE
 * and target responsibilities to the fields a general rule has. Every reference field starts
 * non-null, and the optional segment filter starts with no value held.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: struct MaintainedDuplicationRule.
public final class MaintainedDuplicationRule {
    public OptIDLCriteriaSeq SFPLSegmentFilter = new OptIDLCriteriaSeq();
    public boolean isUpdated;
    /**
     * from_int(0) returns RuleOrigin_OFFLINE.
     */
    public RuleOrigin origin = RuleOrigin.from_int(0);
    public int priority;
    public String reason = "";
    public String sourceOE = "";
    /**
     * from_int(0) returns RuleStatus_ACTIVE.
     */
    public RuleStatus status = RuleStatus.from_int(0);
    public String[] targetOEs = new String[0];
    /**
     * Starts as an empty array rather than null, so callers can iterate it without a null check.
     */
    public String[] targetResponsibilities = new String[0];
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    /**
     * MaintainedDuplicationRuleTypeSupport passes this field's name to its base constructor.
     */
    public String theIndex = "";
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();

    public MaintainedDuplicationRule() {
    }
}
