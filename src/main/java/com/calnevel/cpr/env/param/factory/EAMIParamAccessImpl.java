/*
 * Fetches the e-AMI tuning record from the singleton PARAM e-AMI proxy factory held since
 * construction and returns it. A null from the factory raises ENVDataNotFoundException instead,
 * with entry, exception and return logged through the shared class logger.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.External.Params.EAMITuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.EAMIParamAccess;

/**
 * Serves the e-AMI tuning parameters from the PARAM e-AMI proxy factory.
 */
public class EAMIParamAccessImpl
implements EAMIParamAccess {
    private final PARAMEAMIConstValuesProxyFactory paramEAMIConstValuesProxyFactory;
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    public EAMIParamAccessImpl() {
        // Get_Logger is called again while the static field is still null, so the later log calls
        // in this class get the logger it returns.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        this.paramEAMIConstValuesProxyFactory = PARAMEAMIConstValuesProxyFactory.getInstance();
    }

    @Override
    public EAMITuningReadOnlyInterface getEAMITuning() throws ENVProxyException {
        // The factory is read before the entry log is written, so if this call throws, no
        // function-entry line is logged.
        EAMITuningReadOnlyInterface result = this.paramEAMIConstValuesProxyFactory.getEAMITuning();
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (result == null) {
            String MESSAGE = "No e-AMI tuning available in PARAM proxy.";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get e-AMI tuning params");
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }
}
