package com.calnevel.cpr.env.asp.factory;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.env.asp.notification.AerodromeGroupNotification;
import com.calnevel.cpr.env.asp.notification.CDRNotification;
import com.calnevel.cpr.env.asp.notification.OnlineStrategicConstraintNotification;
import com.calnevel.cpr.env.asp.notification.TSANotification;
import com.calnevel.cpr.env.asp.proxy.AerodromeAccess;
import com.calnevel.cpr.env.asp.proxy.CDRAccess;
import com.calnevel.cpr.env.asp.proxy.HoldingAreaAccess;
import com.calnevel.cpr.env.asp.proxy.NavigationAccess;
import com.calnevel.cpr.env.asp.proxy.TSAAccess;
import com.calnevel.cpr.env.asp.proxy.VolumesAccess;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;

import org.omg.Components.SessionContext;

/**
 * Interface for an ASPProxy.
 * 
 */
public interface ASPProxy {
    /**
     * Get an AerodromeAccess for this client.
     * 
     * @return an AerodromeAccess for this client
     * @throws ENVProxyException
     *             In case of error.
     */
    AerodromeAccess getAerodromeAccess() throws ENVProxyException;

    /**
     * Get an VolumesAccess for this client.
     * 
     * @return a VolumesAccess for this client
     * @throws ENVProxyException
     *             In case of error.
     */
    VolumesAccess getVolumesAccess() throws ENVProxyException;

    /**
     * Get an NavigationAccess for this client.
     * 
     * @return a NavigationAccess for this client
     * @throws ENVProxyException
     *             In case of error.
     */
    NavigationAccess getNavigationAccess() throws ENVProxyException;

    /**
     * Get an OnlineStrategicConstraintNotification for this client.
     * 
     * @return an OnlineStrategicConstraintNotification for this client.
     */
    OnlineStrategicConstraintNotification getOnlineStrategicConstraintNotification();

    /**
     * Get an AerodromeGroupNotification for this client.
     * 
     * @return an AerodromeGroupNotification for this client.
     * @throws ENVProxyException
     *             In case of error.
     */
    AerodromeGroupNotification getAerodromeGroupNotification() throws ENVProxyException;
    
    /**
     * Get an AirspaceWarningNotification for this client.
     * 
     * @return an AirspaceWarningNotification for this client.
     * @throws ENVProxyException
     *             In case of error.
     */
    WarningNotification getAirspaceWarningNotification() throws ENVProxyException;

    /**
     * Get an CDRNotification for this client.
     * 
     * @return an CDRNotification for this client.
     * @throws ENVProxyException
     *             In case of error.
     */
    CDRNotification getCDRNotification() throws ENVProxyException;

    /**
     * Get an TSANotification for this client.
     * 
     * @return an TSANotification for this client.
     * @throws ENVProxyException
     *             In case of error.
     */
    TSANotification getTSANotification() throws ENVProxyException;

    /**
     * Initialize DCPS Proxies.
     * 
     * @param context
     *            Context used for BasicErrorHandler object.
     * @param initKind
     *            Used for fault tolerance.
     * 
     * @throws ENVProxyException
     *             If proxies cannot be initialized.
     */
    void init(SessionContext context, int initKind) throws ENVProxyException;

    /**
     * Initialize DCPS Proxies.
     * 
     * @param context
     *            Context used for BasicErrorHandler object.
     * @param initKind
     *            Used for fault tolerance.
     * @param asError
     *            CollectionStampReadOnlyInterface of AS data (in case of
     *            updating).
     * @param flError
     *            CollectionStampReadOnlyInterface of flError data (in case of
     *            updating).
     * @param csError
     *            CollectionStampReadOnlyInterface of csError data (in case of
     *            updating).
     * @param tfError
     *            CollectionStampReadOnlyInterface of TrafficFlow data (in case
     *            of updating).
     * 
     * @throws ENVProxyException
     *             If proxies cannot be initialized.
     */
    void init(SessionContext context, int initKind, CollectionStampReadOnlyInterface asError,
            CollectionStampReadOnlyInterface flError, CollectionStampReadOnlyInterface csError,
            CollectionStampReadOnlyInterface tfError) throws ENVProxyException;

    /**
     * Get an HoldingAreaAccess for this client.
     * 
     * @return a HoldingAreaAccess for this client.
     * @throws ENVProxyException
     *             In case of error.
     */
    HoldingAreaAccess getHoldingAreaAccess() throws ENVProxyException;

    
    /**
     * Get an TSAAccess for this client.
     * 
     * @return an TSAAccess for this client.
     * @throws ENVProxyException
     *             In case of error.
     */
    public TSAAccess getTSAAccess() throws ENVProxyException;
    
    /**
     * Get an CDRAccess for this client.
     * 
     * @return an CDRAccess for this client.
     * @throws ENVProxyException
     *             In case of error.
     */
    public CDRAccess getCDRAccess() throws ENVProxyException;

}
