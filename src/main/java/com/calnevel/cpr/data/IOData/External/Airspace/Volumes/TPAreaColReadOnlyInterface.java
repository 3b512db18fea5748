package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

/**
 * Read only interface of a TPAreaCol object
 *
 */
public interface TPAreaColReadOnlyInterface
{
    /**
     * Getter of the TP Area
     * @return The TP Area
     */
    public abstract TPAreaReadOnlyInterface getTheTPArea();
}
