/*
 * Builds read-only lookup proxies over XML-backed parameter data and keeps them: ATSU profile
 * tuning keyed by ATSU, aerodrome profile tuning keyed by aerodrome, and ATSUs looked up by name.
 * initXMLReaders overrides the base factory hook and receives a Properties object. It loads the
 * ATSU and aerodrome collections first. For each tuning set it then loads the collection from the
 * path in a property and wraps a fresh item reader in a primary-key proxy. Callers use the single
 * eagerly created instance, and every getter calls checkInit before returning its field.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.factory.ATSUNameMultipleKeyFactory;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;

import java.util.Properties;

public class PARAMProfileConstValuesProxyFactory extends PARAMProxyFactory {
    /**
     * Static fields are initialized in textual order, so this runs before LOGGER's initializer;
     * the constructor therefore sees a null LOGGER and fetches it itself.
     */
    private static PARAMProfileConstValuesProxyFactory instance = new PARAMProfileConstValuesProxyFactory();
    
    private ConstValuesProxyIndexedByPrimaryKey<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface> 
                                       aerodromeProfileTuningConstValuesProxy;
    private ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, ATSUProfileTuningReadOnlyInterface> atsuProfileTuningConstValuesProxy;
    private ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxyIndexedByName;
    
    /**
     * The constructor assigns this first while building instance; this initializer then runs and
     * assigns the same logger again.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    public PARAMProfileConstValuesProxyFactory() {
        // The base factory is registered under this class's fully qualified name.
        super(PARAMProfileConstValuesProxyFactory.class.getName());

        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
    }
    
    public static  PARAMProfileConstValuesProxyFactory getInstance() {
        return instance;
    }
    
    /**
     * The field stays null until initXMLReaders reaches the ATSU profile tuning stage; checkInit
     * runs first on every call.
     */
    public ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, ATSUProfileTuningReadOnlyInterface> getATSUProfileTuningConstValuesProxy() throws ENVProxyException {
        checkInit();
        return atsuProfileTuningConstValuesProxy;
    }
    
    public ConstValuesProxyIndexedByPrimaryKey<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface> getAerodromeProfileTuningConstValuesProxy() throws ENVProxyException {
        checkInit();
        return aerodromeProfileTuningConstValuesProxy;
    }
    
    public ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxyIndexedByName() throws ENVProxyException {
        checkInit();
        return atsuConstValuesProxyIndexedByName;
    }
    
    @Override
    protected void initXMLReaders(Properties properties) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // This holds a stage label so that a caught exception is reported with the stage it came
        // from. For example, a BadParameterException from the aerodrome collection becomes "Error
        // during AerodromeProfileTuning proxy initialization." followed by the exception's own
        // message.
        String errorMessage = null;
        
        try {
            // Init the requested collection readers
            initATSUsColXMLReaders(properties);
            // Both collection loads finish before any proxy below is constructed.
            initAerodromesColXMLReaders(properties);
            
            errorMessage = "Error during ATSU from Name proxy initialization.";
            // This proxy is keyed by ATSU airspace and is kept in no field; it is reachable only
            // through the name-indexed wrapper built next.
            ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface>(
                      new ATSUXMLReader());
      
            // The same ATSU entries are indexed again under the keys that
            // ATSUNameMultipleKeyFactory produces, so an ATSU can be fetched by name.
            atsuConstValuesProxyIndexedByName = new ConstValuesProxyIndexedByUniqueMultipleKey(atsuConstValuesProxy, new ATSUNameMultipleKeyFactory());
      
            errorMessage = "Error during ATSUProfileTuning proxy initialization.";
            // The file path comes from param.ATSUProfileTuningCol.XMLFilePath; if the property is
            // absent, getProperty passes null to the reader.
            ATSUProfileTuningColXMLReader atsuProfileTuningColXMLReader = new ATSUProfileTuningColXMLReader(properties.getProperty("param.ATSUProfileTuningCol.XMLFilePath"));
            // The collection is loaded before its proxy exists, and the stage label is passed
            // along with it. If this throws, the remaining stages are skipped and their fields
            // keep their earlier values.
            initCollection(atsuProfileTuningColXMLReader, errorMessage);
            // Unlike the readers in the reloadable factory, this item reader is built without a
            // file path.
            ConstValuesReader<ATSUProfileTuningReadOnlyInterface> atsuProfileTuningXMLReader = new ATSUProfileTuningXMLReader();
            atsuProfileTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(atsuProfileTuningXMLReader);

            errorMessage = "Error during AerodromeProfileTuning proxy initialization.";
            AerodromeProfileTuningColXMLReader aerodromeProfileTuningColXMLReader = new AerodromeProfileTuningColXMLReader(properties.getProperty("param.AerodromeProfileTuningCol.XMLFilePath"));
            initCollection(aerodromeProfileTuningColXMLReader, errorMessage);
            ConstValuesReader<AerodromeProfileTuningReadOnlyInterface> aerodromeProfileTuningXMLReader = new AerodromeProfileTuningXMLReader();
            // This stage uses the same load-then-wrap order as the ATSU stage, with the aerodrome
            // path property.
            aerodromeProfileTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(aerodromeProfileTuningXMLReader);

        } catch (BadParameterException ex) {
            // All three catches work the same way: each passes the stage-prefixed message and the
            // cause to proxyInitFailed. Any other exception, including ENVProxyException, passes
            // out without the prefix.
            proxyInitFailed(errorMessage + ex.getMessage(), ex);
        } catch (AoCreationException ex) {
            proxyInitFailed(errorMessage + ex.getMessage(), ex);
        } catch (ProxyInitException ex) {
            proxyInitFailed(errorMessage + ex.getMessage(), ex);
        }
        
        // This is reached only when the try block completes, or when proxyInitFailed returns
        // normally after a failure.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
