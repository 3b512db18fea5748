/*
 * Read-only view of the settings for one FMTP link, in seconds-based durations.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

public interface FmtpCommReadOnlyInterface
{
    public DurationSecondsReadOnlyInterface getHeartbeatPeriod();
    public FmtpIdReadOnlyInterface getRemoteFmtpId();


    public DurationSecondsReadOnlyInterface getTimeoutConnexion();


    public DurationSecondsReadOnlyInterface getTimeoutReception();
}
