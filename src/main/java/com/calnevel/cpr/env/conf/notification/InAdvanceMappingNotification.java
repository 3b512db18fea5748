package com.calnevel.cpr.env.conf.notification;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingUIDReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * This interface is to notify subscribers of the deletion, creation or
 * update of the collection of in-advance Mappings
 */
public interface InAdvanceMappingNotification {

    /**
     * Unlike the current mappings, in-advance mappings are keyed by mapping uid rather than by
     * mapping partition.
     */
    public void subscribeToNotifications(
	    Observer<AOInAdvanceMappingReadOnlyInterface, AOMappingUIDReadOnlyInterface> subscriber,
	    boolean existingItems);

    /**
     * Pass the same subscriber instance that was given when subscribing.
     */
    public void unsubscribeToNotifications(
	    Observer<AOInAdvanceMappingReadOnlyInterface, AOMappingUIDReadOnlyInterface> subscriber);
}
