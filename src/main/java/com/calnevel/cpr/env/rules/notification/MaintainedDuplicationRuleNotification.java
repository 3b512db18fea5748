package com.calnevel.cpr.env.rules.notification;

import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * The maintained duplication rule notification interface
 */
public interface MaintainedDuplicationRuleNotification
{
    /**
     * Register the given observer as listener the maintained duplication rule .
     * @param subscriber Observer subscribing to notification
     */
    void subscribeToNotifications(Observer<AOMaintainedDuplicationRuleReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe);

    /**
     * Unregister the given observer as listener the maintained duplication rule .
     * @param subscriber Observer unsubscribing to notification
     */
    void unsubscribeToNotifications(Observer<AOMaintainedDuplicationRuleReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber);

}
