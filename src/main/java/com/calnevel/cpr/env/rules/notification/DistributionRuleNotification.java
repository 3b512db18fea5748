package com.calnevel.cpr.env.rules.notification;

import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * The distribution rule notification interface
 */
public interface DistributionRuleNotification
{
    /**
     * Register the given observer as listener the distribution rule .
     * @param subscriber Observer subscribing to notification
     */
    void subscribeToNotifications(Observer<AODistributionRuleForControlReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe);

    /**
     * Unregister the given observer as listener the distribution rule.
     * @param subscriber Observer unsubscribing to notification
     */
    void unsubscribeToNotifications(Observer<AODistributionRuleForControlReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber);

}
