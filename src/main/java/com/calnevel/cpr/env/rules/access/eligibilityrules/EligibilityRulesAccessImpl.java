/*
 * Looks up eligibility rule records and eligibility-area airspace names from constant-value
 * proxies obtained through RULESConstValuesProxyFactory. A lazily created singleton serves four
 * lookups. SFPL rules are read by a direct keyed lookup on the FDPS service type. The eligibility
 * area is found by resolving a responsibility name, then mapping each of its control volumes to an
 * airspace volume name. TSUP and CORLM/FPM rules are found by scanning every stored rule for one
 * whose service type matches the request. Each lookup runs in the same order: a null argument
 * raises ENVProxyException with NO_DATA, a missing match raises ENVDataNotFoundException, and both
 * are logged before the throw.
 */
package com.calnevel.cpr.env.rules.access.eligibilityrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.TSUPServiceType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.CORLMAndFPMEligibilityRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.SFPLEligibilityRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.TSUPEligRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.EligibilityRulesAccess;

/**
 * IOData EligibilityRulesAccessImpl
 * -  Description: Interface providing access methods
 * on RULES eligibility constant values
 *
 */
public class EligibilityRulesAccessImpl implements EligibilityRulesAccess
{
    /** Instance */
    private static EligibilityRulesAccessImpl instance;

    /**
     * Shared by every method for entry, return and exception tracing and for debug messages about
     * rejected or unmatched requests.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * <p>
     * PURPOSE:<p>The eligibility Rules Access constructor.  Only called by static getInstance method.
     */
    private EligibilityRulesAccessImpl()
    {

    }

    /**
     * Implementation of the <code>getInstance</code> method for a singleton.
     *
     * @return The EligibilityRulesAccessImpl
     */
    public static EligibilityRulesAccessImpl getInstance()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // The instance is created on the first call only; every later call returns that same
        // object, which holds no per-call state.
        if (null == EligibilityRulesAccessImpl.instance)
        {
            EligibilityRulesAccessImpl.instance = new EligibilityRulesAccessImpl();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return EligibilityRulesAccessImpl.instance;
    }

    /**
     * Implementation of the EligibilityRulesAccess method <code>getSFPLEligibilityRules</code>
     * see EligibilityRulesAccess for details.
     */
    @Override
    public SFPLEligibilityRulesReadOnlyInterface getSFPLEligibilityRules(FDPSServiceType request)
    throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // check if arg is NULL
        if (request == null)
        {
            // A null argument is rejected before any proxy is fetched, using ENVProxyException
            // with NO_DATA rather than the not-found exception raised further down.
            final String MESSAGE = "Null given FDPSServiceType criteria in RULES proxy.";
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get SFPL Eligibility Rules " + MESSAGE, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        //Get sfpl EligRules ConstValuesProxy
        ConstValuesProxyIndexedByUniqueMultipleKey<FDPSServiceType, SFPLEligibilityRulesReadOnlyInterface> sfplRulesConstValuesProxy =
            RULESConstValuesProxyFactory.getInstance().getSFPLEligRulesConstValuesProxy();

        //get the rule defined fort the request data
        SFPLEligibilityRulesReadOnlyInterface rule = sfplRulesConstValuesProxy.getItemNoThrow(request);

        // Raise an exception if the rule object is not found
        if (rule == null)
        {
            // A null from getItemNoThrow means no rule is keyed by this FDPS service type, and it
            // becomes an ENVDataNotFoundException whose message embeds the request.
            final String message = "No SFPLEligibilityRules defined for the given FDPSServiceType : " + request;
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        // The rule comes back exactly as the proxy returned it; no copy or filtering is applied
        // here.
        return rule;
    }

    /**
     * Implementation of the EligibilityRulesAccess method <code>getEligibilityArea</code>
     * see EligibilityRulesAccess for details.
     */

    @Override
    public ReadOnlyList<AirspaceVolumeNameReadOnlyInterface> getEligibilityArea(RespNameReadOnlyInterface theResp)
    throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // check if arg is NULL
        if (theResp == null)
        {
            // This is the same null guard as the other lookups, so a missing responsibility name
            // never reaches the responsibility proxy.
            final String MESSAGE = "Null given RespName criteria in RULES proxy.";
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Eligibility Area : " + MESSAGE, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        //Get RESP ConstValuesProxy
        ConstValuesProxyIndexedByUniqueKey<RespNameReadOnlyInterface, ResponsibilityReadOnlyInterface> respConstValuesProxy =
            RULESConstValuesProxyFactory.getInstance().getRespConstValuesProxy();

        //get the resp object
        ResponsibilityReadOnlyInterface resp = respConstValuesProxy.getItemNoThrow(theResp);
        // The responsibility proxy is keyed by responsibility name; no entry for that name means
        // no eligibility area can be reported.
        if (resp == null)
        {
            // The message uses the designator of the requested name, which is safe here because
            // theResp was checked for null above.
            final String message = "No EligibilityArea defined for the given Resp Name :" +  theResp.getDesignator();
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        //Filter the Volumes to provide only the Airspace names
        ReadOnlyList<ControlVolumeReadOnlyInterface> theVolumes = resp.getEligibilityArea();
        // A new list is filled here, so the caller receives names only and never the control
        // volume objects themselves. It follows the order of the volumes: volumes A then B give
        // [name of A, name of B]. An empty eligibility area yields an empty list rather than an
        // exception.
        ArrayList<AirspaceVolumeNameReadOnlyInterface> airspaceNames
        = new ArrayList<AirspaceVolumeNameReadOnlyInterface>();
        ReadOnlyIterator<ControlVolumeReadOnlyInterface> iter = theVolumes.readOnlyIterator();

        while (iter.hasNext())
        {
            ControlVolumeReadOnlyInterface aVolume = iter.next();
            // Each control volume contributes the name of its airspace volume; duplicate names are
            // kept, one per volume.
            airspaceNames.add(aVolume.getAirspaceVolume().getName());
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return airspaceNames;
    }

    /**
     * Implementation of the EligibilityRulesAccess method <code>getTSUPEligibilityRules</code>
     * see EligibilityRulesAccess for details.
     */
    @Override
    public TSUPEligRuleReadOnlyInterface getTSUPEligibilityRules(TSUPServiceType request)
    throws ENVProxyException
    {
        // This stays null until a rule listing the requested command is found, and the null check
        // after the scan relies on that.
        TSUPEligRuleReadOnlyInterface rules = null;
        ConstValuesProxyIndexedByPrimaryKey<EligRuleKeyNameReadOnlyInterface, TSUPEligRuleReadOnlyInterface> tsupRulesConstValuesProxy = null;
        ReadOnlyList<TSUPEligRuleReadOnlyInterface> tsupRules = null;
        ReadOnlyIterator<TSUPEligRuleReadOnlyInterface> tsupRulesIterator = null;

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // check if arg is NULL
        if (request == null)
        {
            final String MESSAGE = "Null given TSUPServiceType criteria in RULES proxy.";
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get TSUP Eligibility Rule " + MESSAGE, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        //Get TSUPEligRule ConstValuesProxy
        tsupRulesConstValuesProxy = RULESConstValuesProxyFactory.getInstance().getTSUPEligRulesConstValuesProxy();

        //get the TSUPEligRules list
        tsupRules = tsupRulesConstValuesProxy.getAllItems();

        // Every stored TSUP rule is examined, because rules are keyed by rule name and not by
        // service type, so no direct lookup is possible.
        tsupRulesIterator = tsupRules.readOnlyIterator();

        // The scan has no early exit, so when several rules list the same command the last one in
        // getAllItems order wins. For example, with R1 listing commands X and Y and R2 listing Y,
        // a request for Y returns R2.
        while (tsupRulesIterator.hasNext())
        {
            TSUPEligRuleReadOnlyInterface tsupEligRule = tsupRulesIterator.next();

            ReadOnlyList<TSUPServiceType> servTypeList = tsupEligRule.getCommands();

            ReadOnlyIterator<TSUPServiceType> servTypesListIterator = servTypeList.readOnlyIterator();

            while (servTypesListIterator.hasNext())
            {
                TSUPServiceType servType = servTypesListIterator.next();

                // The match uses reference identity (==), not equals(), between the request and
                // each command listed in the rule.
                if (request == servType)
                {
                    rules = tsupEligRule;
                }
            }
        }

        // Raise an exception if the rule object is not found
        if (rules == null)
        {
            // This is reached when no rule lists the command, including when the proxy holds no
            // TSUP rules at all.
            final String message = "No TSUPEligRule defined for the given TSUPServiceType :" +  request;
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return rules;
    }

    /**
     * Implementation of the EligibilityRulesAccess method <code>getCORLMAndFPMEligibilityRules</code>
     * see EligibilityRulesAccess for details.
     */
    @Override
    public CORLMAndFPMEligibilityRuleReadOnlyInterface getCORLMAndFPMEligibilityRules(CORLMAndFPMServiceType transaction)
    throws ENVProxyException
    {
        // This stays null until a rule with a matching transaction is seen, and the not-found
        // check below depends on that.
        CORLMAndFPMEligibilityRuleReadOnlyInterface rules = null;

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // check if arg is NULL
        if (transaction == null)
        {
            // The null guard here mirrors the other lookups; the debug text prefixes the message
            // with which rule lookup failed.
            final String message = "Null given CORLMAndFPMServiceType criteria in RULES proxy.";
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get CORLM and FPM Eligibility Rule "
                                        + message, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        //Get CORLMAndFPMEligRule Const Values Proxy
        ConstValuesProxyIndexedByPrimaryKey<EligRuleKeyNameReadOnlyInterface, CORLMAndFPMEligibilityRuleReadOnlyInterface>
        corlmAndFPMRulesConstValuesProxy = RULESConstValuesProxyFactory.getInstance()
                .getCORLMAndFPMEligRulesConstValuesProxy();

        //get the CORLMAndFPMEligRules list
        ReadOnlyList<CORLMAndFPMEligibilityRuleReadOnlyInterface> corlmAndFPMRules =
            corlmAndFPMRulesConstValuesProxy.getAllItems();

        // As with TSUP rules, the proxy is indexed by rule name, so all stored rules are walked to
        // find one for the requested transaction.
        ReadOnlyIterator<CORLMAndFPMEligibilityRuleReadOnlyInterface> corlmAndFPMRulesIterator =
            corlmAndFPMRules.readOnlyIterator();

        while (corlmAndFPMRulesIterator.hasNext())
        {
            CORLMAndFPMEligibilityRuleReadOnlyInterface corlmAndFPMEligRule = corlmAndFPMRulesIterator.next();
            // Each CORLM/FPM rule carries one transaction type, unlike TSUP rules, which list
            // several commands.
            CORLMAndFPMServiceType serviceType = corlmAndFPMEligRule.getTransaction();

            // This is a reference comparison (==). Without a break, a later rule with the same
            // transaction replaces an earlier match, so the last one in getAllItems order is
            // returned.
            if (transaction == serviceType)
            {
                rules = corlmAndFPMEligRule;
            }
        }

        // Raise an exception if the rule object is not found
        if (rules == null)
        {
            // This is thrown when no stored rule has the requested transaction, including when the
            // proxy returns an empty list.
            final String message = "No CORLMAndFPMEligRule defined for the given CORLMAndFPMServiceType :" +  transaction;
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return rules;
    }
}
