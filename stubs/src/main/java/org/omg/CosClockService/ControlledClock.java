/*
 * Stand-in for the middleware's clock service (CosClockService ControlledClock), which can't
 * be had here: a plain clock that gives this machine's current time.
 */
package org.omg.CosClockService;

/**
 * A clock that gives the current time as a TimeBase TimeT: 100-nanosecond units since
 * 15 October 1582, 00:00 UTC.
 */
public class ControlledClock {

    /** 100-nanosecond units from 15 October 1582 to 1 January 1970. */
    private static final long GREGORIAN_TO_UNIX_OFFSET = 122192928000000000L;

    /**
     * @return the current time, in 100-nanosecond units since 15 October 1582
     * @throws TimeUnavailable never here: this machine's clock is always there
     */
    public long current_time() throws TimeUnavailable {
        java.time.Instant now = java.time.Instant.now();
        return GREGORIAN_TO_UNIX_OFFSET + now.getEpochSecond() * 10000000L + now.getNano() / 100;
    }
}
