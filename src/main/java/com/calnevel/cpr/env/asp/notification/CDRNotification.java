package com.calnevel.cpr.env.asp.notification;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Interface to the notification service used to be notified about changes in the
 * CDRs definition.
 */
public interface CDRNotification {
	/**
	 * Method to subscribe for receiving changes in the relevant CDRs
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active CDRs, and then changes, else get changes only
	 */
	abstract void subscribeToNotifications(Observer<AOCDRReadOnlyInterface, AirwayPortionReadOnlyInterface> subscriber,
			boolean existingItems);
	
	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	abstract void unsubscribeToNotifications(Observer<AOCDRReadOnlyInterface, AirwayPortionReadOnlyInterface> subscriber);
}
