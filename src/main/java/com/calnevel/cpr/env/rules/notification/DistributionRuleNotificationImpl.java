/*
 * Connects observers of control distribution rules to the control distribution rules DCPS proxy,
 * which it gets from the RULESDcpsProxyFactory singleton. Subscribing records the observer in
 * UnsubscriberRULESNotification under this class's name and then registers it on the proxy.
 * Unsubscribing removes it from the proxy's creation, deletion and update observer lists and then
 * drops the registry entry. The class keeps no instance state apart from a static logger, so it
 * looks up the proxy again on every call.
 */
package com.calnevel.cpr.env.rules.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;

/**
 * The distribution rule notification implementation
 */
public class DistributionRuleNotificationImpl implements DistributionRuleNotification
{
    /**
     * The environnement rule cpr module logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Default constructor
     */
    public DistributionRuleNotificationImpl()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribeToNotifications(Observer<AODistributionRuleForControlReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // registers for unsubscribe process
        UnsubscriberRULESNotification.register("DistributionRuleNotificationImpl", subscriber);

        // The last two type arguments are the same as the Observer's type arguments, so the
        // subscriber can be passed to the proxy as it is.
        DcpsProxyWithDefaultValues<DistributionRuleForControl, RuleKeyNameReadOnlyInterface, AODistributionRuleForControlReadOnlyInterface> controlDistributionRulesDcpsProxy = null;

        // get the dcps proxy
        controlDistributionRulesDcpsProxy = RULESDcpsProxyFactory.getInstance().getControlDistributionRulesDcpsProxy();

        // The same subscriber fills every observer slot, and readAndSubscribe is passed on
        // unchanged. If this call throws, the registry entry made above stays in place.
        controlDistributionRulesDcpsProxy.registerCollectionObservers(subscriber, readAndSubscribe, subscriber, subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribeToNotifications(Observer<AODistributionRuleForControlReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        DcpsProxyWithDefaultValues<DistributionRuleForControl, RuleKeyNameReadOnlyInterface, AODistributionRuleForControlReadOnlyInterface> controlDistributionRulesDcpsProxy = null;

        // get the dcps proxy
        controlDistributionRulesDcpsProxy = RULESDcpsProxyFactory.getInstance().getControlDistributionRulesDcpsProxy();
        // These three removals match the three slots filled at subscribe time. The registry key
        // string below is the same literal used in subscribeToNotifications, so unregister refers
        // to the entry that register created.
        controlDistributionRulesDcpsProxy.unregisterCollectionCreationObserver(subscriber);
        controlDistributionRulesDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
        controlDistributionRulesDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

        // unregisters
        UnsubscriberRULESNotification.unregister("DistributionRuleNotificationImpl", subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
