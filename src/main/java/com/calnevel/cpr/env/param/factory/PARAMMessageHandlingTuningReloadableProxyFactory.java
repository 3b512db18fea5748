/*
 * Builds a reloadable proxy for the message-handling tuning parameters from the XML file named by
 * param.MessageHandlingTuningCol.XMLFilePath and lets callers refresh it under a new collection
 * stamp. initXMLReaders, an override that takes the stamp, hands a collection reader to
 * initCollection and then wraps a second reader on the same path in a ReloadableProxy created with
 * the stamp's value. reloadMessageHandlingData later passes a new stamp value to that proxy and
 * turns a ReloadFailedException into an ENVProxyException. The proxy field is set only by
 * initXMLReaders, so reloads depend on that method having completed.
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
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

public class PARAMMessageHandlingTuningReloadableProxyFactory extends
		PARAMReloadableProxyFactory {
	private static PARAMMessageHandlingTuningReloadableProxyFactory instance = new PARAMMessageHandlingTuningReloadableProxyFactory();
	private ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> messageHandlingTuningReloadableProxy;
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	public PARAMMessageHandlingTuningReloadableProxyFactory() {
		super(PARAMMessageHandlingTuningReloadableProxyFactory.class.getName());
		// instance is declared before LOGGER, so during static initialisation this constructor
		// runs while LOGGER is still null; the check fetches the logger here.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
	}

	public static PARAMMessageHandlingTuningReloadableProxyFactory getInstance() {
		return instance;
	}

	/**
	 * Calls checkInit before handing out the proxy; reloadMessageHandlingData makes no such call
	 * and uses the field directly.
	 */
	public ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> getMessageHandlingTuningReloadableProxy() {
		checkInit();
		return messageHandlingTuningReloadableProxy;
	}

	public void reloadMessageHandlingData(CollectionStampReadOnlyInterface _stamp)
			throws ENVProxyException {

		// _stamp is dereferenced here, before the try, so a null stamp fails before any reload is
		// attempted.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/MessageHandling/Message Handling Tuning data reloaded with stamp = "
						+ _stamp.getTheStamp());
		try {

			messageHandlingTuningReloadableProxy.reloadXmlData(_stamp
					.getTheStamp());
		} catch (ReloadFailedException e) {

			final String MESSAGE = "Error during MessageHandling data reload";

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
		 * M : Reload MessageHandling Tuning : Stamp update operate in initXMLReader
		 */
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
				"PARAMProxy/MessageHandling/Init stamp = " + _stamp.getTheStamp());
		try {

			/*
			 * M : param Create MessageHandlingTuningCol XML Reader
			 */
			errorMessage = "Error during MessageHandlingTuning proxy initialization.";
			// getProperty returns null if the key is missing, and that null reaches both readers
			// built in this block.
			MessageHandlingTuningColXMLReader messageHandlingTuningColXMLReader = new MessageHandlingTuningColXMLReader(
					parameters.getProperty("param.MessageHandlingTuningCol.XMLFilePath"));
			initCollection(messageHandlingTuningColXMLReader, errorMessage);

			ConstValuesReader<MessageHandlingTuningReadOnlyInterface> messageHandlingTuningXMLReader = new MessageHandlingTuningXMLReader(
					parameters.getProperty("param.MessageHandlingTuningCol.XMLFilePath"));

			// The proxy is created with the stamp value given to this call;
			// reloadMessageHandlingData later passes newer stamp values to reloadXmlData.
			this.messageHandlingTuningReloadableProxy = new ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface>(
					messageHandlingTuningXMLReader, _stamp.getTheStamp());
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
