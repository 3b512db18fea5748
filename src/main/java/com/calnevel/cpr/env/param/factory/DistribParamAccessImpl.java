/*
 * Serves distribution parameters: tuning values checked against a caller's collection stamp, and
 * the list of target roles mapped from a source role. getTuningParams reads the single tuning item
 * from a reloadable proxy obtained from its factory on each call, and the four priority and reason
 * getters each call it again and read one field. Role lookups use a const-values proxy taken once
 * in the constructor. Failures are logged and raised as ENVProxyException types, partly through
 * serviceFailure, which logs and then throws the exception it is handed.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryUniqueKey;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.External.Params.DistribTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleForDistributionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleListReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.DistribParamAccess;

public class DistribParamAccessImpl
implements DistribParamAccess {
    private final PARAMConstValuesProxyFactory constValuesProxyFactory;
    /**
     * Static and not final, so the constructor fetches the logger again if it is still null.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    public DistribParamAccessImpl() {
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        this.constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
    }

    @Override
    public DistribTuningReadOnlyInterface getTuningParams(CollectionStampInterface stamp) throws ENVProxyException {
        DistribTuningReadOnlyInterface result;
        result = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        try {
            ReloadableProxy<Boolean, DistribTuningReadOnlyInterface> distribProxy = PARAMDistribTuningReloadableProxyFactory.getInstance().getDistribTuningReloadableProxy();
            ReadOnlyList<DistribTuningReadOnlyInterface> distribTuningCol = distribProxy.getAllItems();
            // A null or empty collection means no tuning data was loaded, reported as data not
            // found.
            if (distribTuningCol == null || distribTuningCol.isEmpty()) {
                String message = "No distribution tuning collection available in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            // Exactly one tuning item is expected; two or more are raised as DATA_NOT_UNIQUE
            // rather than picking one.
            if (distribTuningCol.size() != 1) {
                String message = "Distribution tuning collection not unique in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            // Looks the item up under key TRUE first, checking it against the caller's stamp;
            // stamp must be non-null because getTheStamp is called on it. A mismatched stamp
            // surfaces as BadStampException, caught below.
            result = PARAMDistribTuningReloadableProxyFactory.getInstance().getDistribTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());
            if (result == null) {
                // When nothing comes back under TRUE, the same stamp-checked lookup is retried
                // under key FALSE.
                result = PARAMDistribTuningReloadableProxyFactory.getInstance().getDistribTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
                if (result == null) {
                    String message = "No Distrib Params found";
                    // With a non-null exception passed, serviceFailure always throws, so this
                    // method never returns a null result from this path; cause is null, so only
                    // the plain debug line is logged.
                    this.serviceFailure(message, message, new ENVDataNotFoundException(message), null);
                }
            }
        }
        catch (BadStampException e) {
            String message = "Bad stamp value on Distrib Params. It should be the current stamp value.";
            // Converts the proxy's BadStampException into ENVBadStampException and passes the
            // original as cause so its details are logged.
            this.serviceFailure("Wrong stamp value for Distrib Params.", message, new ENVBadStampException(message), e);
        }
        // Reached only when a tuning item was found.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    @Override
    public RoleListReadOnlyInterface getRoleCorrespondence(RoleNameReadOnlyInterface sourceRole) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // A null role or a role without a designator skips the lookup and falls through to the
        // error below.
        if (sourceRole != null && sourceRole.getDesignator() != null) {
            ConstValuesProxyIndexedBySecondaryUniqueKey<RoleNameReadOnlyInterface, RoleForDistributionReadOnlyInterface> roleProxy = this.constValuesProxyFactory.getRoleForDistributionConstValuesProxy();
            RoleListReadOnlyInterface returnedList = null;
            // The role name object itself is the secondary key; a null return means no mapping
            // exists for it.
            RoleForDistributionReadOnlyInterface roleForDistrib = roleProxy.getItemNoThrow(sourceRole);
            if (roleForDistrib == null) {
                ENVDataNotFoundException exc = new ENVDataNotFoundException("No role list found for [RoleName]=[" + sourceRole.getDesignator() + "].");
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            // Returns the target roles as stored, without checking them for null or emptiness.
            returnedList = roleForDistrib.getCorrespondingTargetRoles();
            return returnedList;
        }
        String MESSAGE = "NULL parameter given to getRoleCorrespondence method.";
        ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get role correspondence", exc);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
    }

    @Override
    public int getPointPriority(CollectionStampInterface stamp) throws ENVProxyException {
        // Each getter repeats the full proxy lookup and stamp check, so any ENVProxyException from
        // getTuningParams reaches the caller unchanged.
        return this.getTuningParams(stamp).getPointPriority().getValue();
    }

    @Override
    public String getPointReason(CollectionStampInterface stamp) throws ENVProxyException {
        return this.getTuningParams(stamp).getPointReason();
    }

    @Override
    public int getConsultationPriority(CollectionStampInterface stamp) throws ENVProxyException {
        return this.getTuningParams(stamp).getConsultationPriority().getValue();
    }

    @Override
    public int getExternalDupliPriority(CollectionStampInterface stamp) throws ENVProxyException {
        return this.getTuningParams(stamp).getExternalDupliPriority().getValue();
    }

    /**
     * Each argument may be null to skip its step: no plain log, no cause log, or no throw; when
     * raise is null the method returns normally.
     */
    private void serviceFailure(String logMessage, String debugMessage, ENVProxyException raise, Throwable cause) throws ENVProxyException {
        if (logMessage != null) {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
        }
        if (cause != null) {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
        }
        if (raise != null) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            throw raise;
        }
    }
}
