/*
 * Reads the IOP tuning parameters from the XML file named by param.IOPTuningCol.XMLFilePath and
 * exposes the single tuning record through one shared instance. initXMLReaders, an override called
 * from the superclass, hands a collection reader to initCollection and then builds a const-values
 * proxy over an item reader that takes no path. It requires that proxy to return exactly one item,
 * stored in iOPTuning. getIOPTuning calls checkInit before returning that record.
 * BadParameterException, AoCreationException and ProxyInitException are each passed to
 * proxyInitFailed with a combined message.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.IOPTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.IOPTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.IOPTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * <p>
 * Class description
 * The IOP tuning parameters proxy singleton class
 * </p>
 */
public class PARAMGroundGroundConstValuesProxyFactory extends PARAMProxyFactory
{
    /**
     * <p>
     * Method description<br>
     * The unique instance of the singleton
     * </p>
     */
    private static PARAMGroundGroundConstValuesProxyFactory instance = new PARAMGroundGroundConstValuesProxyFactory();

    /**
     * IOP Tuning proxy.
     */
    private IOPTuningReadOnlyInterface iOPTuning;

    /**
     * Holds the proxy built in initXMLReaders, with Boolean as its first type parameter; its
     * single item is what iOPTuning stores.
     */
    private ConstValuesProxyIndexedByPrimaryKey<Boolean,IOPTuningReadOnlyInterface> iOPTuningConstValuesProxy;

    /**
     * Logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * <p>
     * Method description<br>
     * Constructor
     * </p>
     */
    public PARAMGroundGroundConstValuesProxyFactory()
    {
        super(PARAMGroundGroundConstValuesProxyFactory.class.getName());
        // instance is declared before LOGGER, so while the singleton is built during static
        // initialisation LOGGER is still null; this fetches the logger, and LOGGER's own
        // initialiser then assigns it again.
        if (LOGGER == null)
        {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
    }

    /**
     * <p>
     * Method description<br>
     * Static Accessor
     * </p>
     *
     * @return Object unique instance returned
     */
    public static PARAMGroundGroundConstValuesProxyFactory getInstance()
    {
        // Returns the instance created eagerly when the class was loaded.
        return instance;
    }

    public IOPTuningReadOnlyInterface getIOPTuning()
    {
        checkInit();
        return this.iOPTuning;
    }

    @Override
    protected void initXMLReaders(Properties parameters)
            throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        String errorMessage = null;
        try
        {
            /*
             * M : param Create IOPTuning XML Reader
             */
            errorMessage = "Error during IOPTuning proxy initialization.";
            // getProperty returns null when the key is absent, and that null is passed to the
            // reader unchanged.
            IOPTuningColXMLReader iOPTuningColXMLReader =
                new IOPTuningColXMLReader(parameters.getProperty("param.IOPTuningCol.XMLFilePath"));
            initCollection(iOPTuningColXMLReader, errorMessage);
            ConstValuesReader<IOPTuningReadOnlyInterface> iOPTuningXMLReader = new IOPTuningXMLReader();
            iOPTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,IOPTuningReadOnlyInterface>(iOPTuningXMLReader);

            ReadOnlyList<IOPTuningReadOnlyInterface> iopTunings=iOPTuningConstValuesProxy.getAllItems();

            // Accepts only a list of exactly one item: null, empty and a size of two or more all
            // fail, e.g. three tuning records give size 3 and raise ENVDataNotFoundException.
            if(iopTunings==null||iopTunings.isEmpty()||iopTunings.size()!=1)
            {
            	final String MESSAGE = "No Unique IOP Tuning available in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVDataNotFoundException exc=new ENVDataNotFoundException(MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                throw exc;
            }

            iOPTuning=iopTunings.get(0);
        }
        catch (BadParameterException e)
        {
        	// errorMessage and the cause's message are joined with no separator, so the text reads
        	// "Error during IOPTuning proxy initialization." followed directly by the exception
        	// text.
        	proxyInitFailed(errorMessage + e.getMessage(), e);
        	
        }
        catch (AoCreationException e)
        {
        	proxyInitFailed(errorMessage + e.getMessage(), e);
        	
        }
        catch (ProxyInitException e)
        {
        	proxyInitFailed(errorMessage + e.getMessage(), e);
        	
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");

    }
    
}
