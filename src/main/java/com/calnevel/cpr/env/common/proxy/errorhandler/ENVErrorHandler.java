package com.calnevel.cpr.env.common.proxy.errorhandler;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.dcps.ErrorHandler;

import eu.cardamom.CdmwComponents.SessionContextExt;
import eu.cardamom.CdmwComponents.SessionContextExtHelper;
import eu.cardamom.CdmwPlatformMngt.ManagedElementContexts.ProcessContext;
import eu.cardamom.CdmwPlatformMngt.ManagedElementContexts.ProcessContextHelper;

import org.omg.CORBA.SystemException;
import org.omg.Components.CCMException;
import org.omg.Components.SessionContext;

/**
 * The ENVErrorHandler allows all comw common components to requests an environment
 * error handling (a process exit) when something goes wrong with DDS and become unrecoverable.
 * <p>The constructor requires a SessionContext from which it will be able to request
 * an exit of the process, through the ManagedProcessContext service.
 */
public class ENVErrorHandler implements ErrorHandler {
	private final SessionContext sessionContext;

	private static Logger LOGGER=Logger.Get_Logger("COMW_ENV");


	/**
	 * Builds the ErrorHandler concrete class for ENV proxies.
	 * @param sessionContext defines the session context to use.
	 */
	public ENVErrorHandler(SessionContext sessionContext) {
		this.sessionContext=sessionContext;
	}


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.dcps.ErrorHandler#onProxyError(com.calnevel.cpr.comw.proxy.dcps.ErrorHandler.ProxyErrorType, java.lang.String)
	 */
	@Override
	public void onProxyError(ProxyErrorType errorType, String errorInfo) {
		// errorType and errorInfo are not used, so every proxy error leads to exit code 3.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

		// TODO: Adapt the exit code or remove if it can be notified in another way.
		exit(3);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}

	private void exit(int errorCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

		// The platform service is tried first. If the service cannot be resolved or the CORBA call
		// fails, System.exit is called with the same code.
		try {
			Logger.CDMW_FATAL(LOGGER, "Calling process context exit.");
			SessionContextExt sessionContextExt = SessionContextExtHelper.narrow(sessionContext);
			org.omg.CORBA.Object obj = sessionContextExt.resolve_service_reference("ManagedProcessContext");
			ProcessContext processContext = ProcessContextHelper.narrow(obj);
			processContext.exit(errorCode);
		} catch (CCMException ccme) {
			Logger.CDMW_ERROR(LOGGER, "Middleware exit call failed : Service ManagedProcessContext unavailable. Process will exit now.");			
			System.exit(errorCode);
		} catch (SystemException se) {
			Logger.CDMW_ERROR(LOGGER, "Middleware exit call failed : Corba error : "+se.getMessage()+"\nProcess will exit now.");			
			System.exit(errorCode);
		}

		// Runs only if processContext.exit returns normally.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
}
