package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

/**
 * Read-only contract for an SSR code update: the type and code, the affected segment data, and the
 * flow id. It also gives how long protection lasts, whether it applies, and whether and by which
 * ATSU the code is retained.
 */
public interface SSRCodeUpdateReadOnlyInterface {

    public SSRUpdateSegmentSSRDataReadOnlyInterface getUpdatedCodes();
    public SSRCodeUpdateType getAUpdateType();
    public SSRCodeReadOnlyInterface getACode();
    public DurationMinutesReadOnlyInterface getProtection();
    public SSRUpdateFlowIdReadOnlyInterface getFlightFlowId();
    public boolean isApplyProtection();
    public boolean isAutomaticallyRetained();
    public ATSUNameReadOnlyInterface getRetainingATSU();
}
