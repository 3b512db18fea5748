/*
 * Holds a context name string exactly as given and returns it unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class ContextName implements ContextNameReadOnlyInterface
{
    private final String name;


    public ContextName(String name)
    {
        this.name = name;
    }


    @Override
    public String getName()
    {
        return name;
    }
}
