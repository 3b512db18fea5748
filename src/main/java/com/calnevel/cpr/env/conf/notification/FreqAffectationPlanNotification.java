package com.calnevel.cpr.env.conf.notification;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * This class is to notify subscribers of the deletion, creation or update
 * of the collection of FreqAffectationPlan
 */
public interface FreqAffectationPlanNotification {

    /**
     * The subscriber receives frequency affectation plans keyed by mapping partition. The
     * existingItems flag is passed to the proxy unchanged.
     */
    public void subscribeToNotifications(
	    Observer<AOFreqAffectationPlanReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber,
	    boolean existingItems);

    /**
     * Pass the same subscriber instance that was given when subscribing.
     */
    public void unsubscribeToNotifications(
	    Observer<AOFreqAffectationPlanReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber);

}
