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
import com.calnevel.cpr.data.IOData.External.Params.SFPLCreationTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLCreationTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLCreationTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLDataExchTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLDataExchTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLDataExchTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLVFRTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLVFRTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLVFRTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * The Class PARAMSFPLTuningReloadableProxyFactory.
 */
public class PARAMSFPLTuningReloadableProxyFactory extends PARAMReloadableProxyFactory {

	/** The single instance. */
	private static PARAMSFPLTuningReloadableProxyFactory instance = new PARAMSFPLTuningReloadableProxyFactory();
	
	
	/** The SFPL creation tuning reloadable proxy. */
	private ReloadableProxy<Boolean, SFPLCreationTuningReadOnlyInterface> sfplCreationTuningReloadableProxy;
	
	
	/** The SFPL VFR tuning reloadable proxy. */
	private ReloadableProxy<Boolean, SFPLVFRTuningReadOnlyInterface> sfplVFRTuningReloadableProxy;
	
	
	/** The SFPL data exchange reloadable proxy. */
	private ReloadableProxy<Boolean, SFPLDataExchTuningReadOnlyInterface> sfplDataExchTuningReloadableProxy;
	
	/** The Factory-level logger. */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Instantiates a new pARAMSFPLTuning reloadable proxy factory.
	 */
	public PARAMSFPLTuningReloadableProxyFactory()
	{	
		// Same static-order issue as the other factory: LOGGER is still null when 'instance' is
		// constructed.
		super(PARAMSFPLTuningReloadableProxyFactory.class.getName());			
		if ( LOGGER == null )
        {
        	LOGGER = Logger.Get_Logger("COMW_ENV");        	
        }  //end-of-if-then-else
	}

	/**
	 * Gets the single instance of PARAMSFPLTuningReloadableProxyFactory.
	 * 
	 * @return single instance of PARAMSFPLTuningReloadableProxyFactory
	 */
	public static PARAMSFPLTuningReloadableProxyFactory getInstance() {
		return (instance);
	}
	
	/**
	 * Gets the SFPL creation tuning reloadable proxy
	 * 
	 * @return the SFPL creation tuning reloadable proxy
	 */
	public ReloadableProxy<Boolean, SFPLCreationTuningReadOnlyInterface> getSFPLCreationTuningReloadableProxy() 
	{
		// The reloadable proxies are assigned only in initXMLReaders, so checkInit runs before one
		// is returned.
		checkInit();
		return sfplCreationTuningReloadableProxy;
	}
	
	/**
	 * Gets the SFPL VFR tuning reloadable proxy
	 * 
	 * @return the SFPL VFR tuning reloadable proxy
	 */
	public ReloadableProxy<Boolean, SFPLVFRTuningReadOnlyInterface> getSFPLVFRTuningReloadableProxy() 
	{
		checkInit();
		return sfplVFRTuningReloadableProxy;
	}
	
	/**
	 * Gets the SFPL data exchange tuning reloadable proxy
	 * 
	 * @return the SFPL data exchange tuning reloadable proxy
	 */
	public ReloadableProxy<Boolean, SFPLDataExchTuningReadOnlyInterface> getSFPLDataExchTuningReloadableProxy() 
	{
		checkInit();
		return sfplDataExchTuningReloadableProxy;
	}

	
	/**
	 * Reload SFPL creation data
	 * 
	 * @param stamp - the collection Stamp.
	 * 
	 * @throws ENVProxyException the eNV proxy exception 
	 */
	public void reloadSFPLCreationData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException
	{
        // The stamp must be non-null; it is dereferenced here before the reload. This line is
        // logged before the reload is attempted, so it also appears when the reload fails.
        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/SFPLTuning/SFPL Creation data reloaded with stamp = " + stamp.getTheStamp());    
        try
		{		
          // Unlike the getters, this does not call checkInit. The proxy must already have been
          // built by initXMLReaders, or this dereferences a null field.
          sfplCreationTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
		}
		catch (ReloadFailedException e)
		{
			String message = "Error during SFPLCreation data reload";
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
			// A reload failure is reported with the PROXY_INIT_FAILED type, and the
			// ReloadFailedException is kept as the cause.
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}		
	}
	
	/**
	 * Reload SFPL VFR data
	 * 
	 * @param stamp - the collection Stamp.
	 * 
	 * @throws ENVProxyException the eNV proxy exception
	 */
	public void reloadSFPLVFRData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException
	{
        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/SFPLTuning/SFPL VFR data reloaded with stamp = " + stamp.getTheStamp());    
        try
		{
        	// Needs initXMLReaders to have run first, like the creation reload.
        	sfplVFRTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
		}
		catch (ReloadFailedException e)
		{
			String message = "Error during SFPLVFR data reload";
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}
	
	/**
	 * Reload SFPL data exchange data
	 * 
	 * @param stamp - the collection Stamp.
	 * 
	 * @throws ENVProxyException the eNV proxy exception
	 */
	public void reloadSFPLDataExchData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException
	{
        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/SFPLTuning/SFPL Data Exch data reloaded with stamp = " + stamp.getTheStamp());
        try
		{	
        	// Needs initXMLReaders to have run first, like the creation reload.
        	sfplDataExchTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
		}
		catch (ReloadFailedException e)
		{
			String message = "Error during SFPLDataExch data reload";
			cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}
	
	/**
	 * Initialize the proxy xml readers and reloadable proxies.
	 * 
	 * @param XMLFilePathTable the file path table.
	 * @param stamp  the param tuning collection stamp
	 * 
	 * @throws ENVProxyException the eNV proxy exception
	 */
	@Override
	protected void initXMLReaders(Properties XMLFilePathTable, CollectionStampReadOnlyInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	
		String errorMsg = null;

        // The stamp must be non-null; each proxy below is created with this same initial stamp,
        // and later reloads supply a new one.
        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/SFPLTuning/Init stamp = " + stamp.getTheStamp());    

		try
		{	 
	        //
	        // SFPL Creation Tuning
	        //
			errorMsg = "Error during SFPLCreation proxy initialization.";
			SFPLCreationTuningColXMLReader sfplCreationTuningColXMLReader = new SFPLCreationTuningColXMLReader(XMLFilePathTable.getProperty("param.SFPLCreationTuningCol.XMLFilePath"));
			this.initCollection(sfplCreationTuningColXMLReader, errorMsg);

			 // The item reader is given the same file path as the collection reader, read from the
			 // same property key.
			 ConstValuesReader<SFPLCreationTuningReadOnlyInterface> sfplCreationTuningXMLReader = new SFPLCreationTuningXMLReader(XMLFilePathTable.getProperty("param.SFPLCreationTuningCol.XMLFilePath"));
	         
		    // The collection is initialised before the proxy is built, so a collection failure
		    // stops the section before the proxy is assigned.
		    sfplCreationTuningReloadableProxy = new ReloadableProxy<Boolean, SFPLCreationTuningReadOnlyInterface>(sfplCreationTuningXMLReader, stamp.getTheStamp());
		    
	        //
	        // SFPL VFR Tuning
	        //
			errorMsg = "Error during SFPLVFRTuning proxy initialization.";
			SFPLVFRTuningColXMLReader sfplVFRTuningColXMLReader = new SFPLVFRTuningColXMLReader(XMLFilePathTable.getProperty("param.SFPLVFRTuningCol.XMLFilePath"));
			this.initCollection(sfplVFRTuningColXMLReader, errorMsg);
	        
			 ConstValuesReader<SFPLVFRTuningReadOnlyInterface> sfplVFRTuningXMLReader = new SFPLVFRTuningXMLReader(XMLFilePathTable.getProperty("param.SFPLVFRTuningCol.XMLFilePath"));
	         
		    sfplVFRTuningReloadableProxy = new ReloadableProxy<Boolean, SFPLVFRTuningReadOnlyInterface>(sfplVFRTuningXMLReader, stamp.getTheStamp());
			   
	        //
	        // SFPL Data Exchange Tuning
	        //
			errorMsg = "Error during SFPLDataExchTuning proxy initialization.";
			SFPLDataExchTuningColXMLReader sfplDataExchTuningColXMLReader = new SFPLDataExchTuningColXMLReader(XMLFilePathTable.getProperty("param.SFPLDataExchTuningCol.XMLFilePath"));
			this.initCollection(sfplDataExchTuningColXMLReader, errorMsg);
			
			 ConstValuesReader<SFPLDataExchTuningReadOnlyInterface> sfplDataExchTuningXMLReader = new SFPLDataExchTuningXMLReader(XMLFilePathTable.getProperty("param.SFPLDataExchTuningCol.XMLFilePath"));
	         
		    // Any exception in an earlier section skips this one, so this field stays unassigned.
		    sfplDataExchTuningReloadableProxy = new ReloadableProxy<Boolean, SFPLDataExchTuningReadOnlyInterface>(sfplDataExchTuningXMLReader, stamp.getTheStamp());
		    		    
		}
 		catch (BadParameterException exc)
		{
			// errorMsg and the exception message are joined with no separator.
			this.proxyInitFailed( errorMsg + exc.getMessage(), exc);
		}
		catch (AoCreationException exc)
		{
			this.proxyInitFailed( errorMsg + exc.getMessage(), exc);
		}
        catch ( ProxyInitException exc)
		{
			this.proxyInitFailed( errorMsg + exc.getMessage(), exc);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
