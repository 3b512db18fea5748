package com.calnevel.cpr.env.asp.notification;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Interface to the notification service used to be notified about changes in the
 * Aerodrome Groups definition.
 *
 */
public interface AerodromeGroupNotification {
	/**
	 * Method to subscribe for receiving changes in the relevant aerodrome groups
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active aerodrome groups, and then changes, else get changes only
	 */
	abstract void subscribeToNotifications(Observer<AOAerodromeGroupDataReadOnlyInterface, AerodromeGroupNameReadOnlyInterface> subscriber,
			boolean existingItems);
	
	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	abstract void unsubscribeToNotifications(Observer<AOAerodromeGroupDataReadOnlyInterface, AerodromeGroupNameReadOnlyInterface> subscriber);
}
