package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * The undefined role family
 */
public class UndefinedRoleFamilyAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1450496676068131496L;

    /**
     * Constructor from a message.
     * @param message The message.
     */
    public UndefinedRoleFamilyAoCreationException(final String message)
    {
        super(message);
    }

    /**
     * Constructor from a message and a throwable.
     * @param message The message.
     * @param cause The throwable.
     */
    public UndefinedRoleFamilyAoCreationException(String message, Throwable cause)
    {
        // Passing the cause on keeps the stack trace of the lookup failure that left the role
        // family undefined.
        super(message, cause);
    }

}
