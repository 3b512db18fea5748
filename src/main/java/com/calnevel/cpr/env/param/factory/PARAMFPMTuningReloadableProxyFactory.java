/*
 * Builds a reloadable proxy for the FPM tuning parameters from the XML file named by
 * param.FPMTuningCol.XMLFilePath and lets callers refresh it under a new collection stamp.
 * initXMLReaders, an override that takes the stamp, hands a collection reader to initCollection
 * and then wraps a second reader on the same path in a ReloadableProxy created with the stamp's
 * value. reloadFPMData later passes a new stamp value to that proxy and turns a
 * ReloadFailedException into an ENVProxyException. The proxy field is set only by initXMLReaders,
 * so reloads depend on that method having completed.
 */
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
import com.calnevel.cpr.data.IOData.External.Params.FPMTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.FPMTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FPMTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

public class PARAMFPMTuningReloadableProxyFactory extends
		PARAMReloadableProxyFactory {
	private static PARAMFPMTuningReloadableProxyFactory instance = new PARAMFPMTuningReloadableProxyFactory();
	private ReloadableProxy<Boolean, FPMTuningReadOnlyInterface> fpmTuningReloadableProxy;
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	public PARAMFPMTuningReloadableProxyFactory() {
		super(PARAMFPMTuningReloadableProxyFactory.class.getName());
		// instance is declared before LOGGER, so during static initialisation this constructor
		// runs while LOGGER is still null; the check fetches the logger here.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
	}

	public static PARAMFPMTuningReloadableProxyFactory getInstance() {
		return instance;
	}

	/**
	 * Calls checkInit before handing out the proxy; reloadFPMData makes no such call and uses the
	 * field directly.
	 */
	public ReloadableProxy<Boolean, FPMTuningReadOnlyInterface> getFPMTuningReloadableProxy() {
		checkInit();
		return fpmTuningReloadableProxy;
	}

	public void reloadFPMData(CollectionStampReadOnlyInterface _stamp)
			throws ENVProxyException {

		// _stamp is dereferenced here, before the try, so a null stamp fails before any reload is
		// attempted.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/FPMTuning/FPM Tuning data reloaded with stamp = "
						+ _stamp.getTheStamp());
		try {

			fpmTuningReloadableProxy.reloadXmlData(_stamp.getTheStamp());
		} catch (ReloadFailedException e) {

			final String MESSAGE = "Error during FPM data reload";

			Logger.CDMW_DEBUG_NOALERT(LOGGER, MESSAGE);
			// The reload failure is reported with the PROXY_INIT_FAILED type and keeps the
			// ReloadFailedException as its cause.
			ENVProxyException exc = new ENVProxyException(
					ENVExceptionType.PROXY_INIT_FAILED, MESSAGE, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

	}

	@Override
	protected void initXMLReaders(Properties parameters,
			CollectionStampReadOnlyInterface _stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String errorMessage = null;
		/*
		 * M : Reload FPM Tuning : Stamp update operate in initXMLReader
		 */
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/FPMTuning/Init stamp = " + _stamp.getTheStamp());
		try {

			/*
			 * M : param Create FPMTuningCol XML Reader
			 */
			errorMessage = "Error during FPMTuning proxy initialization.";
			FPMTuningColXMLReader fpmTuningColXMLReader = new FPMTuningColXMLReader(
					parameters.getProperty("param.FPMTuningCol.XMLFilePath"));
			initCollection(fpmTuningColXMLReader, errorMessage);

			// Both readers receive the same file path property value.
			ConstValuesReader<FPMTuningReadOnlyInterface> fpmTuningXMLReader = new FPMTuningXMLReader(
					parameters.getProperty("param.FPMTuningCol.XMLFilePath"));

			// The proxy is created with the stamp value given to this call; reloadFPMData later
			// passes newer stamp values to reloadXmlData.
			this.fpmTuningReloadableProxy = new ReloadableProxy<Boolean, FPMTuningReadOnlyInterface>(
					fpmTuningXMLReader, _stamp.getTheStamp());
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);

		} catch (AoCreationException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);

		} catch (ProxyInitException e) {
			proxyInitFailed(errorMessage + e.getMessage(), e);

		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
