package com.calnevel.cpr.env.asp.factory;

import DDS.DataReaderListener;

import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA;
import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.dcpsinst.ClassTypeUnknown;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstInitFailure;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancier;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.DdsError;
import com.calnevel.cpr.comw.dcpsinst.TopicAlreadyUsed;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.env.asp.constvaluesreader.AOTSAConstValuesReader;
import com.calnevel.cpr.env.asp.converter.TSAToAoConverter;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVDDSErrorHandler;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVErrorHandler;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * 
 * This class is the instancier of proxies for the tSADcpsProxy environment
 * 
 */

public class ASPTSADcpsProxyFactory extends ASPDcpsProxyFactory
{
	/**
	 * The single instance of this singleton class.
	 */
	private static ASPTSADcpsProxyFactory instance =
			new ASPTSADcpsProxyFactory();

	/**
	 * This attribute represents the proxy whose environment will be loaded.
	 */
	private DcpsProxyWithDefaultValues<TSA, TSANameReadOnlyInterface, AOTSAReadOnlyInterface> tSADcpsProxy;

	/**
	 * This attribute represent the initialisation stamp
	 */
	private CollectionStampReadOnlyInterface initStamp;

	/**
	 * CDMW logger
	 */
	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Constructor.
	 */
	public ASPTSADcpsProxyFactory()
	{
		super(ASPTSADcpsProxyFactory.class.getName());

		// The static instance field is declared above LOGGER, so the singleton is built while
		// LOGGER is still null. Fetching the logger here keeps the constructor from working with a
		// null logger; the LOGGER initializer then assigns it again.
		if (LOGGER == null)
		{
			LOGGER = cdmw.logging.Logger.Get_Logger("COMW_ENV");
		}
	}

	/**
	 * Returns the instace of this class
	 */
	public static ASPTSADcpsProxyFactory getInstance()
	{
		// The instance is built eagerly at class load, so this never returns null. The proxy
		// inside it is only set once initCalnevelReaders has run.
		return instance;
	}

	/**
	 * Returns the TSA proxy
	 */
	public DcpsProxyWithDefaultValues<TSA, TSANameReadOnlyInterface, AOTSAReadOnlyInterface> getTSAProxy()
	{
		// checkInit runs before the proxy is handed out; getInitStamp has no such check.
		checkInit();

		return tSADcpsProxy;
	}

	/**
	 * Returns the Initialisation Stamp
	 */
	public CollectionStampReadOnlyInterface getInitStamp()
	{
		return initStamp;
	}

	/**
	 * Set the Initialisation Stamp
	 */
	public void setInitStamp(CollectionStampReadOnlyInterface initStamp)
	{
		this.initStamp = initStamp;
	}

	/**
	 * This operation creates the TSA dcps proxies.
	 * 
	 * @throws ENVProxyException
	 *             if any problem occurs during the creation of proxies.
	 */
	protected void initCalnevelReaders(Properties properties,
			SessionContext sessionContext,
			CollectionStampReadOnlyInterface collectionStamp)
			throws ENVProxyException
	{
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION(
				LOGGER,
				"Initialization of TSA Dcps proxies begins...");

		// Shared by every catch below, so every failure reports the same text.
		String message = "Initialization of TSA DCPS Proxy failed.";
		try
		{
			// Retrieve the factory to instanciate the DcpsInstancier.
			DcpsInstancierFactory dcpsInstancierFactory =
					DcpsInstancierFactory.GetInstance();

			// Retrieve the DcpsInstancier instance.
			DcpsInstancier dcpsInstancier =
					dcpsInstancierFactory
							.getDcpsInstancier(ENVProxyImpl.getDomainId());

			// Initialization of the error handler.
			ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
			ENVDDSErrorHandler errorDDSHandler =
					new ENVDDSErrorHandler(sessionContext);

			// The DDS error handler goes to the reader, while errorHandler goes to the proxy
			// below. The returned listener is cast to AbstractDataReader; a listener of another
			// class fails with ClassCastException, which lands in the last catch.
			DataReaderListener readerListener =
					dcpsInstancier.getCofDataReader(
							properties.getProperty("asp.TSA.type"),
							properties.getProperty("asp.TSA.topic"),
							errorDDSHandler);

			// retrieve the size of the TSA cache.
			int tSADdsCacheSize =
					Integer.valueOf(properties.getProperty("asp.TSA.cache"));

			// A missing or non-numeric asp.TSA.cache property makes Integer.valueOf throw
			// NumberFormatException above, also handled by the last catch. With no collection
			// stamp the proxy is built without one; otherwise the value from getTheStamp() is
			// passed as the last argument.
			if (collectionStamp == null)
			{
				// Initialization of the TSA proxy
				tSADcpsProxy =
						new DcpsProxyWithDefaultValues<TSA, TSANameReadOnlyInterface, AOTSAReadOnlyInterface>(
								(AbstractDataReader) readerListener,
								tSADdsCacheSize,
								new TSAToAoConverter(),
								errorHandler,
								new AOTSAConstValuesReader());
			}
			else
			{
				// Initialization of the TSA proxy
				tSADcpsProxy =
						new DcpsProxyWithDefaultValues<TSA, TSANameReadOnlyInterface, AOTSAReadOnlyInterface>(
								(AbstractDataReader) readerListener,
								tSADdsCacheSize,
								new TSAToAoConverter(),
								errorHandler,
								new AOTSAConstValuesReader(),
								collectionStamp.getTheStamp());
			}
		}
		catch (DcpsInstInitFailure ex)
		{
			// Every failure, listed here or not, goes to proxyInitFailed with the same message;
			// only the exception passed differs.
			proxyInitFailed(message, ex);
		}
		catch (ClassTypeUnknown ex)
		{
			proxyInitFailed(message, ex);
		}
		catch (TopicAlreadyUsed ex)
		{
			proxyInitFailed(message, ex);
		}
		catch (DdsError ex)
		{
			proxyInitFailed(message, ex);
		}
		catch (ProxyInitException ex)
		{
			proxyInitFailed(message, ex);
		}
		catch (BadParameterException ex)
		{
			proxyInitFailed(message, ex);
		}
		catch (Exception ex)
		{
			proxyInitFailed(message, ex);
		}
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				LOGGER,
				"...initialization of TSA Dcps proxies done");
	}
}
