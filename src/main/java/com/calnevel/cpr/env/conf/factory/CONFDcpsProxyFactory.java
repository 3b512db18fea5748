/*
 * Creates and holds one shared set of DCPS proxies for mapping, radio frequency and warning data,
 * and hands them out through getters. The init method loads a properties resource and then calls
 * initMapping, initRadioFreq and initWarning in that order. Each of these gets a DcpsInstancier
 * for ENVProxyImpl's domain id, asks it for one data reader per topic named in the properties,
 * reads that topic's cache size, and wraps the reader in a proxy with a converter and an
 * ENVErrorHandler. Every proxy getter calls checkInit, so init must have completed before any
 * getter succeeds. Each checked DCPS or proxy failure is rethrown by proxyInitFailed as an
 * ENVProxyException of type PROXY_INIT_FAILED.
 */
package com.calnevel.cpr.env.conf.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.dcpsinst.ClassTypeUnknown;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstInitFailure;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancier;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.DdsError;
import com.calnevel.cpr.comw.dcpsinst.TopicAlreadyUsed;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.common.proxy.converter.WarningOccurenceDataToAoConverter;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVDDSErrorHandler;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVErrorHandler;
import com.calnevel.cpr.env.conf.constvaluesreader.DefaultAOFreqAffectationPlanConstValuesReader;
import com.calnevel.cpr.env.conf.constvaluesreader.DefaultCurrentAOMappingConstValuesReader;
import com.calnevel.cpr.env.conf.converter.FreqAffectationPlanToAoConverter;
import com.calnevel.cpr.env.conf.converter.InAdvanceMappingToAoConverter;
import com.calnevel.cpr.env.conf.converter.MappingToAoConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.omg.Components.SessionContext;

public class CONFDcpsProxyFactory
{
	/**
	 * The name has no leading slash, so getResourceAsStream resolves it against this class's
	 * package, that is com/calnevel/cpr/env/conf/factory/DcpsProxy.properties on the classpath.
	 */
	private final String RESOURCES_FILE = "DcpsProxy.properties";

	/**
	 * Set to true only as the last step of a successful init. Because it is volatile, a thread
	 * whose getter reads true also sees the proxy fields assigned before that write. If init fails
	 * partway, some fields may already hold proxies, but the flag stays false, so the getters keep
	 * throwing and a later init runs the whole sequence again.
	 */
	private volatile boolean initialized;

	/**
	 * Built eagerly during class initialization. It starts uninitialized, and nothing in this
	 * class calls init on it.
	 */
	private static CONFDcpsProxyFactory instance = new CONFDcpsProxyFactory();

	/**
	 * Like the other proxy fields, this one is assigned only inside the init helpers and is never
	 * cleared. Once initialized is true, each getter returns the same object on every call.
	 */
	private DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> configurationWarningDcpsProxy;

	/**
	 * Unlike nextMappingDcpsProxy, which is built over the same Mapping types, this proxy is given
	 * a DefaultCurrentAOMappingConstValuesReader. It may also be given the init stamp, depending
	 * on the initStamp argument passed to init.
	 */
	private DcpsProxyWithDefaultValues<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> currentMappingDcpsProxy;

	private DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> freeTextWarningDcpsProxy;

	private DcpsProxyWithDefaultValues<FreqAffectationPlan, MappingPartitionReadOnlyInterface, AOFreqAffectationPlanReadOnlyInterface> freqAffectationPlanDcpsProxy;

	private DcpsProxy<InAdvanceMapping, AOMappingUIDReadOnlyInterface, AOInAdvanceMappingReadOnlyInterface> inAdvanceMappingDcpsProxy;

	private DcpsProxy<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> nextMappingDcpsProxy;

	/**
	 * Written only by setInitStamp. The init method takes its own initStamp parameter and does not
	 * store it here. getInitStamp does not call checkInit, so it works before initialization and
	 * returns null until something sets it.
	 */
	private CollectionStampReadOnlyInterface initStamp;

	/**
	 * Static initializers run in textual order, so this line runs after the constructor has
	 * already looked up LOGGER. It repeats the same Get_Logger lookup and overwrites the field.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	private CONFDcpsProxyFactory()
	{
		// the singleton is built before LOGGER is assigned during class initialization
		if (LOGGER == null)
		{
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		this.initialized = false;
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Throws ENVProxyException of type PROXY_NOT_INITIALIZED until init has completed. The other
	 * proxy getters follow the same pattern.
	 */
	public DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> getConfigurationWarningDcpsProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.configurationWarningDcpsProxy;
	}

	public DcpsProxyWithDefaultValues<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> getCurrentMappingDcpsProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.currentMappingDcpsProxy;
	}

	public DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> getFreeTextWarningDcpsProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.freeTextWarningDcpsProxy;
	}

	public DcpsProxyWithDefaultValues<FreqAffectationPlan, MappingPartitionReadOnlyInterface, AOFreqAffectationPlanReadOnlyInterface> getFreqAffectationPlanDcpsProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.freqAffectationPlanDcpsProxy;
	}

	public DcpsProxy<InAdvanceMapping, AOMappingUIDReadOnlyInterface, AOInAdvanceMappingReadOnlyInterface> getInAdvanceMappingDcpsProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.inAdvanceMappingDcpsProxy;
	}

	/**
	 * Returns the eagerly built instance whether or not init has run. Callers that need proxies
	 * must make sure init has been called first.
	 */
	public static CONFDcpsProxyFactory getInstance() {
		return instance;
	}

	public DcpsProxy<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> getNextMappingDcpsProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.nextMappingDcpsProxy;
	}

	public CollectionStampReadOnlyInterface getInitStamp() {
		return initStamp;
	}

	public void setInitStamp(CollectionStampReadOnlyInterface initStamp) {
		this.initStamp = initStamp;
	}

	/**
	 * Package-private, so only code in this package can initialize the factory. A repeated call
	 * after success only logs and returns. A call that threw earlier runs all steps again. The
	 * sessionContext is passed to every error handler, and initStamp only decides which
	 * current-mapping proxy constructor is used.
	 */
	void init(SessionContext sessionContext, CollectionStampReadOnlyInterface initStamp)
			throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		Logger.CDMW_INFO_NOALERT(LOGGER, "CONFDcpsProxyFactory initialization...");

		if (this.initialized)
		{
			Logger.CDMW_INFO_NOALERT(LOGGER, "CONFDcpsProxyFactory already initialized.");
		}
		else
		{
			// load properties file
			Properties properties = new Properties();
			try
			{
				// A missing resource yields null here rather than an IOException, which is why it
				// is checked explicitly just below.
				InputStream resourceFileStream = getClass().getResourceAsStream(RESOURCES_FILE);
				if (resourceFileStream == null)
				{
					String message = "Resources file not found.";
					Logger.CDMW_ERROR(LOGGER, message);
					ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED,
							message);
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
					// This is an ENVProxyException, not an IOException, so the catch below does
					// not intercept it. It leaves init directly, without a cause attached.
					throw exc;
				}
				properties.load(resourceFileStream);
				resourceFileStream.close();
			}
			catch (IOException e)
			{
				// Covers failures from load and from close. proxyInitFailed always throws, so the
				// steps below never run with partially loaded properties.
				proxyInitFailed("Error while loading properties file from: " + RESOURCES_FILE, e);
			}

			// The order matters only for failure. An exception in one step skips the later ones,
			// so for example a bad mapping topic leaves the radio frequency and warning proxies
			// unset.
			this.initMapping(properties, sessionContext, initStamp);

			this.initRadioFreq(properties, sessionContext);

			this.initWarning(properties, sessionContext);

			// Set only after all six proxies are assigned, so checkInit cannot pass while any of
			// them is still missing.
			this.initialized = true;
			Logger.CDMW_INFO_NOALERT(LOGGER, "CONFDcpsProxyFactory initialized.");
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Called by every proxy getter, but not by getInstance, getInitStamp or setInitStamp.
	 */
	private void checkInit() throws ENVProxyException
	{
		if (!this.initialized)
		{
			String message = "CONFDcpsProxyFactory not initialized.";
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED,
					message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}

	/**
	 * Builds the current, next and in-advance mapping proxies from the conf.CurrentMapping.*,
	 * conf.NextMapping.* and conf.InAdvanceMapping.* type, topic and cache keys. All three readers
	 * come from one DcpsInstancier, and all three proxies share one ENVErrorHandler.
	 */
	private void initMapping(Properties properties, SessionContext sessionContext,
			CollectionStampReadOnlyInterface initStamp) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		String errorMessage = "Initialization of Mapping DCPS Proxies failed.";

		try
		{
			DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
			DcpsInstancier dcpsInstancier = dcpsInstancierFactory
					.getDcpsInstancier(ENVProxyImpl.getDomainId());
			ENVErrorHandler envErrorHandler = new ENVErrorHandler(sessionContext);
			// Only the current mapping reader gets this DDS error handler. The next and in-advance
			// readers are requested with null in its place.
			ENVDDSErrorHandler envDDSErrorHandler = new ENVDDSErrorHandler(sessionContext);

			// Current Mapping
			AbstractDataReader<Mapping> currentDataReader = (AbstractDataReader<Mapping>) dcpsInstancier
					.getCofDataReader(properties.getProperty("conf.CurrentMapping.type"),
							properties.getProperty("conf.CurrentMapping.topic"), envDDSErrorHandler);
			// The property string is parsed and unboxed to int. A missing or non-numeric value
			// makes Integer.valueOf throw NumberFormatException. None of the catch clauses below
			// handles it, so it leaves init without being wrapped.
			int currentDDSCacheSize = Integer.valueOf(properties
					.getProperty("conf.CurrentMapping.cache"));

			// Next Mapping
			AbstractDataReader<Mapping> nextDataReader = (AbstractDataReader<Mapping>) dcpsInstancier
					.getCofDataReader(properties.getProperty("conf.NextMapping.type"),
							properties.getProperty("conf.NextMapping.topic"), null);

			// In Advance Mapping
			AbstractDataReader<InAdvanceMapping> inAdvanceMappingDataReader = (AbstractDataReader<InAdvanceMapping>) dcpsInstancier
					.getCofDataReader(properties.getProperty("conf.InAdvanceMapping.type"),
							properties.getProperty("conf.InAdvanceMapping.topic"), null);
			int inAdvanceMappingDDSCacheSize = Integer.valueOf(properties
					.getProperty("conf.InAdvanceMapping.cache"));

			// A null stamp selects the five-argument constructor. Otherwise
			// initStamp.getTheStamp() is passed as a sixth argument, so a caller that has a stamp
			// gets it applied to the current mapping proxy only.
			if (initStamp == null)
			{
				this.currentMappingDcpsProxy = new DcpsProxyWithDefaultValues<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface>(
						currentDataReader, currentDDSCacheSize, new MappingToAoConverter(),
						envErrorHandler, new DefaultCurrentAOMappingConstValuesReader());
			}
			else
			{
				this.currentMappingDcpsProxy = new DcpsProxyWithDefaultValues<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface>(
						currentDataReader, currentDDSCacheSize, new MappingToAoConverter(),
						envErrorHandler, new DefaultCurrentAOMappingConstValuesReader(), initStamp
								.getTheStamp());
			}

			// This key is parsed only after currentMappingDcpsProxy has been assigned. A bad
			// conf.NextMapping.cache value therefore leaves that proxy set, while the next and
			// in-advance proxies stay unset.
			int nextDDSCacheSize = Integer.valueOf(properties.getProperty("conf.NextMapping.cache"));
			this.nextMappingDcpsProxy = new DcpsProxy<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface>(
					nextDataReader, nextDDSCacheSize, new MappingToAoConverter(), envErrorHandler);

			this.inAdvanceMappingDcpsProxy = new DcpsProxy<InAdvanceMapping, AOMappingUIDReadOnlyInterface, AOInAdvanceMappingReadOnlyInterface>(
					inAdvanceMappingDataReader, inAdvanceMappingDDSCacheSize,
					new InAdvanceMappingToAoConverter(), envErrorHandler);

		}
		catch (DcpsInstInitFailure e)
		{
			// All seven catch clauses delegate identically. Each passes the same message and keeps
			// the caught exception as the cause.
			proxyInitFailed(errorMessage, e);
		}
		catch (ClassTypeUnknown e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (TopicAlreadyUsed e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (DdsError e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (ProxyInitException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (BadParameterException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (AoCreationException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Builds the single frequency affectation plan proxy from the conf.RadioFreq.* keys. It gets
	 * its own ENVErrorHandler and a DefaultAOFreqAffectationPlanConstValuesReader. The reader is
	 * requested with a null DDS error handler.
	 */
	private void initRadioFreq(Properties properties, SessionContext sessionContext)
			throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		String errorMessage = "Initialization of Radio Frequency DCPS Proxy failed.";

		try
		{
			DcpsInstancierFactory factory = DcpsInstancierFactory.GetInstance();
			DcpsInstancier instancier = factory.getDcpsInstancier(ENVProxyImpl.getDomainId());

			AbstractDataReader<FreqAffectationPlan> freqDataReader = (AbstractDataReader<FreqAffectationPlan>) instancier
					.getCofDataReader(properties.getProperty("conf.RadioFreq.type"),
							properties.getProperty("conf.RadioFreq.topic"), null);
			// This has the same parsing rule as the mapping cache sizes. A missing or non-numeric
			// conf.RadioFreq.cache throws NumberFormatException, and that exception is not
			// wrapped.
			int freqCacheSize = Integer.valueOf(properties.getProperty("conf.RadioFreq.cache"));
			this.freqAffectationPlanDcpsProxy = new DcpsProxyWithDefaultValues<FreqAffectationPlan, MappingPartitionReadOnlyInterface, AOFreqAffectationPlanReadOnlyInterface>(
					freqDataReader, freqCacheSize, new FreqAffectationPlanToAoConverter(),
					new ENVErrorHandler(sessionContext),
					new DefaultAOFreqAffectationPlanConstValuesReader());

		}
		catch (DcpsInstInitFailure e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (TopicAlreadyUsed e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (ClassTypeUnknown e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (DdsError e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (ProxyInitException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (BadParameterException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (AoCreationException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Builds the free-text and configuration warning proxies from the conf.FreeTextWarning.* and
	 * conf.ConfigurationWarning.* keys. Both use WarningOccurenceDataToAoConverter, share one
	 * ENVErrorHandler, and have their readers requested with a null DDS error handler.
	 */
	private void initWarning(Properties properties, SessionContext sessionContext)
			throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		String errorMessage = "Initialization of Warning DCPS Proxies failed.";

		try
		{
			DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
			DcpsInstancier dcpsInstancier = dcpsInstancierFactory
					.getDcpsInstancier(ENVProxyImpl.getDomainId());
			ENVErrorHandler envErrorHandler = new ENVErrorHandler(sessionContext);

			//Free Text Warning
			AbstractDataReader<WarningOccurenceData> freeTextWarningDataReader = (AbstractDataReader<WarningOccurenceData>) dcpsInstancier
					.getCofDataReader(properties.getProperty("conf.FreeTextWarning.type"), properties
							.getProperty("conf.FreeTextWarning.topic"), null);
			int freeTextWarningDDSCacheSize = Integer.valueOf(properties
					.getProperty("conf.FreeTextWarning.cache"));

			// Configuration Warning
			AbstractDataReader<WarningOccurenceData> configurationWarningDataReader = (AbstractDataReader<WarningOccurenceData>) dcpsInstancier
					.getCofDataReader(properties.getProperty("conf.ConfigurationWarning.type"),
							properties.getProperty("conf.ConfigurationWarning.topic"), null);
			// Both cache sizes are parsed before either proxy is built. A bad value for either key
			// therefore leaves both warning proxies unset.
			int configurationWarningDDSCacheSize = Integer.valueOf(properties
					.getProperty("conf.ConfigurationWarning.cache"));

			//Free Text Warning
			this.freeTextWarningDcpsProxy = new DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface>(
					freeTextWarningDataReader, freeTextWarningDDSCacheSize,
					new WarningOccurenceDataToAoConverter(), envErrorHandler);

			//Configuration Warning
			this.configurationWarningDcpsProxy = new DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface>(
					configurationWarningDataReader, configurationWarningDDSCacheSize,
					new WarningOccurenceDataToAoConverter(), envErrorHandler);

		}
		catch (DcpsInstInitFailure e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (ClassTypeUnknown e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (TopicAlreadyUsed e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (DdsError e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (ProxyInitException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (BadParameterException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		catch (AoCreationException e)
		{
			proxyInitFailed(errorMessage, e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Never returns normally. It logs the message, then throws PROXY_INIT_FAILED carrying the
	 * original exception as its cause, so each catch block that calls it ends the init sequence.
	 */
	private void proxyInitFailed(String message, Throwable cause) throws ENVProxyException
	{
		Logger.CDMW_ERROR(LOGGER, message);
		ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message,
				cause);
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
		throw exc;
	}
}
