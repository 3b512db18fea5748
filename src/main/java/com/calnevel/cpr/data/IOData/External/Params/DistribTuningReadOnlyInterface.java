/*
 * Read-only contract for distribution tuning: three unsigned-short priorities, a point reason
 * string, and a flag that DistribTuning also returns as its Boolean key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;

/**
 * Distribution parameters Interface
 */
public interface DistribTuningReadOnlyInterface extends DataWithKey<Boolean> {

    SPUnsignedShortReadOnlyInterface getPointPriority();

    String getPointReason();

    SPUnsignedShortReadOnlyInterface getConsultationPriority();

    boolean isDummyKey();

    SPUnsignedShortReadOnlyInterface getExternalDupliPriority();

}
