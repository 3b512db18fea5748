/*
 * Loads configuration collections from XML files whose paths come from a Properties object, and
 * turns read failures into ENVProxyException. A subclass implements initXMLReaders by calling the
 * protected init…XMLReader(s) helpers. Each helper builds a reader from one property key, has it
 * read all items through initCollection, and returns it. initCVPIBPK then wraps a reader in a
 * proxy indexed by primary key. Callers must run init before using the subclass, which calls
 * checkInit to refuse work until a successful init. All failures end in proxyInitFailed, which
 * logs and always throws, so a helper that returns has succeeded and returns a non-null reader.
 */
package com.calnevel.cpr.env.common.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwaysColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwaysColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesPointsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPCategoriesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPCategoriesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUsColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriasColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriasColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * Base class for ENV factories; it holds the per-instance initialization flag and the one reader,
 * rolesColReader, that subclasses can reach after airspace loading.
 */
public abstract class ENVXmlProxyFactory {
	/**
	 * Set by initATSUAirspaceColXMLReaders and replaced each time that helper runs; it stays null
	 * for subclasses that never call it.
	 */
	protected XmlReader<RolesColReadOnlyInterface> rolesColReader;
	/**
	 * Static, so one lock serialises init across every factory instance and subclass, not just
	 * across calls on the same object.
	 */
	private static Mutex mutex = new Mutex();
	/**
	 * Appears in every log line and in the not-initialized message; for example, a factory named
	 * Foo reports "Foo not initialized.".
	 */
	private final String factoryName;
	/**
	 * Written only under the static mutex in init; volatile, as checkInit reads it without the lock.
	 */
	private volatile boolean initialized;
	/**
	 * One static logger on the COMW_ENV channel, shared by all factories.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Only subclasses can construct a factory; the flag starts false so that checkInit fails until
	 * init completes.
	 */
	protected ENVXmlProxyFactory(String factoryName) {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] constructor enter");
		this.factoryName = factoryName;
		this.initialized = false;
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] constructor return");
	}

	/**
	 * Proxy initialization method. Thread-safe.
	 */
	public final void init(Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] init enter");
		// The lock is taken before the flag is read, so two threads calling init together cannot
		// both run initXMLReaders; the finally block releases the lock even when loading throws.
		mutex.lock();
		try {
			// Once a factory is loaded, a later init does nothing and its new properties are
			// ignored.
			if (!initialized) {
				try {
					initXMLReaders(properties);
					// Set only after initXMLReaders returns normally; if it throws, the flag stays
					// false and a later init call retries the whole load.
					initialized = true;
				} catch (ENVProxyException e) {
					// The exception leaves unchanged, after the finally block has released the
					// lock.
					throw e;
				}
			}
		} finally {
			mutex.unlock();
		}
		// Reached only when the load succeeded or had already been done earlier.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] init return");
	}

	/**
	 * Guard for subclass methods that hand out proxies; it reads the volatile flag without the
	 * lock and so sees the value written by a completed init on any thread.
	 */
	protected final void checkInit() throws ENVProxyException {
		if (!initialized) {
			String message = factoryName + " not initialized.";
			// Logged at error level before the exception is built, so the failure is recorded even
			// if a caller discards the exception.
			Logger.CDMW_ERROR(LOGGER, message);
			ENVProxyException exc = new ENVProxyException(
					ENVExceptionType.PROXY_NOT_INITIALIZED, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}

	/**
	 * Never returns normally: it logs the message at error level, logs the exception, and throws
	 * it with PROXY_INIT_FAILED and the original cause, so code after a call to it in a catch
	 * block is not reached on failure.
	 */
	protected final void proxyInitFailed(String message, Throwable cause)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] proxyInitFailed enter");
		Logger.CDMW_ERROR(LOGGER, message);
		ENVProxyException exc = new ENVProxyException(
				ENVExceptionType.PROXY_INIT_FAILED, message, cause);
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
		// This "return" trace is written just before the throw, so the log shows it even though
		// the method exits by exception.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] proxyInitFailed return");
		throw exc;
	}

	/**
	 * initialize the XMLReaders needed by this proxy
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected abstract void initXMLReaders(Properties properties)
			throws ENVProxyException;

	/**
	 * initialize the specified Collection with the XMLReader
	 * 
	 * @param xmlReader
	 * @throws ENVProxyException
	 */
	protected final <T> void initCollection(XmlReader<T> xmlReader,
			String errorMessage) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initCollection enter");
		try {
			// Reads every item of the collection; only ReadException and AoCreationException are
			// converted here, with errorMessage as the message and the original as the cause,
			// while any other exception passes through unchanged.
			xmlReader.readAllItems();
		} catch (ReadException bpe) {
			proxyInitFailed(errorMessage, bpe);
		} catch (AoCreationException e) {
			proxyInitFailed(errorMessage, e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initCollection return");
	}

	/**
	 * initialize the ATSUAirspaceCol XML reader and the XML readers it
	 * depends on
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<ATSUAirspaceColReadOnlyInterface> initATSUAirspaceColXMLReaders(
			Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initATSUAirspaceColXMLReaders enter");
		// Remains null only on paths that throw, because proxyInitFailed never returns.
		XmlReader<ATSUAirspaceColReadOnlyInterface> result = null;
		String errorMessage = null;
		try {
			// proxy recast
			errorMessage = "Error during RolesCol XML Reader initialization.";
			// errorMessage is reassigned before each step, so a BadParameterException that reaches
			// the catch below is reported against the collection being built. The raw XmlReader
			// cast lets the concrete reader be assigned to a reader typed by its read-only
			// interface, and the same pattern repeats for every collection. Properties.getProperty
			// returns null when the key is absent.
			rolesColReader = (XmlReader) new RolesColXMLReader(
					properties.getProperty("common.RolesCol.XMLFilePath"));
			// Roles are read in full here, so a roles failure ends the method before any later
			// reader is constructed.
			initCollection(rolesColReader, errorMessage);

			// proxy recast
			errorMessage = "Error during LPCategoriesCol XML Reader initialization.";
			// This reader and the ones after it are kept only in locals: their items are read, but
			// only rolesColReader and the returned ATSUAirspaceCol reader stay reachable from this
			// class.
			XmlReader<LPCategoriesColReadOnlyInterface> lpCategoriesColXMLReader = (XmlReader) new LPCategoriesColXMLReader(
					properties
							.getProperty("common.LPCategoriesCol.XMLFilePath"));
			initCollection(lpCategoriesColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during CompatibleRulesCol XML Reader initialization.";
			XmlReader<CompatibleRulesColReadOnlyInterface> compatibleRulesColXMLReader = (XmlReader) new CompatibleRulesColXMLReader(
					properties
							.getProperty("common.CompatibleRulesCol.XMLFilePath"));
			initCollection(compatibleRulesColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during VolumesPointsCol XML Reader initialization.";
			XmlReader<VolumesPointsColReadOnlyInterface> volumesPointsColXMLReader = (XmlReader) new VolumesPointsColXMLReader(
					properties
							.getProperty("common.VolumesPointsCol.XMLFilePath"));
			initCollection(volumesPointsColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during VertexCol XML Reader initialization.";
			XmlReader<VertexColReadOnlyInterface> vertexColXMLReader = (XmlReader) new VertexColXMLReader(
					properties.getProperty("common.VertexCol.XMLFilePath"));
			initCollection(vertexColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during SlopesCol XML Reader initialization.";
			XmlReader<SlopesColReadOnlyInterface> slopesColXMLReader = (XmlReader) new SlopesColXMLReader(
					properties.getProperty("common.SlopesCol.XMLFilePath"));
			initCollection(slopesColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during CylindricVolumesCol XML Reader initialization.";
			XmlReader<CylindricVolumesColReadOnlyInterface> cylindricVolumesColXMLReader = (XmlReader) new CylindricVolumesColXMLReader(
					properties
							.getProperty("common.CylindricVolumesCol.XMLFilePath"));
			initCollection(cylindricVolumesColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during VolumesWithSlopesCol XML Reader initialization.";
			XmlReader<VolumesWithSlopesColReadOnlyInterface> volumesWithSlopesColXMLReader = (XmlReader) new VolumesWithSlopesColXMLReader(
					properties
							.getProperty("common.VolumesWithSlopesCol.XMLFilePath"));
			initCollection(volumesWithSlopesColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during AirspaceVolumesCol XML Reader initialization.";
			XmlReader<AirspaceVolumesColReadOnlyInterface> airspaceVolumesColXMLReader = (XmlReader) new AirspaceVolumesColXMLReader(
					properties
							.getProperty("common.AirspaceVolumesCol.XMLFilePath"));
			initCollection(airspaceVolumesColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during ControlVolumesCol XML Reader initialization.";
			XmlReader<ControlVolumesColReadOnlyInterface> controlVolumesColXMLReader = (XmlReader) new ControlVolumesColXMLReader(
					properties
							.getProperty("common.ControlVolumesCol.XMLFilePath"));
			initCollection(controlVolumesColXMLReader, errorMessage);

			// proxy recast
			errorMessage = "Error during InterestVolumesCol XML Reader initialization.";
			XmlReader<InterestVolumesColReadOnlyInterface> interestVolumesColXMLReader = (XmlReader) new InterestVolumesColXMLReader(
					properties
							.getProperty("common.InterestVolumesCol.XMLFilePath"));
			initCollection(interestVolumesColXMLReader, errorMessage);

			// specified ATSUAirspaceCol XML Reader
			// proxy recast
			errorMessage = "Error during ATSUAirspaceCol XML Reader initialization.";
			// The twelfth collection in the sequence; it is built only after the eleven before it
			// have loaded, since any failure above throws and stops the method.
			result = (XmlReader) new ATSUAirspaceColXMLReader(
					properties.getProperty("common.ATSUAirspaceCol.XMLFilePath"));

			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			// The step text and the cause text are joined with no separator; for example, a
			// BadParameterException with message "bad path" while errorMessage names VertexCol
			// gives "Error during VertexCol XML Reader initialization.bad path".
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initATSUAirspaceColXMLReaders return");
		// The returned reader has already read all its items.
		return result;
	}// end initATSUAirspaceColXMLReaders

	/**
	 * initialize the ATSUsCol XML reader and the XML readers it depends on
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<ATSUsColReadOnlyInterface> initATSUsColXMLReaders(
			Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initATSUsColXMLReaders enter");
		// Builds the ATSUsCol reader after loading the whole airspace chain and the aerodromes;
		// the readers those two helpers return are not kept here, and rolesColReader is replaced
		// as a side effect.
		XmlReader<ATSUsColReadOnlyInterface> result = null;
		String errorMessage = null;
		// errorMessage is still null while the two nested helpers run, but each of them catches
		// its own BadParameterException, so the catch below reports the ATSUsCol step. A subclass
		// that also calls initATSUAirspaceColXMLReaders directly reads those twelve collections
		// twice.
		try {
			// ATSUAirspaceColXMLReaders
			initATSUAirspaceColXMLReaders(properties);

			// AerodromesColXMLReaders
			initAerodromesColXMLReaders(properties);

			// specified ATSUsCol XML Reader
			// proxy recast
			errorMessage = "Error during ATSUsCol XML Reader initialization.";
			result = (XmlReader) new ATSUsColXMLReader(
					properties.getProperty("common.ATSUsCol.XMLFilePath"));

			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initATSUsColXMLReaders return");
		return result;
	}// end initATSUsColXMLReaders

	/**
	 * initialize the SignificantPointsCol XML reader
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<SignificantPointsColReadOnlyInterface> initSignificantPointsColXMLReader(
			Properties properties) throws ENVProxyException {
		FunctionLogger
				.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
						+ "] initSignificantPointsColXMLReader enter");
		XmlReader<SignificantPointsColReadOnlyInterface> result = null;
		String errorMessage = null;
		try {

			// SignificantPoints XML Reader
			errorMessage = "Error during SignificantPointsCol XML Reader initialization.";
			// Standalone reader with no prerequisite collections read first; failures are handled
			// the same way as in the chained helpers.
			result = (XmlReader) new SignificantPointsColXMLReader(
					properties.getProperty("common.SignificantPointsCol.XMLFilePath"));
			// proxy recast
			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initSignificantPointsColXMLReader return");
		return result;
	}// end initSignificantPointsColXMLReader

	/**
	 * initialize the DefaultHoldingVolumesCol XML reader
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<DefaultHoldingVolumesColReadOnlyInterface> initDefaultHoldingVolumesColXMLReader(
			Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initDefaultHoldingVolumesColXMLReader enter");
		XmlReader<DefaultHoldingVolumesColReadOnlyInterface> result = null;
		String errorMessage = null;
		try {

			// DefaultHoldingVolumes XML Reader
			errorMessage = "Error during DefaultHoldingVolumesCol XML Reader initialization.";
			result = (XmlReader) new DefaultHoldingVolumesColXMLReader(
					properties.getProperty("common.DefaultHoldingVolumesCol.XMLFilePath"));
			// proxy recast
			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initDefaultHoldingVolumesColXMLReader return");
		return result;
	}// end initDefaultHoldingVolumesColXMLReader

	/**
	 * initialize the AirwaysCol XML reader
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<AirwaysColReadOnlyInterface> initAirwaysColXMLReader(
			Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initAirwaysColXMLReader enter");
		XmlReader<AirwaysColReadOnlyInterface> result = null;
		String errorMessage = null;
		try {

			// Airways XML Reader
			errorMessage = "Error during AirwaysCol XML Reader initialization.";
			result = (XmlReader) new AirwaysColXMLReader(
					properties.getProperty("common.AirwaysCol.XMLFilePath"));
			// proxy recast
			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initAirwaysColXMLReader return");
		return result;
	}// end initAirwaysColXMLReader

	/**
	 * initialize the AerodromesCol XML reader
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<AerodromesColReadOnlyInterface> initAerodromesColXMLReaders(
			Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initAerodromesColXMLReaders enter");
		XmlReader<AerodromesColReadOnlyInterface> result = null;
		String errorMessage = null;
		try {

			// specified AerodromesCol XML Reader
			// proxy recast
			errorMessage = "Error during AerodromesCol XML Reader initialization.";
			// This path key uses the asp. prefix and the plural AerodromesCols, unlike the
			// common.<Name>Col keys used by most other helpers, so configuration files must spell
			// it this way.
			result = (XmlReader) new AerodromesColXMLReader(
					properties.getProperty("asp.AerodromesCols.XMLFilePath"));
			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initAerodromesColXMLReaders return");
		return result;
	}

	/**
	 * initialize the SystemInstancesCol XML reader
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<SystemInstancesColReadOnlyInterface> initSystemInstancesColXMLReaders(
			Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initSystemInstancesColXMLReaders enter");
		XmlReader<SystemInstancesColReadOnlyInterface> result = null;
		String errorMessage = null;
		try {

			// specified SystemInstancesCol XML Reader
			// proxy recast
			errorMessage = "Error during SystemInstancesCol XML Reader initialization.";
			result = (XmlReader) new SystemInstancesColXMLReader(
					properties.getProperty("common.SystemInstancesCol.XMLFilePath"));
			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initSystemInstancesColXMLReaders return");
		return result;
	}

	/**
	 * initialize the MacroCriteriasCol XML reader
	 * 
	 * @param properties
	 * @throws ENVProxyException
	 */
	protected XmlReader<MacroCriteriasColReadOnlyInterface> initMacroCriteriasColXMLReaders(
			Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName
				+ "] initMacroCriteriasColXMLReaders enter");
		XmlReader<MacroCriteriasColReadOnlyInterface> result = null;
		String errorMessage = null;
		try {

			// specified MacroCriteriasCol XML Reader
			// proxy recast
			errorMessage = "Error during MacroCriteriasCol XML Reader initialization.";
			// Uses the rules. prefix, the only key in this class outside the common. and asp.
			// groups.
			result = (XmlReader) new MacroCriteriasColXMLReader(
					properties.getProperty("rules.MacroCriteriasCol.XMLFilePath"));
			initCollection(result, errorMessage);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory ["
				+ factoryName + "] initMacroCriteriasColXMLReaders return");
		return result;
	}

	/**
	 * initialize a ConstValuesProxyIndexedByPrimaryKey<TKEY,T> with the given
	 * specified ConstValuesReader. If an error occurs at construction time of
	 * the returned object, throw an ENVProxyException and add the message
	 * String to the exception's message.
	 * 
	 * @param xmlReader
	 * @param message
	 * @throws ENVProxyException
	 *             if an error occurs at construction time of the returned
	 *             object.
	 */
	@SuppressWarnings("unchecked")
	protected <TKEY extends Comparable<TKEY>, T_AO extends DataWithKey<TKEY>> ConstValuesProxyIndexedByPrimaryKey<TKEY, T_AO> initCVPIBPK(
			ConstValuesReader<T_AO> xmlReader, final String message)
			throws ENVProxyException {
		// Stays null only when construction fails, and in that case proxyInitFailed throws, so
		// callers never receive null.
		ConstValuesProxyIndexedByPrimaryKey<TKEY, T_AO> retval = null;
		try {
			// The reader is passed as given; this method makes no readAllItems call of its own.
			retval = new ConstValuesProxyIndexedByPrimaryKey<TKEY, T_AO>(
					xmlReader);
		} catch (BadParameterException e) {
			// All three failure types get the caller's message prefix plus the cause text, then
			// PROXY_INIT_FAILED is thrown; for example, message "Roles proxy: " with cause "dup
			// key" gives "Roles proxy: dup key".
			proxyInitFailed(message + e.getMessage(), e);
		} catch (com.calnevel.cpr.comw.proxy.common.AoCreationException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
		// Reached only after the proxy was built, so the value is the new proxy.
		return retval;
	}
}// end class ENVXmlProxyFactory
