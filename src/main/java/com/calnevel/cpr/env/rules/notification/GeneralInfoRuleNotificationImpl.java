/*
 * Connects observers of general info rules to the general info rules DCPS proxy from the
 * RULESDcpsProxyFactory singleton. Subscribing records the observer in
 * UnsubscriberRULESNotification under this class's name and then registers it on the proxy.
 * Unsubscribing does both steps in reverse, in the opposite order. No instance state is kept, so
 * every call fetches the proxy again.
 */
package com.calnevel.cpr.env.rules.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;

/**
 * The general rule notification implementation
 */
public class GeneralInfoRuleNotificationImpl implements GeneralInfoRuleNotification
{
    /**
     * The environnement rule cpr module logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Default constructor
     */
    public GeneralInfoRuleNotificationImpl()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribeToNotifications(Observer<AOGeneralInfoRulesReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // register for unsubscribe process
        UnsubscriberRULESNotification.register("GeneralInfoRuleNotificationImpl", subscriber);

        // The second and third type arguments are the same as the Observer's own, so the
        // subscriber can be registered without any conversion.
        DcpsProxyWithDefaultValues<GeneralInfoRule, RuleKeyNameReadOnlyInterface, AOGeneralInfoRulesReadOnlyInterface> generalInfoRulesDcpsProxy = null;

        // get the dcps proxy
        generalInfoRulesDcpsProxy = RULESDcpsProxyFactory.getInstance().getGeneralInfoRulesDcpsProxy();

        // One subscriber fills every observer role, and readAndSubscribe is passed on as given. If
        // this call fails, the registry entry made above is left in place.
        generalInfoRulesDcpsProxy.registerCollectionObservers(subscriber, readAndSubscribe, subscriber, subscriber);

    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribeToNotifications(Observer<AOGeneralInfoRulesReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        DcpsProxyWithDefaultValues<GeneralInfoRule, RuleKeyNameReadOnlyInterface, AOGeneralInfoRulesReadOnlyInterface> generalInfoRulesDcpsProxy = null;

        // get the dcps proxy
        generalInfoRulesDcpsProxy = RULESDcpsProxyFactory.getInstance().getGeneralInfoRulesDcpsProxy();
        // The three removals match the creation, deletion and update roles registered at subscribe
        // time. The registry key used next is the same literal that subscribe passed to register.
        generalInfoRulesDcpsProxy.unregisterCollectionCreationObserver(subscriber);
        generalInfoRulesDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
        generalInfoRulesDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

        // unregister
        UnsubscriberRULESNotification.unregister("GeneralInfoRuleNotificationImpl", subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
