package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * Raised when a maintained duplication rule has no target OE. The message is fixed and carries no
 * detail.
 */
public class UndefinedTargetOEAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    public static final long serialVersionUID = -8314491878154659809L;

    /**
     * Default constructor with a fixed message.
     */
    public UndefinedTargetOEAoCreationException()
    {
        super("Undefined target OE for maintained duplication rule");
    }
}
