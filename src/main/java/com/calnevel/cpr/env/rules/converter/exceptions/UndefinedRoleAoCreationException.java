package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * The Undefined Role Exception class.
 */
public class UndefinedRoleAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -2946946041415883643L;

    /**
     * Constructor from a message.
     * @param message The message.
     */
    public UndefinedRoleAoCreationException(final String message)
    {
        super(message);
    }

    /**
     * Constructor from a message and a throwable.
     * @param message The message.
     * @param cause The throwable.
     */
    public UndefinedRoleAoCreationException(String message, Throwable cause)
    {
        // Passing the cause on keeps the stack trace of the lookup failure that left the role
        // undefined.
        super(message, cause);
    }

}
