/*
 * Process-wide singleton, created eagerly, that gives out the configuration access and
 * notification objects only after init has run. The constructor builds one instance of each object
 * into final fields. Each getter calls checkInit and returns that same object, or throws
 * ENVProxyException with PROXY_NOT_INITIALIZED while the volatile initialized flag is false. Both
 * synchronized init overloads delegate to initialize. On the first call it sets the shared
 * domainId, loads and tag-substitutes the properties, and initializes the const-values and DCPS
 * factories. Later calls only forward a non-null stamp to the DCPS factory.
 */
package com.calnevel.cpr.env.conf.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.conf.notification.ConfigurationWarningNotificationImpl;
import com.calnevel.cpr.env.conf.notification.CurrentMappingNotification;
import com.calnevel.cpr.env.conf.notification.CurrentMappingNotificationImpl;
import com.calnevel.cpr.env.conf.notification.FreeTextWarningNotificationImpl;
import com.calnevel.cpr.env.conf.notification.FreqAffectationPlanNotification;
import com.calnevel.cpr.env.conf.notification.FreqAffectationPlanNotificationImpl;
import com.calnevel.cpr.env.conf.notification.InAdvanceMappingNotification;
import com.calnevel.cpr.env.conf.notification.InAdvanceMappingNotificationImpl;
import com.calnevel.cpr.env.conf.notification.NextMappingNotification;
import com.calnevel.cpr.env.conf.notification.NextMappingNotificationImpl;
import com.calnevel.cpr.env.conf.proxy.ConfUnitAccess;
import com.calnevel.cpr.env.conf.proxy.ConfUnitAccessImpl;
import com.calnevel.cpr.env.conf.proxy.CurrentMappingAccess;
import com.calnevel.cpr.env.conf.proxy.CurrentMappingAccessImpl;
import com.calnevel.cpr.env.conf.proxy.InAdvanceMappingAccess;
import com.calnevel.cpr.env.conf.proxy.InAdvanceMappingAccessImpl;
import com.calnevel.cpr.env.conf.proxy.LPAccess;
import com.calnevel.cpr.env.conf.proxy.LPAccessImpl;
import com.calnevel.cpr.env.conf.proxy.NextMappingAccess;
import com.calnevel.cpr.env.conf.proxy.NextMappingAccessImpl;
import com.calnevel.cpr.env.conf.proxy.OEAccess;
import com.calnevel.cpr.env.conf.proxy.OEAccessImpl;
import com.calnevel.cpr.env.conf.proxy.PreDefMappingAccess;
import com.calnevel.cpr.env.conf.proxy.PreDefMappingAccessImpl;
import com.calnevel.cpr.env.conf.proxy.RadioFreqAccess;
import com.calnevel.cpr.env.conf.proxy.RadioFreqAccessImpl;
import com.calnevel.cpr.env.conf.proxy.RespAccess;
import com.calnevel.cpr.env.conf.proxy.RespAccessImpl;
import com.calnevel.cpr.env.conf.proxy.RoleAccess;
import com.calnevel.cpr.env.conf.proxy.RoleAccessImpl;

import java.util.Properties;

import org.omg.Components.SessionContext;

public class CONFProxyImpl extends ENVProxyImpl implements CONFProxy{


	/**
	 * Created by the class's static initializer, so the constructor runs once and getInstance
	 * never returns null, but it runs before the static fields declared below it are assigned.
	 */
	private static CONFProxy         instance            = new CONFProxyImpl();

	/** XML resource file path. */
	private static String XML_RESOURCE_FILE = "ConstValuesProxy.properties";
	
	
	/**
	 * Every access and notification field is assigned once in the constructor and returned
	 * unchanged by its getter, so all callers share the same objects whether init ran before or
	 * after they were built.
	 */
	private final ConfUnitAccess confUnitAccessImpl;
	private final ConfigurationWarningNotificationImpl confWarningImpl;
	private final CurrentMappingAccess currentMappingAccessImpl;
	
	private final CurrentMappingNotification currentMappingNotificationImpl;
	
	private final FreeTextWarningNotificationImpl freeTextWarningImpl;
	
	private final FreqAffectationPlanNotification freqAffectationPlanNotificationImpl;
	
	private final InAdvanceMappingAccess inAdvanceMappingAccessImpl;
	private final InAdvanceMappingNotification inAdvanceMappingNotificationImpl;
	
	private final LPAccess lPAccessImpl;
	
	private final NextMappingAccess nextMappingAccessImpl;
	private final NextMappingNotificationImpl nextMappingNotificationImpl;
	
	private final OEAccess oEAccessImpl;
	
	private final PreDefMappingAccess    preDefMappingAccessImpl;
	
	private final RadioFreqAccess radioFreqAccessImpl;
	
	private final RespAccess respAccessImpl;
	
	private final RoleAccess roleAccessImpl;
	


	/** Class logger. */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");


    /** Initialization flag. */
	private volatile boolean     initialized;

		
	/**
	 * Private, so the static field above is the only instance; building it reads no configuration,
	 * which is why the getters stay unusable until init.
	 */
	private CONFProxyImpl () {
		// Redundant with the default value but makes explicit that the getters reject calls until
		// initialize sets this to true.
		initialized          = false;		
		
		// Static fields initialize in textual order and instance is declared above LOGGER, so when
		// this constructor runs LOGGER is still null and must be fetched here; the static
		// initializer later assigns it again.
		if (LOGGER == null)
			LOGGER = Logger.Get_Logger("COMW_ENV");
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		

		// These objects are created before any DCPS or const-values factory has been initialized,
		// so their constructors must not depend on that setup.
		this.confUnitAccessImpl = new ConfUnitAccessImpl();
		this.currentMappingAccessImpl = new CurrentMappingAccessImpl();
		this.inAdvanceMappingAccessImpl = new InAdvanceMappingAccessImpl();
		this.lPAccessImpl = new LPAccessImpl();
		this.nextMappingAccessImpl = new NextMappingAccessImpl();
		this.oEAccessImpl = new OEAccessImpl();
		this.preDefMappingAccessImpl = new PreDefMappingAccessImpl();
		this.radioFreqAccessImpl = new RadioFreqAccessImpl();
		this.respAccessImpl = new RespAccessImpl();
		this.roleAccessImpl = new RoleAccessImpl();
		this.currentMappingNotificationImpl = new CurrentMappingNotificationImpl();
		this.inAdvanceMappingNotificationImpl = new InAdvanceMappingNotificationImpl();
		this.nextMappingNotificationImpl = new NextMappingNotificationImpl();
		this.freqAffectationPlanNotificationImpl = new FreqAffectationPlanNotificationImpl();
		
		this.freeTextWarningImpl = new FreeTextWarningNotificationImpl();
		this.confWarningImpl = new ConfigurationWarningNotificationImpl();
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		
	}

	/**
	 * Same pattern as every getter below: checkInit throws ENVProxyException until init has
	 * completed; afterwards the single object built in the constructor is returned.
	 */
	public ConfUnitAccess getConfUnitAccess () throws ENVProxyException {
		this.checkInit();
		return this.confUnitAccessImpl;
	}
	
	/**
	 * Exposed as WarningNotification, the same return type as getFreeTextWarningNotification, so
	 * callers tell the two apart only by which getter they call.
	 */
	public WarningNotification getConfigurationWarningNotification() throws ENVProxyException {
		this.checkInit();
		return this.confWarningImpl;
	}

	public CurrentMappingAccess getCurrentMappingAccess()
			throws ENVProxyException {
		this.checkInit();
		return this.currentMappingAccessImpl;
	}

	public CurrentMappingNotification getCurrentMappingNotification()
			throws ENVProxyException {
		this.checkInit();
		return this.currentMappingNotificationImpl;
	}

	public WarningNotification getFreeTextWarningNotification()
			throws ENVProxyException {
		this.checkInit();
		return this.freeTextWarningImpl;
	}

	public FreqAffectationPlanNotification getFreqAffectationPlanNotification()
			throws ENVProxyException {
		this.checkInit();
		return this.freqAffectationPlanNotificationImpl;
	}

	public InAdvanceMappingAccess getInAdvanceMappingAccess()
			throws ENVProxyException {
		this.checkInit();
		return this.inAdvanceMappingAccessImpl;
	}

	public InAdvanceMappingNotification getInAdvanceMappingNotification()
			throws ENVProxyException {
		this.checkInit();
		return this.inAdvanceMappingNotificationImpl;
	}

	/**
	 * Performs no init check, so callers can obtain the proxy before init and must call one of the
	 * init methods before using any getter.
	 */
	public static CONFProxy getInstance() {
		return instance;
	}

	public LPAccess getLPAccess() throws ENVProxyException {
		this.checkInit();
		return this.lPAccessImpl;
	}

	public NextMappingAccess getNextMappingAccess() throws ENVProxyException {
		this.checkInit();
		return this.nextMappingAccessImpl;
	}

	public NextMappingNotification getNextMappingNotification()
			throws ENVProxyException {
		this.checkInit();
		return this.nextMappingNotificationImpl;
	}

	public OEAccess getOEAccess() throws ENVProxyException {
		this.checkInit();
		return this.oEAccessImpl;
	}

	public PreDefMappingAccess getPreDefMappingAccess()
			throws ENVProxyException {
		this.checkInit();
		return this.preDefMappingAccessImpl;
	}

	public RadioFreqAccess getRadioFreqAccess() throws ENVProxyException {
		this.checkInit();
		return this.radioFreqAccessImpl;
	}

	public RespAccess getRespAccess() throws ENVProxyException {
		this.checkInit();
		return this.respAccessImpl;
	}
	
	@Override
	public RoleAccess getRoleAccess() throws ENVProxyException {
		this.checkInit();
		return this.roleAccessImpl;
	}
	
	/**
	 * @see com.calnevel.cpr.env.conf.factory.CONFProxy#init(SessionContext, int)
	 */
	public synchronized void init(SessionContext sessionContext, int theDomainId)
			throws ENVProxyException {

		// Synchronized on the singleton, so concurrent init calls run initialize one after
		// another; with the null stamp passed here, a call after the first one only logs.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of CONF proxy...");
		initialize(sessionContext, theDomainId, null);
		Logger.CDMW_INFO_NOALERT(LOGGER, "CONF proxy initialized.");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * @see com.calnevel.cpr.env.conf.factory.CONFProxy#init(SessionContext, int, CollectionStampReadOnlyInterface)
	 */
	public synchronized void init(SessionContext sessionContext, int theDomainId,
			CollectionStampReadOnlyInterface stamp) throws ENVProxyException {
		// On the first call the stamp is handed to the DCPS factory before its init; on later
		// calls a non-null stamp is pushed to the current-mapping DCPS proxy instead.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of CONF proxy with stamp values...");
		initialize(sessionContext, theDomainId, stamp);
		Logger.CDMW_INFO_NOALERT(LOGGER,
				"CONF proxy initialized with stamp values.");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Initialize the proxy factories once; later calls only update the collection stamp.
	 */
	private void initialize(SessionContext sessionContext, int theDomainId, CollectionStampReadOnlyInterface stamp)
	throws ENVProxyException
	{
		// initialized becomes true only as the last step, so if any step below throws, the flag
		// stays false and the next init call retries the whole sequence.
		if (initialized){
			updateConfDcpsProxyInitialCollectionStamp(stamp);
			Logger.CDMW_INFO_NOALERT(LOGGER, "CONF proxy already initialized.");
		}else{
			
			// Read from the process environment at init time; the value is passed as the
			// replacement for the %SPV_CURRENT% tag in the loaded properties.
			String rootDir = System.getenv("DATASET_HOME");
			// domainId is a static field of ENVProxyImpl, so this value is shared by every proxy
			// built on that base class in the JVM.
			ENVProxyImpl.domainId = theDomainId;
	
			Properties props = this.loadProperties(XML_RESOURCE_FILE);
			
			ENVProxyImpl.replacePropertiesTags(props,"%SPV_CURRENT%", rootDir);
			ENVProxyImpl.domainId = theDomainId;
			
			// The const-values factory receives the properties only after the tag substitution, so
			// it sees the DATASET_HOME-based values.
			CONFConstValuesProxyFactory.getInstance().init(props);
			CONFDcpsProxyFactory confDcpsProxyFactory = CONFDcpsProxyFactory.getInstance();
			// Here stamp may be null when the two-argument init overload was used; it is stored
			// and also passed to the factory's init.
			confDcpsProxyFactory.setInitStamp(stamp);
			confDcpsProxyFactory.init(sessionContext, stamp);
			
			Logger.CDMW_INFO_NOALERT(LOGGER,"CONF proxy initialized.");
			// Written last and volatile, so a getter on another thread that sees true also sees
			// the factories initialized above.
			initialized = true;
		}
	}
	
	/**
	 * Update the CONF DCPS proxy factory with the given initial collection stamp.
	 * @param stamp The initial stamp; nothing is done if it is null.
	 */
	private void updateConfDcpsProxyInitialCollectionStamp(CollectionStampReadOnlyInterface stamp){
		// The factory singleton is looked up even when stamp is null, though it is used only
		// inside the null check.
		CONFDcpsProxyFactory confDcpsProxyFactory = CONFDcpsProxyFactory.getInstance();

		// A null stamp leaves the DCPS state untouched, so repeating the two-argument init after
		// the first one has no effect beyond logging.
		if (stamp != null){
			confDcpsProxyFactory.setInitStamp(stamp);
			Logger.CDMW_DEBUG_NOALERT(LOGGER,"Update CONF proxy collection stamp : " + stamp.getTheStamp());
			// The current-mapping DCPS proxy first gets the raw stamp value as its collection
			// version, then updateCollectionVersion is called with a new Stamp built from 0 and
			// the given stamp.
			confDcpsProxyFactory.getCurrentMappingDcpsProxy()
				.setCollectionVersion(stamp.getTheStamp());
			confDcpsProxyFactory.getCurrentMappingDcpsProxy()
				.updateCollectionVersion(new Stamp(0,stamp));
			Logger.CDMW_INFO_NOALERT(LOGGER,"CONF proxy collection stamp updated.");
		}
	}
	
	/**
	 * Check that the proxy has been initialized.
	 * @throws ENVProxyException if the proxy has not been initialized.
	 */
	private void checkInit () throws ENVProxyException {
		// Reads the volatile flag without taking the init lock, so getters never block behind a
		// running init; they simply fail until it finishes.
		if (!initialized) {
			String message = "CONF proxy not initialized.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException
					(ENVExceptionType.PROXY_NOT_INITIALIZED, message );
			// The exception is logged through the function logger before being thrown, so each
			// rejected getter call leaves an error and an exception trace.
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}
	
}
