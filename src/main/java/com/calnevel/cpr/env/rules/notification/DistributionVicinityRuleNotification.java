package com.calnevel.cpr.env.rules.notification;

import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * The distribution rule for vicinity notification interface
 */
public interface DistributionVicinityRuleNotification
{
    /**
     * Register the given observer as listener the distribution rule for vicinity.
     * @param subscriber Observer subscribing to notification
     */
    void subscribeToNotifications(Observer<AODistributionRuleForVicinityReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe);

    /**
     * Unregister the given observer as listener the distribution rule for vicinity.
     * @param subscriber Observer unsubscribing to notification
     */
    void unsubscribeToNotifications(Observer<AODistributionRuleForVicinityReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber);

}
