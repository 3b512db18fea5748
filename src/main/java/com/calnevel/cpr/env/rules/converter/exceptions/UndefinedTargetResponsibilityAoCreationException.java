package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * Raised when a maintained duplication rule has no target responsibility. The message is fixed and
 * carries no detail.
 */
public class UndefinedTargetResponsibilityAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    public static final long serialVersionUID = 6871777283643891879L;

    /**
     * Default constructor with a fixed message.
     */
    public UndefinedTargetResponsibilityAoCreationException()
    {
        super("Undefined target responsibility for maintained duplication rule");
    }
}
