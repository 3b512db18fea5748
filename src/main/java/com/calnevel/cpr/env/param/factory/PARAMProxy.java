/*
 * Declares the contract for the PARAM environment proxy. It has three init overloads: one with no
 * arguments, one with a collection stamp, and one with a session context plus a stamp. It also has
 * one accessor for each parameter area, plus reloadData and getStamp, which use the same stamp
 * type. Each accessor and reloadData declares ENVProxyException, so callers must handle a failure
 * for every area they request. The session-context init is the only init overload that declares no
 * checked exception, so its failures cannot reach callers as ENVProxyException.
 */
package com.calnevel.cpr.env.param.factory;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxy;
import com.calnevel.cpr.env.param.proxy.CoordParamAccess;
import com.calnevel.cpr.env.param.proxy.CorrelationParamAccess;
import com.calnevel.cpr.env.param.proxy.DistribParamAccess;
import com.calnevel.cpr.env.param.proxy.EAMIParamAccess;
import com.calnevel.cpr.env.param.proxy.FDOParamAccess;
import com.calnevel.cpr.env.param.proxy.FPMParamAccess;
import com.calnevel.cpr.env.param.proxy.GroundGroundParamAccess;
import com.calnevel.cpr.env.param.proxy.MessageHandlingParamAccess;
import com.calnevel.cpr.env.param.proxy.ProfileParamAccess;
import com.calnevel.cpr.env.param.proxy.SFPLParamAccess;
import com.calnevel.cpr.env.param.proxy.SSRCodeParamAccess;
import com.calnevel.cpr.env.param.proxy.StatsParamAccess;
import com.calnevel.cpr.env.param.proxy.TechnicalDataAccess;
import com.calnevel.cpr.env.param.proxy.TechnicalParamAccess;
import com.calnevel.cpr.env.param.proxy.TestStateParamAccess;
import com.calnevel.cpr.env.param.proxy.TransmissionParamAccess;
import com.calnevel.cpr.env.param.proxy.UserAccountAccess;
import com.calnevel.cpr.env.param.proxy.WarningDataAccess;
import com.calnevel.cpr.env.param.proxy.WhatIfParamAccess;

import org.omg.Components.SessionContext;

/**
 * PARAM Proxy is the common interface for all The PARAM proxy.
 */

public interface PARAMProxy extends ENVProxy{
    
    //Initialize All PARAM ENV proxies
    void init() throws ENVProxyException;
    /**
     * This takes the same stamp type that reloadData receives and getStamp returns. In
     * PARAMProfileReloadableProxyFactory, the value of such a stamp is what seeds each
     * ReloadableProxy at initialization.
     */
    void init(CollectionStampReadOnlyInterface stamp) throws ENVProxyException;
    /** Parameter Initialization
    *  all Environment Data proxy are initialized
    */
    public abstract void init(SessionContext sessionContext, 
                              CollectionStampReadOnlyInterface stamp);
    
    // PARAM/warner
    WarningDataAccess getWarningDataAccess() throws ENVProxyException;  
    // PARAM/coord
    CoordParamAccess getCoordParamAccess() throws ENVProxyException;
    // PARAM/sfpl
    SFPLParamAccess getSFPLParamAccess() throws ENVProxyException;
    // PARAM/fdo
    FDOParamAccess getFDOParamAccess() throws ENVProxyException;
    // PARAM/fpm
    FPMParamAccess getFPMParamAccess() throws ENVProxyException;
    // PARAM/correlation
    CorrelationParamAccess getCorrelationParamAccess() throws ENVProxyException;
    // PARAM/profile
    ProfileParamAccess getProfileParamAccess() throws ENVProxyException;
    // PARAM/distrib
    DistribParamAccess getDistribParamAccess() throws ENVProxyException;
    // PARAM/eami
    EAMIParamAccess getEAMIParamAccess() throws ENVProxyException;    
    // Technical Data
    TechnicalDataAccess getTechnicalDataAccess() throws ENVProxyException;
    // WhatIfParam
    WhatIfParamAccess getWhatIfParamAccess() throws ENVProxyException;
    // MessageHandlingParam
    MessageHandlingParamAccess getMessageHandlingParamAccess() throws ENVProxyException;
    // StatsParam
    StatsParamAccess getStatsParamAccess() throws ENVProxyException;
    // SSRCodeParam
    SSRCodeParamAccess getSSRCodeParamAccess() throws ENVProxyException;
    // TestStateParam
    TestStateParamAccess getTestStateParamAccess() throws ENVProxyException;
    // TransmissionParam
    TransmissionParamAccess getTransmissionParamAccess() throws ENVProxyException;
    // TechnicalParam
    TechnicalParamAccess getTechnicalParamAccess() throws ENVProxyException;
	//Groundground Param
    GroundGroundParamAccess getGroundGroundParamAccess()throws ENVProxyException;
    // User Account data
    UserAccountAccess getUserAccountAccess() throws ENVProxyException;
    
    /** Parameter Reload
     *  all Environment Data proxy are reloaded
     */
    void reloadData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException;
    
    // Get The updater stamp
    CollectionStampReadOnlyInterface getStamp();
}
