/*
 * Declares the environment proxy for aircraft data, with accessors for the performance and
 * airline-rules services and an init step, each able to fail with ENVProxyException.
 */
package com.calnevel.cpr.env.acr.factory;

import com.calnevel.cpr.env.acr.proxy.AirlineRulesAccess;
import com.calnevel.cpr.env.acr.proxy.PerfosAccess;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxy;

public interface ACRProxy extends ENVProxy {
    
    PerfosAccess getPerfosAccess()
            throws ENVProxyException;

    AirlineRulesAccess getAirlineRulesAccess()
            throws ENVProxyException;

    public abstract void init()
            throws ENVProxyException;
}
