/*
 * Builds and hands out two DCPS proxies for the ASP environment: one over aerodrome group data and
 * one over airspace warning occurrences. A single eagerly created instance is shared through
 * getInstance. init must run first: it builds both proxies from reader type, topic and cache-size
 * properties, then raises the initialized flag. The proxy getters check that flag and throw until
 * it is set. The init stamp is a separate field, stored and returned only through its own getter
 * and setter.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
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
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.env.asp.constvaluesreader.AOAerodromeGroupDataConstValuesReader;
import com.calnevel.cpr.env.asp.converter.AerodromeGroupDataToAoConverter;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.common.proxy.converter.WarningOccurenceDataToAoConverter;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVDDSErrorHandler;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVErrorHandler;

import java.util.Properties;

import org.omg.Components.SessionContext;

public class ASPAerodromeDcpsProxyFactory
{
	/**
	 * Created when the class is initialised, so getInstance never returns null but does return an
	 * object that cannot serve proxies until init has run.
	 */
	private static ASPAerodromeDcpsProxyFactory instance = new ASPAerodromeDcpsProxyFactory();

	/**
	 * Volatile so that a thread calling a getter sees the true value written by whichever thread
	 * ran init.
	 */
	private volatile boolean initialized;

	/**
	 * Aerodrome group proxy, built in initAerodromeGroupData and remaining null until then.
	 */
	private DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface> aerodromeGroupDataDcpsProxy;
	
    /**
     * Airspace warning proxy, built in initAirsapceWarning and remaining null until then.
     */
    private DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> airspaceWarningDcpsProxy;

    /**
     * Not touched by init; it only changes through setInitStamp and holds null until that is
     * called.
     */
    private CollectionStampReadOnlyInterface initStamp;
	
	/**
	 * Logger
	 */
	static private Logger LOGGER = Logger.Get_Logger("COMW_ENV");


	/**
	 * Constructor.
	 */
	private ASPAerodromeDcpsProxyFactory()
	{
		// Static fields are initialised in textual order, and instance is declared above LOGGER,
		// so this constructor runs while LOGGER is still null. It therefore fetches the logger
		// itself; the LOGGER initializer then runs and assigns it again.
		if (LOGGER == null)
		{
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Keeps the getters rejecting calls until init has built both proxies.
		this.initialized = false;

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}


	public static ASPAerodromeDcpsProxyFactory getInstance()
	{
		return instance;
	}
	

	/**
	 * @return the aerodromeGroupDataDcpsProxy
	 */
	public DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface> getAerodromeGroupDataDcpsProxy()
			throws ENVProxyException
	{
		// Throws PROXY_NOT_INITIALIZED instead of returning a null or half-built proxy.
		checkInit();
		return aerodromeGroupDataDcpsProxy;
	}
	
	public DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> getAirspaceWarningDcpsProxy()
            throws ENVProxyException
    {
        // Same guard as the aerodrome group getter, so neither proxy can be obtained before init
        // completes.
        checkInit();
        return airspaceWarningDcpsProxy;
    }
	

    /**
     * @return the initStamp
     */
    public CollectionStampReadOnlyInterface getInitStamp()
    {
        // Returns whatever setInitStamp last stored, with no initialization check.
        return initStamp;
    }


    /**
     * @param initStamp
     *            the initStamp to set
     */
    public void setInitStamp(CollectionStampReadOnlyInterface initStamp)
    {
        this.initStamp = initStamp;
    }

	/**
	 * Package-private, so only code in this package can initialize the factory. The aerodrome
	 * group proxy is built before the warning proxy. If the warning step throws, the aerodrome
	 * field has already been assigned, but initialized stays false, so both getters keep throwing.
	 * Calling init again rebuilds both proxies.
	 */
	void init(Properties properties,  SessionContext sessionContext, CollectionStampReadOnlyInterface collectionStamp )
			throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Aerodrome Group Data
		this.initAerodromeGroupData(properties, sessionContext, collectionStamp);
		
		// Airspace Warning
        this.initAirsapceWarning(properties, sessionContext);
		
		// Set only after both init steps have returned without throwing.
		this.initialized = true;

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	

	private void checkInit()
	throws ENVProxyException
	{
		// Logs the error and throws, rather than returning a status, so every caller of a getter
		// must handle ENVProxyException.
		if (this.initialized == false)
		{
			String message = "ASPAerodromeDcpsProxyFactory not initialized.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}	
	
	
	/**
	 * @param properties
	 * @param sessionContext
	 * @param collectionStamp 
	 * @throws ENVProxyException
	 */
	@SuppressWarnings("unchecked")
    private void initAerodromeGroupData( Properties properties, SessionContext sessionContext, CollectionStampReadOnlyInterface collectionStamp )
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		try
		{
			DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
			// The domain id comes from ENVProxyImpl, so the proxies built here join the same DCPS
			// domain as that class.
			DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());

			// Initialize ErrorHandlers
			ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
			// The DDS handler goes to the data reader, while the plain handler goes to the proxy
			// built below.
			ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);

			// The unchecked cast assumes the reader created for the configured type really carries
			// AerodromeGroupData. A mismatch would only surface later, when samples are read.
			AbstractDataReader<AerodromeGroupData> aerodromeGroupDataCofDataReader = (AbstractDataReader<AerodromeGroupData>) dcpsInstancier
					.getCofDataReader(properties
							.getProperty("asp.AerodromeGroupData.type"),
							properties.getProperty("asp.AerodromeGroupData.topic"),
							errorDDSHandler
							);
			// For example, asp.AerodromeGroupData.cache=500 gives a cache size of 500. A missing
			// or non-numeric value throws NumberFormatException, which the final generic catch
			// handles.
			int aerodromeGroupDataDdsCacheSize = Integer.valueOf(properties.getProperty("asp.AerodromeGroupData.cache")).intValue();
			
			// With no collection stamp, the proxy is built without one. Otherwise the stamp's
			// inner value from getTheStamp is passed as an extra constructor argument.
			if ( collectionStamp == null  )	 
			{					       
				this.aerodromeGroupDataDcpsProxy = new DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface>(
							aerodromeGroupDataCofDataReader,
							aerodromeGroupDataDdsCacheSize,
							new AerodromeGroupDataToAoConverter(), errorHandler, new AOAerodromeGroupDataConstValuesReader()
							);
			}
			else			
			{
				this.aerodromeGroupDataDcpsProxy = new DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface>(
						aerodromeGroupDataCofDataReader,
						aerodromeGroupDataDdsCacheSize,
						new AerodromeGroupDataToAoConverter(), errorHandler, new AOAerodromeGroupDataConstValuesReader(),collectionStamp.getTheStamp()
						);
		
			}
			
		}
		catch (DcpsInstInitFailure e)
		{
			String message = "Initialization of Aerodrome Group DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		catch (ClassTypeUnknown e)
		{
			String message = "Initialization of Aerodrome Group DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		catch (TopicAlreadyUsed e)
		{
			String message = "Initialization of Aerodrome Group DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		catch (DdsError e)
		{
			String message = "Initialization of Aerodrome Group DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		catch (ProxyInitException e)
		{
			String message = "Initialization of Aerodrome Group DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		catch (BadParameterException e)
		{
			String message = "Initialization of Aerodrome Group DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		catch (Exception e)
		{
			String message = "Initialization of Aerodrome Group DCPS Proxy failed.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		// Reached only when the proxy was assigned; every failure path leaves through a throw.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	
	/**
	 * Follows the same steps as initAerodromeGroupData using the asp.AirspaceWarning.* properties.
	 * It takes no collection stamp and builds a plain DcpsProxy with no const-values reader.
	 */
	@SuppressWarnings("unchecked")
    private void initAirsapceWarning( Properties properties,  SessionContext sessionContext )
            throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        try
        {
            DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
            DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());

            // Initialize ErrorHandlers
            ENVErrorHandler errorHandler = new ENVErrorHandler(sessionContext);
            ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(sessionContext);

            
            AbstractDataReader<WarningOccurenceData> airspaceWarningCofDataReader = 
                    (AbstractDataReader<WarningOccurenceData>) dcpsInstancier
                    .getCofDataReader(
                            properties.getProperty("asp.AirspaceWarning.type"), 
                            properties.getProperty("asp.AirspaceWarning.topic"),
                            errorDDSHandler
                    );
            // Same parsing rule as the aerodrome cache: a missing or non-numeric
            // asp.AirspaceWarning.cache ends in the generic catch as PROXY_INIT_FAILED.
            int airspaceWarningDdsCacheSize = 
                    Integer.valueOf(properties.getProperty("asp.AirspaceWarning.cache")).intValue();
            
            // Converts warning occurrence samples with WarningOccurenceDataToAoConverter and
            // reports proxy errors to the session-based handler.
            this.airspaceWarningDcpsProxy = 
                new DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface>(
                    airspaceWarningCofDataReader,
                    airspaceWarningDdsCacheSize, 
                    new WarningOccurenceDataToAoConverter(),
                    errorHandler
                   );

        }
        catch (DcpsInstInitFailure e)
        {
            String message = "Initialization of Airspace Warnings DCPS Proxy failed.";
            Logger.CDMW_ERROR(LOGGER, message);
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        catch (ClassTypeUnknown e)
        {
            String message = "Initialization of Airspace Warnings DCPS Proxy failed.";
            Logger.CDMW_ERROR(LOGGER, message);
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        catch (TopicAlreadyUsed e)
        {
            String message = "Initialization of Airspace Warnings DCPS Proxy failed.";
            Logger.CDMW_ERROR(LOGGER, message);
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        catch (DdsError e)
        {
            String message = "Initialization of Airspace Warnings DCPS Proxy failed.";
            Logger.CDMW_ERROR(LOGGER, message);
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        catch (ProxyInitException e)
        {
            String message = "Initialization of Airspace Warnings DCPS Proxy failed.";
            Logger.CDMW_ERROR(LOGGER, message);
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        catch (BadParameterException e)
        {
            String message = "Initialization of Airspace Warnings DCPS Proxy failed.";
            Logger.CDMW_ERROR(LOGGER, message);
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        catch (Exception e)
        {
            String message = "Initialization of Airspace Warnings DCPS Proxy failed.";
            Logger.CDMW_ERROR(LOGGER, message);
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // Only logged when the warning proxy has been assigned successfully.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
