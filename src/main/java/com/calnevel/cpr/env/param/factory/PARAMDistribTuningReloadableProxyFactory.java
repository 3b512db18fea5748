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
import com.calnevel.cpr.data.IOData.External.Params.DistribTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.DistribTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.DistribTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * Factory to init and get the PARAM tuning parameters.
 */
public class PARAMDistribTuningReloadableProxyFactory extends PARAMReloadableProxyFactory
{
	
	/**
	 * Unique instance of the factory itself.
	 */
	private static PARAMDistribTuningReloadableProxyFactory instance = new PARAMDistribTuningReloadableProxyFactory();
	
	/**
	 * Unique distribTuningReloadableProxy.
	 */
	private ReloadableProxy<Boolean, DistribTuningReadOnlyInterface> distribTuningReloadableProxy;
	
	/**
	 * LOGGER.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Constructor.
	 */
	public PARAMDistribTuningReloadableProxyFactory()
	{
		// LOGGER is null while the static instance is being constructed, because instance is
		// declared before LOGGER.
		super(PARAMDistribTuningReloadableProxyFactory.class.getName());
		if(LOGGER==null)
		   LOGGER = Logger.Get_Logger("COMW_ENV");
	}
	
	/**
	 * Return the unique instance of the factory.
	 * @return the factory
	 */
	public static PARAMDistribTuningReloadableProxyFactory getInstance()
	{
		return instance;
	}
	
	
	/**
	 * Return the unique distribTuning, or throw an exception if the distribTuning is not available.
	 * @throws ENVProxyException if the proxy has not been initialized
	 * @return the distribTuningReloadableProxy
	 */
	public ReloadableProxy<Boolean, DistribTuningReadOnlyInterface> getDistribTuningReloadableProxy()
	{
		checkInit();
		return this.distribTuningReloadableProxy;
	}
	

	
	/**
	 * Force the reload of the distribTuning.
	 * @throws ENVProxyException if the reload fails
	 */
	public void reloadDistribData(CollectionStampReadOnlyInterface stamp) throws ENVProxyException
	{

		// The stamp is dereferenced outside the try, so a null stamp ends in NullPointerException
		// rather than ENVProxyException.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/DistribTuning/Distrib Tuning data reloaded with stamp = "+stamp.getTheStamp());
		try
		{
			// Requires initXMLReaders to have run, because this method does not call checkInit.
			this.distribTuningReloadableProxy.reloadXmlData(stamp.getTheStamp());
		}
		catch (ReloadFailedException e)
		{
			final String MESSAGE = "Error during Distrib data reload";
			Logger.CDMW_DEBUG_NOALERT(LOGGER, MESSAGE);
			
			// A reload failure is reported with type PROXY_INIT_FAILED, and the
			// ReloadFailedException is kept as the cause.
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, MESSAGE, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}
	
	
	/**
	 * Creation of XML Readers, reloadable proxy and coupling them.
	 * @param props Properties that contains necessary informations.
	 * @throws ENVProxyException if a problem occurs during the proxy initialization
	 */
	@Override
	protected void initXMLReaders(final Properties props, CollectionStampReadOnlyInterface stamp) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		String errorMessage = null;
		// As in reloadDistribData, a null stamp fails here before the try.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAMProxy/DistribTuning/Init stamp = "+stamp.getTheStamp());
		try
		{
			//Distrib Tuning
			errorMessage = "Error during DistribfTuning proxy initialization.";
			DistribTuningColXMLReader distribTuningColXMLReader = 
						new DistribTuningColXMLReader(props.getProperty("param.DistribTuningCol.XMLFilePath"));
			initCollection(distribTuningColXMLReader, errorMessage);
			// The item reader is given the same file path as the collection reader.
			ConstValuesReader<DistribTuningReadOnlyInterface> distribTuningXMLReader = 
				new DistribTuningXMLReader(props.getProperty("param.DistribTuningCol.XMLFilePath"));
			// The proxy starts from the stamp value given at init, and later reloads pass newer
			// stamps through reloadDistribData.
			this.distribTuningReloadableProxy = new ReloadableProxy<Boolean, DistribTuningReadOnlyInterface>(distribTuningXMLReader, stamp.getTheStamp());
			
		}
		catch (BadParameterException e)
		{
			// Only these three exception types get the section prefix.
			proxyInitFailed(errorMessage+ e.getMessage(), e);
		}
		catch (AoCreationException e)
		{
			proxyInitFailed(errorMessage+ e.getMessage(), e);
		}
		catch (ProxyInitException e)
		{
			proxyInitFailed(errorMessage+ e.getMessage(), e);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
