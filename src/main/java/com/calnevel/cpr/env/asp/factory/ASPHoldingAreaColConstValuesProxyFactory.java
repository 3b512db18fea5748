/*
 * Builds and holds, as a singleton, the proxy for the predefined holding-area collection.
 * initXMLReaders runs the inherited ATSU and significant point loaders, then loads the
 * holding-area XML file named by asp.PredefinedHoldingAreasCol.XMLFilePath and wraps that reader
 * in a proxy keyed by a Boolean; getHoldingAreaColConstValuesProxy calls checkInit before
 * returning it.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas.PredefinedHoldingAreasColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas.PredefinedHoldingAreasColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * This class is a ASPProxyFactory for holding area constant values proxies 
 * @stereotype factory 
 */
public class ASPHoldingAreaColConstValuesProxyFactory extends ASPProxyFactory {

    /**
     * Eagerly built singleton; the private constructor means getInstance is the only way to obtain
     * one.
     */
    private static ASPHoldingAreaColConstValuesProxyFactory instance
        = new ASPHoldingAreaColConstValuesProxyFactory();

    private ConstValuesProxyIndexedByPrimaryKey<Boolean, PredefinedHoldingAreasColReadOnlyInterface> holdingAreaColConstValuesProxy;
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");


    /**
     * Constructor :
     */
    private ASPHoldingAreaColConstValuesProxyFactory() {
        super(ASPHoldingAreaColConstValuesProxyFactory.class.getName());
        // LOGGER is declared after instance, so it is still null while the singleton is being
        // built; this fetch covers that first construction.
        if(LOGGER == null) { LOGGER = Logger.Get_Logger("COMW_ENV"); }
    }


    /**
     * Return singleton instance
     */
    public static ASPHoldingAreaColConstValuesProxyFactory getInstance() {
        return instance;
    }


    /**
     * Get internal Proxy for holding Area data collections
     */
    public ConstValuesProxyIndexedByPrimaryKey<Boolean,PredefinedHoldingAreasColReadOnlyInterface> getHoldingAreaColConstValuesProxy() throws ENVProxyException {
        checkInit();
        return holdingAreaColConstValuesProxy;
    }


    /**
     * Initialize ASP Constant values proxies from XML files.
     * Collect only.
     */
    protected void initXMLReaders(Properties props) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
  
        // Stays null during the inherited loaders and names the holding-area stage once that step
        // begins, so failure messages show which step failed.
        String text = null;
        try {
            // Initialization of ATSUs collections
            initATSUsColXMLReaders(props);

            // Initialization of significant points collection
            initSignificantPointsColXMLReader(props);

            // Initialization of HoldingArea collection
            text = "Error during HoldingArea proxy initialization.";
            PredefinedHoldingAreasColXMLReader holdingAreasColXMLReader 
                = new PredefinedHoldingAreasColXMLReader(props.getProperty("asp.PredefinedHoldingAreasCol.XMLFilePath"));
            // The proxy below wraps the same reader that initCollection has just filled.
            initCollection((XmlReader)holdingAreasColXMLReader, text);
            holdingAreaColConstValuesProxy     
                = new ConstValuesProxyIndexedByPrimaryKey<Boolean,PredefinedHoldingAreasColReadOnlyInterface>(
                        (ConstValuesReader) holdingAreasColXMLReader);
        } catch (BadParameterException e) {
            // Each listed exception goes to proxyInitFailed with the stage text; the proxy field
            // is not assigned on this call if any step before it throws.
            proxyInitFailed(text + e.getMessage(), e);
        } catch (AoCreationException e) {
            proxyInitFailed(text + e.getMessage(), e);
        } catch (ProxyInitException e) {
            proxyInitFailed(text + e.getMessage(), e);
        }
  
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

}
