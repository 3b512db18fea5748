package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadFailedException;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CoordTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CoordTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.DataLinkTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.DataLinkTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.OCMTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.OCMTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.OCMTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.OCMTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.List;
import java.util.Properties;

/**
 * PARAM Coordination Tuning Reloadable Proxy Factory class,
 *          based on the ReloadableProxy class.
 *
 */
public class PARAMCoordTuningReloadableProxyFactory extends PARAMReloadableProxyFactory
{
    /** Singleton pattern. */
    private static PARAMCoordTuningReloadableProxyFactory instance = 
    	new PARAMCoordTuningReloadableProxyFactory();
        
    /** The PARAM Coord Tuning data reloadable proxy. */
    private ReloadableProxy<Boolean, CoordTuningReadOnlyInterface> coordTuningReloadableProxy;

    /** The PARAM DataLink Tuning data reloadable proxy. */
    private ReloadableProxy<Boolean, DataLinkTuningReadOnlyInterface> dataLinkTuningReloadableProxy;
    
    /** The PARAM OCM Tuning data reloadable proxy. */
    private ReloadableProxy<Boolean, OCMTuningReadOnlyInterface> ocmTuningReloadableProxy;
    
    /** The logger used by this class.*/
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * Constructor.
     */
    public PARAMCoordTuningReloadableProxyFactory() 
    {
    	 super(PARAMCoordTuningReloadableProxyFactory.class.getName());
         // Static fields are initialized in textual order, so when the eager singleton above runs
         // this constructor LOGGER has not been assigned yet and is still null; this check keeps
         // the instance from logging through a null logger.
         if (LOGGER == null) 
         {
             LOGGER = Logger.Get_Logger("COMW_ENV");
         }
    }
        
	/**
     * Get the singleton instance.
     *
     * @return the singleton instance 
     */
    public static PARAMCoordTuningReloadableProxyFactory getInstance()
    {
        // The instance is created when the class is loaded, so this never returns null and needs
        // no synchronization.
        return instance;
    }
    

    /**
     * Get the read-only interface to PARAM coord tuning data.
     *
     * @return the read-only interface to PARAM coord tuning data
     *
     */
    public ReloadableProxy<Boolean, CoordTuningReadOnlyInterface> getCoordTuningReloadableProxy()
    {
        checkInit();  
        // The field is assigned only in initXMLReaders, so it may still be null if initialization
        // has not completed.
        return coordTuningReloadableProxy;
    }
    
    /**
     * Get the read-only interface to PARAM data link tuning data.
     *
     * @return the read-only interface to PARAM data link tuning data
     */
    public ReloadableProxy<Boolean, DataLinkTuningReadOnlyInterface> getDataLinkTuningReloadableProxy()
    {
        checkInit();  
        return dataLinkTuningReloadableProxy;
    }
    
    /**
     * Get the read-only interface to PARAM OCM tuning data.
     *
     * @return the read-only interface to PARAM OCM tuning data
     *
     */
    public ReloadableProxy<Boolean, OCMTuningReadOnlyInterface> getOCMTuningReloadableProxy()
    {
        checkInit();  
        return ocmTuningReloadableProxy;
    }
    

    
    /**
     * Reload Coord XML data.
     *
     * @param the collection stamp
     *
     * @throws a ENVProxyException if any problem happens
     */
    public void reloadCoordData(CollectionStampReadOnlyInterface stamp)
    			throws ENVProxyException
    {
		// This requires initXMLReaders to have run and stamp to be non-null. Otherwise a
		// NullPointerException escapes instead of an ENVProxyException, because only
		// ReloadFailedException is caught.
		try
		{
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/CoordTuning/Coord data reload with stamp = " + 
															stamp.getTheStamp());
			coordTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
		}
		catch (ReloadFailedException e)
		{
            String message = "Error during Coord data reload";
			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
			// Reload failures are reported with the same PROXY_INIT_FAILED type as initialization
			// failures, so callers cannot tell the two apart by type.
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw  exc;
		}
    }
    
    /**
     * Reload DataLink XML data.
     *
     * @param the collection stamp
     *
     * @throws a ENVProxyException if any problem happens
     */
    public void reloadDataLinkData(CollectionStampReadOnlyInterface stamp)
    			throws ENVProxyException
    {
		// This has the same preconditions as reloadCoordData. The DataLink proxy is always created
		// during initialization, so it is not null-checked here.
		try
		{
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/CoordTuning/DataLink data reloaded with stamp = " + 
															stamp.getTheStamp());
		    dataLinkTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
		}
		catch (ReloadFailedException e)
		{
            String message = "Error during DataLink data reload";
			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw  exc;
		}
    }
    
    /**
     * Reload OCM Tuning XML data.
     *
     * @param the collection stamp
     *
     * @throws a ENVProxyException if any problem happens
     */
    public void reloadOCMData(CollectionStampReadOnlyInterface stamp)
    			throws ENVProxyException
    {
    	// A null proxy means initialization found no OCM params, so reloading is skipped silently
    	// rather than treated as an error.
    	if (ocmTuningReloadableProxy != null)
    	{
			try
			{
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/CoordTuning/OCM Tuning data reloaded with stamp = " + 
																stamp.getTheStamp());
				ocmTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
			}
			catch (ReloadFailedException e)
			{
	            String message = "Error during OCM data reload";
				Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
				ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
	            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	            throw  exc;
			}
    	}
    }
    
    /**
     * XML parameters and PARAM reloadable proxy class initialization.
     *
     * @param  the properties
     * @param  stamp the collection stamp 
     *
     * @throws ENVProxyException if any problem happens
     */
    @Override
    protected void initXMLReaders(Properties properties, CollectionStampReadOnlyInterface stamp)
        throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "");
        String errorMessage = null;

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/CoordTuning/Init stamp = " + 
															stamp.getTheStamp());
        try
        {
            // Init the Coord Tuning reloadable proxy
            errorMessage = "Error during CoordTuning proxy initialization.";

            // Init CoordTuning XML reader
            ConstValuesReader<CoordTuningReadOnlyInterface> coordTuningXMLReader =
                    new CoordTuningXMLReader( 
                            properties.getProperty("param.CoordTuningCol.XMLFilePath")                         
                    );
            
            // Proxies are assigned one after another. If a later stage throws, the proxies
            // assigned before it keep their new values.
            coordTuningReloadableProxy =
               new ReloadableProxy<Boolean, CoordTuningReadOnlyInterface>( coordTuningXMLReader, stamp.getTheStamp() );            
            
            // Init the DataLink Tuning reloadable proxy
            errorMessage = "Error during DataLinkTuning proxy initialization.";

            // Init DataLinkTuning XML reader
            ConstValuesReader<DataLinkTuningReadOnlyInterface> dataLinkTuningXMLReader =
                    new DataLinkTuningXMLReader( 
                            properties.getProperty("param.DataLinkTuningCol.XMLFilePath")                         
                    );
            
            dataLinkTuningReloadableProxy =
               new ReloadableProxy<Boolean, DataLinkTuningReadOnlyInterface>( dataLinkTuningXMLReader, stamp.getTheStamp() );            
 
            // errorMessage is reassigned before each stage so the catch blocks below report the
            // stage that was in progress when the exception was thrown.
            errorMessage = "Error during OCMTuning proxy initialization.";
            // check if OCM is set before init the reader
            
            OCMTuningColXMLReader ocmTunColReader = new OCMTuningColXMLReader( 
                            properties.getProperty("param.OCMTuningCol.XMLFilePath"));            
            // The collection file is read in full here just to decide whether OCM is configured; a
            // read failure surfaces as ReadException and is reported with the OCM stage message.
            List<OCMTuningColReadOnlyInterface> result = ocmTunColReader.readAllItems();
            // The OCM proxy is created only when the collection file has at least one item and its
            // first item carries OCM params. Otherwise ocmTuningReloadableProxy stays null,
            // getOCMTuningReloadableProxy returns null and reloadOCMData does nothing.
            if (result.size() > 0 && result.get(0).getOCMParams() != null)
            {
                // Init OCMTuning XML reader
                ConstValuesReader<OCMTuningReadOnlyInterface> ocmTuningXMLReader =
                        new OCMTuningXMLReader( 
                                properties.getProperty("param.OCMTuningCol.XMLFilePath")                         
                        );
                
                ocmTuningReloadableProxy =
                   new ReloadableProxy<Boolean, OCMTuningReadOnlyInterface>( ocmTuningXMLReader, stamp.getTheStamp() );            
            }
        }
        catch (BadParameterException e)
        {
            // The message is the text of the stage that failed followed by the cause's own
            // message.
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
        catch (ReadException e)
        {
            proxyInitFailed(errorMessage + e.getMessage(), e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER,  ""  );
    }
}
