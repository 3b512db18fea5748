package com.calnevel.cpr.env.meteo.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.External.Meteo.MeteoData;
import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.dcpsinst.ClassTypeUnknown;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstInitFailure;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancier;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.DdsError;
import com.calnevel.cpr.comw.dcpsinst.TopicAlreadyUsed;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDataReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.common.proxy.converter.WarningOccurenceDataToAoConverter;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVDDSErrorHandler;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVErrorHandler;
import com.calnevel.cpr.env.meteo.ConstValuesReader.MeteoDataConstValuesReader;
import com.calnevel.cpr.env.meteo.converter.MeteoDataToAoConverter;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * Factory for the Meteo data : initializes the DcpsProxies.
 *
 */
public class METEODcpsProxyFactory {
	
	/**
	 * Built eagerly when the class loads. Every getter that calls checkInit fails until init has
	 * completed.
	 */
	private static METEODcpsProxyFactory instance = new METEODcpsProxyFactory();
	
	/**
	 * Becomes true only after both proxies have been created. If either proxy fails to build, it
	 * stays false and the getters keep throwing.
	 */
	private volatile boolean initialized;
	
	//dcps proxy
    private DcpsProxyWithDefaultValues<MeteoData, Short, MeteoDataReadOnlyInterface> meteoDataDcpsProxy;   
    private DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> meteoWarningDcpsProxy;


	
	/**
	 * Initial stamp for the Meteo data : only the
	 * DcpsProxyWithDefaultValues instance has this attribute.
	 * The value is null if the proxies are created without a collection stamp.
	 */
    private CollectionStampReadOnlyInterface initStamp;
    
    /**
     * This runs after the instance on line 44 has been constructed, because static fields
     * initialize in textual order. It therefore replaces whatever the constructor assigned.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructs a factory instance.
	 */
	private METEODcpsProxyFactory() {
		// When the constructor runs from line 44, LOGGER has not been assigned yet. Without this
		// check the constructor would log through a null logger.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		initialized = false;
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Returns an instance of the factory.
	 * 
	 * @return the instance of METEODcpsProxyFactory.
	 */
	public static METEODcpsProxyFactory getInstance() {
		return instance;
	}
	
	/**
	 * Returns the DCPS proxy for the METEO data.
	 * 
	 * @return The METEO DCPS proxy.
	 * @exception ENVProxyException If the factory is not initialized.
	 */
	public DcpsProxyWithDefaultValues<MeteoData, Short, MeteoDataReadOnlyInterface> getMeteoDataDcpsProxy()
			throws ENVProxyException {
		checkInit();
		return meteoDataDcpsProxy;
	}
	
	
	/**
	 * Returns the DCPS proxy for warnings on the METEO data.
	 * 
	 * @return The DCPS proxy for the warnings.
	 * @exception ENVProxyException If the factory is not initialized.
	 */
	public DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> getMeteoWarningDcpsProxy()
			throws ENVProxyException {
		checkInit();
		return meteoWarningDcpsProxy;
	}
	
	
	/**
	 * Returns the initial stamp. The value is null if the factory was
	 * initialized without a collection stamp.
	 * 
	 * @return The initial collection stamp.
	 */
	public CollectionStampReadOnlyInterface getInitStamp() {
		// No init check here. The value is null before setInitStamp is called, and also when
		// initialization used no collection stamp.
		return initStamp;
	}
	
	
	/**
	 * Updates the initial stamp.
	 * 
	 * @param initStamp
	 *                  the initial stamp.
	 */
	public void setInitStamp(CollectionStampReadOnlyInterface initStamp) {
		// Only stores the stamp. It does not change the version held by the Meteo data proxy;
		// METEOProxyImpl updates the proxy separately.
		this.initStamp = initStamp;
	}
	
	
	/**
	 * Initializes the classes members with the table of properties. This method
	 * should be called only once after the construction. It creates the DCPS
	 * proxies. For the Meteo data, the values can be stamped.
	 * 
	 * @param properties
	 *            The table of properties.
	 * @param sessionContext
	 *            The session context.
	 * @param collectionStamp
	 *            The initial collection stamp, may be null.
	 * @exception ENVProxyException If the DCPS proxies cannot be created.
	 */
	void init(Properties properties, SessionContext sessionContext, CollectionStampReadOnlyInterface collectionStamp)
			throws ENVProxyException {

		// Not synchronized itself; METEOProxyImpl calls it from within its synchronized init.
		// Meteo data is built before warnings, so if the warning proxy fails, meteoDataDcpsProxy
		// is already assigned but remains unreachable through the getters.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Meteo Data
		initMeteoData(properties, sessionContext, collectionStamp);
		
		// Meteo Warning
		initMeteoWarning(properties, sessionContext);
		
		// Reached only if both initMeteoData and initMeteoWarning returned without throwing.
		initialized = true;

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		
	}
	
	/**
	 * Throws an ENVProxyException if the DCPS proxies are not initialized.
	 * 
	 * @exception ENVProxyException If the DCPS proxies are not initialized.
	 */
	private void checkInit() throws ENVProxyException {
		if (!initialized) {

			String message = "METEODcpsProxyFactory not initialized.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		}
	}
	
	/**
	 * Initiate Meteo Data DCPS Proxy
	 * 
	 * @param properties
	 * @param sessionContext
	 * @param collectionStamp
	 * @throws ENVProxyException 
	 */
	private void initMeteoData(	Properties properties,
								SessionContext sessionContext,
								CollectionStampReadOnlyInterface collectionStamp)
				throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		try {
			// Instance that creates DCPS readers and writers
			DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
			// The domain id must already be set on ENVProxyImpl. METEOProxyImpl assigns domainId
			// before calling init.
			DcpsInstancier dcpsInstancier = 
				dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
			
			// Error handlers
			ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
			// The DDS handler goes to the reader and the other handler goes to the proxy. Both
			// report through the same session context.
			ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);

			// DCPS reader
			AbstractDataReader<MeteoData> meteoDataCofDataReader = 
				(AbstractDataReader<MeteoData>) dcpsInstancier.getCofDataReader(
						properties.getProperty("meteo.MeteoData.type"),	
						properties.getProperty("meteo.MeteoData.topic"),	
						errorDDSHandler);
			// DDS cache size
			int meteoDataDdsCacheSize = Integer.valueOf(properties
					.getProperty("meteo.MeteoData.cache"));
			
			// DCPS proxy
			if ( collectionStamp == null) {
				// A null stamp builds the proxy without a collection version. A later stamp can
				// still be applied through METEOProxyImpl.
				meteoDataDcpsProxy =
					new DcpsProxyWithDefaultValues<MeteoData, Short, MeteoDataReadOnlyInterface>(
							meteoDataCofDataReader, 
							meteoDataDdsCacheSize,
							new MeteoDataToAoConverter(),
							errorHandler,
							new MeteoDataConstValuesReader());
			}
			else {
				// The proxy is seeded with the stamp value carried by collectionStamp.
				meteoDataDcpsProxy =
					new DcpsProxyWithDefaultValues<MeteoData, Short, MeteoDataReadOnlyInterface>(
							meteoDataCofDataReader, 
							meteoDataDdsCacheSize,
							new MeteoDataToAoConverter(),
							errorHandler,
							new MeteoDataConstValuesReader(),
							collectionStamp.getTheStamp());
			}
		} catch (DcpsInstInitFailure e) {
			// Every specific failure below is wrapped the same way: as PROXY_INIT_FAILED, keeping
			// the original exception as the cause.
			String message = "Initialization of Meteo DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (ClassTypeUnknown e) {
			String message = "Initialization of Meteo DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (TopicAlreadyUsed e) {
			String message = "Initialization of Meteo DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (DdsError e) {
			String message = "Initialization of Meteo DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (ProxyInitException e) {
			String message = "Initialization of Meteo DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (BadParameterException e) {
			String message = "Initialization of Meteo DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (Exception e) {
			// Also catches runtime failures. For example, Integer.valueOf throws
			// NumberFormatException when meteo.MeteoData.cache is missing or not an integer.
			// Unlike the cases above, the cause is not attached here.
			String message = "Initialization of Meteo DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;

		}
		// Logged only on success. Every failure path leaves through a thrown ENVProxyException.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Initiate Meteo Warning DCPS Proxy
	 * 
	 * @param properties
	 * @param sessionContext
	 * @throws ENVProxyException 
	 */
	private synchronized void initMeteoWarning(	Properties properties,
												SessionContext sessionContext)
				throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		try {
			// Instance that creates DCPS readers and writers
			DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
			DcpsInstancier dcpsInstancier = 
				dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
			
			// Error handlers
			ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
			ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);

			// DCPS reader
			AbstractDataReader<WarningOccurenceData> meteoWarningCofDataReader = 
				(AbstractDataReader<WarningOccurenceData>) dcpsInstancier.getCofDataReader(
						properties.getProperty("meteo.MeteoWarning.type"),
						properties.getProperty("meteo.MeteoWarning.topic"),		
						errorDDSHandler);
			
			// DDS cache size
			int meteoWarningDdsCacheSize = Integer.valueOf(properties
					.getProperty("meteo.MeteoWarning.cache"));
			
			// DCPS proxy
			meteoWarningDcpsProxy = new DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface>(
					meteoWarningCofDataReader, meteoWarningDdsCacheSize,
					(DdsDataTypeToAoConverter) new WarningOccurenceDataToAoConverter(), errorHandler);
		} catch (DcpsInstInitFailure e) {
			// Same message and wrapping as the Meteo data case, so logs name which of the two
			// proxies failed.
			String message = "Initialization of Meteo Warnings DCPS" + " Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (ClassTypeUnknown e) {
			String message = "Initialization of Meteo Warnings DCPS" + " Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (TopicAlreadyUsed e) {
			String message = "Initialization of Meteo Warnings DCPS" + " Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (DdsError e) {
			String message = "Initialization of Meteo Warnings DCPS" + " Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (ProxyInitException e) {
			String message = "Initialization of Meteo Warnings DCPS" + " Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (BadParameterException e) {
			String message = "Initialization of Meteo Warnings DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		} catch (Exception e) {
			// Catches runtime failures such as a missing or non-numeric meteo.MeteoWarning.cache
			// value. The cause is dropped here.
			String message = "Initialization of Meteo Warnings DCPS" + " Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);

			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

}
