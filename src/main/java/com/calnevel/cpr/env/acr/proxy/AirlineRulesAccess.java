/*
 * Declares the airline-rules queries: performance preferences for one airline and aircraft type,
 * and the default performance preferences collection, both able to fail with ENVProxyException.
 */
package com.calnevel.cpr.env.acr.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.DefaultAirlinePerformancePreferencesColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface  AirlineRulesAccess {
    /**
     * Takes the airline by name; the implementation below resolves that name to an airline record
     * before keying the preferences lookup with the type.
     */
    public abstract AirlinePerformancePreferencesReadOnlyInterface getAirlinePerformancePreferences(AirlineNameReadOnlyInterface airlineName,
                                                                      ICAOAircraftTypeDesignatorReadOnlyInterface type)
            throws ENVProxyException;

    public abstract DefaultAirlinePerformancePreferencesColReadOnlyInterface getDefaultAirlinePerformancePreferencesCol()
            throws ENVProxyException;

}
