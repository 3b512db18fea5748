package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.MessageHandlingParamAccess;

/**
 * Stamped access to message handling tuning. Unlike the SFPL tuning lookup, the collection size is
 * not checked before the keyed lookups.
 */
public class MessageHandlingParamAccessImpl implements
		MessageHandlingParamAccess {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	@Override
	public MessageHandlingTuningReadOnlyInterface getMessageHandlingParams(
			CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        MessageHandlingTuningReadOnlyInterface result = null;

		try {
			// look up the TRUE item first, then fall back to the FALSE one
			result = PARAMMessageHandlingTuningReloadableProxyFactory.getInstance()
					.getMessageHandlingTuningReloadableProxy()
					.getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());

			// The FALSE key is tried only when the TRUE key yields nothing. A null from both
			// becomes ENVDataNotFoundException, since serviceFailure throws it.
			if (result == null) {
				result = PARAMMessageHandlingTuningReloadableProxyFactory.getInstance().getMessageHandlingTuningReloadableProxy()
						.getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
				if (result==null)
				{
					final String message = "No MessageHandling Params found";
					serviceFailure(message
							, message
							,new ENVDataNotFoundException(message)
							,null);

				}
			}

		} catch (BadStampException e) {
			// A stamp mismatch is rethrown as ENVBadStampException, with the original exception
			// logged as its cause.
			final String message = "Bad stamp value on MessageHandling Params. It should be the current stamp value.";
			serviceFailure("Wrong stamp value for MessageHandling Params."
					, message
					,new ENVBadStampException(message)
					,e);
		}

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
	}

	/**
	 * Each call repeats the full stamped lookup, so it throws the same exceptions as
	 * getMessageHandlingParams.
	 */
	@Override
	public boolean getCreateAPLInsteadofReferral(CollectionStampInterface stamp) throws ENVProxyException {
		boolean result;
		result = getMessageHandlingParams(stamp).isCreateAPLInsteadofReferral();
		return result;
	}

	/**
	 * Execute the handling to be done when a service failure occurs. If a logMessage is provided
	 * then it is logged as a debug message without alert. If a cause is provided, then it represents
	 * the Throwable that caused the service failure and it is logged along with the debugMessage.
	 * Finally, the exception is thrown to the client if one is provided (not thrown if a NULL value
	 * is provided instead).
	 * @param logMessage, the message to log.
	 * @param debugMessage, the message logged together with the cause.
	 * @param raise, the exception to raise to the client.
	 * @param cause, the Throwable that caused the service failure
	 * @throws ENVProxyException the exception given as raise.
	 * 			(If a null value was passed, the function does not throw an exception.)
	 */
	private void serviceFailure(final String logMessage, final String debugMessage
			, final ENVProxyException raise, final Throwable cause) throws ENVProxyException
	{
		if (logMessage != null ) {
			Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
		}
		if (cause != null) {
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
		}
		if (raise != null) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,raise);
			throw raise;
		}
	}
}
