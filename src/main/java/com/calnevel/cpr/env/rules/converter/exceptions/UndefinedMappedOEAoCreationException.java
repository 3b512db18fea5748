package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * The No Entry for a mapped OE Exception
 */
public class UndefinedMappedOEAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    public static final long serialVersionUID = -125949758360203407L;

    /**
     * The message prefix.
     */
    public static final String MESSAGE_PREFIX = "No OE defined for the given OE Name: ";

    /**
     * The unknown OE name.
     */
    private final String OENameUndefined;

    /**
     * Constructor from the unknown OE name.
     * @param OEName The unknown OE name.
     */
    public UndefinedMappedOEAoCreationException(final String OEName)
    {
        // The message is MESSAGE_PREFIX plus the name as given. A null name appears as the text
        // null in the message, but getUndefinedOE returns null itself.
        super(MESSAGE_PREFIX + OEName);
        this.OENameUndefined = OEName;
    }

    /**
     * Get the unknown OE.
     * @return the unknown OE.
     */
    public final String getUndefinedOE()
    {
        return OENameUndefined;
    }


}
