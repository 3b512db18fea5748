/*
 * Holder with final fields for distribution tuning: three unsigned-short priorities for point,
 * consultation and external duplicate, a point reason string, and the flag returned as key. The
 * constructor stores each argument unchanged, without null checks, and the getters return those
 * references.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;

/**
 * Implementation of the distribution parameters Interface
 */
public class DistribTuning implements DistribTuningReadOnlyInterface {

    private final SPUnsignedShortReadOnlyInterface pointPriority;

    /**
     * Plain String, the only untyped value here; a null or empty reason is stored as given.
     */
    private final String pointReason;

    private final SPUnsignedShortReadOnlyInterface consultationPriority;

    private final boolean dummyKey;

    private final SPUnsignedShortReadOnlyInterface externalDupliPriority;

    //Constructor
    public DistribTuning(SPUnsignedShortReadOnlyInterface pointPriority, String pointReason,
                         SPUnsignedShortReadOnlyInterface consultationPriority,
                         boolean dummyKey, SPUnsignedShortReadOnlyInterface externalDupliPriority) {
        // The three priority arguments share one type, so the compiler cannot catch a mix-up in
        // their order at a call site: point, then consultation, then external duplicate, with
        // dummyKey between the last two.
        this.pointPriority = pointPriority;
        this.pointReason = pointReason;
        this.consultationPriority = consultationPriority;
        this.dummyKey = dummyKey;
        this.externalDupliPriority = externalDupliPriority;
    }

    //Accessors
    @Override
    public SPUnsignedShortReadOnlyInterface getPointPriority() {
        return pointPriority;
    }

    @Override
    public String getPointReason() {
        return pointReason;
    }

    @Override
    public SPUnsignedShortReadOnlyInterface getConsultationPriority() {
        return consultationPriority;
    }

    @Override
    public boolean isDummyKey() {
        return dummyKey;
    }

    @Override
    public SPUnsignedShortReadOnlyInterface getExternalDupliPriority() {
        return externalDupliPriority;
    }

    //Key
    @Override
    public Boolean getKey() {
        return isDummyKey();
    }
}
