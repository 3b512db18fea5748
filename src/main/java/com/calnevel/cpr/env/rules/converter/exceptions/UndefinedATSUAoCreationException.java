package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * Raised when an ATSU name has no definition. The name is kept separately so callers can read it
 * back without parsing the message.
 */
public class UndefinedATSUAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 427204354208487159L;

    /**
     * The message prefix.
     */
    public static final String MESSAGE_PREFIX = "No ATSU defined for the given ATSU Name: ";

    /**
     * The unknown ATSU name.
     */
    private final String ATSUUnknown;

    /**
     * Constructor from the unknown ATSU name.
     * @param ATSUName The unknown ATSU name.
     */
    public UndefinedATSUAoCreationException(final String ATSUName)
    {
        // The message is MESSAGE_PREFIX followed by the name. A null name shows as the text null,
        // while the getter still returns null.
        super(MESSAGE_PREFIX + ATSUName);
        this.ATSUUnknown = ATSUName;
    }

    /**
     * Get the unknown ATSU.
     * @return the unknown ATSU.
     */
    public final String getUnknownATSUName()
    {
        return ATSUUnknown;
    }

}
