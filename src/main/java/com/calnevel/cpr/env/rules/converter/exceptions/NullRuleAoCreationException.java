package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * Null Rule Exception
 */
public class NullRuleAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -5345453672164860500L;

    /**
     * Constructor from a message.
     * @param message The message.
     */
    public NullRuleAoCreationException(final String message)
    {
        super(message);
    }

    /**
     * Constructor from a message and a throwable.
     * @param message The message.
     * @param cause The throwable.
     */
    public NullRuleAoCreationException(String message, Throwable cause)
    {
        // Passing the cause on keeps the original stack trace attached to the null rule failure.
        super(message, cause);
    }

}
