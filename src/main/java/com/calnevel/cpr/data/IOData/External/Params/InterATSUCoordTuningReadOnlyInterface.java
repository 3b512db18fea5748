/*
 * Read-only coordination tuning between a pair of ATSUs: TIM triggering time and distance, an
 * automatic-transfer flag, two transfer timeouts and a ROC time. The ATSU pair is the record's
 * key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;

/**
 * In the shown implementation compareTo looks only at getUid, so two records with equal ATSU pairs
 * compare as 0 whatever their timings or transfer settings.
 */
public interface InterATSUCoordTuningReadOnlyInterface extends Comparable<InterATSUCoordTuningReadOnlyInterface> , DataWithKey<PairOfAtsusReadOnlyInterface> {

    public PairOfAtsusReadOnlyInterface getUid();

    public SPDurationMinutesReadOnlyInterface getTIMTriggeringTime();

    public SPDistanceNmReadOnlyInterface getTIMTriggeringDistance();

    public boolean isAutomaticTransferCapable();

    public SPDurationSecondsReadOnlyInterface getTimeoutTransferred();

    public SPDurationSecondsReadOnlyInterface getTimeoutTransferSafeguard();

    public SPDurationMinutesReadOnlyInterface getTimeForROC();

}
