/*
 * Carries one frequency affectation plan as set at construction: the frequencies tied to
 * responsibilities, the frequencies left free, its name, two flags, the latest request ID and a
 * technical stamp. The mapping partition name uid serves both as the key and as the only field
 * compareTo uses, so plans are ordered by uid alone. getStamp adapts the technical stamp into the
 * stamp type required by the stamped keyed data contract.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

/**
 * Basic implementation of the frequency affectation plan.
 * <br><b>Owning function:</b> IOFnc
 */
public class FreqAffectationPlan implements FreqAffectationPlanReadOnlyInterface {

    private final MappingPartitionNameReadOnlyInterface uid;
    private final StampReadOnlyInterface techStamp;
    private final RequestIdReadOnlyInterface theLatestRequestId;
    /**
     * Both lists are stored as the references passed to the constructor; no copy is made here.
     */
    private ReadOnlyList<RespFreqReadOnlyInterface> affectedFreqList = null;
    private ReadOnlyList<FrequencyReadOnlyInterface> freeFreq = null;
    private final boolean isUpdated;
    private final boolean isDefault;
    private final FreqAffectationNameReadOnlyInterface name;

    public FreqAffectationPlan(
            MappingPartitionNameReadOnlyInterface uid,
            StampReadOnlyInterface techStamp,
            RequestIdReadOnlyInterface theLatestRequestId,
            ReadOnlyList<RespFreqReadOnlyInterface> affectedFreqList,
            ReadOnlyList<FrequencyReadOnlyInterface> freeFreq,
            boolean isUpdated,
            boolean isDefault,
            FreqAffectationNameReadOnlyInterface name) {
        this.uid = uid;
        this.techStamp = techStamp;
        this.theLatestRequestId = theLatestRequestId;
        this.affectedFreqList = affectedFreqList;
        this.freeFreq = freeFreq;
        this.isUpdated = isUpdated;
        this.isDefault = isDefault;
        this.name = name;
    }

    public MappingPartitionNameReadOnlyInterface getUid() {
        return uid;
    }

    public StampReadOnlyInterface getTechStamp() {
        return techStamp;
    }

    public RequestIdReadOnlyInterface getTheLatestRequestId() {
        return theLatestRequestId;
    }

    public ReadOnlyList<RespFreqReadOnlyInterface> getAffectedFreqList() {
        return affectedFreqList;
    }

    public ReadOnlyList<FrequencyReadOnlyInterface> getFreeFreq() {
        return freeFreq;
    }

    /**
     * {@inheritDoc}
     */
    public MappingPartitionNameReadOnlyInterface getKey() {
        return uid;
    }

    public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
        // Builds a new proxy stamp on each call from the item and collection versions of the
        // technical stamp, so techStamp must be non-null.
        return new Stamp(getTechStamp().getItemVersion(), getTechStamp().getCollectionVersion());
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(FreqAffectationPlanReadOnlyInterface o) {
        int result = 0;

        final FreqAffectationPlanReadOnlyInterface comparable = o;

        if (result == 0) {
            // Name, lists and flags play no part here, so two plans with the same uid compare as 0
            // even if their contents differ.
            result = this.uid.compareTo(comparable.getUid());
        }

        return result;
    }

    public boolean isIsUpdated() {
        return isUpdated;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public FreqAffectationNameReadOnlyInterface getName() {
        return name;
    }

}
