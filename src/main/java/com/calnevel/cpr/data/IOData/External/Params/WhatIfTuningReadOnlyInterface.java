/*
 * Read-only contract for what-if tuning, keyed by Boolean through DataWithKey. The
 * last-modification and general-purpose deletion durations use minutes, while the three
 * coordination durations use seconds, so callers must read each one with the right unit type.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

public interface WhatIfTuningReadOnlyInterface extends DataWithKey<Boolean> {

    public SPDurationMinutesReadOnlyInterface getWhatIfLastMod();

    public SPDurationMinutesReadOnlyInterface getWhatIfGenPurposeDeleteAfterInvalid();

    public SPDurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterInvalid();

    public SPDurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterAcc();

    public SPDurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterRej();

    /**
     * In WhatIfTuning this flag is the source of getKey.
     */
    public boolean isDummyKey();

    public boolean isDialogResetFlag();

    public RoleReadOnlyInterface getRouteApprovalConsultedRole();
}
