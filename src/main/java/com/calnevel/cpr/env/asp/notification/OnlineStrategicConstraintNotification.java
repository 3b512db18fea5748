package com.calnevel.cpr.env.asp.notification;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Interface to the notification service used to be notified about changes in the
 * OnlineStrategicConstraints definition.
 *
 */
public interface OnlineStrategicConstraintNotification {
	/**
	 * Method to subscribe for receiving changes in the relevant OnlineStrategicConstraints
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active OnlineStrategicConstraints, and then changes, else get changes only
	 */
	abstract void subscribeToNotifications(Observer<AOOnlineStrategicConstraintReadOnlyInterface, StrategicConstraintNameReadOnlyInterface> subscriber,
			boolean existingItems);
	
	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	abstract void unsubscribeToNotifications(Observer<AOOnlineStrategicConstraintReadOnlyInterface, StrategicConstraintNameReadOnlyInterface> subscriber);
}
