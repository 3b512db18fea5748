package com.calnevel.cpr.env.meteo.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.meteo.proxy.MeteoDataAccess;
import com.calnevel.cpr.env.meteo.servicemapping.MeteoDataAccessImpl;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * METEO proxy implementation.
 *
 */
public class METEOProxyImpl extends ENVProxyImpl implements METEOProxy {
	
	/**
	 * Created when the class loads. This also obtains MeteoDataAccessImpl's instance at that
	 * point, before any init call.
	 */
	private static METEOProxyImpl instance = new METEOProxyImpl();
	
	private static String XML_RESOURCE_FILE = "ConstValuesProxy.properties";
	private static String DDS_RESOURCE_FILE = "DcpsProxy.properties";
	
	// proxy accessor
	private final MeteoDataAccess meteoDataAccess;


    /**
     * Set only at the end of a successful initialize. After that, further init calls only refresh
     * the collection stamp.
     */
    private volatile boolean initialized;   
    
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	/**
	 * Constructs a factory instance.
	 */
	private METEOProxyImpl() {
		// Static fields initialize in textual order, so LOGGER is still null when line 486 runs
		// this constructor.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		initialized = false;
		// The accessor exists from construction onward, but getMeteoDataAccess withholds it until
		// initialization has completed.
		meteoDataAccess = MeteoDataAccessImpl.getInstance();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

	}
	
	/**
	 * Returns the Meteo data accessor.
	 * 
	 * @return the MeteoDataAccess.
	 */
	@Override
	public MeteoDataAccess getMeteoDataAccess() {
		// This method declares no throws, so ENVProxyException must be unchecked. Callers before
		// init receive it at runtime.
		checkInit();
		return meteoDataAccess;
	}

	
	/**
	 * Initializes the ENV given the SessionContext and the DDS domain
	 * identifier. This method must be called once (generally from
	 * a ContainerComponent).
	 * 
	 * @param sessionContext
	 *                  The SessionContext.
	 * @param theDomainId
	 *                  The dds domain id.
	 * @exception ENVProxyException
	 *                      Raised if the ENV cannot be initialized.
	 */
	@Override
	public synchronized void init(SessionContext sessionContext, int theDomainId)
		throws ENVProxyException {
		Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of METEO proxy...");
		// With a null stamp, a repeated call changes nothing apart from logging.
		initialize(sessionContext, theDomainId, null);
		Logger.CDMW_INFO_NOALERT(LOGGER, "METEO proxy initialized.");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	
	/**
	 * Initializes the ENV given the SessionContext, the DDS domain identifier
	 * and the initial collection stamp. If already initialized, only the
	 * collection stamp is updated.
	 * 
	 * @param sessionContext
	 *                  The SessionContext.
	 * @param theDomainId
	 *                  The dds domain id.
	 * @param stampValues
	 *                  The time stamp values.
	 * @exception ENVProxyException
	 *                      Raised if the ENV cannot be initialized.
	 */
	@Override
	public synchronized void init(SessionContext sessionContext, int theDomainId,
		CollectionStampReadOnlyInterface stampValues) throws ENVProxyException {
		Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of METEO proxy with stamp values......");
		initialize(sessionContext, theDomainId, stampValues);
		Logger.CDMW_INFO_NOALERT(LOGGER, "METEO proxy initialized with stamp values....");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

	}

	
	/**
	 * Returns the instance of the METEO proxy.
	 * 
	 * @return the METEOProxyImpl.
	 */
	public static METEOProxyImpl getInstance() {
		return instance;
	}

	

	
	// //////////////////
	// PRIVATE
	// //////////////////
	
	/**
	 * Initializes the ENV.
	 * 
	 * @param sessionContext
	 *                  the SessionContext, useful for warning and error
	 *                  reporting
	 * @param theDomainId
	 *                  the dds domain id
	 * @param stampValues
	 *                  the initial collection stamp values
	 * 
	 * @exception ENVProxyException
	 *                      raised if the ENV cannot be initialized
	 */
	private void initialize(SessionContext sessionContext, int theDomainId,
		CollectionStampReadOnlyInterface stampValues) {

		// Check if already initialized
		if (initialized == true) {
			// Try to update collection stamp values if necessary
			updateMeteoDcpsProxyInitialCollectionStamp(stampValues);
			// A repeated call does not reload properties or rebuild proxies.
			Logger.CDMW_INFO_NOALERT(LOGGER, "METEO proxy already initialized.");
		} else {
			String rootDir = System.getenv("DATASET_HOME");

			// set the DDS domain identifier
			domainId = theDomainId;
			
			// Loads the const values properties
			Properties props = loadProperties(XML_RESOURCE_FILE);
			// Every %SPV_CURRENT% tag in the const-values properties is replaced with the
			// DATASET_HOME environment value.
			replacePropertiesTags(props, "%SPV_CURRENT%", rootDir);

			// Loads the DDS properties
			Properties ddsProps = loadProperties(DDS_RESOURCE_FILE);

			// set the DDS domain identifier
			domainId = theDomainId;
			
			// Const values proxies are initialized with the const values properties
			METEOConstValuesProxyFactory.getInstance().init(props);
			
			// DcpsProxies are initialized with the DDS properties
			METEODcpsProxyFactory meteoDcpsProxyFactory = METEODcpsProxyFactory.getInstance();
			// The stamp is stored before init. Any exception from init propagates with initialized
			// still false, so the next call retries the whole sequence.
			meteoDcpsProxyFactory.setInitStamp(stampValues);
			meteoDcpsProxyFactory.init(ddsProps, sessionContext, stampValues);

			Logger.CDMW_INFO_NOALERT(LOGGER, "METEO proxy initialized.");

			initialized = true;
		}

	}
	
	
	/**
	 * Update the METEO DCPS proxy initial collection stamp with the
	 * given values.
	 * 
	 * @param stampValues
	 *                  the initial collection stamp values.
	 * 
	 * @exception ENVProxyException
	 *                      raised if the proxy cannot be updated
	 */
	private void updateMeteoDcpsProxyInitialCollectionStamp(
		CollectionStampReadOnlyInterface stampValues) {
		// Get the factory
		METEODcpsProxyFactory meteoDcpsProxyFactory = METEODcpsProxyFactory
			.getInstance();

		// Perform the update
		if (stampValues != null) {
			// The stamp update happens in three steps: the factory's stored stamp, then the
			// proxy's collection version, then updateCollectionVersion with a Stamp built from 0
			// and the given values.
			meteoDcpsProxyFactory.setInitStamp(stampValues);
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "update METEO proxy collection stamp : " + stampValues.getTheStamp());
			// The getter's init check cannot fail here, because this path runs only once
			// initialized is true, which requires the factory init to have succeeded.
			meteoDcpsProxyFactory.getMeteoDataDcpsProxy()
								.setCollectionVersion(stampValues.getTheStamp());
			meteoDcpsProxyFactory.getMeteoDataDcpsProxy()
									.updateCollectionVersion(new Stamp(0, stampValues));
			Logger.CDMW_INFO_NOALERT(LOGGER, "METEO proxy collection stamp updated.");
		}

	}
	

	/**
	 * Checks whether the METEO proxy is initialised.
	 * 
	 * @exception ENVProxyException If the METEO proxy is not initialised.
	 */
	private void checkInit()
    	throws ENVProxyException {
        if(!initialized) {

            String message = "METEO proxy not initialized.";
            Logger.CDMW_ERROR(LOGGER, message);
            
            ENVProxyException exc =
            	new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED,
                                   message);

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

            throw exc;
        }

    }




}
