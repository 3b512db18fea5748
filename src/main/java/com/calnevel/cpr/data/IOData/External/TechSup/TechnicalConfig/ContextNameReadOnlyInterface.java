/*
 * Read-only access to a context name string.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface ContextNameReadOnlyInterface
{
    /**
     * Short constant of 20, shared by every implementation.
     */
    public static final short MAX_LENGTH = 20;
    
    public String getName();
}
