/*
 * Wraps an X.500 object name string, stored and returned as given, without checking it against the
 * declared length limits.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Nom d'un objet d'un annuaire X500.
 */
public class X500ObjectName implements X500ObjectNameReadOnlyInterface
{

    private final String name;

    public X500ObjectName(String name)
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return this.name;
    }
}
