package com.calnevel.cpr.env.rules.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * Raised when a maintained duplication rule has no source OE. The message is fixed and carries no
 * detail.
 */
public class UndefinedSourceOEAoCreationException extends AoCreationException
{
    /**
     * The serial version UID.
     */
    public static final long serialVersionUID = -5081076704557362090L;

    /**
     * Default constructor with a fixed message.
     */
    public UndefinedSourceOEAoCreationException()
    {
        super("Undefined source OE for maintained duplication rule");
    }
}
