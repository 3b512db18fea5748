package com.calnevel.cpr.data.IOData.External.Meteo;

/**
 * Wrapper holding a single server access entry, stored as given.
 */
public class GRIBServerAccessCol implements GRIBServerAccessColReadOnlyInterface
{
    private final GRIBServerAccessReadOnlyInterface _association;

    public GRIBServerAccessCol (final GRIBServerAccessReadOnlyInterface Association)
    {
        _association = Association;

    }

    /**
     * Get the key of the item
     */
    @Override
    public Boolean getKey()
    {
        // Every instance reports the same key, TRUE, so keyed lookups cannot tell two instances
        // apart.
        return (Boolean.TRUE);
    }

    /**
     * Returns the value of the association
     */
    @Override
    public GRIBServerAccessReadOnlyInterface getGRIBServerAccess()
    {
        return (_association);
    }

}
