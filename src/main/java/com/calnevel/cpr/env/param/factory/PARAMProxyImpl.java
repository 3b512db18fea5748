package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.param.proxy.CoordParamAccess;
import com.calnevel.cpr.env.param.proxy.CorrelationParamAccess;
import com.calnevel.cpr.env.param.proxy.DistribParamAccess;
import com.calnevel.cpr.env.param.proxy.EAMIParamAccess;
import com.calnevel.cpr.env.param.proxy.FDOParamAccess;
import com.calnevel.cpr.env.param.proxy.FPMParamAccess;
import com.calnevel.cpr.env.param.proxy.GroundGroundParamAccess;
import com.calnevel.cpr.env.param.proxy.MessageHandlingParamAccess;
import com.calnevel.cpr.env.param.proxy.ProfileParamAccess;
import com.calnevel.cpr.env.param.proxy.SFPLParamAccess;
import com.calnevel.cpr.env.param.proxy.SSRCodeParamAccess;
import com.calnevel.cpr.env.param.proxy.StatsParamAccess;
import com.calnevel.cpr.env.param.proxy.TechnicalDataAccess;
import com.calnevel.cpr.env.param.proxy.TechnicalParamAccess;
import com.calnevel.cpr.env.param.proxy.TestStateParamAccess;
import com.calnevel.cpr.env.param.proxy.TransmissionParamAccess;
import com.calnevel.cpr.env.param.proxy.UserAccountAccess;
import com.calnevel.cpr.env.param.proxy.WarningDataAccess;
import com.calnevel.cpr.env.param.proxy.WhatIfParamAccess;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * Implementation of the parameter proxies interface.
 *
 */
public class PARAMProxyImpl extends ENVProxyImpl implements PARAMProxy {

	/**
	 * Initialization phases. init() moves NOT_INITIALIZED to CONST_VALUES_INITIALIZED, and
	 * init(stamp) moves any phase to INITIALIZED. checkInit rejects only NOT_INITIALIZED, so the
	 * accessors work after either init.
	 */
	protected enum initialization {

		NOT_INITIALIZED, INITIALIZED, CONST_VALUES_INITIALIZED
	};

	/**
	 * Singleton instance of this proxy.
	 */
	private static PARAMProxy instance = new PARAMProxyImpl();

	/**
	 * XML file path for all non modifiable data
	 */
	private static String XML_RESOURCE_FILE = "ConstValuesProxy.properties";

	/**
	 * CoordParamAccess.
	 */
	private final CoordParamAccess coordParamAccessImpl;

	/**
	 * SFPLParamAccess.
	 */
	private final SFPLParamAccess sFPLParamAccessImpl;

	/**
	 * FDOParamAccess.
	 */
	private final FDOParamAccess fDOParamAccessImpl;

	/**
	 * FPMParamAccess.
	 */
	private final FPMParamAccess fPMParamAccessImpl;

	/**
	 * WarningDataAccessImpl.
	 */
	private final WarningDataAccess warningDataAccessImpl;

	/**
	 * ProfileParamAccessImpl.
	 */
	private final ProfileParamAccess profileParamAccessImpl;

	/**
	 * DistribParamAccessImpl.
	 */
	private final DistribParamAccess distribParamAccessImpl;

	/**
	 * EAMIParamAccessImpl.
	 */
	private final EAMIParamAccess eamiParamAccessImpl;

	/**
	 * TechnicalDataAccess.
	 */
	private final TechnicalDataAccess technicalDataAccessImpl;

	/**
	 * CorrelationParamAccess.
	 */
	private final CorrelationParamAccess correlationParamAccessImpl;

	/**
	 * Related initialization phase
	 */
	private volatile initialization initialized;

	/**
	 * WhatIfParamAccessImpl.
	 */
	private final WhatIfParamAccess whatIfParamAccessImpl;

	/**
	 * MessageHandlingParamAccessImpl.
	 */
	private final MessageHandlingParamAccess messageHandlingParamAccessImpl;

	/**
	 * SSRCodeParamAccessImpl.
	 */
	private final SSRCodeParamAccess sSRCodeParamAccessImpl;

	/**
	 * StatsParamAccessImpl.
	 */
	private final StatsParamAccess statsParamAccessImpl;

	/**
	 * TestStateParamAccessImpl.
	 */
	private final TestStateParamAccess testStateParamAccessImpl;

	/**
	 * TransmissionParamAccessImpl.
	 */
	private final TransmissionParamAccess transmissionParamAccessImpl;

	/**
	 * TechnicalParamAccessImpl.
	 */
	private final TechnicalParamAccess technicalParamAccessImpl;

	/**
	 * GroundGroundParamAccess.
	 */
	private final GroundGroundParamAccess groundGroundParamAccessImpl;

	/**
	 * UserAccountAccessImpl.
	 */
	private final UserAccountAccess userAccountAccessImpl;

	/**
	 * The current stamp
	 */
	private int reloadStamp;

	/**
	 * The logger of the PARAM proxy
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructor. It builds a PARAMProxyImpl instance with its initialization. Singleton instance.
	 */
	private PARAMProxyImpl() {

		// The static instance field is declared before LOGGER, so this constructor runs during
		// class initialization while LOGGER is still null. The static initializer of LOGGER then
		// assigns it again.
		if (null == LOGGER) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}

		// logging /////////////////////////////////////////////////////////////////////////
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Creation of a new PARAMProxyImpl object");
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Instanciation of the PARAMProxyImpl object");

		// getStamp reports -1 until one of the init methods or reloadData has stored a real stamp.
		reloadStamp = -1;

		initialized = initialization.NOT_INITIALIZED;

		// instanciation of the proxies implementation

		coordParamAccessImpl = new CoordParamAccessImpl();

		// Every access object is created here, before any init call. The getters always hand out
		// these same instances, whatever the initialization phase.
		correlationParamAccessImpl = new CorrelationParamAccessImpl();
		distribParamAccessImpl = new DistribParamAccessImpl();
		eamiParamAccessImpl = new EAMIParamAccessImpl();
		fPMParamAccessImpl = new FPMParamAccessImpl();
		profileParamAccessImpl = new ProfileParamAccessImpl();
		sFPLParamAccessImpl = new SFPLParamAccessImpl();
		technicalDataAccessImpl = new TechnicalDataAccessImpl();
		warningDataAccessImpl = new WarningDataAccessImpl();
		whatIfParamAccessImpl = new WhatIfParamAccessImpl();
		messageHandlingParamAccessImpl = new MessageHandlingParamAccessImpl();
		statsParamAccessImpl = new StatsParamAccessImpl();
		sSRCodeParamAccessImpl = new SSRCodeParamAccessImpl();
		transmissionParamAccessImpl = new TransmissionParamAccessImpl();
		technicalParamAccessImpl = new TechnicalParamAccessImpl();
		testStateParamAccessImpl = new TestStateParamAccessImpl();
		fDOParamAccessImpl = new FDOParamAccessImpl();
		groundGroundParamAccessImpl = new GroundGroundParamAccessImpl();
		userAccountAccessImpl = new UserAccountAccessImpl();

		// logging ////////////////////////////////////////////////////////////////////////////////////////////
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "New PARAMProxyImpl object was created.");
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public WarningDataAccess getWarningDataAccess() throws ENVProxyException {
		// Throws PROXY_NOT_INITIALIZED until init() or init(stamp) has run; the other guarded
		// getters behave the same way.
		checkInit();
		return this.warningDataAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public CoordParamAccess getCoordParamAccess() throws ENVProxyException {
		checkInit();
		return this.coordParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public SFPLParamAccess getSFPLParamAccess() throws ENVProxyException {
		checkInit();
		return this.sFPLParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public FDOParamAccess getFDOParamAccess() throws ENVProxyException {
		checkInit();
		return this.fDOParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */

	@Override
	public FPMParamAccess getFPMParamAccess() throws ENVProxyException {
		checkInit();
		return this.fPMParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */

	@Override
	public CorrelationParamAccess getCorrelationParamAccess() throws ENVProxyException {
		checkInit();
		return this.correlationParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */

	@Override
	public ProfileParamAccess getProfileParamAccess() throws ENVProxyException {
		checkInit();
		return this.profileParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public DistribParamAccess getDistribParamAccess() throws ENVProxyException {
		checkInit();
		return this.distribParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public TechnicalDataAccess getTechnicalDataAccess() throws ENVProxyException {
		checkInit();
		return this.technicalDataAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public WhatIfParamAccess getWhatIfParamAccess() throws ENVProxyException {
		checkInit();
		return this.whatIfParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public MessageHandlingParamAccess getMessageHandlingParamAccess() throws ENVProxyException {
		checkInit();
		return this.messageHandlingParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public SSRCodeParamAccess getSSRCodeParamAccess() throws ENVProxyException {
		checkInit();
		return this.sSRCodeParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public StatsParamAccess getStatsParamAccess() throws ENVProxyException {
		// no initialization check for this access
		return this.statsParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public TechnicalParamAccess getTechnicalParamAccess() throws ENVProxyException {
		checkInit();
		return this.technicalParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public TestStateParamAccess getTestStateParamAccess() throws ENVProxyException {
		checkInit();
		return this.testStateParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public TransmissionParamAccess getTransmissionParamAccess() throws ENVProxyException {
		checkInit();
		return this.transmissionParamAccessImpl;
	}

	/**
	 * Retrieves the unique instance of this proxy.
	 *
	 * @return An PARAMProy instance.
	 */
	public static PARAMProxy getInstance() {

		// The instance is built eagerly when the class is loaded, so it exists before any init
		// call.
		return instance;
	}

	/**
	 * Returns the ground-ground access; it needs a prior init like the other guarded getters.
	 */
	@Override
	public GroundGroundParamAccess getGroundGroundParamAccess() throws ENVProxyException {
		checkInit();
		return this.groundGroundParamAccessImpl;
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public EAMIParamAccess getEAMIParamAccess() throws ENVProxyException {
		checkInit();
		return this.eamiParamAccessImpl;
	}

	/**
	 * Initializes the proxy; the session context is not used.
	 */
	@Override
	public synchronized void init(final SessionContext sessionContext) throws ENVProxyException {
		// The lock is reentrant, so the nested synchronized init() can be called while this lock
		// is held.
		init();
	}

	/**
	 * Initializes the proxy with the given stamp; the session context is not used.
	 */
	@Override
	public synchronized void init(final SessionContext sessionContext, final CollectionStampReadOnlyInterface stamp) throws ENVProxyException {
		// Same lock reentrancy as the no-stamp variant; the stamp is passed through unchanged.
		init(stamp);
	}

	/**
	 * Initializes the const values proxies and the reloadable proxies without a stamp.
	 *
	 * @exception ENVProxyException
	 */
	@Override
	public synchronized void init() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Initialization of the PARAM proxy...");
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Initialization of the PARAM proxy (const values technical proxies)");

		// Only the first call does any work. A later call, in either of the other phases, only
		// logs and leaves the state and the stamp unchanged.
		if (initialization.NOT_INITIALIZED == initialized) {

			// The %SPV_CURRENT% tag in the property values is replaced by the DATASET_HOME
			// environment value before any factory reads them.
			final String xmlDirectory = System.getenv("DATASET_HOME");
			final Properties props = loadProperties(XML_RESOURCE_FILE);
			ENVProxyImpl.replacePropertiesTags(props, "%SPV_CURRENT%", xmlDirectory);

			Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of the PARAM proxy (const values technical proxies).");

			// initialize const value proxies
			initializeConstValuesProxies(props);

			// initialize parametrics DAO
			initializeReloadableProxies(props, null);

			// The phase is recorded only after both proxy groups have been initialized. If a step
			// throws, the phase stays NOT_INITIALIZED and a retry starts from scratch. The
			// reloadable proxies now hold the default stamp until init(stamp) or reloadData
			// replaces it.
			initialized = initialization.CONST_VALUES_INITIALIZED;
		} else {
			Logger.CDMW_INFO_NOALERT(LOGGER, "The PARAM proxy has already been initialized.");
		}

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Initialisation of the PARAM proxy (const values technical proxies) finished.");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The PARAM proxy initialization has been done.");
	}

	/**
	 * Initializes the proxy BL part and DAO
	 *
	 * @exception ENVProxyException
	 */
	@Override
	public synchronized void init(final CollectionStampReadOnlyInterface stamp) throws ENVProxyException {

		// logging ////////////////////////////////////////////////////////////////////////////////////////////
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Initialization of the PARAM proxy...");

		String xmlDirectory = null;
		Properties props = null;
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Initialization of the PARAM proxy (all technical proxies)");

		// Whatever the branch taken, the phase ends as INITIALIZED. After that, a further
		// init(stamp) does not reload anything, and the given stamp is ignored.
		switch (initialized) {

			case NOT_INITIALIZED:

				Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of the PARAM proxy (Full technical proxies).");
				xmlDirectory = System.getenv("DATASET_HOME");
				props = loadProperties(XML_RESOURCE_FILE);
				ENVProxyImpl.replacePropertiesTags(props, "%SPV_CURRENT%", xmlDirectory);

				// initialize const value proxies
				initializeConstValuesProxies(props);
				// initialize parametrics DAO
				initializeReloadableProxies(props, stamp);

				break;

			// The const-value factories were already set up by init(), so only the reloadable
			// factories are initialized again, this time with the given stamp. The properties are
			// reloaded because init() kept no copy of them.
			case CONST_VALUES_INITIALIZED:

				Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of the PARAM proxy (only reloadable technical proxies).");
				xmlDirectory = System.getenv("DATASET_HOME");
				props = loadProperties(XML_RESOURCE_FILE);
				ENVProxyImpl.replacePropertiesTags(props, "%SPV_CURRENT%", xmlDirectory);

				// initialize parametrics DAO
				initializeReloadableProxies(props, stamp);

				break;

			// No reload happens here. Moving to a new stamp after full initialization has to go
			// through reloadData.
			case INITIALIZED:
				Logger.CDMW_INFO_NOALERT(LOGGER, "The PARAM proxy has already been initialized.");
			break;

			// All three enum values are handled above, so this branch is never reached.
			default:
				// not possible
				break;
		}

		// set new initialization state
		initialized = initialization.INITIALIZED;

		// logging ////////////////////////////////////////////////////////////////////////////////////////////
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Initialisation of the PARAM proxy (all technical proxies) finished.");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The PARAM proxy initialization has been done.");
	}

	/**
	 * Retrieves an access to a data type of the PARAM proxy.
	 *
	 * @return A reference on the corresponding data access
	 * @exception ENVProxyException
	 */
	@Override
	public UserAccountAccess getUserAccountAccess() throws ENVProxyException {
		checkInit();
		return this.userAccountAccessImpl;
	}

	/**
	 * Reloads the whole proxy DAO
	 *
	 * @param stamp the stamp of the data to reload
	 */
	@Override
	public synchronized void reloadData(final CollectionStampReadOnlyInterface stamp) throws ENVProxyException {

		// Reloads the same ten reloadable factories that initializeReloadableProxies sets up; the
		// const-value factories are not touched. This method does not check the initialization
		// phase.
		PARAMProfileReloadableProxyFactory.getInstance().reloadRouteData(stamp);
		PARAMProfileReloadableProxyFactory.getInstance().reloadTPData(stamp);
		PARAMProfileReloadableProxyFactory.getInstance().reloadConstraintData(stamp);
		PARAMCoordTuningReloadableProxyFactory.getInstance().reloadCoordData(stamp);
		PARAMCoordTuningReloadableProxyFactory.getInstance().reloadDataLinkData(stamp);
		PARAMCoordTuningReloadableProxyFactory.getInstance().reloadOCMData(stamp);
		PARAMDistribTuningReloadableProxyFactory.getInstance().reloadDistribData(stamp);
		PARAMSFPLTuningReloadableProxyFactory.getInstance().reloadSFPLCreationData(stamp);
		PARAMSFPLTuningReloadableProxyFactory.getInstance().reloadSFPLVFRData(stamp);
		PARAMSFPLTuningReloadableProxyFactory.getInstance().reloadSFPLDataExchData(stamp);
		PARAMSSRCodeTuningReloadableProxyFactory.getInstance().reloadSSRCodeData(stamp);
		PARAMWhatIfTuningReloadableProxyFactory.getInstance().reloadWhatIfData(stamp);
		PARAMFPMTuningReloadableProxyFactory.getInstance().reloadFPMData(stamp);
		PARAMTransmissionTuningReloadableProxyFactory.getInstance().reloadTransmissionTunningData(stamp);
		PARAMMessageHandlingTuningReloadableProxyFactory.getInstance().reloadMessageHandlingData(stamp);
		PARAMStatsTuningReloadableProxyFactory.getInstance().reloadStatsData(stamp);

		// The stored stamp changes only after every reload call has returned. If one of them
		// throws, the previous stamp is kept, even though earlier factories may already hold the
		// new data.
		reloadStamp = stamp.getTheStamp();
	}

	/**
	 * @return the current reload stamp
	 */
	@Override
	public CollectionStampReadOnlyInterface getStamp() {
		// A new stamp object is built on each call from the int value. Callers therefore cannot
		// change the stamp the proxy holds through the object they receive.
		return new CollectionStamp(this.reloadStamp);
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * This method has been deprecated.
	 *
	 * @param xmlDirectory Directory where XML files are located.
	 * @exception ENVProxyException
	 */
	void reinit(final String xmlDirectory) throws ENVProxyException {

		// This method has no effect other than this debug log line; the directory argument is
		// ignored.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "PARAM Proxy - reinit() : this method" + "has been deprecated.");
	}

	// ////////////////////////////////////////////////////////////////////////////
	/**
	 * Checks if the proxy is already or not initialized.
	 *
	 * @exception ENVProxyException
	 */
	private void checkInit() throws ENVProxyException {

		// Only the NOT_INITIALIZED phase is rejected. CONST_VALUES_INITIALIZED counts as
		// initialized, even though the reloadable proxies then hold only the default stamp.
		if (initialization.NOT_INITIALIZED == this.initialized) {

			// logging ///////////////////////////////////////////////////////
			final String
			message = "PARAMProxyImpl not initialized.";

			Logger.CDMW_ERROR(LOGGER, message);

			final ENVProxyException
			exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
			// ///////////////////////////////////////////////////////////////
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	/**
	 * initialize the const values technical proxies
	 *
	 * @param props
	 *        the proxy properties.
	 */
	private void initializeConstValuesProxies(final Properties props) {

		// PARAM TUNING NO REFTIME PROXIES
		PARAMConstValuesProxyFactory.getInstance().init(props);

		// PARAMSFPLNoRefTime PROXIES
		PARAMSFPLConstValuesProxyFactory.getInstance().init(props);

		// PARAMProfile PROXIES
		PARAMProfileConstValuesProxyFactory.getInstance().init(props);

		// PARAMCorrelation PROXIES
		PARAMCorrelationConstValuesProxyFactory.getInstance().init(props);

		// PARAMEAMI PROXIES
		PARAMEAMIConstValuesProxyFactory.getInstance().init(props);

		// PARAMGroundGroundConstValuesProxy PROXIES
		PARAMGroundGroundConstValuesProxyFactory.getInstance().init(props);

	}

	/**
	 * initialize the reloadable technical proxies
	 *
	 * @param props
	 *        the proxy properties.
	 * @param stamp
	 *        the stamp to load, or null for a default stamp.
	 */
	private void initializeReloadableProxies(final Properties props, final CollectionStampReadOnlyInterface stamp) {

		CollectionStampReadOnlyInterface theStamp = stamp;
		if (stamp == null) {
			// With no stamp given (the init() path), the reloadable factories are loaded with -4,
			// and getStamp then reports -4.
			theStamp = new CollectionStamp(-4);
		}

		// PARAMWhatIfTuning no reftime PROXY
		PARAMWhatIfTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMMessageHandlingTuningReloadableProxy PROXY
		PARAMMessageHandlingTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMFPMTuningReloadableProxy PROXY
		PARAMFPMTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMStatsTuningReloadableProxy PROXY
		PARAMStatsTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMSSRCodeTuningReloadableProxy PROXY
		PARAMSSRCodeTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMCoordTuningReloadableProxy PROXY
		PARAMCoordTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMDistribTuningReloadableProxy PROXY
		PARAMDistribTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMProfileReloadableProxy PROXY
		PARAMProfileReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMTransmissionTuningReloadableProxy PROXY
		PARAMTransmissionTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		// PARAMSFPLTuningReloadableProxy PROXY
		PARAMSFPLTuningReloadableProxyFactory.getInstance().init(props, theStamp);

		if (theStamp != null) {
			// Records the stamp the reloadable proxies were just loaded with, so that getStamp
			// matches the data in use.
			reloadStamp = theStamp.getTheStamp();
		}
	}
}
