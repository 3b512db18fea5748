/*
 * Same fields as DistributionRuleForControl except that role families are a required String array
 * rather than an optional sequence.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: struct DistributionRuleForVicinity.
public final class DistributionRuleForVicinity {
    public boolean isUpdated;
    public OptIDLCriteriaSeq multiCriteria = new OptIDLCriteriaSeq();
    /**
     * origin and status both start at the constant of ordinal 0 of their enum classes.
     */
    public RuleOrigin origin = RuleOrigin.from_int(0);
    public int priority;
    public String reason = "";
    /**
     * Empty, not null, by default.
     */
    public String[] roleFamilies = new String[0];
    public String[] roles = new String[0];
    public RuleStatus status = RuleStatus.from_int(0);
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public String theIndex = "";
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();

    public DistributionRuleForVicinity() {
    }
}
