/*
 * Immutable value holding what-if tuning: two minute-based durations, three second-based durations
 * named for coordination deletion after invalid, accepted and rejected outcomes, two flags and a
 * role. The constructor stores each argument as given, and each getter returns its field
 * unchanged. The Boolean key is taken from the dummyKey flag, so two instances share a key exactly
 * when their flags match.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

public class WhatIfTuning implements WhatIfTuningReadOnlyInterface {

    /**
     * The first two durations use the minutes type and the next three use the seconds type, so the
     * constructor arguments must be passed in this order.
     */
    private final SPDurationMinutesReadOnlyInterface whatIfLastMod;
    private final SPDurationMinutesReadOnlyInterface whatIfGenPurposeDeleteAfterInvalid;
    private final SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterInvalid;
    private final SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterAcc;
    private final SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterRej;
    /**
     * Also serves as the record's key through getKey.
     */
    private final boolean dummyKey;
    private final boolean dialogResetFlag;
    private final RoleReadOnlyInterface routeApprovalConsultedRole;

    /**
     * No argument is validated: a null duration or role is kept and later returned as null.
     */
    public WhatIfTuning(SPDurationMinutesReadOnlyInterface whatIfLastMod,
            SPDurationMinutesReadOnlyInterface whatIfGenPurposeDeleteAfterInvalid,
            SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterInvalid,
            SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterAcc,
            SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterRej,
            boolean dummyKey,
            boolean dialogResetFlag,
            RoleReadOnlyInterface routeApprovalConsultedRole) {
        this.whatIfLastMod = whatIfLastMod;
        this.whatIfGenPurposeDeleteAfterInvalid = whatIfGenPurposeDeleteAfterInvalid;
        this.whatIfCoordDeleteAfterInvalid = whatIfCoordDeleteAfterInvalid;
        this.whatIfCoordDeleteAfterAcc = whatIfCoordDeleteAfterAcc;
        this.whatIfCoordDeleteAfterRej = whatIfCoordDeleteAfterRej;
        this.dummyKey = dummyKey;
        this.dialogResetFlag = dialogResetFlag;
        this.routeApprovalConsultedRole = routeApprovalConsultedRole;
    }

    @Override
    public SPDurationMinutesReadOnlyInterface getWhatIfLastMod() {
        return whatIfLastMod;
    }

    @Override
    public SPDurationMinutesReadOnlyInterface getWhatIfGenPurposeDeleteAfterInvalid() {
        return whatIfGenPurposeDeleteAfterInvalid;
    }

    @Override
    public SPDurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterInvalid() {
        return whatIfCoordDeleteAfterInvalid;
    }

    @Override
    public SPDurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterAcc() {
        return whatIfCoordDeleteAfterAcc;
    }

    @Override
    public SPDurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterRej() {
        return whatIfCoordDeleteAfterRej;
    }

    @Override
    public RoleReadOnlyInterface getRouteApprovalConsultedRole() {
        return routeApprovalConsultedRole;
    }

    @Override
    public boolean isDummyKey() {
        return dummyKey;
    }

    /**
     * Autoboxes the primitive flag, so the key is never null, only TRUE or FALSE.
     */
    @Override
    public Boolean getKey() {
        return isDummyKey();
    }

    @Override
    public boolean isDialogResetFlag() {
        return dialogResetFlag;
    }

}
