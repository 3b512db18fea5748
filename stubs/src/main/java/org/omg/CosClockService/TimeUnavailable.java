/*
 * Stand-in for the middleware's clock service exception (CosClockService TimeUnavailable),
 * which can't be had here.
 */
package org.omg.CosClockService;

/**
 * Thrown when a clock can't tell the time.
 */
public class TimeUnavailable extends org.omg.CORBA.UserException {

    private static final long serialVersionUID = 1L;
}
