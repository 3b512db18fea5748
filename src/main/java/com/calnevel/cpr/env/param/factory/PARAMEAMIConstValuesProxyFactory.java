/*
 * Reads the EAMI tuning parameters from the XML file named by the param.EAMITuningCol.XMLFilePath
 * property and exposes the single tuning record through one shared instance. initXMLReaders, an
 * override called from the superclass, first hands a collection reader to initCollection. It then
 * builds a const-values proxy over a separate item reader and requires that proxy to return
 * exactly one item, which it stores in eamiTuning. getEAMITuning calls checkInit before returning
 * that stored record.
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
import com.calnevel.cpr.data.IOData.External.Params.EAMITuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.EAMITuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.EAMITuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * <p>
 * Class description
 * The parameters proxy singleton class
 * </p>
 */
public class PARAMEAMIConstValuesProxyFactory extends PARAMProxyFactory
{

    /**
     * <p>
     * Method description<br>
     * The unique instance of the singleton
     * </p>
     */
    private static PARAMEAMIConstValuesProxyFactory instance = new PARAMEAMIConstValuesProxyFactory();

    /**
     * EAMI Tuning proxy.
     */
    private EAMITuningReadOnlyInterface eamiTuning;

    /**
     * Holds the proxy built in initXMLReaders, with Boolean as its first type parameter; after the
     * count check only its single item is kept in eamiTuning.
     */
    private ConstValuesProxyIndexedByPrimaryKey<Boolean,EAMITuningReadOnlyInterface> eamiTuningConstValuesProxy;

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
    public PARAMEAMIConstValuesProxyFactory()
    {
        super(PARAMEAMIConstValuesProxyFactory.class.getName());
        // Static fields are initialised in textual order and instance is created before LOGGER's
        // initialiser runs, so LOGGER is still null while the singleton is being built; this check
        // fetches the logger for that construction, and LOGGER's own initialiser then assigns it
        // again.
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
    public static PARAMEAMIConstValuesProxyFactory getInstance()
    {
        // Returns the instance created eagerly when the class was loaded.
        return instance;
    }

    public EAMITuningReadOnlyInterface getEAMITuning()
    {
        checkInit();
        return this.eamiTuning;
    }

    @Override
    protected void initXMLReaders(Properties parameters)
            throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        String errorMessage = null;
        try
        {
            ConstValuesReader<EAMITuningReadOnlyInterface> eamiTuningXMLReader = null;
            EAMITuningColXMLReader eamiTuningColXMLReader = null;
            /*
             * M : param Create EAMITuningCol XML Reader
             */
            errorMessage = "Error during EAMITuning proxy initialization.";
            // getProperty returns null when the key is absent, and that null is passed to the
            // reader unchanged.
            eamiTuningColXMLReader = new EAMITuningColXMLReader(parameters.getProperty("param.EAMITuningCol.XMLFilePath"));
            initCollection(eamiTuningColXMLReader, errorMessage);
            // The item reader is built without a path, after initCollection has already been given
            // the collection reader.
            eamiTuningXMLReader = new EAMITuningXMLReader();
            eamiTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,EAMITuningReadOnlyInterface>(eamiTuningXMLReader);

            ReadOnlyList<EAMITuningReadOnlyInterface> eamiTunings=eamiTuningConstValuesProxy.getAllItems();

            // Accepts only a list of exactly one item: null, empty and a size of two or more all
            // fail, e.g. a file with two tuning records gives size 2 and raises
            // ENVDataNotFoundException.
            if(eamiTunings==null||eamiTunings.isEmpty()||eamiTunings.size()!=1)
            {
            	final String MESSAGE = "No Unique EAMI Tuning available in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVDataNotFoundException exc=new ENVDataNotFoundException(MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
                throw exc;
            }

            eamiTuning=eamiTunings.get(0);
            
        }
        catch (BadParameterException e)
        {
        	// errorMessage and the cause's message are joined with no separator, so the text reads
        	// "Error during EAMITuning proxy initialization." followed directly by the exception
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
