/*
 * Connects observers of maintained duplication rules to the DCPS proxy returned by the factory's
 * getMaintainedDuplicationRules method. Subscribing first records the observer in
 * UnsubscriberRULESNotification under this class's name and then registers it on the proxy with
 * readAndSubscribe. Unsubscribing removes it from the proxy's creation, deletion and update lists
 * and then drops the registry entry. The class holds only a static logger, so its instances keep
 * no state for any subscriber.
 */
package com.calnevel.cpr.env.rules.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;

/**
 * The maintained duplication rule notification implementation
 */
public class MaintainedDuplicationRuleNotificationImpl implements MaintainedDuplicationRuleNotification
{
    /**
     * The environnement rule cpr module logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Default constructor
     */
    public MaintainedDuplicationRuleNotificationImpl()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribeToNotifications(Observer<AOMaintainedDuplicationRuleReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // register for unsubscribe process
        UnsubscriberRULESNotification.register("MaintainedDuplicationRuleNotificationImpl", subscriber);

        // This variable holds the proxy itself, not a rule collection. Its last two type arguments
        // match the Observer's, so the subscriber needs no conversion.
        DcpsProxyWithDefaultValues<MaintainedDuplicationRule, RuleKeyNameReadOnlyInterface, AOMaintainedDuplicationRuleReadOnlyInterface> maintainedDuplicationRules = null;

        // get the dcps proxy
        maintainedDuplicationRules = RULESDcpsProxyFactory.getInstance().getMaintainedDuplicationRules();

        // Because the subscriber is passed in every observer slot, one object receives the
        // notifications for all slots. If this call fails, the registry entry made above stays in
        // place.
        maintainedDuplicationRules.registerCollectionObservers(subscriber, readAndSubscribe, subscriber, subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribeToNotifications(Observer<AOMaintainedDuplicationRuleReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        DcpsProxyWithDefaultValues<MaintainedDuplicationRule, RuleKeyNameReadOnlyInterface, AOMaintainedDuplicationRuleReadOnlyInterface> maintainedDuplicationRules = null;

        // get the dcps proxy
        maintainedDuplicationRules = RULESDcpsProxyFactory.getInstance().getMaintainedDuplicationRules();
        // The three removals undo the slots filled at subscribe time. The key string passed to
        // unregister below is the same literal that was passed to register, which ties the two
        // calls together.
        maintainedDuplicationRules.unregisterCollectionCreationObserver(subscriber);
        maintainedDuplicationRules.unregisterCollectionDeletionObserver(subscriber);
        maintainedDuplicationRules.unregisterCollectionUpdateObserver(subscriber);

        // unregisters
        UnsubscriberRULESNotification.unregister("MaintainedDuplicationRuleNotificationImpl", subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
