/*
 * Bundles a rule's roles, priority, status, origin, reason and Stamp with optional criteria, an
 * optional role family and an optional request id.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: struct DistributionRuleForControl.
public final class DistributionRuleForControl {
    public boolean isUpdated;
    public OptIDLCriteriaSeq multiCriteria = new OptIDLCriteriaSeq();
    /**
     * origin and status both start at the constant of ordinal 0 of their enum classes.
     */
    public RuleOrigin origin = RuleOrigin.from_int(0);
    public int priority;
    public String reason = "";
    /**
     * An optional string sequence here, while DistributionRuleForVicinity has a required String
     * array roleFamilies.
     */
    public com.calnevel.cfl.IOData.External.Airspace.CDRs.OptStringSeq roleFamily = new com.calnevel.cfl.IOData.External.Airspace.CDRs.OptStringSeq();
    public String[] roles = new String[0];
    public RuleStatus status = RuleStatus.from_int(0);
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    /**
     * DistributionRuleForControlTypeSupport names this field to its base class.
     */
    public String theIndex = "";
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();

    public DistributionRuleForControl() {
    }
}
