/*
 * Holds a named plan of RespFreq pairs, a plain int list freeFreq, two flags, a Stamp, an optional
 * request id and a uid string.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: struct FreqAffectationPlan.
public final class FreqAffectationPlan {
    public RespFreq[] affectedFreqList = new RespFreq[0];
    public int[] freeFreq = new int[0];
    public boolean isDefault;
    public boolean isUpdated;
    /**
     * Strings start empty rather than null.
     */
    public String name = "";
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();
    /**
     * FreqAffectationPlanTypeSupport names this field to its base class.
     */
    public String uid = "";

    public FreqAffectationPlan() {
    }
}
