/*
 * Immutable set of settings for one remote FMTP link: the remote identifier, the connection and
 * reception timeouts, and the heartbeat period, each set once by the constructor and returned by a
 * getter. No relation between the three durations is checked.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

public class FmtpComm implements FmtpCommReadOnlyInterface
{
    private final DurationSecondsReadOnlyInterface heartbeatPeriod;
    private final FmtpIdReadOnlyInterface remoteFmtpId;
    private final DurationSecondsReadOnlyInterface timeoutConnexion;
    private final DurationSecondsReadOnlyInterface timeoutReception;
    
    
    /**
     * The three duration parameters share one type, so swapping them compiles silently. Callers
     * must pass connection timeout, then reception timeout, then heartbeat period, an order that
     * differs from the field declarations.
     */
    public FmtpComm(
        FmtpIdReadOnlyInterface remoteFmtpId,
        DurationSecondsReadOnlyInterface timeoutConnexion,
        DurationSecondsReadOnlyInterface timeoutReception,
        DurationSecondsReadOnlyInterface heartbeatPeriod)
    {
        super();
        this.remoteFmtpId = remoteFmtpId;
        this.timeoutConnexion = timeoutConnexion;
        this.timeoutReception = timeoutReception;
        this.heartbeatPeriod = heartbeatPeriod;
    }


    @Override
    public DurationSecondsReadOnlyInterface getHeartbeatPeriod()
    {
        return heartbeatPeriod;
    }


    @Override
    public FmtpIdReadOnlyInterface getRemoteFmtpId()
    {
        return remoteFmtpId;
    }


    @Override
    public DurationSecondsReadOnlyInterface getTimeoutConnexion()
    {
        return timeoutConnexion;
    }


    @Override
    public DurationSecondsReadOnlyInterface getTimeoutReception()
    {
        return timeoutReception;
    }
}
