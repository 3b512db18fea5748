package com.calnevel.cpr.env.rules.notification;

import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * The general info rule notification interface
 */
public interface GeneralInfoRuleNotification
{
    /**
     * Register the given observer as listener the general info rules.
     * @param subscriber Observer subscribing to notification
     */
    void subscribeToNotifications(Observer<AOGeneralInfoRulesReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber, boolean readAndSubscribe);

    /**
     * Unregister the given observer as listener the general info rules.
     * @param subscriber Observer unsubscribing to notification
     */
    void unsubscribeToNotifications(Observer<AOGeneralInfoRulesReadOnlyInterface, RuleKeyNameReadOnlyInterface> subscriber);

}
