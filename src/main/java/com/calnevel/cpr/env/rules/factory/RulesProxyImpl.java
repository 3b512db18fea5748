/*
 * Holds the single RULES proxy that hands out the rules access objects and rule notifications,
 * each obtained or built once in the private constructor. Every getter calls checkInit, which
 * throws until a first successful call of either synchronized init overload has run initialize to
 * its end. On that first call, initialize loads two properties files and sets up the
 * constant-value factories and the DCPS factory with the optional stamps. It then, for four rule
 * collections, gathers the active rules into an ActiveRulesSet and gives that one set to both the
 * matching notification and the matching access object. Later init calls only push any non-null
 * stamps to the DCPS proxies.
 */
package com.calnevel.cpr.env.rules.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.rules.access.ActiveRulesSet;
import com.calnevel.cpr.env.rules.access.RULESATSUOEConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.access.RULESAerodromeConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;
import com.calnevel.cpr.env.rules.access.controldistrules.ControlDistRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.coordtransrules.CoordTransRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.duplicationdistrules.DuplicationDistRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.eligibilityrules.EligibilityRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.enveligibilityrules.ENVEligibilityRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.generalinforules.GeneralInfoRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.loa.LOAAccessImpl;
import com.calnevel.cpr.env.rules.access.responsibilityrules.ResponsibilityRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.ssrcodeenvdata.SSRCodeEnvDataAccessImpl;
import com.calnevel.cpr.env.rules.access.technicalgroungroundrules.GroundGroundRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.vicinitydistrules.VicinityDistRulesAccessImpl;
import com.calnevel.cpr.env.rules.access.warningdistributionrules.WarningDistributionRuleAccessImpl;
import com.calnevel.cpr.env.rules.notification.DistributionRuleNotification;
import com.calnevel.cpr.env.rules.notification.DistributionRuleNotificationImpl;
import com.calnevel.cpr.env.rules.notification.DistributionVicinityRuleNotification;
import com.calnevel.cpr.env.rules.notification.DistributionVicinityRuleNotificationImpl;
import com.calnevel.cpr.env.rules.notification.GeneralInfoRuleNotification;
import com.calnevel.cpr.env.rules.notification.GeneralInfoRuleNotificationImpl;
import com.calnevel.cpr.env.rules.notification.MaintainedDuplicationRuleNotification;
import com.calnevel.cpr.env.rules.notification.MaintainedDuplicationRuleNotificationImpl;
import com.calnevel.cpr.env.rules.notification.RulesWarningNotificationImpl;
import com.calnevel.cpr.env.rules.processperformer.AODistributionRuleForControlProcessPerformer;
import com.calnevel.cpr.env.rules.processperformer.AODistributionRuleForVicinityProcessPerformer;
import com.calnevel.cpr.env.rules.processperformer.AODuplicationRuleForMaintainedProcessPerformer;
import com.calnevel.cpr.env.rules.processperformer.AOInfoRuleForGeneralProcessPerformer;
import com.calnevel.cpr.env.rules.proxy.ControlDistRulesAccess;
import com.calnevel.cpr.env.rules.proxy.CoordTransRulesAccess;
import com.calnevel.cpr.env.rules.proxy.DuplicationDistRuleAccess;
import com.calnevel.cpr.env.rules.proxy.ENVEligibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.EligibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.GeneralInfoRulesAccess;
import com.calnevel.cpr.env.rules.proxy.GroundGroundRulesAccess;
import com.calnevel.cpr.env.rules.proxy.LOAAccess;
import com.calnevel.cpr.env.rules.proxy.ResponsibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.SSRCodeEnvDataAccess;
import com.calnevel.cpr.env.rules.proxy.VicinityDistRulesAccess;
import com.calnevel.cpr.env.rules.proxy.WarningDistributionRuleAccess;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * Singleton {@link RULESProxy} implementation giving access to the
 * RULES environment data accesses and notifications.
 * @see RULESProxy
 */
public class RulesProxyImpl extends ENVProxyImpl implements RULESProxy {

    /**
     * Properties resource passed unchanged to RULESDcpsProxyFactory.init during the first
     * initialization.
     */
    private static String DDS_RESOURCE_FILE = "DcpsProxy.properties";

    /**
     * Properties resource shared by the three constant-value factories; its %SPV_CURRENT% tags are
     * replaced with the DATASET_HOME directory before any factory reads it.
     */
    private static String XML_RESOURCE_FILE = "ConstValuesProxy.properties";

    /**
     * Singleton instance.
     */
    private static RulesProxyImpl instance = new RulesProxyImpl();

    /**
     * Control Distribution rules access proxy.
     */
    private final ControlDistRulesAccess controlDistributionRulesAccess;
    
    /**
     * Vicinity Control Distribution rules access proxy.
     */
    private final VicinityDistRulesAccess controlVicinityDistributionRulesAccess;
    
    /**
     * Coordinate Transformation rules access proxy.
     */
    private final CoordTransRulesAccess coordTransRulesAccess;

    /**
     * Duplication Distribution rules access proxy.
     */
    private final DuplicationDistRuleAccess duplicationDistRulesAccess;

    /**
     * Eligibility rules access proxy.
     */
    private final EligibilityRulesAccess eligibilityRulesAccess;

    /**
     * ENV Eligibility rules access proxy.
     */
    private final ENVEligibilityRulesAccess envEligibilityRuleAccess;

    /**
     * General information rules access proxy.
     */
    private final GeneralInfoRulesAccess generalInfoRulesAccess;

    /**
     * Initialization flag.
     */
    private volatile boolean initialized;

    /**
     * LOA access proxy.
     */
    private final LOAAccessImpl lOAAccess;


	/**
	 * Responsibility rules access, held as its implementation type and handed out through the
	 * interface by getResponsibilityRulesAccess; initialize does not configure it.
	 */
	private final ResponsibilityRulesAccessImpl responsibilityRulesAccess;

	 /**
     * warning distribution rules access proxy.
     */
    private final WarningDistributionRuleAccessImpl warningDistributionRuleAccess;
    

    /**
     * warning notification.
     */
    private final RulesWarningNotificationImpl rulesWarningNotification;
    
    /**
     * distribution rule notification.
     */
    private final DistributionRuleNotificationImpl distributionRuleNotification;
    
    /**
     * distribution vicinity rule notification.
     */
    private final DistributionVicinityRuleNotificationImpl distributionVicinityRuleNotification;
    
    
    /**
     * general info rule notification.
     */
    private final GeneralInfoRuleNotificationImpl generalInfoRuleNotification;
    
    /**
     * maintained duplication rule notification.
     */
    private final MaintainedDuplicationRuleNotificationImpl maintainedDuplicationRuleNotification;
	
    /**
     * SSR Code Environment Data access proxy.
     */
    private final SSRCodeEnvDataAccessImpl sSRCodeEnvDataAccess;

    /**
     * Ground ground rules access proxy.
     */
    private final GroundGroundRulesAccessImpl groundGroundRulesAccess;
    
    /**
     * Static fields are initialized in textual order, so the instance field above is built before
     * this line runs and the constructor sees LOGGER still null; this line then assigns the logger
     * again once construction has finished.
     */
    private static Logger LOGGER =  Logger.Get_Logger("COMW_ENV");

    /**
     * Constructor.
     */
    private RulesProxyImpl() {
        // Runs the ENVProxyImpl constructor, which owns domainId and the properties helpers that
        // initialize uses.
        super();
        // Needed because the constructor runs from the static instance initializer, before the
        // LOGGER initializer, so without this fetch the log calls below would receive null.
        if (LOGGER==null)
        	LOGGER=Logger.Get_Logger("COMW_ENV");
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Every getter goes through checkInit, so nothing handed out by this proxy is reachable
        // until initialize sets this flag at its very end.
        initialized = false;
        // Access objects come from their own getInstance methods; initialize later reaches four of
        // these classes again through getInstance() instead of through these fields to install
        // their active rule sets.
        controlDistributionRulesAccess = ControlDistRulesAccessImpl.getInstance();
        controlVicinityDistributionRulesAccess= VicinityDistRulesAccessImpl.getInstance();
        coordTransRulesAccess= CoordTransRulesAccessImpl.getInstance();
        duplicationDistRulesAccess = DuplicationDistRulesAccessImpl.getInstance();
        eligibilityRulesAccess = EligibilityRulesAccessImpl.getInstance();
        envEligibilityRuleAccess = ENVEligibilityRulesAccessImpl.getInstance();
        generalInfoRulesAccess = GeneralInfoRulesAccessImpl.getInstance();
        lOAAccess = LOAAccessImpl.getInstance();
        // SSR code, ground-ground, responsibility and warning distribution accesses are only
        // stored here; initialize gives them no rule set or stamp.
        sSRCodeEnvDataAccess = SSRCodeEnvDataAccessImpl.getInstance();
        groundGroundRulesAccess = GroundGroundRulesAccessImpl.getInstance();
        responsibilityRulesAccess = ResponsibilityRulesAccessImpl.getInstance();
        warningDistributionRuleAccess= WarningDistributionRuleAccessImpl.getInstance();
        // Notifications are created per proxy rather than fetched from singletons; four of them
        // are subscribed to their active rule sets inside initialize, while the warning
        // notification is only returned by getRulesWarningNotification.
        rulesWarningNotification = new RulesWarningNotificationImpl();
        distributionRuleNotification = new DistributionRuleNotificationImpl();
        distributionVicinityRuleNotification = new DistributionVicinityRuleNotificationImpl() ;
        generalInfoRuleNotification =  new GeneralInfoRuleNotificationImpl();
        maintainedDuplicationRuleNotification = new MaintainedDuplicationRuleNotificationImpl();

        // Construction performs no data loading, so creating the instance during class
        // initialization stays cheap and cannot fail on missing files.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getControlDistRulesAccess()
     */
    @Override
    public ControlDistRulesAccess getControlDistRulesAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Throws ENVProxyException with PROXY_NOT_INITIALIZED when init has not yet completed, so
        // the access returned below already holds the active control distribution rule set.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return controlDistributionRulesAccess;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getCoordTransRulesAccess()
     */
    @Override
    public CoordTransRulesAccess getCoordTransRulesAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Gates on initialization like every getter, although initialize itself does nothing to
        // the coordinate transformation access.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return coordTransRulesAccess;
    }
    
    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getVicinityDistRulesAccess()
     */
    @Override
    public VicinityDistRulesAccess getVicinityDistRulesAccess()
            throws ENVProxyException {
    	 FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
         // After initialization this access holds the vicinity rule set that is also subscribed to
         // distributionVicinityRuleNotification.
         checkInit();
         FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return controlVicinityDistributionRulesAccess;
    }
    

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getDistributionRuleForVicinityNotification()
     */
    @Override
    public DistributionVicinityRuleNotification getDistributionRuleForVicinityNotification()
    throws ENVProxyException{
	     FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
		    // The returned notification was subscribed in initialize to the same ActiveRulesSet
		    // instance that the vicinity distribution access reads.
		    checkInit();
		    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
		    return distributionVicinityRuleNotification;
    }
    
    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getDistributionRuleNotification()
     */
    @Override
    public DistributionRuleNotification getDistributionRuleNotification()
    throws ENVProxyException{
	     FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
		    // The returned notification shares its ActiveRulesSet instance with
		    // ControlDistRulesAccessImpl, as set up in initialize.
		    checkInit();
		    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
		    return distributionRuleNotification;
    }
    
    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getDuplicationDistRuleAccess()
     */
    @Override
    public DuplicationDistRuleAccess getDuplicationDistRuleAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // After initialization this access holds the maintained duplication ActiveRulesSet built
        // from the DCPS maintained duplication collection.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return duplicationDistRulesAccess;
    }



    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getENVEligibilityRulesAccess()
     */
    @Override
    public ENVEligibilityRulesAccess getENVEligibilityRulesAccess() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Only gated on the flag; the ENV eligibility access is not configured by initialize.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return envEligibilityRuleAccess;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getEligibilityRulesAccess()
     */
    @Override
    public EligibilityRulesAccess getEligibilityRulesAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Only gated on the flag; the eligibility access is not configured by initialize.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return eligibilityRulesAccess;
    }
    
    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getGeneralInfoRuleNotification()
     */
    @Override
    public GeneralInfoRuleNotification getGeneralInfoRuleNotification() throws ENVProxyException {
       FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
       // The returned notification shares one ActiveRulesSet with GeneralInfoRulesAccessImpl, both
       // set up in initialize.
       checkInit();
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
       return generalInfoRuleNotification;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getGeneralInfoRulesAccess()
     */
    @Override
    public GeneralInfoRulesAccess getGeneralInfoRulesAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // After initialization this access holds the general information ActiveRulesSet collected
        // by AOInfoRuleForGeneralProcessPerformer.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return generalInfoRulesAccess;
    }

    /**
     * Get the singleton instance.
     * @return the instance.
     */
    public static RulesProxyImpl getInstance() {
        // Needs no locking: the instance is created during class initialization, which the JVM
        // finishes before any thread can call this. It can be called before init, but its getters
        // throw until init completes.
        return instance;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getLOAAccess()
     */
    @Override
    public LOAAccess getLOAAccess() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // The LOA access is returned through its interface and is not configured by initialize.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return lOAAccess;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getMaintainedDuplicationRuleNotification()
     */
    @Override
    public MaintainedDuplicationRuleNotification getMaintainedDuplicationRuleNotification() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Subscribed in initialize to the same maintained duplication ActiveRulesSet given to
        // DuplicationDistRulesAccessImpl.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return maintainedDuplicationRuleNotification;
    }
    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getResponsibilityRulesAccess()
     */
	@Override
	public ResponsibilityRulesAccess getResponsibilityRulesAccess() throws ENVProxyException{
		   FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
	        // Only gated on the flag; the responsibility rules access is not configured by
	        // initialize.
	        checkInit();
	        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
	        return responsibilityRulesAccess;
	}
	
	 /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getWarningDistributionRuleAccess()
     */
	@Override
	public WarningDistributionRuleAccess getWarningDistributionRuleAccess() throws ENVProxyException{
		   FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
	        // Only gated on the flag; the warning distribution access is not configured by
	        // initialize.
	        checkInit();
	        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
	        return warningDistributionRuleAccess;
	}

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getRulesWarningNotification()
     */
    @Override
    public WarningNotification getRulesWarningNotification()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Returned as the WarningNotification interface; it is created in the constructor and
        // never subscribed by initialize.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return rulesWarningNotification;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getSSRCodeEnvDataAccess()
     */
    @Override
    public SSRCodeEnvDataAccess getSSRCodeEnvDataAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
        // Only gated on the flag; the SSR code environment data access is not configured by
        // initialize.
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
        return sSRCodeEnvDataAccess;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#init(org.omg.Components.SessionContext, int)
     */
    @Override
    public synchronized void init(
            SessionContext sessionContext, int theDomainId) throws ENVProxyException {

        // Both init overloads are synchronized on this singleton, so two threads can never run
        // initialize at the same time.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");

        Logger.CDMW_INFO_NOALERT(LOGGER ,
                "Initialization of RULES proxy...");

        // Passes no stamps: on a first call the DCPS factory receives four null stamps, and on a
        // later call every null check in updateRulesDcpsProxyInitialCollectionStamp fails, so
        // nothing changes beyond a log line.
        initialize(sessionContext, theDomainId,   null,  null,  null,  null);

        // Logged on every successful return, including when the proxy was already initialized and
        // only the stamps were revisited.
        Logger.CDMW_INFO_NOALERT(LOGGER ,
                "RULES proxy initialized.");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#init(org.omg.Components.SessionContext, int,
     * CollectionStampReadOnlyInterface, CollectionStampReadOnlyInterface,
     * CollectionStampReadOnlyInterface, CollectionStampReadOnlyInterface)
     */
    @Override
    public synchronized void init(
    		final SessionContext sessionContext,
    		final int theDomainId,
    		final CollectionStampReadOnlyInterface controlDistRulesStamp,
    		final CollectionStampReadOnlyInterface maintainedDupRulesStamp,
    		final CollectionStampReadOnlyInterface generalInfoRulesStamp,
    		final CollectionStampReadOnlyInterface vicinityDistRulesStamp) throws ENVProxyException {

        // Same flow as the no-stamp overload, but the stamps reach the DCPS factory on the first
        // call and update the proxies' collection versions on any later call.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");

        Logger.CDMW_INFO_NOALERT(LOGGER ,
                "Initialization of RULES proxy with stamp values...");

        // The parameter order here is control, maintained duplication, general information,
        // vicinity, and it must match initialize's signature exactly.
        initialize(sessionContext, theDomainId,  controlDistRulesStamp,  maintainedDupRulesStamp,  generalInfoRulesStamp,  vicinityDistRulesStamp);

        Logger.CDMW_INFO_NOALERT(LOGGER ,
                "RULES proxy initialized with stamp values.");

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
    }

    /**
     * Method that initializes Rules proxy implementation.
     * @param sessionContext the session context.
     * @param theDomainId the domain ID.
     * @param controlDistRulesStamp initial Control Distribution Rules Stamp values.
     * @param maintainedDupRulesStamp initial Maintained Duplication Rules Stamp values.
     * @param generalInfoRulesStamp initial General Information Rules Stamp values.
     * @param vicinityDistRulesStamp initial Vicinity Control Distribution Rules Stamp values.
     * @throws ENVProxyException if an exception, occurred during initialization of the proxy.
     */
    private void initialize(
    		final SessionContext sessionContext,
    		final int theDomainId,
    		final CollectionStampReadOnlyInterface controlDistRulesStamp,
    		final CollectionStampReadOnlyInterface maintainedDupRulesStamp,
    		final CollectionStampReadOnlyInterface generalInfoRulesStamp,
    		final CollectionStampReadOnlyInterface vicinityDistRulesStamp) throws ENVProxyException {

        // Runs only under an init monitor; a repeat call does not reload properties or rebuild
        // rule sets, it just applies whichever stamps are non-null.
        if (initialized) {
        	updateRulesDcpsProxyInitialCollectionStamp(
        			controlDistRulesStamp,
        			maintainedDupRulesStamp,
        			generalInfoRulesStamp,
        			vicinityDistRulesStamp);
            Logger.CDMW_INFO_NOALERT(LOGGER ,
            "RULES proxy already initialized.");
        } else {
        	// domainId is the field inherited from ENVProxyImpl and is set only on the first
        	// successful path through here.
        	domainId = theDomainId;

        	// Dataset root read from the process environment; it is substituted for the
        	// %SPV_CURRENT% tag in the constant-value properties.
        	String rootDir = System.getenv("DATASET_HOME");

        	Properties props = loadProperties(XML_RESOURCE_FILE);
        	// The tag must be replaced before the three factories below read props, since they all
        	// receive this same object.
        	replacePropertiesTags(props, "%SPV_CURRENT%", rootDir);

        	// load and set properties for DDS proxy
        	Properties ddsProps = loadProperties(DDS_RESOURCE_FILE);

        	// Load and set the aerodrome constant values
        	RULESAerodromeConstValuesProxyFactory rulesAeroConstValuesProxyFactory =
        		RULESAerodromeConstValuesProxyFactory.getInstance();
        	// Aerodrome, ATSUOE and general rules constant factories are each initialized from the
        	// same tag-replaced props, one after the other.
        	rulesAeroConstValuesProxyFactory.init(props);

        	// Load and set the ATSUOE constant values
        	RULESATSUOEConstValuesProxyFactory rulesAtsuOeConstValuesProxyFactory =
        		RULESATSUOEConstValuesProxyFactory.getInstance();
        	rulesAtsuOeConstValuesProxyFactory.init(props);

        	// Load and set the rules constant values
        	RULESConstValuesProxyFactory rulesConstValuesProxyFactory =
        		RULESConstValuesProxyFactory.getInstance();
        	rulesConstValuesProxyFactory.init(props);

        	RULESDcpsProxyFactory rulesDcpsProxyFactory = RULESDcpsProxyFactory.getInstance();
        	// The four init stamps are stored on the factory before its init runs; a null argument
        	// is stored as is.
        	rulesDcpsProxyFactory.setControlDistRuleInitStamp(controlDistRulesStamp);
        	rulesDcpsProxyFactory.setMaintainedDupRulesInitStamp(maintainedDupRulesStamp);
        	rulesDcpsProxyFactory.setGeneralInfoRuleInitStamp(generalInfoRulesStamp);
        	rulesDcpsProxyFactory.setVicinityDistRuleInitStamp(vicinityDistRulesStamp);
        	// This init call takes the stamps in the order control, vicinity, general information,
        	// maintained duplication, which differs from the setter order above; keep this order
        	// when editing.
        	rulesDcpsProxyFactory.init(ddsProps,sessionContext,controlDistRulesStamp,vicinityDistRulesStamp,generalInfoRulesStamp,maintainedDupRulesStamp);

        	// Distribution Rules
            AODistributionRuleForControlProcessPerformer distributionPerformer =
            	new AODistributionRuleForControlProcessPerformer();
            // Must follow the factory init, since the DCPS proxy comes from it; forEachItem passes
            // each stored control distribution rule to the performer, which builds the active rule
            // list.
            rulesDcpsProxyFactory.getControlDistributionRulesDcpsProxy().forEachItem(distributionPerformer);
            ActiveRulesSet<AODistributionRuleForControlReadOnlyInterface> distributionRules =
            	new ActiveRulesSet<AODistributionRuleForControlReadOnlyInterface>(distributionPerformer.getActiveRules());
            // The notification is subscribed before the access receives the set, so the set is
            // already registered when the access can first see it.
            distributionRuleNotification.subscribeToNotifications(distributionRules,true);
            ControlDistRulesAccessImpl.getInstance().setActiveRuleSet(distributionRules);

            // Distribution Vicinity Rules
            AODistributionRuleForVicinityProcessPerformer distributionVicinityPerformer =
            	new AODistributionRuleForVicinityProcessPerformer();
            // Same three-step pattern as control distribution: walk the DCPS vicinity collection,
            // wrap the active rules, then share the set.
            rulesDcpsProxyFactory.getVicinityDistributionRulesDcpsProxy().forEachItem(distributionVicinityPerformer);
            ActiveRulesSet<AODistributionRuleForVicinityReadOnlyInterface> distributionVicinityRules =
            	new ActiveRulesSet<AODistributionRuleForVicinityReadOnlyInterface>(distributionVicinityPerformer.getActiveRules());
            distributionVicinityRuleNotification.subscribeToNotifications(distributionVicinityRules,true);
            VicinityDistRulesAccessImpl.getInstance().setActiveRuleSet(distributionVicinityRules);

            // Maintained Duplication Rules
            AODuplicationRuleForMaintainedProcessPerformer maintainedDupPerformer =
            	new AODuplicationRuleForMaintainedProcessPerformer();
            // Maintained duplication rules come from getMaintainedDuplicationRules and end up in
            // DuplicationDistRulesAccessImpl.
            rulesDcpsProxyFactory.getMaintainedDuplicationRules().forEachItem(maintainedDupPerformer);
            ActiveRulesSet<AOMaintainedDuplicationRuleReadOnlyInterface> maintainedDupRules =
            	new ActiveRulesSet<AOMaintainedDuplicationRuleReadOnlyInterface>(maintainedDupPerformer.getActiveRules());
            maintainedDuplicationRuleNotification.subscribeToNotifications(maintainedDupRules,true);
            DuplicationDistRulesAccessImpl.getInstance().setActiveRuleSet(maintainedDupRules);

            // General Information Rules
            AOInfoRuleForGeneralProcessPerformer generalInfoPerformer =
            	new AOInfoRuleForGeneralProcessPerformer();
            // General information rules follow the same pattern, feeding
            // GeneralInfoRulesAccessImpl and generalInfoRuleNotification.
            rulesDcpsProxyFactory.getGeneralInfoRulesDcpsProxy().forEachItem(generalInfoPerformer);
            ActiveRulesSet<AOGeneralInfoRulesReadOnlyInterface> generalInfoRules =
            	new ActiveRulesSet<AOGeneralInfoRulesReadOnlyInterface>(generalInfoPerformer.getActiveRules());
            generalInfoRuleNotification.subscribeToNotifications(generalInfoRules,true);
            GeneralInfoRulesAccessImpl.getInstance().setActiveRuleSet(generalInfoRules);

            // Set last: if any step above throws, the flag stays false, every getter keeps
            // throwing, and the next init call runs the whole sequence again from the start.
            initialized = true;
        }
    }


    /**
     * Update DCPS RULES Proxy initial stamp
     *
     * @param controlDistRulesStamp initial Control Distribution Rules Stamp values.
     * @param maintainedDupRulesStamp initial Maintained Duplication Rules Stamp values.
     * @param generalInfoRulesStamp initial General Information Rules Stamp values.
     * @param vicinityDistRulesStamp initial Control Vicinity Distribution Rules Stamp values.
     */
    private void updateRulesDcpsProxyInitialCollectionStamp(
    		final CollectionStampReadOnlyInterface controlDistRulesStamp,
    		final CollectionStampReadOnlyInterface maintainedDupRulesStamp,
    		final CollectionStampReadOnlyInterface generalInfoRulesStamp,
    		final CollectionStampReadOnlyInterface vicinityDistRulesStamp) {

    	// Each stamp is handled on its own. For example, if only generalInfoRulesStamp is
    	// non-null, only the general information proxy changes and the other three keep their
    	// current collection versions.
    	RULESDcpsProxyFactory rulesDcpsProxyFactory = RULESDcpsProxyFactory.getInstance();

    	// For a non-null stamp, three steps run in order: store it as the factory's init stamp,
    	// set the proxy's collection version from getTheStamp(), then call updateCollectionVersion
    	// with a new Stamp built from 0 and the same stamp.
    	if (controlDistRulesStamp!=null) {
    		rulesDcpsProxyFactory.setControlDistRuleInitStamp(controlDistRulesStamp);
    		Logger.CDMW_DEBUG_NOALERT(LOGGER ,"update RULES Control Distribution proxy collection stamp : "+controlDistRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getControlDistributionRulesDcpsProxy().setCollectionVersion(controlDistRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getControlDistributionRulesDcpsProxy().updateCollectionVersion(new Stamp(0,controlDistRulesStamp));
    		Logger.CDMW_INFO_NOALERT (LOGGER,"RULES Control Distribution proxy collection stamp updated." );
    	}
    	// Same three steps for the maintained duplication proxy, reached through
    	// getMaintainedDuplicationRules.
    	if (maintainedDupRulesStamp!=null) {
    		rulesDcpsProxyFactory.setMaintainedDupRulesInitStamp(maintainedDupRulesStamp);
    		Logger.CDMW_DEBUG_NOALERT(LOGGER ,"update RULES Maintained Distribution proxy collection stamp : "+maintainedDupRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getMaintainedDuplicationRules().setCollectionVersion(maintainedDupRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getMaintainedDuplicationRules().updateCollectionVersion(new Stamp(0,maintainedDupRulesStamp));
    		Logger.CDMW_INFO_NOALERT(LOGGER,"RULES Maintained Duplication proxy collection stamp updated." );
    	}
    	// Same three steps for the general information rules DCPS proxy.
    	if (generalInfoRulesStamp!=null) {
    		rulesDcpsProxyFactory.setGeneralInfoRuleInitStamp(generalInfoRulesStamp);
    		Logger.CDMW_DEBUG_NOALERT(LOGGER ,"update RULES General Information proxy collection stamp : "+generalInfoRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getGeneralInfoRulesDcpsProxy().setCollectionVersion(generalInfoRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getGeneralInfoRulesDcpsProxy().updateCollectionVersion(new Stamp(0,generalInfoRulesStamp));
    		Logger.CDMW_INFO_NOALERT(LOGGER,"RULES General Information proxy collection stamp updated." );
    	}
    	// Same three steps for the vicinity distribution rules DCPS proxy.
    	if (vicinityDistRulesStamp!=null) {
    		rulesDcpsProxyFactory.setVicinityDistRuleInitStamp(vicinityDistRulesStamp);
    		Logger.CDMW_DEBUG_NOALERT(LOGGER,"update RULES Vincinity Distribution proxy collection stamp : "+vicinityDistRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getVicinityDistributionRulesDcpsProxy().setCollectionVersion(vicinityDistRulesStamp.getTheStamp());
    		rulesDcpsProxyFactory.getVicinityDistributionRulesDcpsProxy().updateCollectionVersion(new Stamp(0,vicinityDistRulesStamp));
    		Logger.CDMW_INFO_NOALERT(LOGGER,"RULES Vincinity Distribution proxy collection stamp updated." );
    	}

    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.rules.factory.RULESProxy#getGroundGroundRulesAccess()
     */
	@Override
	public GroundGroundRulesAccess getGroundGroundRulesAccess() throws ENVProxyException {

		 // Only gated on the flag; the ground-ground rules access is not configured by initialize.
		 FunctionLogger.CDMW_LOG_FUNCTION(LOGGER , "");
		 checkInit();
		 FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER , "");
	     return groundGroundRulesAccess;
	}

	/**
	 * Check the initialization of the proxy.
	 * @throws ENVProxyException if the proxy is not initialized.
	 */
	private void checkInit() throws ENVProxyException {
        // Reads the volatile flag without a lock, so a getter on another thread sees true once
        // initialize has written it at the end of its synchronized run.
        if (!initialized) {
            String message =
                "RULES proxy not initialized.";
            // The error is logged and the exception is passed to the function-exception log before
            // it is thrown, so each failed getter call leaves two log entries.
            Logger.CDMW_ERROR(LOGGER , message);
            ENVProxyException exc =
                new ENVProxyException(
                        ENVExceptionType.PROXY_NOT_INITIALIZED,
                        message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER , exc);
            throw exc;
        }
    }

}
