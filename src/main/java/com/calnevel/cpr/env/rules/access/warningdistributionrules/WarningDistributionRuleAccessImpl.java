/*
 * Resolves the distribution rule that applies to a warning or to an airport by looking it up in
 * constant-value proxies obtained from the RULES proxy factory. For a warning name, the lookup
 * takes two steps: the name finds its warning type, and that type's family then finds the rule.
 * For an airport, the lookup is one step in a secondary-key map, and the first rule listed for
 * that airport is taken. A null argument is refused with a NO_DATA ENVProxyException before any
 * proxy is touched. A lookup that finds nothing raises ENVDataNotFoundException, after logging at
 * debug level.
 */
package com.calnevel.cpr.env.rules.access.warningdistributionrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleValuesMap;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.WarningDistributionRuleAccess;

/**
 * Single shared accessor. The private constructor means callers can only reach it through
 * getInstance.
 */
public class WarningDistributionRuleAccessImpl implements WarningDistributionRuleAccess {
    /**
     * Stays null until the first getInstance call; that call and every later one return this same
     * object.
     */
    private static WarningDistributionRuleAccessImpl instance = null;

    // Logger Definition
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    // Private constructor
    private WarningDistributionRuleAccessImpl() {
    }

    // Instance building of the class
    public static WarningDistributionRuleAccessImpl getInstance() {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // constraint : to have single instance of this class
        if (instance == null) {
            // Created only on the first call. Later calls skip this branch and reuse the stored
            // instance.
            instance = new WarningDistributionRuleAccessImpl();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return instance;
    }// end getInstance

    @Override
    public WarningDistributionRuleReadOnlyInterface getWarningDistributionRule(WarningNameReadOnlyInterface name)
            throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // A null name is rejected up front, because it would otherwise be used as the key for the
        // type lookup and dereferenced in the error messages below.
        if (name == null) {

            String MESSAGE = "Null given WarningName criteria in RULES proxy.";

            // NO_DATA : the name given as access criteria is null so no data can be retrieved
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Warning Distribution Rules : " + MESSAGE, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // The factory is asked for the proxy on each call rather than keeping it in a field, so
        // this class holds no proxy state of its own.
        ConstValuesProxyIndexedByPrimaryKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> warningTypeConstValuesProxy =
                RULESConstValuesProxyFactory.getInstance().getWarningTypeConstValuesProxy();

        // The lookup does not throw when the name is absent; absence is tested as null just below.
        WarningTypeReadOnlyInterface theWarningType =
                warningTypeConstValuesProxy.getItemNoThrow(name);

        // This step needs the warning type because rules are not stored per warning name. A name
        // with no type therefore cannot reach a rule at all.
        if (theWarningType == null) {
            String message = "No Warning Type rule defined for the given Warning Name :" + name.getDesignator();
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // The second proxy is keyed by warning family. Any two warning names whose types report
        // the same family resolve to the same rule.
        ConstValuesProxyIndexedByPrimaryKey<WarningFamilyReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> warningDistRuleProxy =
                RULESConstValuesProxyFactory.getInstance().getWarningDistribRulesConstValuesProxy();

        // distribution rules are keyed by warning family
        WarningDistributionRuleReadOnlyInterface rule =
                warningDistRuleProxy.getItemNoThrow(theWarningType
                        .getFamily());

        // The message names the original warning designator rather than the family, so the log
        // ties the failure back to what the caller asked for.
        if (rule == null) {
            String message = "No Warning Distribution rule defined for the given Warning Name :" + name.getDesignator();
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return rule;

    }// end getWarningDistributionRule

    @Override
    public WarningDistributionRuleReadOnlyInterface getAirportWarningDistributionRule(AirportNameReadOnlyInterface theAerodrome)
            throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Same guard as the warning lookup. A null airport would otherwise become the key passed
        // to getItemsList.
        if (theAerodrome == null) {

            String MESSAGE = "Null given AirportName criteria in RULES proxy.";

            // NO_DATA : the name given as access criteria is null so no data can be retrieved
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Airport Warning Distribution Rules : " + MESSAGE, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // This map is keyed by airport as a secondary key and returns a list of rules per airport.
        MultipleValuesMap<AirportNameReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> warningAirportSecKeyProxy =
                RULESConstValuesProxyFactory.getInstance().getWarningDistribRulesSecKeyProxy();

        // Only the first rule in the list is used, and any others for the same airport are
        // ignored. The null test below covers a null element at that position.
        WarningDistributionRuleReadOnlyInterface rule =
                ((warningAirportSecKeyProxy.getItemsList(theAerodrome))
                        .get(0));

        if (rule == null) {
            String message =
                    "No Warning Distribution rule defined for the given AirportName :" + theAerodrome.getValue();
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }

        // The returned rule is the proxy's own read-only object, handed to the caller as it is.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return rule;

    }// end getAirportWarningDistributionRule

}// end WarningDistributionRuleAccessImpl
