package com.calnevel.cpr.env.asp.notification;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Interface to the notification service used to be notified about changes in the
 * TSAs definition.
 *
 */
public interface TSANotification {
	/**
	 * Method to subscribe for receiving changes in the relevant TSAs
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active TSAs, and then changes, else get changes only
	 */
	abstract void subscribeToNotifications(Observer<AOTSAReadOnlyInterface, TSANameReadOnlyInterface> subscriber,
			boolean existingItems);
	
	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	abstract void unsubscribeToNotifications(Observer<AOTSAReadOnlyInterface, TSANameReadOnlyInterface> subscriber);
}
