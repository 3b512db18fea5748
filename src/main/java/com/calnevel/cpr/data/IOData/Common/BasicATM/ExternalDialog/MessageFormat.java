package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * A MessageFormat.
 * Determines the message format of a Message which is sent to or received from an external ATSU.
 */
public enum MessageFormat
{
    /**
     * A message with this MessageFormat uses the ICAO format.
     */
    ICAO,
    /**
     * A message with this MessageFormat uses the ADEXP format.
     */
    ADEXP
}
