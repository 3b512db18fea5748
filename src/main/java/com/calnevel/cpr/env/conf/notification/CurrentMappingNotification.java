package com.calnevel.cpr.env.conf.notification;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * This class is to notify subscribers of the deletion, creation or
 * update of the collection of Mappings
 */
public interface CurrentMappingNotification {

    /**
     * The subscriber receives mappings keyed by mapping partition. The existingItems flag is
     * passed to the proxy unchanged.
     */
    public void subscribeToNotifications(
	    Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber,
	    boolean existingItems);

    /**
     * Pass the same subscriber instance that was given when subscribing.
     */
    public void unsubscribeToNotifications(
	    Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber);
}
