/*
 * Supplies statistics indicator periods from reloadable tuning parameters, with each read checked
 * against a collection stamp given by the caller. Every public getter goes through
 * getIndicatorsPeriods, which asks the reloadable proxy for the item under key TRUE and then, if
 * none is found, under key FALSE. Each getter then takes one period field from the record that
 * comes back. Failures are routed through serviceFailure, which logs and then throws the exception
 * it is given, so a getter either returns a value or propagates an ENVProxyException. The static
 * LOGGER is shared by all instances.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.StatsTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.StatsParamAccess;

public class StatsParamAccessImpl implements StatsParamAccess
{

    /**
     * Static, so one "COMW_ENV" logger serves every instance and every method of this class.
     */
    private static Logger LOGGER =     Logger .Get_Logger( "COMW_ENV" );

    public StatsParamAccessImpl()
    {

        // Requests the logger again when the static initializer left the field null; since the
        // field is static, the retried value is seen by all instances.
        if( LOGGER == null )
        {
            LOGGER =     Logger .Get_Logger( "COMW_ENV" );
        }
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.StatsParamAccess#getIndicatorsPeriods(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
     */
    @Override
    public StatsTuningReadOnlyInterface getIndicatorsPeriods(CollectionStampInterface stamp) throws ENVProxyException
    {
    	FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
    	// The same text serves as the debug message and as the exception message for the
    	// stamp-mismatch path.
    	final String MESSAGE = "Bad stamp value on Stats Params. It should be the current stamp value.";
    	// Stays null only until one of the lookups succeeds; both failure paths throw, so a normal
    	// return never hands back null.
    	StatsTuningReadOnlyInterface result = null;

    	try 
    	{
            // first lookup with TRUE key, then fall back to FALSE key
            result = PARAMStatsTuningReloadableProxyFactory.getInstance()
            				.getStatsTuningReloadableProxy()
            				.getItemWithStampCheckNoThrow(Boolean.TRUE,stamp.getTheStamp());
            // No item under TRUE for this stamp, so the FALSE key is tried next, checked against
            // the same stamp.
            if (result==null)
            {
                result = PARAMStatsTuningReloadableProxyFactory.getInstance()
				.getStatsTuningReloadableProxy()
				.getItemWithStampCheckNoThrow(Boolean.FALSE,stamp.getTheStamp());
            	// Neither key gave an item, so the call fails with ENVDataNotFoundException; the
            	// cause passed is null, so only the log message is written.
            	if (result==null)
            	{
                	 String message =  "No Stats Params found";
                     serviceFailure(message ,
                    		 		message,
                    		 		new ENVDataNotFoundException(message) ,
                    		 		null);
            	}
            }
		}
    	catch (BadStampException e) 
		{
	        // A BadStampException from either lookup ends the search; one thrown by the TRUE
	        // lookup means FALSE is never tried. The original exception is logged as the debug
	        // cause, while the ENVBadStampException that is thrown carries only MESSAGE.
	        serviceFailure( "Wrong stamp value for Stats Params."  ,
					        MESSAGE,		        					
		 					new ENVBadStampException(MESSAGE) ,
							e );
		}
        // Reached only when a record was found, because serviceFailure throws on both failure
        // paths above.
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
        return result;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.StatsParamAccess#getSFPLStatesIndicatorPeriod()
     */
    @Override
    public DurationMinutesReadOnlyInterface getSFPLStatesIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException
    {
    	FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        // getIndicatorsPeriods either returns a record or throws, so this chain starts from a
        // non-null record; the minutes field is then unwrapped with getValue().
        final DurationMinutesReadOnlyInterface result =  getIndicatorsPeriods(stamp).getSFPLStatesIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
    }



    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.StatsParamAccess#getInternalSegmentsIndicatorPeriod()
     */
    @Override
    public DurationMinutesReadOnlyInterface getInternalSegmentsIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException
    {
    	FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
    	// Each call repeats the full stamp-checked lookup; no record is kept between getter calls.
    	final DurationMinutesReadOnlyInterface result =  getIndicatorsPeriods(stamp).getInternalSegmentsIndicatorPeriod().getValue();
    	FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.StatsParamAccess#getExternalSegmentsIndicatorPeriod()
     */
    @Override
    public DurationMinutesReadOnlyInterface getExternalSegmentsIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException
    {
    	FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
    	final DurationMinutesReadOnlyInterface result =  getIndicatorsPeriods(stamp).getExternalSegmentsIndicatorPeriod().getValue();
    	FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

    	return result;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.StatsParamAccess#getCodesIndicatorPeriod()
     */
    @Override
    public DurationMinutesReadOnlyInterface getCodesIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException
    {
    	FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
    	final DurationMinutesReadOnlyInterface result =  getIndicatorsPeriods(stamp).getCodesIndicatorPeriod().getValue();
    	FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

    	return result;
    }

    /* (non-Javadoc)
     * @see com.calnevel.cpr.env.param.proxy.StatsParamAccess#getRequestIndicatorPeriod()
     */
    @Override
    public DurationMinutesReadOnlyInterface getRequestIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException
    {
    	FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
    	// Same pattern as the other minute-based getters: one lookup, then the field is unwrapped
    	// with getValue().
    	final DurationMinutesReadOnlyInterface result = getIndicatorsPeriods(stamp).getRequestIndicatorPeriod().getValue();
    	FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

    	return result;
    }

	@Override
	public DurationMinutesReadOnlyInterface getMessagesIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationMinutesReadOnlyInterface result =  getIndicatorsPeriods(stamp).getMessagesIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	@Override
	public DurationMinutesReadOnlyInterface getSFPLIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationMinutesReadOnlyInterface result =   getIndicatorsPeriods(stamp).getSFPLIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}


	
	@Override
	public DurationMinutesReadOnlyInterface getWarningIndicatorPeriod( CollectionStampInterface stamp ) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationMinutesReadOnlyInterface result =  getIndicatorsPeriods(stamp).getWarningIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	
	@Override
	public DurationSecondsReadOnlyInterface getNodeCPUIndicatorPeriod(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        // Returns a period in seconds rather than minutes; otherwise it follows the same
        // lookup-then-unwrap pattern.
        final DurationSecondsReadOnlyInterface result = getIndicatorsPeriods(stamp).getNodeCPUIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	@Override
	public DurationSecondsReadOnlyInterface getNetworkIndicatorPeriod(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationSecondsReadOnlyInterface result = getIndicatorsPeriods(stamp).getNetworkIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getCommunicationIndicatorPeriod(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        // Unlike its neighbours, this returns the SP wrapper itself without calling getValue(), so
        // the caller must unwrap it.
        final SPDurationSecondsReadOnlyInterface result = getIndicatorsPeriods(stamp).getCommunicationIndicatorPeriod();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	@Override
	public DurationSecondsReadOnlyInterface getDiskIndicatorPeriod(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationSecondsReadOnlyInterface result = getIndicatorsPeriods(stamp).getDiskIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	@Override
	public DurationSecondsReadOnlyInterface getPartitionIndicatorPeriod(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationSecondsReadOnlyInterface result = getIndicatorsPeriods(stamp).getPartitionIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	@Override
	public DurationSecondsReadOnlyInterface getSwapIndicatorPeriod(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationSecondsReadOnlyInterface result = getIndicatorsPeriods(stamp).getSwapIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

	@Override
	public DurationSecondsReadOnlyInterface getPageFaultsIndicatorPeriod(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger. CDMW_LOG_FUNCTION( LOGGER, "" );
        final DurationSecondsReadOnlyInterface result = getIndicatorsPeriods(stamp).getPageFaultsIndicatorPeriod().getValue();
        FunctionLogger. CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );

        return result;
	}

    /**
     * Logs logMessage when it is non-null, and logs debugMessage together with the cause only when
     * a cause is given. It then throws raise if that is non-null; with raise null it returns
     * normally, so a caller that relies on it to stop execution must pass an exception.
     */
    private void serviceFailure( final String logMessage,
			                     final String debugMessage,
			                     final ENVProxyException raise,
								       Throwable    cause)
										   throws ENVProxyException {
    	if( logMessage != null )
        {
    		Logger. CDMW_DEBUG_NOALERT( LOGGER,
    				                     logMessage );
        }
        if( cause != null )
        {
            Logger. CDMW_DEBUG_1_NOALERT( LOGGER,
            		                        debugMessage,
            		                        cause );
        }
        if( raise != null )
        {
            FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION( LOGGER,
                                                           raise );
            // Logged as a function exception first, so the trace records the exit before the throw
            // unwinds the caller.
            throw raise;
        }	
    }

}
