package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * Bad item Exception
 */
public class BadRuleItemAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -2077234973928809292L;

    /**
     * Constructor from a message.
     * @param message The message.
     */
    public BadRuleItemAoCreationException(final String message)
    {
        // Carries only a message; use the two-argument form when another exception caused the bad
        // rule item.
        super(message);
    }

    /**
     * Constructor from a message and a throwable.
     * @param message The message.
     * @param cause The throwable.
     */
    public BadRuleItemAoCreationException(final String message, final Throwable cause)
    {
        // Passing the cause on keeps the stack trace of the failure that made the rule item
        // unusable.
        super(message, cause);
    }

}
