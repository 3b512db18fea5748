/*
 * Builds three reloadable proxies over XML-backed tuning data (TP, route and constraint), and each
 * can be reloaded on its own with a new collection stamp. initXMLReaders overrides the base
 * reloadable factory hook and takes Properties plus an initial stamp. For each data set it loads
 * the collection from the configured path, builds an item reader on the same path, and wraps that
 * reader in a ReloadableProxy seeded with the stamp's value. The getters return these shared
 * fields after checkInit. Each reload method passes a new stamp value to its proxy's reloadXmlData
 * and converts a ReloadFailedException into an ENVProxyException.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadFailedException;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.RouteTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.RouteTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.RouteTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TPTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TPTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TPTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

public class PARAMProfileReloadableProxyFactory extends PARAMReloadableProxyFactory {
     
    /**
     * Static fields initialize in textual order, so this constructor call runs while LOGGER is
     * still null; that is why the constructor fetches the logger itself.
     */
    private static PARAMProfileReloadableProxyFactory instance = new PARAMProfileReloadableProxyFactory();
    
    // Related XMLReloadable Proxies
    private ReloadableProxy<Boolean,TPTuningReadOnlyInterface> tpTuningReloadableProxy;
    /**
     * These three fields stay null until initXMLReaders assigns them. The reload methods call
     * methods on them directly, so a reload made before initialization throws NullPointerException
     * instead of ENVProxyException.
     */
    private ReloadableProxy<Boolean,RouteTuningReadOnlyInterface> routeTuningReloadableProxy;
    private ReloadableProxy<Boolean,ConstraintTuningReadOnlyInterface> constraintTuningReloadableProxy;
    
    /**
     * The constructor assigns this first while building instance; this initializer then assigns
     * the same logger again.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    public PARAMProfileReloadableProxyFactory() {
        // The base reloadable factory is registered under this class's fully qualified name.
        super(PARAMProfileReloadableProxyFactory.class.getName());
        
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
    }
    
    public static PARAMProfileReloadableProxyFactory getInstance() {
        return instance;
    }
    
    /**
     * Unlike the getters of the const-values factory, these declare no ENVProxyException.
     */
    public ReloadableProxy<Boolean,TPTuningReadOnlyInterface> getTPTuningReloadableProxy() {
        checkInit();

        return tpTuningReloadableProxy;
    }

    public ReloadableProxy<Boolean,RouteTuningReadOnlyInterface> getRouteTuningReloadableProxy() {
        checkInit();

        return routeTuningReloadableProxy;
    }

    public ReloadableProxy<Boolean,ConstraintTuningReadOnlyInterface> getConstraintTuningReloadableProxy() {
        checkInit();

        return constraintTuningReloadableProxy;
    }
    
    /* 
     * Reload the Constraint Data
     */
    public void reloadConstraintData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException {
        // The message is logged before the reload is attempted, so it appears even when the reload
        // then fails. stamp must be non-null because getTheStamp is called on it here first.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/ProfileTuning/Constraint data reloaded with stamp = " 
                + stamp.getTheStamp());
                
        try {           
            // The proxy receives only the raw stamp value, and this works only after
            // initXMLReaders has assigned the field.
            constraintTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
        }
        catch (ReloadFailedException resourceEx) {
            String message = "Error during Constraint data reload";
            
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            
            // The failure is reported with type PROXY_INIT_FAILED, the same type the route and TP
            // reloads use, and the original ReloadFailedException is kept as the cause.
            ENVProxyException exc = new ENVProxyException(
                    ENVExceptionType.PROXY_INIT_FAILED,
                    message, resourceEx);

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

            // The exception is logged first and then thrown, so the log entry exists before any
            // caller handles it.
            throw exc;
        }
    }
    
    /* 
     * Reload the Route Data
     */
    public void reloadRouteData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException {
        // This uses the same log, reload and wrap sequence as reloadConstraintData, here on the
        // route proxy.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/ProfileTuning/Route data reloaded with stamp = " 
                + stamp.getTheStamp());
                
        try {           
            routeTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
        }
        catch (ReloadFailedException resourceEx) {
            String message = "Error during Route data reload";
            
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            
            ENVProxyException exc = new ENVProxyException(
                    ENVExceptionType.PROXY_INIT_FAILED,
                    message, resourceEx);

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

            throw exc;
        }
    }
    
    /* 
     * Reload the TP Data
     */
    public void reloadTPData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException {
        // This uses the same log, reload and wrap sequence as the other reload methods, here on
        // the TP proxy.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/ProfileTuning/TP data reloaded with stamp = " 
                + stamp.getTheStamp());
                
        try {           
            tpTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
        }
        catch (ReloadFailedException resourceEx) {
            String message = "Error during TP data reload";
            
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            
            ENVProxyException exc = new ENVProxyException(
                    ENVExceptionType.PROXY_INIT_FAILED,
                    message, resourceEx);

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

            throw exc;
        }
    }
    
    @Override
    protected void initXMLReaders(Properties properties, CollectionStampReadOnlyInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // The stage label changes before each stage, so a caught exception's message names the
        // data set that failed.
        String errorMessage = null;
        // stamp is used here before the try block, so a null stamp fails at this point and never
        // reaches proxyInitFailed.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/ProfileTuning/Init stamp = " 
                + stamp.getTheStamp());
        try {
            errorMessage = "Error during TPTuning proxy initialization.";
            // The same property value goes to this collection reader and to the item reader two
            // lines below; an absent property gives null to both.
            TPTuningColXMLReader tpTuningColXMLReader = new TPTuningColXMLReader(properties.getProperty("param.TPTuningCol.XMLFilePath"));
            // If initCollection throws, no TP proxy is built, the route and constraint stages are
            // skipped, and those three fields keep their earlier values.
            initCollection(tpTuningColXMLReader, errorMessage);
            ConstValuesReader<TPTuningReadOnlyInterface> tpTuningXMLReader = new TPTuningXMLReader(properties.getProperty("param.TPTuningCol.XMLFilePath"));
            // The proxy starts at the initial stamp value; reloadTPData later hands it newer
            // values through reloadXmlData.
            tpTuningReloadableProxy = new ReloadableProxy<Boolean,TPTuningReadOnlyInterface>(tpTuningXMLReader, stamp.getTheStamp());
            
            errorMessage = "Error during RouteTuning proxy initialization.";
            RouteTuningColXMLReader routeTuningColXMLReader = new RouteTuningColXMLReader(properties.getProperty("param.RouteTuningCol.XMLFilePath"));
            // This follows the same order as the TP stage: the collection is loaded first, then
            // the item reader on the same path is wrapped with the initial stamp.
            initCollection(routeTuningColXMLReader, errorMessage);
            ConstValuesReader<RouteTuningReadOnlyInterface> routeTuningXMLReader = new RouteTuningXMLReader(properties.getProperty("param.RouteTuningCol.XMLFilePath"));
            routeTuningReloadableProxy = new ReloadableProxy<Boolean,RouteTuningReadOnlyInterface>(routeTuningXMLReader, stamp.getTheStamp());
            
            errorMessage = "Error during ConstraintTuning proxy initialization.";
            ConstraintTuningColXMLReader constraintTuningColXMLReader = new ConstraintTuningColXMLReader(properties.getProperty("param.ConstraintTuningCol.XMLFilePath"));
            // This is the last stage, so every field has been assigned only when the constraint
            // collection also loads without an exception.
            initCollection(constraintTuningColXMLReader, errorMessage);
            ConstValuesReader<ConstraintTuningReadOnlyInterface> constraintTuningXMLReader = new ConstraintTuningXMLReader(properties.getProperty("param.ConstraintTuningCol.XMLFilePath"));
            constraintTuningReloadableProxy = new ReloadableProxy<Boolean,ConstraintTuningReadOnlyInterface>(constraintTuningXMLReader, stamp.getTheStamp());
       
        } catch (BadParameterException ex) {
            // All three catches work the same way: each passes the stage-prefixed message and the
            // cause to proxyInitFailed. Other exceptions leave this method without the prefix.
            proxyInitFailed(errorMessage + ex.getMessage(), ex);
        } catch (AoCreationException ex) {
            proxyInitFailed(errorMessage + ex.getMessage(), ex);
        } catch (ProxyInitException ex) {
            proxyInitFailed(errorMessage + ex.getMessage(), ex);
        }
        
        // This is reached only when the try block completes, or when proxyInitFailed returns
        // normally.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
