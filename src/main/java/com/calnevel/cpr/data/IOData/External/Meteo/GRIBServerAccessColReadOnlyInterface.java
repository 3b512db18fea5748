package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Collection holding the information needed to access to the server.
 */
public interface GRIBServerAccessColReadOnlyInterface extends DataWithKey<Boolean>
{

    /**
     * Return the value of association
     */
    public GRIBServerAccessReadOnlyInterface getGRIBServerAccess();
}
