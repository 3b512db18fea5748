/*
 * Connects observers of vicinity distribution rules to the vicinity distribution rules DCPS proxy
 * from the RULESDcpsProxyFactory singleton. It records the observer before subscribing and
 * unsubscribes before dropping the record, keyed in UnsubscriberRULESNotification by this class's
 * name.
 */
package com.calnevel.cpr.env.rules.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;

/**
 * The distribution rule notification implementation for vicinity
 */
public class DistributionVicinityRuleNotificationImpl implements DistributionVicinityRuleNotification
{
    /**
     * The environnement rule cpr module logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Default constructor
     */
    public DistributionVicinityRuleNotificationImpl()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribeToNotifications(Observer<AODistributionRuleForVicinityReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe)
    {
        // Subscribing writes a fixed debug message that names VicinityDistRulesAccess, where
        // unsubscribe writes a function entry log. No return log is written at the end of this
        // method.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "RULESProxy/VicinityDistRulesAccess/subscribeToNotifications");

        // register for unsubscribe process
        UnsubscriberRULESNotification.register("DistributionVicinityRuleNotificationImpl", subscriber);

        // Despite its name, this variable holds the vicinity proxy, as the assignment below shows.
        // The unsubscribe method names the same object vicinityDistributionRulesDcpsProxy.
        DcpsProxyWithDefaultValues<DistributionRuleForVicinity, RuleKeyNameReadOnlyInterface, AODistributionRuleForVicinityReadOnlyInterface> controlDistributionRulesDcpsProxy = null;

        // get the dcps proxy
        controlDistributionRulesDcpsProxy = RULESDcpsProxyFactory.getInstance().getVicinityDistributionRulesDcpsProxy();
        // The subscriber is passed for each observer role, together with readAndSubscribe. If this
        // call throws, the subscriber stays recorded in UnsubscriberRULESNotification.
        controlDistributionRulesDcpsProxy.registerCollectionObservers(subscriber, readAndSubscribe, subscriber, subscriber);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribeToNotifications(Observer<AODistributionRuleForVicinityReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        DcpsProxyWithDefaultValues<DistributionRuleForVicinity, RuleKeyNameReadOnlyInterface, AODistributionRuleForVicinityReadOnlyInterface> vicinityDistributionRulesDcpsProxy = null;

        // get the dcps proxy
        vicinityDistributionRulesDcpsProxy = RULESDcpsProxyFactory.getInstance().getVicinityDistributionRulesDcpsProxy();
        // The creation, deletion and update observers are removed one at a time, matching the
        // three slots filled at subscribe time, and only then is the registry entry dropped.
        vicinityDistributionRulesDcpsProxy.unregisterCollectionCreationObserver(subscriber);
        vicinityDistributionRulesDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
        vicinityDistributionRulesDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

        // unregister
        UnsubscriberRULESNotification.unregister("DistributionVicinityRuleNotificationImpl", subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

}
