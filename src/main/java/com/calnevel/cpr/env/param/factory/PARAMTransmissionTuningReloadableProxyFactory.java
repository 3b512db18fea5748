package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadFailedException;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TransmissionTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TransmissionTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TransmissionTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * TransmissionTuning proxy factory implementation(singleton)
 * 
 * 
 */
public class PARAMTransmissionTuningReloadableProxyFactory extends
		PARAMReloadableProxyFactory {

	/**
	 * Only instance
	 */
	private static PARAMTransmissionTuningReloadableProxyFactory instance = new PARAMTransmissionTuningReloadableProxyFactory();

	/**
	 * TransmissionTuning proxy
	 */
	private ReloadableProxy<Boolean, TransmissionTuningReadOnlyInterface> transmissionTuningReloadableProxy;

	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Factory's parent contructor call
	 * 
	 */
	public PARAMTransmissionTuningReloadableProxyFactory() {
		super(PARAMTransmissionTuningReloadableProxyFactory.class.getName());
		// Because instance is initialised above LOGGER, LOGGER is still null while the singleton
		// is constructed. This sets it, and the LOGGER initializer then runs and assigns it a
		// second time.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		} // end if
	}

	/**
	 * Getter to use to get the only one instance of the factory
	 * 
	 * @return The only one instance of the factory
	 */
	public static PARAMTransmissionTuningReloadableProxyFactory getInstance() {
		return instance;
	}

	/**
	 * Getter to get the reloadable proxy for transmission data
	 * 
	 * @return the transmissionTuningReloadableProxy attribute
	 */
	public ReloadableProxy<Boolean, TransmissionTuningReadOnlyInterface> getTransmissionTuningReloadableProxy() {
		checkInit();
		return transmissionTuningReloadableProxy;
	}

	/**
	 * Reloads the xml data of the Transmission data proxy with the given stamp
	 * 
	 * @param P_stamp
	 *            the new stamp for the collection stamp
	 * @throws ENVProxyException
	 *             exception during reload data from XML
	 */
	public void reloadTransmissionTunningData(final CollectionStampReadOnlyInterface P_stamp)
			throws ENVProxyException {
		// A null P_stamp fails here with NullPointerException, before the try, so no
		// ENVProxyException is raised.
		Logger.CDMW_DEBUG_1_NOALERT(
				PARAMTransmissionTuningReloadableProxyFactory.LOGGER,
				"PARAMProxy/TransmissionTuning/Transmission data reloaded with stamp = "
						+ P_stamp.getTheStamp());

		try {
			// The proxy is only assigned in initXMLReaders and there is no checkInit here, so an
			// earlier call finds it null.
			transmissionTuningReloadableProxy.reloadXmlData(P_stamp.getTheStamp());
		} // end try
		catch (ReloadFailedException e) {
			String message = "Error during transmission data reload";

			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);

			// The PROXY_INIT_FAILED type is used for reload failures too, and the
			// ReloadFailedException is kept as cause.
			ENVProxyException exc = new ENVProxyException(
					ENVExceptionType.PROXY_INIT_FAILED, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		} // end catch
	}

	/**
	 * Initialisation of each XMLReaders of the proxy factory
	 * 
	 * @param P_properties
	 *            the configuration properties
	 * @param P_stamp
	 *            The stamp read from storage for the initialisation
	 * @throws ENVProxyException
	 *             Exception during the init of the proxy possibly because of
	 *             bad attribute initialisation
	 */
	@Override
	protected void initXMLReaders(Properties P_properties,
			CollectionStampReadOnlyInterface P_stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(
				PARAMTransmissionTuningReloadableProxyFactory.LOGGER, "");
		String message = null;
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/TransmisionTuning/Init stamp = "
						+ P_stamp.getTheStamp());
		try {
			// Assigned ahead of every throwing call so each catch can prefix it. The detail is
			// appended directly: "...initialization." plus "x" gives "...initialization.x".
			message = "Error during DistribfTuning proxy initialization.";

			// This key is read again for the second reader. getProperty yields null if it is
			// missing.
			TransmissionTuningColXMLReader transmissionTuningColXMLReader = new TransmissionTuningColXMLReader(
					P_properties
							.getProperty("param.TransmissionTuningCol.XMLFilePath"));
			// Runs before the proxy is built, and if it throws, the proxy field keeps its previous
			// value.
			initCollection(transmissionTuningColXMLReader, message);
			ConstValuesReader<TransmissionTuningReadOnlyInterface> transmissionTuningXMLReader = new TransmissionTuningXMLReader(
					P_properties
							.getProperty("param.TransmissionTuningCol.XMLFilePath"));
			// The proxy begins at the storage stamp, and reloadTransmissionTunningData later sets
			// newer stamps.
			transmissionTuningReloadableProxy = new ReloadableProxy<Boolean, TransmissionTuningReadOnlyInterface>(
					transmissionTuningXMLReader, P_stamp.getTheStamp());
		} // end try
		catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (AoCreationException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} // end catch

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				PARAMTransmissionTuningReloadableProxyFactory.LOGGER, "");
	}
}
