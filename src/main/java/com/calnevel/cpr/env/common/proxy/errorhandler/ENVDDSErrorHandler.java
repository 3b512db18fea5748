package com.calnevel.cpr.env.common.proxy.errorhandler;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;

import eu.cardamom.CdmwComponents.SessionContextExt;
import eu.cardamom.CdmwComponents.SessionContextExtHelper;
import eu.cardamom.CdmwPlatformMngt.ManagedElementContexts.ProcessContext;
import eu.cardamom.CdmwPlatformMngt.ManagedElementContexts.ProcessContextHelper;

import org.omg.CORBA.SystemException;
import org.omg.Components.CCMException;
import org.omg.Components.SessionContext;

/**
 * The ENVDDSErrorHandler allows all comw common components to requests an environment
 * error handling (a process exit) when something goes wrong with DDS and become unrecoverable.
 * <p>The constructor requires a SessionContext from which it will be able to request
 * an exit of the process, through the ManagedProcessContext service.
 */
public class ENVDDSErrorHandler implements ErrorHandler {

	/**
	 * Kept for the life of the handler. It is narrowed to SessionContextExt only when an exit is
	 * requested.
	 */
	private SessionContext sessionContext;

	private static Logger LOGGER=Logger.Get_Logger("COMW_ENV");


	/**
	 * Builds the ErrorHandler concrete class for ENV proxies.
	 * @param sessionContext defines the session context to use.
	 */
	public ENVDDSErrorHandler(SessionContext sessionContext) {
		this.sessionContext=sessionContext;
	}


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.ddsdatareader.ErrorHandler#onReadError(java.lang.String,java.lang.String)
	 */
	public void onReadError(String topicName, String errorInfo) {
		// Every read error ends in an exit with code 3, whatever the topic. No recovery is
		// attempted.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

		// TODO: Adapt the exit code or remove if it can be notified in another way.
		exit(3,topicName,errorInfo);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}

	// Move to a util class. Duplicate of ENVErrorHandler
	private void exit(int errorCode,String topicName, String errorInfo) {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

		// The platform ManagedProcessContext service is tried first. If it fails in either way
		// below, System.exit is called with the same code, so the process ends on both paths.
		try {
			Logger.CDMW_FATAL(LOGGER, "Middleware exit call failed while reading following topic: "+topicName+": "+errorInfo+". Process will exit now with code:"+errorCode);
			SessionContextExt sessionContextExt = SessionContextExtHelper.narrow(sessionContext);
			org.omg.CORBA.Object obj = sessionContextExt.resolve_service_reference("ManagedProcessContext");
			ProcessContext processContext = ProcessContextHelper.narrow(obj);
			processContext.exit(errorCode);
		} catch (CCMException ccme) {
			Logger.CDMW_ERROR(LOGGER, "Middleware exit call failed : Service ManagedProcessContext unavailable. Process will exit now with code:"+errorCode);
			System.exit(errorCode);
		} catch (SystemException se) {
			Logger.CDMW_ERROR(LOGGER, "Middleware exit call failed : Corba error : "+se.getMessage()+"\nProcess will exit now with code:"+errorCode);
			System.exit(errorCode);
		}

		// Runs only if processContext.exit returns normally.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
}
