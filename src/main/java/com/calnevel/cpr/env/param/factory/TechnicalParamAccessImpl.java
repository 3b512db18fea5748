/*
 * Reads the technical tuning parameters from the const-values proxy, which must hold exactly one
 * tuning collection. getTechnicalParams fetches every item, fails with ENVDataNotFoundException
 * when there are none and with DATA_NOT_UNIQUE when there are several, then returns the params of
 * the single entry. The other two getters call it on every invocation and unwrap one field each.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TechnicalTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TechnicalTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.TechnicalParamAccess;

public class TechnicalParamAccessImpl
       implements TechnicalParamAccess
{
    /**
     * Factory singleton captured once in the constructor; each lookup still asks it for the proxy
     * again.
     */
    private final PARAMConstValuesProxyFactory constValuesProxyFactory;
    private static Logger LOGGER =  Logger.Get_Logger( "COMW_ENV" );


     /**
     * The Constructor
     */
    public TechnicalParamAccessImpl()
       {
        super();

        if( LOGGER == null )
        {
            LOGGER = Logger.Get_Logger( "COMW_ENV" );
        }

        // Resolved after the logger check, so the logger field is already set if this call fails.
        constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.TechnicalParamAccess#getTechnicalParams()
     */
    @Override
    public TechnicalTuningReadOnlyInterface getTechnicalParams()
                                                              throws ENVProxyException
    {
        FunctionLogger. CDMW_LOG_FUNCTION( LOGGER,
                                             "" );

        final String MESSAGE;
        final ENVProxyException exc;

        // -----------------------------------------------------------
        // -- take the unique occurence of the transmission tuning param
        // -----------------------------------------------------------
        ConstValuesProxyIndexedByUniqueKey<Boolean, TechnicalTuningColReadOnlyInterface> technicalTuningColConstValuesProxy =
            constValuesProxyFactory.getTechnicalTuningColConstValuesProxy();
        // The proxy is keyed by Boolean, but getAllItems ignores the key, and the size checks
        // below enforce the single-entry rule.
        ReadOnlyList<TechnicalTuningColReadOnlyInterface> technicalTuningCol = technicalTuningColConstValuesProxy.getAllItems();
        // A null list and an empty list are treated the same way, as missing data.
        if(    technicalTuningCol == null
            || technicalTuningCol.isEmpty())
        {
            MESSAGE = "No transmission tuning collection available in PARAM proxy.";
              Logger.CDMW_DEBUG_NOALERT( LOGGER, "Unable to get tuning parameters");
              exc     = new ENVDataNotFoundException( MESSAGE );
              FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
            throw exc;
        }
        else if (technicalTuningCol.size() != 1)
        {
            // Any count other than one is rejected here; for example, two entries give
            // DATA_NOT_UNIQUE rather than choosing one of them.
            MESSAGE = "Transmission tuning collection not unique in PARAM proxy.";
              Logger.CDMW_DEBUG_NOALERT( LOGGER, "Unable to get tuning parameters");
            exc     = new ENVProxyException( ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE );
            FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
            throw exc;
        }
        // The size is exactly 1 at this point, so index 0 is the only entry.
        TechnicalTuningColReadOnlyInterface col =  technicalTuningCol.get(0);
        TechnicalTuningReadOnlyInterface retValue = col.getParams();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
        return retValue;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.TechnicalParamAccess#getSupervisionDataExportationPeriod()
     */
    @Override
    public DurationSecondsReadOnlyInterface getSupervisionDataExportationPeriod()
                                                                               throws ENVProxyException
    {
        FunctionLogger. CDMW_LOG_FUNCTION( LOGGER,
                                             "" );

        // getTechnicalParams either returns params or throws, so the chain starts from a non-null
        // record.
        final DurationSecondsReadOnlyInterface result =
                getTechnicalParams().getSupervisionDataExportationPeriod().
                                                                       getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER,
                                                  "" );
        return result;
    }

	@Override
	public int getMaxTimeSpeed() 
    {

        // No entry or return logging here, unlike the other getters. Since this method declares no
        // throws clause, the ENVProxyException that getTechnicalParams can raise must be
        // unchecked, and it propagates to the caller.
        final SPUnsignedShortReadOnlyInterface maxTimeSpeed = getTechnicalParams().getMaxTimeSpeed();
        // The unsigned-short wrapper's value is returned to the caller as an int.
        return maxTimeSpeed.getValue();
	}


}
