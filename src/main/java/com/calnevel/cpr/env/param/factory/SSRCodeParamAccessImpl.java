/*
 * Serves SSR code parameters read from PARAM proxies. Tuning values come from a reloadable proxy
 * and are checked against a caller-supplied collection stamp. The non-retainable code warning and
 * pre-active aerodrome collections come from constant-value proxies, reached through a factory
 * singleton held since construction. Every lookup first runs checkList, which requires the proxy
 * to hold exactly one collection, and then works on that sole element. The tuning getters each
 * call getSSRCodeTuningCol and unwrap one field, so each repeats the full lookup and stamp check,
 * and failures surface as ENVProxyException subtypes.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SSRCodeTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.NonRetainableCodeWarnColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.NonRetainableCodeWarnReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.PreActiveAssigneAerodromeColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.PreActiveAssigneAerodromeReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.SSRCodeParamAccess;

/**
 * Implementation of SSR Code parameters access.
 */
public class SSRCodeParamAccessImpl implements SSRCodeParamAccess
{

   /**
    * Reference to the PARAMConstValuesProxyFactory.
    */
    private PARAMConstValuesProxyFactory constValuesProxyFactory = null;

    /**
     * Reference to the logger for this class
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Constructor
     */
    public SSRCodeParamAccessImpl()
    {
        // LOGGER is static and already set by its initializer, so this only re-fetches the
        // "COMW_ENV" logger when the shared field is null; all instances share the same logger.
        if (LOGGER == null)
        {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        
        // Fetched once per instance and reused by all constant-value lookups below, whereas the
        // tuning lookup asks its own factory singleton on each call.
        constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SSRCodeTuningReadOnlyInterface getSSRCodeTuningCol(CollectionStampInterface stamp) throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        SSRCodeTuningReadOnlyInterface  result= null;
        try
        {
            // Get All items
            ReloadableProxy<Boolean,SSRCodeTuningReadOnlyInterface> ssrCodeProxy = 
                    PARAMSSRCodeTuningReloadableProxyFactory.getInstance().getSSRCodeTuningReloadableProxy();
            // The stamp plays no part here: this only requires the reloadable proxy to hold
            // exactly one tuning collection, so an empty proxy raises ENVDataNotFoundException and
            // two or more entries raise DATA_NOT_UNIQUE before any keyed lookup runs.
            checkList(ssrCodeProxy.getAllItems(),"SSR Code Tuning");
            
            // The collection is looked up under key TRUE first, with the caller's stamp checked
            // against it; a null stamp argument fails here with NullPointerException before the
            // lookup. A null result means nothing was found under that key, and a
            // BadStampException from these lookups is handled by the catch below.
            result = PARAMSSRCodeTuningReloadableProxyFactory.getInstance().getSSRCodeTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());
            if (result == null)
            {
                // The FALSE key is tried only when nothing is stored under TRUE, using the same
                // stamp. For example, a proxy whose single collection is keyed FALSE passes
                // checkList and is returned by this second lookup.
                result = PARAMSSRCodeTuningReloadableProxyFactory.getInstance().getSSRCodeTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
                if (result == null)
                {
                    String message = "No SSRCode Params found";
                    // serviceFailure always throws here because its exception argument is
                    // non-null, so a null result never reaches the return. With a null cause, only
                    // the message itself is logged.
                    serviceFailure(message, message, new ENVDataNotFoundException(message), null);
                }
            }
        }
        catch (BadStampException e)
        {
            String message = "Bad stamp value on SSRCode Params. It should be the current stamp value.";
            // The caught BadStampException is passed as the cause so it is logged with the longer
            // message. The caller receives an ENVBadStampException instead of the proxy's own
            // exception type.
            serviceFailure("Wrong stamp value for SSRCode Params.", message, new ENVBadStampException(message), e);
        }        
    
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        return result;
    }

    /**
     * Returns the sole NonRetainableCodeWarnCol held by its constant-value proxy; checkList raises
     * when the proxy holds none or several.
     */
    @Override
    public NonRetainableCodeWarnColReadOnlyInterface getNonRetainableCodeWarnCol() throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        ConstValuesProxyIndexedByUniqueKey<Boolean,NonRetainableCodeWarnColReadOnlyInterface> nonRetainableCodeWarnColConstValuesProxy = constValuesProxyFactory.getNonRetainableCodeWarnColConstValuesProxy();

         // Get All items
        ReadOnlyList<NonRetainableCodeWarnColReadOnlyInterface> nonRetCodeWarnCol = nonRetainableCodeWarnColConstValuesProxy.getAllItems();
        
        checkList(nonRetCodeWarnCol, "nonRetCodeWarnCol");
        
        // Reading index 0 relies on checkList having just confirmed the list has size exactly 1.
        NonRetainableCodeWarnColReadOnlyInterface retValue = nonRetCodeWarnCol.get(0);      

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    /**
     * Looks up the warning entry for an ordered pair of ATSU names in the sole collection's
     * inter-ATSU list and returns its non-retainable flag. A pair with no entry raises
     * ENVDataNotFoundException rather than returning false.
     */
    @Override
    public boolean isNonRetainableCodeWarn(ATSUNameReadOnlyInterface firstATSUName, ATSUNameReadOnlyInterface secondATSUName) throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        ConstValuesProxyIndexedByUniqueKey<Boolean,NonRetainableCodeWarnColReadOnlyInterface> nonRetainableCodeWarnColConstValuesProxy = constValuesProxyFactory.getNonRetainableCodeWarnColConstValuesProxy();
        
     // Get All items
        ReadOnlyList<NonRetainableCodeWarnColReadOnlyInterface> nonRetCodeWarnCol = nonRetainableCodeWarnColConstValuesProxy.getAllItems();
        NonRetainableCodeWarnReadOnlyInterface result = null;
        
        checkList(nonRetCodeWarnCol, "nonRetCodeWarnCol");
        
        ReadOnlyList<NonRetainableCodeWarnReadOnlyInterface> nonRetCodeWarnList = nonRetCodeWarnCol.get(0).getInterATSUList();
        
        ReadOnlyIterator<NonRetainableCodeWarnReadOnlyInterface> iter = nonRetCodeWarnList.readOnlyIterator();

        while(iter.hasNext())      
        {
            // Matching is ordered and uses compareTo equality: an entry for (A, B) matches
            // firstATSUName A with secondATSUName B, but a query for (B, A) does not match it. The
            // loop stops at the first matching entry, so later entries for the same pair are never
            // consulted.
            NonRetainableCodeWarnReadOnlyInterface def = iter.next();
            
            // First ATSU must match atsu1 and second ATSU must match atsu2
            if ((def.getTheCoupleOfAtsus().getAtsu1().getName().getName().compareTo(firstATSUName) == 0)
                && (def.getTheCoupleOfAtsus().getAtsu2().getName().getName().compareTo(secondATSUName) == 0))
            {
                result = def;
                break;
            }
        }
        
        // Thrown directly rather than through serviceFailure; the message embeds both names
        // through their string conversion.
        if(result==null)
        {
            final String MESSAGE = "No NonRetainableCodeWarning for the ATSUs : "+firstATSUName+", "+secondATSUName;
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get NonRetainableCodeWarning parameters");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        Boolean retValue = result.isNonRetainable();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    /**
     * Returns the sole PreActiveAssigneAerodromeCol from its constant-value proxy, with checkList
     * enforcing the same single-element rule.
     */
    @Override
    public PreActiveAssigneAerodromeColReadOnlyInterface getPreActiveAssigneAerodromeCol() throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        ConstValuesProxyIndexedByUniqueKey<Boolean, PreActiveAssigneAerodromeColReadOnlyInterface> preActiveAssigneAerodromeColConstValuesProxy = constValuesProxyFactory.getPreActiveAssigneAerodromeColConstValuesProxy();

        // Get All items
        ReadOnlyList<PreActiveAssigneAerodromeColReadOnlyInterface> preActAssignAeroCol = preActiveAssigneAerodromeColConstValuesProxy.getAllItems();

        checkList(preActAssignAeroCol, "preActAssignAeroCol");

        PreActiveAssigneAerodromeColReadOnlyInterface retValue = preActAssignAeroCol.get(0);      

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    /**
     * Reports whether the given name matches an ICAO name in the sole collection's aerodrome list.
     * Unlike isNonRetainableCodeWarn, a missing name yields false, and only a missing or
     * non-unique collection raises.
     */
    @Override
    public boolean isPreActiveAssigneAerodrome(AirportNameReadOnlyInterface aerodromeName) throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        ConstValuesProxyIndexedByUniqueKey<Boolean, PreActiveAssigneAerodromeColReadOnlyInterface> preActiveAssigneAerodromeColConstValuesProxy = constValuesProxyFactory.getPreActiveAssigneAerodromeColConstValuesProxy();

        // Get All items
        ReadOnlyList<PreActiveAssigneAerodromeColReadOnlyInterface> preActAssignAeroCol = preActiveAssigneAerodromeColConstValuesProxy.getAllItems();
        // Starts as false, so an empty aerodrome list or a scan with no match returns false.
        Boolean retValue = Boolean.FALSE;
        
        checkList(preActAssignAeroCol, "preActAssignAeroCol");
        
        ReadOnlyList<PreActiveAssigneAerodromeReadOnlyInterface> preActAssignAeroList = preActAssignAeroCol.get(0).getAerodromeList();
        
        ReadOnlyIterator<PreActiveAssigneAerodromeReadOnlyInterface> iter = preActAssignAeroList.readOnlyIterator();

        while(iter.hasNext())      
        {
            PreActiveAssigneAerodromeReadOnlyInterface def = iter.next();
            
            // Each entry's aerodrome key supplies the ICAO name compared with the argument; a
            // compareTo result of 0 counts as a match and ends the scan.
            if (def.getAerodrome().getKey().getTheIcaoName().compareTo(aerodromeName) == 0)
            {
                retValue = Boolean.TRUE;
                break;
            }
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    /**
     * Reads the multi-assignment flag from the stamp-checked tuning collection. Like every getter
     * below, it repeats the whole getSSRCodeTuningCol lookup, so that method's exceptions for
     * missing, non-unique or stale-stamped data apply here too.
     */
    @Override
    public boolean getFlagMultiAssignment(CollectionStampInterface stamp) throws ENVProxyException
    {
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        // If the collection returned null here, unboxing for the primitive boolean return would
        // throw NullPointerException.
        Boolean retValue=getSSRCodeTuningCol(stamp).isFlagMultiAssignment();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public DistanceNmReadOnlyInterface getRouteSeparationDistanceForMultiAssignment(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        // The tuning field is a wrapper whose getValue yields the distance; every distance and
        // duration getter below unwraps its field the same way.
        DistanceNmReadOnlyInterface retValue=getSSRCodeTuningCol(stamp).getRouteSeparationDistanceForMultiAssignment().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public DurationMinutesReadOnlyInterface getDepartureSeparationTime(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        DurationMinutesReadOnlyInterface retValue = getSSRCodeTuningCol(stamp).getDepartureSeparationTime().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public DurationMinutesReadOnlyInterface getNextSSRKeepTime(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        DurationMinutesReadOnlyInterface retValue = getSSRCodeTuningCol(stamp).getNextSSRKeepTime().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public boolean getProtectionPeriodAutoAdapt(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        Boolean retValue = getSSRCodeTuningCol(stamp).isProtectionPeriodAutoAdapt();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public DistanceNmReadOnlyInterface getAORExpectCodeChangeMinDist(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        DistanceNmReadOnlyInterface retValue = getSSRCodeTuningCol(stamp).getAORExpectCodeChangeMinDist().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public DistanceNmReadOnlyInterface getTransitionPointExpectCodeChangeMaxDist(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        DistanceNmReadOnlyInterface retValue = getSSRCodeTuningCol(stamp).getTransitionPointExpectCodeChangeMaxDist().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public boolean getVFRManualAssignmentFlag(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        Boolean retValue = getSSRCodeTuningCol(stamp).isVFRManualAssignmentFlag();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public boolean getOATFlightAutoCodeAlloc(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        Boolean retValue = getSSRCodeTuningCol(stamp).isOATFlightAutoCodeAlloc();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public boolean getStatusCodeProtection(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        Boolean retValue = getSSRCodeTuningCol(stamp).isStatusCodeProtection();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }    

    @Override
    public String getDedicatedCodeForRequest(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        // String-valued settings are returned straight from the collection's getter, with no
        // unwrapping.
        String retValue=getSSRCodeTuningCol(stamp).getDedicatedCodeForRequest();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }
    
    @Override
    public String getDedicatedCodeNonModeSWarning(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        String retValue=getSSRCodeTuningCol(stamp).getDedicatedCodeNonModeSWarning();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }
    
    @Override
    public DurationMinutesReadOnlyInterface getTimeAfterETOForMixedSegmentCodeRelease(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        DurationMinutesReadOnlyInterface retValue = getSSRCodeTuningCol(stamp).getTimeAfterETOForMixedSegmentCodeRelease().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }

    @Override
    public DurationSecondsReadOnlyInterface getCodeRequestTimeout(CollectionStampInterface stamp) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        // Unlike the minute-based durations above, this timeout is typed in seconds.
        DurationSecondsReadOnlyInterface retValue = getSSRCodeTuningCol(stamp).getCodeRequestTimeout().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

        return retValue;
    }
    
    /**
     * Raise ENVDataNotFoundException if the collection is missing or empty. Raise
     * ENVProxyException (DATA_NOT_UNIQUE) if the collection is not unique
     * 
     * @param list the ReadOnlyList<?> to be analysed
     * @param collectionName the collection name used in the messages
     * 
     * @throw ENVDataNotFoundException
     * @throw ENVProxyException
     */
    private void checkList(ReadOnlyList<?> list, String collectionName)
    {
        // A null list is treated like an empty one, so a proxy returning null also yields
        // ENVDataNotFoundException. Neither exception is declared on this method, so both reach
        // callers as unchecked exceptions.
        if (list == null || list.isEmpty())
        {
            final String MESSAGE = "No " + collectionName
                    + " collection available in PARAM proxy.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        else if (list.size() != 1)
        {
            // Reached for sizes of 2 or more. For example, two tuning collections give "SSR Code
            // Tuning collection not unique in PARAM proxy." with type DATA_NOT_UNIQUE, and no
            // element is chosen.
            final String MESSAGE = collectionName
                    + " collection not unique in PARAM proxy.";
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE,
                    MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
    }

    /**
     * @param logMessage
     * @param debugMessage
     * @param raise
     * @param cause
     * @throws ENVProxyException
     */
    private void serviceFailure(final String logMessage, final String debugMessage,
            final ENVProxyException raise, final Throwable cause) throws ENVProxyException
    {
        // Each step is skipped for a null argument. The log message is written only when given,
        // and debugMessage is logged only together with a non-null cause. The throw happens only
        // when an exception is supplied, so with a null raise this method returns normally.
        if (logMessage != null)
        {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
        }
        if (cause != null)
        {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
        }
        if (raise != null)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            throw raise;
        }
    }   
    
}
