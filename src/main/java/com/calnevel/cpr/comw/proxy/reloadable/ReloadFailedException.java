package com.calnevel.cpr.comw.proxy.reloadable;

/**
 * The ReloadFailedException is thrown when reloading the technical data failed for any reason.
 */
public class ReloadFailedException extends Exception
{
    public ReloadFailedException(String aMessage)
    {
        super(aMessage);
    }
    


    /**
     * Keeps the underlying exception as the cause so its stack trace is not lost.
     */
    public ReloadFailedException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
