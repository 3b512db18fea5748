/*
 * Reads FDO configuration from the singleton PARAM const-values proxies: message priorities, FDO
 * tuning and predefined SFPL surveillance filters. The three collection getters work the same way.
 * Each one fetches all items from its proxy and throws ENVDataNotFoundException when the list is
 * null or empty. It throws ENVProxyException of type DATA_NOT_UNIQUE when the list holds more than
 * one item, and otherwise uses item 0. getFDOMessagePriority and getProcessingDelay search the
 * priority collection, and getUnlockDelay reads through getFDOParams, so their failures come from
 * those getters.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages.SFPLErroneousMsgTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.FDO.FDOMessages.FDOMessagePrioritiesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.FDO.FDOMessages.FDOMessagePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters.PredefinedSFPLSurvFiltersColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FDOTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FDOTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.FDOParamAccess;

/**
 * Serves FDO message priorities, FDO tuning and predefined SFPL surveillance filters from the
 * PARAM proxies. Each source must hold exactly one collection.
 */
public class FDOParamAccessImpl
implements FDOParamAccess {
    /**
     * Singleton factory taken once in the constructor. Every proxy lookup in this class goes
     * through it.
     */
    private final PARAMConstValuesProxyFactory constValuesProxyFactory;
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    public FDOParamAccessImpl() {
        // The static field is fetched again if still null, so each log call below receives a
        // logger from Get_Logger.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        this.constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
    }

    @Override
    public FDOMessagePrioritiesColReadOnlyInterface getFDOMessagesPriorities() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        FDOMessagePrioritiesColReadOnlyInterface retValue = null;
        // The proxy is keyed by Boolean, but only getAllItems is used, so every stored item counts
        // toward the uniqueness check.
        ConstValuesProxyIndexedByUniqueKey<Boolean, FDOMessagePrioritiesColReadOnlyInterface> fdoMessPrioColConstValuesProxy = this.constValuesProxyFactory.getFDOMessagePrioritiesColConstValuesProxy();
        ReadOnlyList<FDOMessagePrioritiesColReadOnlyInterface> fdoMessagePrioritiesCol = fdoMessPrioColConstValuesProxy.getAllItems();
        // Both null and empty fall through to the not-found path after this block, and a list of
        // exactly one item is the only success case.
        if (fdoMessagePrioritiesCol != null && !fdoMessagePrioritiesCol.isEmpty()) {
            // Two or more items, for example size 2, count as ambiguous, and none of them is
            // picked.
            if (fdoMessagePrioritiesCol.size() != 1) {
                String MESSAGE = "TFDO Message Priorities collection not unique in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            retValue = fdoMessagePrioritiesCol.get(0);
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
            return retValue;
        }
        String MESSAGE = "No FDO Message Priorities collection available in PARAM proxy.";
        Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
        ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
    }

    @Override
    public int getFDOMessagePriority(SFPLErroneousMsgTypeReadOnlyInterface msgType) throws ENVProxyException {
        Integer retValue;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        int retValue2 = 0;
        retValue = null;
        // Zero is the result when msgType matches no erroneous message type under any priority
        // definition.
        Integer defaultPriority = new Integer(0);
        // Exceptions from the collection getter propagate unchanged, so a missing or duplicated
        // collection fails this call with the same exception.
        FDOMessagePrioritiesColReadOnlyInterface col = this.getFDOMessagesPriorities();
        ReadOnlyIterator<FDOMessagePriorityReadOnlyInterface> iter = col.getPriorities().readOnlyIterator();
        // Testing retValue == null in both loop conditions stops both loops at the first match.
        while (iter.hasNext() && retValue == null) {
            // Definitions are scanned in list order, so when one message type appears under two
            // definitions the first one wins. For example, with [priority 3: {A}, priority 1: {A,
            // B}], asking for A returns 3 and asking for B returns 1.
            FDOMessagePriorityReadOnlyInterface def = iter.next();
            ReadOnlyIterator<SFPLErroneousMsgTypeReadOnlyInterface> messIter = def.getErroneousMsgTypes().readOnlyIterator();
            while (messIter.hasNext() && retValue == null) {
                SFPLErroneousMsgTypeReadOnlyInterface mess = messIter.next();
                // Matching calls equals on the collection entry, with msgType as the argument.
                if (!mess.equals(msgType)) continue;
                retValue = new Integer(def.getPriority());
            }
        }
        if (retValue == null) {
            retValue = defaultPriority;
        }
        retValue2 = retValue.intValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue2;
    }

    /**
     * Returns null, not an exception, when no definition carries the requested priority, so
     * callers must handle a null delay.
     */
    @Override
    public DurationMinutesReadOnlyInterface getProcessingDelay(int priority) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationMinutesReadOnlyInterface result = null;
        FDOMessagePrioritiesColReadOnlyInterface col = this.getFDOMessagesPriorities();
        ReadOnlyIterator<FDOMessagePriorityReadOnlyInterface> iter = col.getPriorities().readOnlyIterator();
        while (iter.hasNext()) {
            FDOMessagePriorityReadOnlyInterface def = iter.next();
            // The first definition whose priority equals the argument supplies the expiration
            // delay, and break ends the scan there. For example, asking for 2 in [1, 2, 2] reads
            // the delay of the second entry.
            if (def.getPriority() != priority) continue;
            result = def.getExpirationDelay();
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    @Override
    public FDOTuningReadOnlyInterface getFDOParams() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        FDOTuningReadOnlyInterface retValue = null;
        // Applies the same exactly-one-item rule as getFDOMessagesPriorities. Here the result is
        // the tuning record held inside the collection, not the collection itself.
        ConstValuesProxyIndexedByUniqueKey<Boolean, FDOTuningColReadOnlyInterface> fdoTuningColConstValuesProxy = this.constValuesProxyFactory.getFDOTuningColConstValuesProxy();
        ReadOnlyList<FDOTuningColReadOnlyInterface> fdoTuningCol = fdoTuningColConstValuesProxy.getAllItems();
        if (fdoTuningCol != null && !fdoTuningCol.isEmpty()) {
            if (fdoTuningCol.size() != 1) {
                String MESSAGE = "TFDO Tuning collection not unique in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            FDOTuningColReadOnlyInterface tuningCol = fdoTuningCol.get(0);
            // The record from the collection item is returned as is, with no null check in this
            // method.
            retValue = tuningCol.getFDOParams();
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
            return retValue;
        }
        String MESSAGE = "No FDO Tuning collection available in PARAM proxy.";
        Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
        ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
    }

    @Override
    public PredefinedSFPLSurvFiltersColReadOnlyInterface getPredefinedSFPLSurvFiltersCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        PredefinedSFPLSurvFiltersColReadOnlyInterface retValue = null;
        // Follows the same null, empty and uniqueness checks as the other collection getters. The
        // single collection object itself is returned.
        ConstValuesProxyIndexedByUniqueKey<Boolean, PredefinedSFPLSurvFiltersColReadOnlyInterface> predefinedSFPLSurvFiltersColConstValuesProxy = this.constValuesProxyFactory.getPredefinedSFPLSurvFiltersColConstValuesProxy();
        ReadOnlyList<PredefinedSFPLSurvFiltersColReadOnlyInterface> predefSFPLSurvFiltCol = predefinedSFPLSurvFiltersColConstValuesProxy.getAllItems();
        if (predefSFPLSurvFiltCol != null && !predefSFPLSurvFiltCol.isEmpty()) {
            if (predefSFPLSurvFiltCol.size() != 1) {
                String MESSAGE = "TFDO PredefinedSFPLSurvFilters collection not unique in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            retValue = predefSFPLSurvFiltCol.get(0);
            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
            return retValue;
        }
        String MESSAGE = "No PredefinedSFPLSurvFilters collection available in PARAM proxy.";
        Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
        ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
    }

    /**
     * Each call reads the tuning collection from the proxy again, because this class keeps no
     * result between calls.
     */
    @Override
    public DurationSecondsReadOnlyInterface getUnlockDelay() throws ENVProxyException {
        DurationSecondsReadOnlyInterface retValue = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Errors from getFDOParams propagate unchanged. The returned parameters and their unlock
        // delay are dereferenced without a null check.
        retValue = this.getFDOParams().getUnlockDelay().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }
}
