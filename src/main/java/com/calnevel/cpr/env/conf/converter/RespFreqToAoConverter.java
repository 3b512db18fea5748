package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.RespFreq;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Frequency;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AORespFreq;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AORespFreqReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.env.conf.converter.exceptions.UndefinedResponsibilityAoCreationException;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

/**
 * Allows to build RespFreq application objects
 *
 */
public class RespFreqToAoConverter
{
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * This static service builds an AORespFreq application object from a RespFreq IO data
     * type.
     * @param data IO data type representing responsibility frequency
     * @return Application object version of the given responsibility frequency
     */
    public static AORespFreqReadOnlyInterface buildAOFromDataType(RespFreq data)
        throws AoCreationException
    {
        // Entry trace. Each exit below must close it, with CDMW_LOG_FUNCTION_RETURN on success or
        // CDMW_LOG_FUNCTION_EXCEPTION before the throw.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // data must not be null: reading data.freq on a null argument throws NullPointerException
        // before any lookup.
        Frequency frequency = new Frequency(data.freq);

        // The name is wrapped so it can serve as the key for the responsibility lookup below.
        RespNameReadOnlyInterface respName = new RespName(data.resp);

        //Build the responsibility reference if found
        ResponsibilityReadOnlyInterface resp = CONFConstValuesProxyFactory
                .getInstance().getRespConstValuesProxy().getItemNoThrow(respName);

        //throws a UndefinedResponsibilityAoCreationException with corresponding message
        if (resp == null)
        {
            // The raw data.resp text goes into the message so both the debug log and the exception
            // show which name failed to resolve.
            StringBuffer message = new StringBuffer();

            message.append("No Responsibility defined for the given name: ");
            message.append(data.resp);
            message.append(".");

            String msg = message.toString();

            //debug log : the given respName is undefined
            Logger.CDMW_DEBUG_NOALERT(LOGGER, msg);

            // Callers see this through the declared AoCreationException, so a generic handler
            // still catches it.
            UndefinedResponsibilityAoCreationException exc =
                    new UndefinedResponsibilityAoCreationException(msg);

            //logging the exception and throwing it
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            // No AO is built for an unknown responsibility; the exception is logged before it
            // leaves so the trace shows the exit.
            throw exc;
        }

        //creating AO Responsibility frequency with corresponding frequency and responsibility
        AORespFreqReadOnlyInterface aoRespFreq = new AORespFreq(frequency, resp);
        // Reached only on the success path; it pairs with the entry trace above.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return aoRespFreq;
    }
}
