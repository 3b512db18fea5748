package com.calnevel.cpr.env.conf.notification;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Subscription contract for next mapping updates. Pass the same observer, or an equal one, to
 * unsubscribe as was subscribed: the clean-up list matches observers with equals.
 */
public interface NextMappingNotification {

    /**
     * Subscribe an observer to the notifications of next mapping updates.
     *
     * @param newSubscriber
     *            The observer to subscribe.
     *
     * @param existingItems
     *            A boolean: true if existing next mappings have to be notified,
     *            false if only the future Next mapping updates must be notified.
     */
    void subscribeToNotifications(

            Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> newSubscriber,
            boolean existingItems);

    /**
     * Unsubscribe an observer to the next mapping-notification functions.
     *
     * @param subscriber
     *            The observer to unsubscribe
     */
    void unsubscribeToNotifications(

            Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber);
}
