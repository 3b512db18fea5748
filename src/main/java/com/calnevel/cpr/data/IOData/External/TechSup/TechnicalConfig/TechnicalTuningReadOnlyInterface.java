/*
 * Read-only view of technical tuning: the supervision data export period, the maximum time speed,
 * and a flag exposed here as a primitive and through DataWithKey as the Boolean key.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface TechnicalTuningReadOnlyInterface extends DataWithKey<Boolean> {
    SPDurationSecondsReadOnlyInterface getSupervisionDataExportationPeriod();

    boolean isDummyKey();

    SPUnsignedShortReadOnlyInterface getMaxTimeSpeed();
}
