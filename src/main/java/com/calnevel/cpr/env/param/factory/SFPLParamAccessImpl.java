/*
 * Serves SFPL tuning parameters to callers through the SFPLParamAccess interface, drawing on two
 * sources. Lifecycle, warning, TOD reminder and per-aerodrome tuning come from a const-values
 * factory held in a field since construction. Creation, data-exchange and VFR tuning come from a
 * reloadable factory looked up on each call and checked against the caller's collection stamp.
 * Most single-value getters first fetch a whole tuning record through a record getter, which
 * (except the TOD reminders one) throws ENVDataNotFoundException or ENVBadStampException rather
 * than return null, then read and unwrap one field. Two getters fall back to a lifecycle default
 * when no aerodrome-specific value applies.
 */
package com.calnevel.cpr.env.param.factory;

import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLCreationTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLDataExchTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLVFRTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLWarningTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.SFPLParamAccess;

/**
 * Holds no per-call state beyond the const-values factory reference and the shared logger, so
 * every getter reads the current parameter values from the proxies each time it is called.
 */
public class SFPLParamAccessImpl implements SFPLParamAccess
{
	
	/**
	 * Captured once in the constructor and never reassigned; every const-value lookup (lifecycle,
	 * warning, TOD reminders, aerodrome collection) goes through it. The stamp-checked lookups do
	 * not use it and call PARAMSFPLTuningReloadableProxyFactory.getInstance() on each call
	 * instead.
	 */
	private final PARAMSFPLConstValuesProxyFactory paramSFPLConstValuesProxyFactory;
	
	
    /**
     * Static, so one logger is shared by every instance; it is the only field the constructor may
     * reassign.
     */
    static private cdmw.logging.Logger LOGGER = cdmw.logging.Logger.Get_Logger ("COMW_ENV");

    /**
     * The class constructor.
     */

    public SFPLParamAccessImpl ()
    {
        // Repeats the logger lookup if the static initialiser left the field null, so later
        // instances get another chance to obtain the logger.
        if (LOGGER == null) {
            LOGGER = cdmw.logging.Logger.Get_Logger ("COMW_ENV");
            }
            
    	// The factory is obtained here and kept, so a later change of the factory singleton is not
    	// seen by an existing instance.
    	paramSFPLConstValuesProxyFactory = PARAMSFPLConstValuesProxyFactory.getInstance();
    	
    }

    /**
     * Looks up the SFPL tuning record of one aerodrome in the const-values collection keyed by
     * aerodrome. It never returns null: a null aerodrome, a missing collection and a missing entry
     * each end in ENVDataNotFoundException, logged before it is thrown. The per-aerodrome getters
     * below, and the fallback getters when given a non-null aerodrome, rely on this and call
     * methods on its result directly.
     */
    public AerodromeSFPLTuningReadOnlyInterface
          getAerodromeParams (final AerodromeReadOnlyInterface theAerodrome)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        AerodromeSFPLTuningReadOnlyInterface  result = null;
        com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey<
                AerodromeReadOnlyInterface, 
                AerodromeSFPLTuningReadOnlyInterface> aerodromeSFPLTuningConstValuesProxy = null;
        
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, "");
        
        // Checked before the collection is fetched, so a null aerodrome fails even when the
        // collection exists; the fallback getters avoid this path by testing for null themselves.
        if (theAerodrome == null) {
        	String MESSAGE = "NULL parameter given to getAerodromeParams method.";
        	com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException exc = new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(MESSAGE);
							
        	cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
					"Unable to get aerodrome parameters",
					exc);							   	
        	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
																     exc);
        	             
        	throw exc;
        }
        
        aerodromeSFPLTuningConstValuesProxy = paramSFPLConstValuesProxyFactory.getAerodromeSFPLTuningConstValuesProxy();
          
        // The factory may hold no aerodrome collection at all, which is reported apart from a
        // missing entry for one aerodrome.
        if (aerodromeSFPLTuningConstValuesProxy==null) {
        	
        	String MESSAGE = "No aerodrome SFPL tuning collection available in PARAM proxy.";
			com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException exc = new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(MESSAGE);
				            	
        	cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER,
					  "Unable to get aerodrome SFPL tuning parameters");							
        	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
																     exc);
        	             

        	throw exc;
        }

        // The NoThrow lookup reports an unknown key as null instead of an exception, which the
        // next check turns into ENVDataNotFoundException.
        result = (
        		aerodromeSFPLTuningConstValuesProxy.getItemNoThrow(theAerodrome)
        		);
        
        if (result == null) {        	        	
        	// Builds the message from the aerodrome id's ICAO name, so the aerodrome must carry an
        	// id with a name for this error path to run without failing while the message is
        	// built.
        	String MESSAGE = "No tuning value found for [Aerodrome]="+
        				  "["+theAerodrome.getTheAerodromeId().getTheIcaoName().getValue()+"]."; 	
        	com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException exc = new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(MESSAGE);
								    	
        	cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
					  "Unable to get aerodrome SFPL tuning"
					 );							
        	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
																     exc);
        	             

        	throw exc;
        }

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                              "");

        return result;
    }

    /**
     * Returns the SFPL creation tuning for the caller's collection stamp. The lookup is tried with
     * the flag Boolean.TRUE first and, only when that yields null, again with Boolean.FALSE. A
     * null from both ends in ENVDataNotFoundException; a BadStampException from either call
     * becomes ENVBadStampException carrying the original as cause. On normal return the result is
     * therefore never null. A null stamp fails at stamp.getTheStamp() with a NullPointerException
     * that is not caught here.
     */
    public SFPLCreationTuningReadOnlyInterface
          getCreationTuningParams (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER,
                                                       "");

        SFPLCreationTuningReadOnlyInterface  result = null;
        
        try {
        	result = 
               PARAMSFPLTuningReloadableProxyFactory.getInstance().
               getSFPLCreationTuningReloadableProxy().
               getItemWithStampCheckNoThrow (Boolean.TRUE,
                                             stamp.getTheStamp ()
                                            );
	        // Only reached when the first lookup returned null without a stamp error; a non-null
	        // first result skips the second lookup entirely.
	        if (result == null) {
	        	result =
	                PARAMSFPLTuningReloadableProxyFactory.getInstance().
	                getSFPLCreationTuningReloadableProxy().
	                getItemWithStampCheckNoThrow (Boolean.FALSE,
	                                              stamp.getTheStamp ()
	                                             );
	        	if (result == null) {
	        		String message = "No SFPLCreation Params found";
	        		// serviceFailure is given a non-null exception, so it always throws and
	        		// control never reaches the return below with a null result.
	        		serviceFailure(
	        				message,
	        				message,
	        				new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(message),
	        				null); // Cause
	        	}
	        }
	     } catch (BadStampException e) {
	
	        // The catch covers both lookups, so a bad stamp from either attempt is reported the
	        // same way and the original exception is passed as the logged cause.
	        String message = "Bad stamp value on SFPLCreation Params. It should be the current stamp value.";
	        // Warn about unexpected stamp value in SFPLCreation Params. It should be the current stamp value.
	        serviceFailure("Wrong stamp value for SFPLCreation Params.",
	                       message,
	                       new com.calnevel.cpr.env.common.exceptions.ENVBadStampException(message),
	                       e);
	     }
        
        
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                              "");
        return result;
    }

    /**
     * Returns the SFPL lifecycle tuning record from the const-values factory, throwing
     * ENVDataNotFoundException when none is available. Every lifecycle getter below calls this
     * first, so each of them fails the same way when the record is missing and otherwise works on
     * a non-null record.
     */
    public SFPLLifeCycleTuningReadOnlyInterface
          getLifeCycleTuningParams ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  result = null;
        
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, "");
        
        result = paramSFPLConstValuesProxyFactory.getSFPLLifeCycleTuning();

        if (result == null) {

			String MESSAGE = "No SFPL life cycle tuning available in PARAM proxy.";
			com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException exc = new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(MESSAGE);
			
        	cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER,
					  "Unable to get SFPL life cycle tuning params");							
				
        	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
																     exc);
            
        	throw exc;
        }
              
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                              "");

        return result;
    }

    /**
     * Returns whatever the const-values factory holds for TOD reminders. Unlike the other record
     * getters there is no null check, so an absent record reaches the caller as null rather than
     * as an exception.
     */
    public TODRemindersTuningReadOnlyInterface
          getTODRemindersTuningParams ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        TODRemindersTuningReadOnlyInterface  result = null;
        
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, "");
        
        result = paramSFPLConstValuesProxyFactory.getTODRemindersTuning();
              
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                              "");

        return result;
    }

    /**
     * Reads the ATA alert flag from the aerodrome's tuning record. Any ENVProxyException from
     * getAerodromeParams is logged once more as leaving this method and rethrown unchanged, so the
     * caller sees the same exception type and message.
     */
    public boolean
          getATAAlertForADES (final AerodromeReadOnlyInterface theAerodrome)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        AerodromeSFPLTuningReadOnlyInterface  aerodromeTuning = null;
        boolean  result = false;

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, "");

        try {
            aerodromeTuning = getAerodromeParams (theAerodrome);
        } catch (com.calnevel.cpr.env.common.exceptions.ENVProxyException exc) {
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
                                                                     exc);
            throw exc;
        }
        
        // Safe to dereference because getAerodromeParams either returns a record or has already
        // thrown.
        result = aerodromeTuning.isATAAlertForADES ();

        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                              "");

        return result;
    }

    /**
     * Like the other lifecycle duration getters, reads one field of the lifecycle record and
     * unwraps it with getValue(); a missing lifecycle record surfaces as ENVDataNotFoundException
     * from getLifeCycleTuningParams.
     */
    public DurationMinutesReadOnlyInterface getActiveStateTimeout ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    DurationMinutesReadOnlyInterface  result = null;

    sfplLifeCycleTuning = getLifeCycleTuningParams ();

         result = sfplLifeCycleTuning.getActiveStateTimeout ().getValue ();

    return result;
    }

    public DurationMinutesReadOnlyInterface getAfterDecorrelationTime ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        sfplLifeCycleTuning = getLifeCycleTuningParams ();

        result =  sfplLifeCycleTuning.getAfterDecorrelationTime().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getAfterLeaveAOITime ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        sfplLifeCycleTuning = getLifeCycleTuningParams ();

        result = sfplLifeCycleTuning.getAfterLeaveAOITime().getValue ();

        return result;
    }

    /**
     * Takes the value from the stamp-checked creation tuning, so it can fail with
     * ENVDataNotFoundException or ENVBadStampException as described for getCreationTuningParams.
     */
    public DurationMinutesReadOnlyInterface
          getAssociationEOBTDifference (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        DurationMinutesReadOnlyInterface  result = null;

        result = getCreationTuningParams(stamp).getAssociationEOBTDifference().getValue ();

        return result;
    }

    /**
     * Returns the boolean field directly; boolean fields need no getValue() unwrapping, unlike the
     * wrapped duration and distance fields.
     */
    public boolean getAutoComputationETOTAfterManualCancel ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    boolean  RESULT = false;

    sfplLifeCycleTuning = getLifeCycleTuningParams ();

    RESULT  = sfplLifeCycleTuning.isAutoComputationETOTAfterManualCancel ();

    return RESULT;
  }
    
    /**
     * Returns the decorrelation distance for an aerodrome, falling back to the lifecycle default.
     * Traced cases: a null aerodrome skips the lookup and returns the default; a known aerodrome
     * whose record has no distance (null) also returns the default; an aerodrome with no tuning
     * entry does not fall back but ends in ENVDataNotFoundException from getAerodromeParams.
     */
    public DistanceNmReadOnlyInterface getDecorrelationADESDistance(AerodromeReadOnlyInterface theAerodrome)
            throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SPDistanceNmReadOnlyInterface preresult = null;
        DistanceNmReadOnlyInterface result = null;

        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
                                               "PARAMProxy/ProfileParamAccess/getDecorrelationADESDistance");

        // The null test lets a caller ask for the default explicitly, since getAerodromeParams
        // would otherwise throw on a null aerodrome.
        if (null != theAerodrome) {
            AerodromeSFPLTuningReadOnlyInterface theAerodromeParams = getAerodromeParams(theAerodrome);
            // The aerodrome key is read while the message is built, before the logger is called,
            // whatever the log level.
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, 
                                                "PARAMProxy/ProfileParamAccess/getDecorrelationADESDistance/atsu key name = "+theAerodrome.getKey().getTheIcaoName().getValue());
            // A null here is not an error; it marks an aerodrome without its own value and selects
            // the default below.
            preresult = theAerodromeParams.getDecorrelationADESDistance();
        }

        // Fall back to the default value when no aerodrome specific value exists
        if (preresult == null) {
            // The lifecycle record is only fetched when the fallback is needed, so a missing
            // lifecycle record does not affect aerodromes with their own value.
            SFPLLifeCycleTuningReadOnlyInterface sfplLifeCycleTuning = getLifeCycleTuningParams ();
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, 
                                               "PARAMProxy/ProfileParamAccess/getDecorrelationADESDistance/Return the default value.");
            preresult = sfplLifeCycleTuning.getDefaultDecorrelationADESDistance();
        }
        
        // The value is unwrapped only after the choice between aerodrome and default is made, so
        // both sources go through the same getValue() step.
        result = preresult.getValue();
                        
        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, 
                                               "PARAMProxy/ProfileParamAccess/getDecorrelationADESDistance/result="+result.getValue());

        return result;
    }

    /**
     * Reads the default de-icing duration from the lifecycle record; this value has no
     * per-aerodrome variant in this class.
     */
    public DurationMinutesReadOnlyInterface getDefaultDeIcingDuration ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        sfplLifeCycleTuning = getLifeCycleTuningParams ();

        result = sfplLifeCycleTuning.getDefaultDeIcingDuration().getValue ();

        return result;
    }

    /**
     * Returns the name of the default initial APL responsibility. Two failures are reported
     * separately: a missing lifecycle record, thrown inside
     * getDefaultInitialResponsibilityOfAPLAsResp, and a lifecycle record whose responsibility is
     * null, thrown here. Both use ENVDataNotFoundException.
     */
    public RespNameReadOnlyInterface getDefaultInitialResponsibilityOfAPL ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, "");

        ResponsibilityReadOnlyInterface resp = getDefaultInitialResponsibilityOfAPLAsResp ();
        
        RespNameReadOnlyInterface result = null;
        
        // The helper may return null without throwing when the lifecycle record exists but holds
        // no responsibility, which is why this check is needed before getName().
        if (resp == null) {
        	
        	String MESSAGE = "No default responsibility of APL found.";
			com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException exc = new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(MESSAGE);
								    	
        	cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER,
					  "Unable to get default initial responsibility of APL"
					 );							
        	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
																     exc);
        	              	

        	throw exc;
        }
        
        // Only the name is returned; the rest of the responsibility object stays inside this
        // method.
        result = resp.getName();
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                              "");
        return result;
    }

    public DurationMinutesReadOnlyInterface getDefaultPushbackDuration ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        sfplLifeCycleTuning = getLifeCycleTuningParams ();

        result = sfplLifeCycleTuning.getDefaultPushbackDuration ().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface
          getDefaultTaxiDurationToDeicingStand ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    DurationMinutesReadOnlyInterface  result = null;

    sfplLifeCycleTuning = getLifeCycleTuningParams ();

    result = sfplLifeCycleTuning.getDefaultTaxiDurationToDeicingStand().getValue ();

    return result;
  }

    /**
     * Reads the flag from the stamp-checked VFR tuning, so stamp errors and a missing VFR record
     * reach the caller as thrown exceptions, never as a false default.
     */
    public boolean getDefaultVFRRouteAssignment (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        boolean  result = false;
	
	    result = getVFRTuningParams(stamp).isDefaultVFRRouteAssignment ();

        return result;
    }

    /**
     * Unlike the other lifecycle getters, the field is returned as its wrapper type without
     * calling getValue(), matching the SPFeet return type.
     */
    public SPFeetReadOnlyInterface getELOECLStabilityThreshold ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    SPFeetReadOnlyInterface  result = null;

    sfplLifeCycleTuning = getLifeCycleTuningParams ();

    result = sfplLifeCycleTuning.getELOECLStabilityThreshold ();

    return result;
    }

    public DurationMinutesReadOnlyInterface getDelayFromSUSPENDEDToDONE ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        sfplLifeCycleTuning = getLifeCycleTuningParams ();

        result = sfplLifeCycleTuning.getDelayFromSUSPENDEDToDONE().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getDelayInPastForDepartInput ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    DurationMinutesReadOnlyInterface  result = null;

    sfplLifeCycleTuning = getLifeCycleTuningParams ();

    result = sfplLifeCycleTuning.getDelayInPastForDepartInput().getValue ();

    return result;
    }

    /**
     * Returns the departure pre-activation time for an aerodrome, with the same fallback rules as
     * getDecorrelationADESDistance: a null aerodrome or a null aerodrome value selects the
     * lifecycle default, while an aerodrome missing from the collection ends in
     * ENVDataNotFoundException.
     */
    public DurationMinutesReadOnlyInterface getDeparturePreActivationTime (final AerodromeReadOnlyInterface theAerodrome)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SPDurationMinutesReadOnlyInterface preresult = null;
        DurationMinutesReadOnlyInterface result = null;

        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
                                                  "PARAMProxy/ProfileParamAccess/getDeparturePreActivationTime");

        if (null != theAerodrome) {
            AerodromeSFPLTuningReadOnlyInterface aerodromeTuning = null;
            // The key is read here, before getAerodromeParams runs the lookup.
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, 
                                                          "PARAMProxy/ProfileParamAccess/getDeparturePreActivationTime/aerodrome key icao = "+theAerodrome.getKey().getTheIcaoName().getValue());
            aerodromeTuning = getAerodromeParams(theAerodrome);
            // A null value from the aerodrome record leaves preresult null and so triggers the
            // default below.
            preresult = aerodromeTuning.getDeparturePreActivationTime();
        }

        // Fall back to the default value when no aerodrome specific value exists
        if (preresult == null) {
            // Fetched only on the fallback path, so a missing lifecycle record only fails calls
            // that need the default.
            SFPLLifeCycleTuningReadOnlyInterface sfplLifeCycleTuning = getLifeCycleTuningParams ();
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, 
                                                          "PARAMProxy/ProfileParamAccess/getDeparturePreActivationTime/Return the default value.");
            preresult = sfplLifeCycleTuning.getDefaultDeparturePreActivationTime();
        }
        
        result = preresult.getValue();
                        
        // Logs the chosen duration in minutes; the message is built before the logger call
        // whatever the log level, so result must be non-null here.
        cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, 
                    "PARAMProxy/ProfileParamAccess/getDeparturePreActivationTime/result="+result.getMinutes());

        return result;
    }

    public DurationMinutesReadOnlyInterface getDepartureRegressionDelay ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    DurationMinutesReadOnlyInterface  result = null;

    sfplLifeCycleTuning = getLifeCycleTuningParams ();

    result = sfplLifeCycleTuning.getDepartureRegressionDelay().getValue ();

    return result;
    }

    public DistanceNmReadOnlyInterface getDistanceBeforeAOIEntry ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    DistanceNmReadOnlyInterface  result = null;

    sfplLifeCycleTuning = getLifeCycleTuningParams ();

  result = sfplLifeCycleTuning.getDistanceBeforeAOIEntry().getValue ();

    return result;
    }

    public DistanceNmReadOnlyInterface getDistanceOfBackwardATDComputation ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
    DistanceNmReadOnlyInterface  result = null;

        sfplLifeCycleTuning = getLifeCycleTuningParams ();

        result = sfplLifeCycleTuning.getDistanceOfBackwardATDComputation ().getValue ();

        return result;
    }

    public DistanceNmReadOnlyInterface
          getECLStabilityDistanceFromTransitionPoint ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = null;
        DistanceNmReadOnlyInterface  result = null;

        sfplLifeCycleTuning = getLifeCycleTuningParams ();

        result = sfplLifeCycleTuning.getECLStabilityDistanceFromTransitionPoint ().getValue ();

        return result;
    }

    /**
     * Taken from the stamp-checked data-exchange tuning and unwrapped with getValue().
     */
    public DurationSecondsReadOnlyInterface
          getETOChangeLimit (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        DurationSecondsReadOnlyInterface  result = null;

        result = getExchangeTuningParams(stamp).getETOChangeLimit().getValue ();

        return result;
    }

	/**
	 * Returns the SFPL data-exchange tuning for the caller's stamp, following the same two-step
	 * lookup as getCreationTuningParams: the Boolean.TRUE attempt first, the Boolean.FALSE attempt
	 * only on null, ENVDataNotFoundException when both are null, and ENVBadStampException wrapping
	 * any BadStampException. It returns normally only with a non-null record.
	 */
	public SFPLDataExchTuningReadOnlyInterface
    getExchangeTuningParams(final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
	
  cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER,
                                                 "");

  SFPLDataExchTuningReadOnlyInterface  result = null;

  try {
	  result = 
	      PARAMSFPLTuningReloadableProxyFactory.getInstance().
	         getSFPLDataExchTuningReloadableProxy().
	         getItemWithStampCheckNoThrow (Boolean.TRUE,
	                                       stamp.getTheStamp ()
	                                      );
	  // The factory singleton and proxy are looked up again for the second attempt rather than
	  // reused from the first.
	  if (result == null) {
		  result =
			  PARAMSFPLTuningReloadableProxyFactory.getInstance().
			  getSFPLDataExchTuningReloadableProxy().
			  getItemWithStampCheckNoThrow (Boolean.FALSE,
                                            stamp.getTheStamp ()
                                           );
		  if (result == null) {
			  String message = "No SFPLDataExch Params found";
			  // Always throws, since the exception passed is non-null; the cause is null, so only
			  // the first message is logged.
			  serviceFailure(
					  message,
					  message,
					  new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(message),
					  null); // Cause
		  }
	  }
  } catch (BadStampException e) {
	  // Used both as the debug text logged with the BadStampException and as the message of the
	  // ENVBadStampException thrown.
	  String message = "Bad stamp value on SFPLDataExch Params. It should be the current stamp value.";
	  // Warn about unexpected stamp value in SFPLDataExch Params. It should be the current stamp value.
	  serviceFailure("Wrong stamp value for SFPLDataExch Params.", 
			  message,
			  new com.calnevel.cpr.env.common.exceptions.ENVBadStampException(message),
			  e);
  }
  
  
  cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                        "");
   return result;
  }

   /**
    * Has no fallback: the aerodrome must be non-null and present in the collection, otherwise
    * getAerodromeParams throws ENVDataNotFoundException.
    */
   public DurationMinutesReadOnlyInterface
          getLatestStartUpTimeDelay (final AerodromeReadOnlyInterface theAerodrome)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        AerodromeSFPLTuningReadOnlyInterface  aerodromeTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        aerodromeTuning = getAerodromeParams (theAerodrome);

        result = aerodromeTuning.getLatestStartUpTimeDelay().getValue ();

        return result;
    }

    /**
     * Reads and unwraps the VFR-mandatory level limit from the stamp-checked VFR tuning.
     */
    public FlightLevelReadOnlyInterface
          getLevelLimitForVFRRouteMandatory (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    FlightLevelReadOnlyInterface  result = null;

    result = getVFRTuningParams(stamp).getLevelLimitForVFRRouteMandatory().getValue ();

    return result;
  }

    /**
     * Unwraps the wrapped integer field to a plain int; the initial 0 is always overwritten or the
     * method throws.
     */
    public int getMaxReentrance (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    int  RESULT = 0;

    RESULT = getCreationTuningParams(stamp).getMaxReentrance ().getValue ();

    return RESULT;
  }

    /**
     * Boolean lifecycle flag returned directly from the record.
     */
    public boolean getOATFlightNotReqIFPS ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        boolean  RESULT = false;

        lifeCycleTuning = getLifeCycleTuningParams ();

        RESULT = lifeCycleTuning.isOATFlightNotReqIFPS ();

        return RESULT;
    }

    /**
     * Like the other lifecycle duration getters, each call fetches the lifecycle record again, so
     * consecutive calls may see different records if the proxy content changes between them.
     */
    public DurationMinutesReadOnlyInterface getPassiveStateTimeout ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();
        result = lifeCycleTuning.getPassiveStateTimeout().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getPointAPLTermTimeout ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getPointAPLTermTimeout().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getPostActivationAfterETA ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getPostActivationAfterETA().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getPostActiveTimeAfterAOR ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getPostActiveTimeAfterAOR().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getPostActiveTimeAfterATAInput ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getPostActiveTimeAfterATAInput().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface
          getPostActiveTimeAfterTransitionPoint ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getPostActiveTimeAfterTransitionPoint().getValue ();

        return result;
    }

    /**
     * Boolean lifecycle flag; no unwrapping needed.
     */
    public boolean getPreActivationOnABIPACReception ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        boolean  RESULT = false;

        lifeCycleTuning = getLifeCycleTuningParams ();
        RESULT = lifeCycleTuning.isPreActivationOnABIPACReception ();

        return RESULT;
    }

    public DurationMinutesReadOnlyInterface getPreActivationTime ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getPreActivationTime().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getPreActiveStateTimeout ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getPreActiveStateTimeout().getValue ();

        return result;
    }

    /**
     * Taken from the stamp-checked data-exchange tuning, in seconds rather than minutes.
     */
    public DurationSecondsReadOnlyInterface
          getRQPAnswerTimeLimit (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        DurationSecondsReadOnlyInterface  result = null;

        result = getExchangeTuningParams(stamp).getRQPAnswerTimeLimit ().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getRegressionDelayAPPACC ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getRegressionDelayAPPACC ().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getRelativeTimeATOInput ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getRelativeTimeATOInput ().getValue ();

        return result;
    }

    /**
     * Both reporting timeouts come from the stamp-checked VFR tuning and fail with the same
     * exceptions as getVFRTuningParams.
     */
    public DurationMinutesReadOnlyInterface
          getReportingATATimeout (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        DurationMinutesReadOnlyInterface  result = null;

        result = getVFRTuningParams(stamp).getReportingATATimeout ().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface
          getReportingPointTimeout (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        DurationMinutesReadOnlyInterface  result = null;

        result = getVFRTuningParams(stamp).getReportingPointTimeout ().getValue ();

        return result;
    }

    /**
     * The only single-value getter backed by the warning tuning record, so a missing warning
     * record throws ENVDataNotFoundException from getWarningTuningParams.
     */
    public boolean getSFPLCancellationConfirmation ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    SFPLWarningTuningReadOnlyInterface  warningTuning = null;
    boolean  RESULT = false;

    warningTuning = getWarningTuningParams ();

    RESULT  = warningTuning.isSFPLCancellationConfirmation ();

    return RESULT;
    }

  /**
   * Unwraps the wrapped integer threshold from the lifecycle record to a plain int.
   */
  public int getSFPLDesaturationThreshold ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
      SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
      int  RESULT = 0;

      lifeCycleTuning = getLifeCycleTuningParams ();
      RESULT = lifeCycleTuning.getSFPLDesaturationThreshold ().getValue ();

      return RESULT;
    }

  /**
   * Delegates to getSFPLDesaturationThreshold, so both methods always return the same value and
   * fail the same way.
   */
  public int getSFPLDesaturationThreshold1 ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
      int  RESULT = 0;

      RESULT = getSFPLDesaturationThreshold ();

      return RESULT;
    }

    /**
     * Unwraps the saturation threshold from the lifecycle record to a plain int.
     */
    public int getSFPLSaturationThreshold ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        int  RESULT = 0;

        lifeCycleTuning = getLifeCycleTuningParams ();
        RESULT = lifeCycleTuning.getSFPLSaturationThreshold ().getValue ();

        return RESULT;
    }

    /**
     * Delegates to getSFPLSaturationThreshold and returns its value unchanged.
     */
    public int getSFPLSaturationThreshold1 ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
    int  RESULT = 0;

    RESULT = getSFPLSaturationThreshold ();

    return RESULT;
  }

    public DurationMinutesReadOnlyInterface getSuspendTerminationMaxTime ()
            throws ENVProxyException {

        return null;

    }


  /**
   * Like getLatestStartUpTimeDelay, requires a known non-null aerodrome and has no lifecycle
   * default to fall back on.
   */
  public DurationMinutesReadOnlyInterface
          getTaxiDuration (final AerodromeReadOnlyInterface theAerodrome)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        AerodromeSFPLTuningReadOnlyInterface  aerodromeTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        aerodromeTuning = getAerodromeParams (theAerodrome);

        result = aerodromeTuning.getTaxiDuration().getValue ();

        return result;
    }

    public DurationMinutesReadOnlyInterface getTimeBeforeAOIEntry ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationMinutesReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getTimeBeforeAOIEntry().getValue ();

        return result;
    }

    /**
     * The only getter here that returns a duration in hours; the value is unwrapped from the
     * lifecycle record.
     */
    public DurationHoursReadOnlyInterface getTimeBeforeSFPLDelation ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        DurationHoursReadOnlyInterface  result = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        result = lifeCycleTuning.getTimeBeforeSFPLDelation ().getValue ();

        return result;
    }

    /**
     * Read from the stamp-checked data-exchange tuning and unwrapped with getValue().
     */
    public DurationMinutesReadOnlyInterface
          getTimeToRequestFPLBeforeCTOT (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        DurationMinutesReadOnlyInterface  result = null;

       result      = getExchangeTuningParams(stamp).getTimeToRequestFPLBeforeCTOT ().getValue ();

        return result;
    }

    /**
     * Returns the wrapped count from the lifecycle record as a plain int.
     */
    public int getTotalFlightsNb ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface lifeCycleTuning = null;

        lifeCycleTuning = getLifeCycleTuningParams ();

        return lifeCycleTuning.getTotalFlightsNb().getValue();
    }

    /**
     * Boolean lifecycle flag returned directly from the record.
     */
    public boolean getUnassumedInsteadOfTransferredOnDirectAssume ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        boolean  RESULT = false;

        lifeCycleTuning = getLifeCycleTuningParams ();

        RESULT = lifeCycleTuning.isUnassumedInsteadOfTransferredOnDirectAssume ();

        return RESULT;
    }

   public boolean getUseOfINCERFAIndicator ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLLifeCycleTuningReadOnlyInterface  lifeCycleTuning = null;
        boolean  RESULT = false;

        lifeCycleTuning = getLifeCycleTuningParams ();

        RESULT = lifeCycleTuning.isUseOfINCERFAIndicator ();

        return RESULT;
  }

  /**
   * Returns the SFPL VFR tuning for the caller's stamp with the same lookup order and error
   * handling as the creation and data-exchange record getters. The VFR getters above call it once
   * per value, so each of them repeats the full stamp-checked lookup.
   */
  public SFPLVFRTuningReadOnlyInterface
          getVFRTuningParams (final CollectionStampInterface stamp)
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
	
  cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER,
                                                 "");

  SFPLVFRTuningReadOnlyInterface  result = null;

  try {
	  result = 
	     PARAMSFPLTuningReloadableProxyFactory.getInstance().
	         getSFPLVFRTuningReloadableProxy().
	         getItemWithStampCheckNoThrow (Boolean.TRUE,
	                                       stamp.getTheStamp ()
	                                      );
	  // The Boolean.FALSE attempt runs only when the Boolean.TRUE attempt returned null without a
	  // BadStampException.
	  if (result == null) {
		  result =
			  PARAMSFPLTuningReloadableProxyFactory.getInstance().
			  getSFPLVFRTuningReloadableProxy().
			  getItemWithStampCheckNoThrow (Boolean.FALSE,
              							    stamp.getTheStamp ()
                                           );
		  if (result == null) {
			  String message = "No SFPLVFR Params found";
			  // Always throws because a non-null exception is passed; no cause is given, so only
			  // the first message is logged.
			  serviceFailure(
					  message,
					  message,
					  new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(message),
					  null); // Cause
		  }
	  }
  } catch (BadStampException e) {
	  // Wrapped into ENVBadStampException with the caught exception logged as cause, so the caller
	  // sees the module's own exception type.
	  String message = "Bad stamp value on SFPLVFR Params. It should be the current stamp value.";
	  // Warn about unexpected stamp value in SFPLVFR Params. It should be the current stamp value.
	  serviceFailure("Wrong stamp value for SFPLVFR Params.", 
			  message,
			  new com.calnevel.cpr.env.common.exceptions.ENVBadStampException(message),
			  e);
  }
  
  
  cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                        "");
   return result;
  }

    /**
     * Returns the SFPL warning tuning record from the const-values factory, throwing
     * ENVDataNotFoundException when it is absent, so callers such as
     * getSFPLCancellationConfirmation always work on a non-null record.
     */
    public SFPLWarningTuningReadOnlyInterface
          getWarningTuningParams ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        SFPLWarningTuningReadOnlyInterface  result = null;

		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION (LOGGER,
	                                              "");
		
		result = paramSFPLConstValuesProxyFactory.getSFPLWarningTuning();

        if (result == null) {
		
			String MESSAGE = "No SFPL Warning tuning available in PARAM proxy.";
			com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException exc = new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(MESSAGE);
		    	
		
		
			 cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER,
						 "Unable to get SFPL Warning tuning params");							
						
			 cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
																      exc);
		
			 throw exc;
        }
        
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER,
                                                              "");

        return result;	
    }

    /**
     * Reads the lifecycle record straight from the factory instead of through
     * getLifeCycleTuningParams, with its own null check. It throws when the record is missing but
     * returns null when the record holds no responsibility, leaving that case to
     * getDefaultInitialResponsibilityOfAPL.
     */
    private ResponsibilityReadOnlyInterface getDefaultInitialResponsibilityOfAPLAsResp ()
          throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
       SFPLLifeCycleTuningReadOnlyInterface  sfplLifeCycleTuning = paramSFPLConstValuesProxyFactory.getSFPLLifeCycleTuning();

       ResponsibilityReadOnlyInterface result = null;
            
       if (sfplLifeCycleTuning==null) {
	        	
	       String MESSAGE = "No SFPL life cycle tuning available in PARAM proxy.";
	  	   com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException exc = new com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException(MESSAGE);
	 	    	
	       	cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER,
						  "Unable to get default deIcing duration"
						 );							
	       	cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER,
																     exc);
	       	             

	       	throw exc;
	   }
	  
	   // May be null; the caller checks it before use.
	   result = sfplLifeCycleTuning.getDefaultInitialResponsibilityOfAPL ();

       return result;
    }
    
    /**
     * Logs the given message, logs the debug message with its cause when a cause
     * is given, and throws the given exception when one is given.
     */
    private void serviceFailure (
        String                                                         logMessage,
        String                                                         debugMessage,
        com.calnevel.cpr.env.common.exceptions.ENVProxyException       raise,
        Throwable                                                      cause
    ) throws com.calnevel.cpr.env.common.exceptions.ENVProxyException
    {
        // Each message is optional; the stamp-checked getters pass the same text as both messages
        // when no cause exists, and since a null cause skips the second log, the text is logged
        // only once.
        if (logMessage != null) {
            cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER,
                                                   logMessage);
        }

        // The debug message is logged only together with a cause, so a BadStampException is
        // recorded with its stack while a plain not-found case is not.
        if (cause != null) {
            cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
                                                     debugMessage,
                                                     cause);
        }

        // With a null exception the method returns normally after logging; every caller in this
        // class passes a non-null one, so in practice each call ends in a throw.
        if (raise != null) {
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
                                                                    raise);
            throw raise;
        }
    }

}
