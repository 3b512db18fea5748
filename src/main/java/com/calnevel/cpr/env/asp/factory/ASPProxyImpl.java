/*
 * Acts as the single entry point to airspace data. One instance, built when the class loads, owns
 * one access or notification object per kind of data, and each getter hands its object out only
 * after checkInit confirms that init has run. Both init overloads lock the instance and delegate
 * to initialize. On its first successful run, initialize loads two property files, sets up a fixed
 * sequence of const-values factories from the XML properties and four DCPS factories from the DDS
 * properties with their starting stamps, then sets the volatile initialized flag. Any later init
 * call only pushes the non-null stamps it is given into those DCPS factories and their proxies.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.env.asp.notification.AerodromeGroupNotification;
import com.calnevel.cpr.env.asp.notification.AerodromeGroupNotificationImpl;
import com.calnevel.cpr.env.asp.notification.AirspaceWarningNotificationImpl;
import com.calnevel.cpr.env.asp.notification.CDRNotification;
import com.calnevel.cpr.env.asp.notification.CDRNotificationImpl;
import com.calnevel.cpr.env.asp.notification.OnlineStrategicConstraintNotification;
import com.calnevel.cpr.env.asp.notification.OnlineStrategicConstraintNotificationImpl;
import com.calnevel.cpr.env.asp.notification.TSANotification;
import com.calnevel.cpr.env.asp.notification.TSANotificationImpl;
import com.calnevel.cpr.env.asp.proxy.AerodromeAccess;
import com.calnevel.cpr.env.asp.proxy.CDRAccess;
import com.calnevel.cpr.env.asp.proxy.HoldingAreaAccess;
import com.calnevel.cpr.env.asp.proxy.NavigationAccess;
import com.calnevel.cpr.env.asp.proxy.TSAAccess;
import com.calnevel.cpr.env.asp.proxy.VolumesAccess;
import com.calnevel.cpr.env.asp.servicemapping.AerodromeAccessImpl;
import com.calnevel.cpr.env.asp.servicemapping.CDRAccessImpl;
import com.calnevel.cpr.env.asp.servicemapping.HoldingAreaAccessImpl;
import com.calnevel.cpr.env.asp.servicemapping.NavigationAccessImpl;
import com.calnevel.cpr.env.asp.servicemapping.TSAAccessImpl;
import com.calnevel.cpr.env.asp.servicemapping.VolumesAccessImpl;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * Implementation of the {@link ASPProxy} interface.
 */
public class ASPProxyImpl extends ENVProxyImpl implements ASPProxy {
	
	/** Name of the DDS resource properties file. */
	private static String DDS_RESOURCE_FILE = "DcpsProxy.properties";
	
	/** Name of the XML resource properties file. */
	private static String XML_RESOURCE_FILE = "ConstValuesProxy.properties";

	/** The singleton instance. */
	private static ASPProxyImpl instance = new ASPProxyImpl();

	/** The {@link AerodromeGroupNotification} object. */
	private final AerodromeGroupNotificationImpl aerodromeGroupNotificationImpl;
	
	/** The {@link OnlineStrategicConstraintNotification} object. */
	private final OnlineStrategicConstraintNotificationImpl onlineStrategicConstraintNotificationImpl;
		
	/** The {@link AerodromeAccess} object. */
	private final AerodromeAccess aerodromeAccessImpl;

	/** The {@link CDRNotification} object. */
	private final CDRNotificationImpl cdrNotificationImpl;

	/** The {@link AirspaceWarningNotificationImpl} object. */
	private final AirspaceWarningNotificationImpl airspaceWarningNotificationImpl;

	/** Flag that indicates whether the singleton is initialized. */
	private volatile boolean initialized = false;

	/** The {@link NavigationAccess} object. */
	private final NavigationAccess navigationAccessImpl;

	/** The {@link TSANotification} object. */
	private final TSANotificationImpl tsaNotificationImpl;

	/** The {@link VolumesAccess} object. */
	private final VolumesAccess volumesAccessImpl;

	/** The {@link HoldingAreaAccess} object. */
	private final HoldingAreaAccess holdingAreaAccessImpl; 

	/** The {@link TSAAccess} object. */
	private final TSAAccess tSAAccessImpl;
	
	/** The {@link CDRAccess} object. */
	private final CDRAccess cDRAccessImpl;
	
	/** The logger channel. */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	/**
	 * Constructor.
	 */
	private ASPProxyImpl() {
		
		// Static fields are initialized in declaration order, and instance is declared above
		// LOGGER, so this constructor runs during class loading while LOGGER is still null. This
		// fetch gives the constructor a logger, and LOGGER's own initializer then assigns it
		// again.
		if(LOGGER == null)
			LOGGER = Logger.Get_Logger("COMW_ENV");

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// All collaborators are created eagerly and held in final fields, so each getter returns
		// the same object for the life of the singleton. They exist before init is called, but the
		// getters still refuse to hand them out until the initialized flag is set.
		this.aerodromeAccessImpl = new AerodromeAccessImpl();
		this.aerodromeGroupNotificationImpl = new AerodromeGroupNotificationImpl();
		this.navigationAccessImpl = new NavigationAccessImpl();
		this.cdrNotificationImpl = new CDRNotificationImpl();
		this.tsaNotificationImpl = new TSANotificationImpl();
		this.volumesAccessImpl = new VolumesAccessImpl();
		this.airspaceWarningNotificationImpl = new AirspaceWarningNotificationImpl();
		this.holdingAreaAccessImpl = new HoldingAreaAccessImpl();
		this.tSAAccessImpl = new TSAAccessImpl();
		this.cDRAccessImpl = new CDRAccessImpl();
		this.onlineStrategicConstraintNotificationImpl = new OnlineStrategicConstraintNotificationImpl();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");		
	}
	
	/**
	 * @see ENVProxy#getAerodromeAccess()
	 */
	public AerodromeAccess getAerodromeAccess() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Throws ENVProxyException of type PROXY_NOT_INITIALIZED if no init call has completed.
		// Every getter below uses the same guard, so callers must call one of the init overloads
		// first.
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.aerodromeAccessImpl;
	}

	/**
	 * @see ENVProxy#getAerodromeGroupNotification()
	 */
	public AerodromeGroupNotification getAerodromeGroupNotification()
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.aerodromeGroupNotificationImpl;

	}

	/**
	 * @see ENVProxy#getAirspaceWarningNotification()
	 */
	public WarningNotification getAirspaceWarningNotification()
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.airspaceWarningNotificationImpl;
	}

	public CDRNotification getCDRNotification() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.cdrNotificationImpl;
	}

	public TSANotification getTSANotification() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.tsaNotificationImpl;
	}

	/**
	 * Get the singleton.
	 * @return The {@link ASPProxyImpl}.
	 */
	public static ASPProxy getInstance() {
		// The instance is built by the static initializer, so this never returns null, but its
		// getters are not usable until init has succeeded.
		return instance;
	}

	/**
	 * @see ENVProxy#getNavigationAccess()
	 */
	public NavigationAccess getNavigationAccess() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.navigationAccessImpl;
	}

	/**
	 * @see ASPProxy#getOnlineStrategicConstraintNotification()
	 */
	public OnlineStrategicConstraintNotification getOnlineStrategicConstraintNotification() {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.onlineStrategicConstraintNotificationImpl;
	}

	/**
	 * @see ENVProxy#getVolumesAccess()
	 */
	public VolumesAccess getVolumesAccess() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.volumesAccessImpl;
	}

	/**
	 * @see ENVProxy#init(SessionContext, int)
	 */
	public synchronized void init(SessionContext sessionContext, int theDomainId)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of ASP proxy...");
		
		// Passing null for all four stamps has two effects. A first call sets up the DCPS
		// factories with null starting stamps. A repeated call changes nothing, because the stamp
		// update skips every null argument and only logs that the proxy is already initialized.
		this.initialize(sessionContext,
				theDomainId,
				null,
				null,
				null,
				null);
		
		Logger.CDMW_INFO_NOALERT(LOGGER, "ASP proxy initialized.");
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
    * Initialize the ENVProxy object with initial value for stamps.
    * @param sessionContext The {@link SessionContext} (needed for OpenFusion).
    * @param theDomainId The DDS domain id.
    * @param aerodromeInitStamp The Aerodrome collection stamp
    * @param cdrInitStamp The CDR collection stamp
    * @param tsaInitStamp The TSA collection stamp
    * @param onlineStrategicConstraintInitStamp The Online Strategic Constraint collection stamp
    * @exception ENVProxyException Thrown if the initialisation failed.
    */
	public synchronized void init(SessionContext sessionContext, int theDomainId,
			CollectionStampReadOnlyInterface aerodromeInitStamp,
			CollectionStampReadOnlyInterface cdrInitStamp,
			CollectionStampReadOnlyInterface tsaInitStamp,
			CollectionStampReadOnlyInterface onlineStrategicConstraintInitStamp)
			throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of ASP proxy with stamp values...");

		// Both init overloads hold the instance lock while calling initialize, so two threads
		// cannot both see initialized as false and run the one-time setup twice.
		this
				.initialize(sessionContext, theDomainId, aerodromeInitStamp,
						cdrInitStamp, tsaInitStamp,
						onlineStrategicConstraintInitStamp);

		Logger.CDMW_INFO_NOALERT(LOGGER,
				"ASP proxy initialized with stamp values.");

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * On the first successful call this builds every underlying factory; once initialized is true
	 * it only refreshes stamps. If any factory init throws ENVProxyException, the exception
	 * propagates before initialized is set. The next init call then repeats the whole sequence
	 * from the start, including factories that had already been set up.
	 */
	private void initialize(SessionContext sessionContext, int theDomainId,
			CollectionStampReadOnlyInterface aerodromeInitStamp,
			CollectionStampReadOnlyInterface cdrInitStamp,
			CollectionStampReadOnlyInterface tsaInitStamp,
			CollectionStampReadOnlyInterface onlineStrategicConstraintInitStamp)
			throws ENVProxyException {

		// The flag is volatile so that getters on other threads, which do not take the lock, see
		// true as soon as setup has finished.
		if (this.initialized) {
			this.updateAspDcpsProxyInitialCollectionStamp(aerodromeInitStamp,
					cdrInitStamp, tsaInitStamp,
					onlineStrategicConstraintInitStamp);

			Logger.CDMW_INFO_NOALERT(LOGGER,"ASP proxy already initialized.");
		}
		else {
			// System.getenv returns null when DATASET_HOME is not set. This value is what
			// replacePropertiesTags is given to put in place of the %SPV_CURRENT% tag in the XML
			// properties.
			String rootDir = System.getenv("DATASET_HOME");

			// Store the domain id
			domainId = theDomainId;

			//////////////////////////////////////
			// Initialize the Const Values Proxy //
			//////////////////////////////////////

			Properties xmlResourceProperties = loadProperties(XML_RESOURCE_FILE);
			ENVProxyImpl.replacePropertiesTags(xmlResourceProperties, "%SPV_CURRENT%", rootDir);

			// The DDS properties are passed only to the four DCPS factories below; the
			// const-values factories receive only the XML properties.
			Properties ddsResourceProperties = loadProperties(DDS_RESOURCE_FILE);

			// Create and initialize the ASP Volumes Const Values factory.
			ASPVolumeConstValuesProxyFactory aspVolConstValuesProxyFactory = ASPVolumeConstValuesProxyFactory.getInstance();
			aspVolConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP Aerodrome Const Values factory.
			ASPAerodromeConstValuesProxyFactory aspAerodromeConstValuesProxyFactory = ASPAerodromeConstValuesProxyFactory.getInstance();
			aspAerodromeConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP Navigation Const Values factory.
			ASPNavigationConstValuesProxyFactory aspNavConstValuesProxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
			aspNavConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP AerodromeDcps factory.
			ASPAerodromeDcpsProxyFactory aspAerodromeDcpsProxyFactory = ASPAerodromeDcpsProxyFactory.getInstance();
			// Each DCPS factory is given its starting stamp through setInitStamp and again as an
			// argument to init. With the no-stamp init overload, that stamp is null here.
			aspAerodromeDcpsProxyFactory.setInitStamp(aerodromeInitStamp);
			aspAerodromeDcpsProxyFactory.init(ddsResourceProperties,
					sessionContext, aerodromeInitStamp);

			// Create and initialize the ASP HoldingAreaCol Const Values factory.
			ASPHoldingAreaColConstValuesProxyFactory aspHoldingAreaColConstValuesProxyFactory = ASPHoldingAreaColConstValuesProxyFactory.getInstance();
			aspHoldingAreaColConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP IAP Values factory.
			ASPIAPConstValuesProxyFactory aspIAPConstValuesProxyFactory = ASPIAPConstValuesProxyFactory.getInstance();
			aspIAPConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP ICP Values factory.
			ASPICPConstValuesProxyFactory aspICPConstValuesProxyFactory = ASPICPConstValuesProxyFactory.getInstance();
			aspICPConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP TSA Values factory.
			ASPTSAConstValuesProxyFactory aspTSAConstValuesProxyFactory = ASPTSAConstValuesProxyFactory.getInstance();
			aspTSAConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP TSADcps factory.
			ASPTSADcpsProxyFactory aspTsaDcpsProxyFactory = ASPTSADcpsProxyFactory.getInstance();
			aspTsaDcpsProxyFactory.setInitStamp(tsaInitStamp);
			aspTsaDcpsProxyFactory.init(ddsResourceProperties, sessionContext,
					tsaInitStamp);

			// Create and initialize the ASP CDR Values factory.
			ASPCDRConstValuesProxyFactory aspCDRConstValuesProxyFactory = ASPCDRConstValuesProxyFactory.getInstance();
			aspCDRConstValuesProxyFactory.init(xmlResourceProperties);

			// Create and initialize the ASP CDRDcps factory.
			ASPCDRDcpsProxyFactory aspCdrDcpsProxyFactory = ASPCDRDcpsProxyFactory.getInstance();
			aspCdrDcpsProxyFactory.setInitStamp(cdrInitStamp);
			aspCdrDcpsProxyFactory.init(ddsResourceProperties, sessionContext,
					cdrInitStamp);

			// Create and initialize the ASP OnlineStrategicConstraintDcps factory.
			ASPOnlineStrategicConstraintDcpsProxyFactory aspOnlineStrategicConstraintDcpsProxyFactory = ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance();
			aspOnlineStrategicConstraintDcpsProxyFactory.setInitStamp(onlineStrategicConstraintInitStamp);
			// The initialized flag is set only after this last factory init returns. The getters
			// therefore stay blocked until every const-values and DCPS factory in this sequence
			// has been set up without an exception.
			aspOnlineStrategicConstraintDcpsProxyFactory.init(ddsResourceProperties, sessionContext, onlineStrategicConstraintInitStamp);

			// Set to initialized.
			this.initialized = true;
		}
	}

	/**
	 * For each stamp that is not null, this records it on the matching DCPS factory. It then sets
	 * the collection version of that factory's proxy to the stamp's getTheStamp value and calls
	 * updateCollectionVersion with a new Stamp built from 0 and the given stamp. The TSA, CDR and
	 * online strategic constraint branches first check that the factory has a proxy; when it has
	 * none, they only record the stamp on the factory. The aerodrome branch calls its proxy
	 * without that check.
	 */
	private void updateAspDcpsProxyInitialCollectionStamp(
			CollectionStampReadOnlyInterface aerodromeInitStamp,
			CollectionStampReadOnlyInterface cdrInitStamp,
			CollectionStampReadOnlyInterface tsaInitStamp,
			CollectionStampReadOnlyInterface onlineStrategicConstraintInitStamp) {

		// update the initial stamps of the DCPS proxies
		ASPAerodromeDcpsProxyFactory aspAerodromeDcpsProxyFactory = ASPAerodromeDcpsProxyFactory.getInstance();
		ASPTSADcpsProxyFactory aspTsaDcpsProxyFactory = ASPTSADcpsProxyFactory.getInstance();
		ASPCDRDcpsProxyFactory aspCdrDcpsProxyFactory = ASPCDRDcpsProxyFactory.getInstance();
		ASPOnlineStrategicConstraintDcpsProxyFactory aspOnlineStrategicConstraintDcpsProxyFactory = ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance();
		

		// A null stamp leaves that collection's factory and proxy unchanged. The four collections
		// are handled independently, so any mix of null and non-null stamps is accepted.
		if (null != aerodromeInitStamp) {
			aspAerodromeDcpsProxyFactory.setInitStamp(aerodromeInitStamp);

			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Update ASP Aerodrome proxy collection stamp : "
							+ aerodromeInitStamp.getTheStamp());

			// setCollectionVersion receives the raw value from getTheStamp, while
			// updateCollectionVersion on the next call receives a Stamp object wrapping the same
			// read-only stamp.
			aspAerodromeDcpsProxyFactory.getAerodromeGroupDataDcpsProxy()
					.setCollectionVersion(aerodromeInitStamp.getTheStamp());

			aspAerodromeDcpsProxyFactory.getAerodromeGroupDataDcpsProxy()
					.updateCollectionVersion(new Stamp(0, aerodromeInitStamp));

			Logger.CDMW_INFO_NOALERT(LOGGER, "ASP Aerodrome proxy collection stamp updated.");

		}
		
		if (null != tsaInitStamp) {

			aspTsaDcpsProxyFactory.setInitStamp(tsaInitStamp);
			
			// setInitStamp has already run above, so when the factory has no TSA proxy the new
			// stamp is still recorded on the factory, though no proxy version changes.
			if (null != aspTsaDcpsProxyFactory.getTSAProxy()) {

				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Update ASP TSA proxy collection stamp : "
								+ tsaInitStamp.getTheStamp());

				aspTsaDcpsProxyFactory.getTSAProxy().setCollectionVersion(
						tsaInitStamp.getTheStamp());
				
				aspTsaDcpsProxyFactory.getTSAProxy().updateCollectionVersion(
						new Stamp(0, tsaInitStamp));
				
				Logger.CDMW_INFO_NOALERT(LOGGER, "ASP TSA proxy collection stamp updated.");

			}
		}
		
		if (null != cdrInitStamp) {

			aspCdrDcpsProxyFactory.setInitStamp(cdrInitStamp);
			
			if (null != aspCdrDcpsProxyFactory.getCDRProxy()) {

				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Update ASP CDR proxy collection stamp : "
								+ cdrInitStamp.getTheStamp());

				aspCdrDcpsProxyFactory.getCDRProxy().setCollectionVersion(
						cdrInitStamp.getTheStamp());

				aspCdrDcpsProxyFactory.getCDRProxy().updateCollectionVersion(
						new Stamp(0, cdrInitStamp));
				
				Logger.CDMW_INFO_NOALERT(LOGGER, "ASP CDR proxy collection stamp updated.");

			}
		}
		
		
		if (null != onlineStrategicConstraintInitStamp) {

			aspOnlineStrategicConstraintDcpsProxyFactory.setInitStamp(onlineStrategicConstraintInitStamp);

			if (null != aspOnlineStrategicConstraintDcpsProxyFactory.getOnlineStrategicConstraintDcpsProxy()) {

				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Update ASP Online Strategic Constraint proxy collection stamp : "
								+ onlineStrategicConstraintInitStamp.getTheStamp());

				aspOnlineStrategicConstraintDcpsProxyFactory.getOnlineStrategicConstraintDcpsProxy().setCollectionVersion(
						onlineStrategicConstraintInitStamp.getTheStamp());

				aspOnlineStrategicConstraintDcpsProxyFactory.getOnlineStrategicConstraintDcpsProxy().updateCollectionVersion(
						new Stamp(0, onlineStrategicConstraintInitStamp));

				Logger.CDMW_INFO_NOALERT(LOGGER, "ASP Online Strategic Constraint proxy collection stamp updated.");

			}
		}		
	}
	
	/**
	 * @see ASPProxy#getHoldingAreaAccess()
	 */
	public HoldingAreaAccess getHoldingAreaAccess() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.holdingAreaAccessImpl;
	}
	
	/**
	 * @see ASPProxy#getTSAAccess()
	 */
	public TSAAccess getTSAAccess() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.tSAAccessImpl;
	}
	
	/**
	 * @see ASPProxy#getCDRAccess()
	 */
	public CDRAccess getCDRAccess() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		checkInit();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return this.cDRAccessImpl;
	}
	
	/**
	 * Check that the proxy is initialized.
	 * @throws ENVProxyException Thrown if the proxy is not initialized.
	 */
	private void checkInit() throws ENVProxyException {
		// The failure is logged at error level and through the function logger before the throw,
		// so every refused getter call leaves a trace in the COMW_ENV channel.
		if (!this.initialized) {
			String message = "ASP proxy not initialized.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}

}
