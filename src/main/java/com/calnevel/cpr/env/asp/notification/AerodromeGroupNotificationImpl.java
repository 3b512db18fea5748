package com.calnevel.cpr.env.asp.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeDcpsProxyFactory;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Notification service used to be notified about changes in the
 * Aerodrome Groups definition.
 */
public class AerodromeGroupNotificationImpl implements AerodromeGroupNotification {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	/**
	 * Method to subscribe for receiving changes in the relevant aerodrome groups
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active aerodrome groups, and then changes, else get changes only
	 */
	public void subscribeToNotifications(Observer<AOAerodromeGroupDataReadOnlyInterface, AerodromeGroupNameReadOnlyInterface> subscriber,
			boolean existingItems) {
		
		// Registering with the unsubscriber before the proxy lets a later
		// UnsubscriberASPNotification.unsubscribe() reach this subscriber. The name string must
		// stay equal to the key tested there, or unsubscribe logs an error and leaves the observer
		// subscribed.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Register handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.register("AerodromeGroupNotificationImpl", subscriber);
		
		// Register the specified subscriber to notifications
		DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface> aerodromeGroupDataDcpsProxy =
			ASPAerodromeDcpsProxyFactory.getInstance().getAerodromeGroupDataDcpsProxy();
		
		// The same subscriber fills the creation, deletion and update roles. existingItems is
		// passed straight through, so the proxy decides whether current groups are replayed before
		// changes.
		aerodromeGroupDataDcpsProxy.registerCollectionObservers(subscriber, existingItems, subscriber, subscriber);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	public void unsubscribeToNotifications(Observer<AOAerodromeGroupDataReadOnlyInterface, AerodromeGroupNameReadOnlyInterface> subscriber) {
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Unregister the specified subscriber to notifications
		DcpsProxyWithDefaultValues<AerodromeGroupData, AerodromeGroupNameReadOnlyInterface, AOAerodromeGroupDataReadOnlyInterface> aerodromeGroupDataDcpsProxy =
			ASPAerodromeDcpsProxyFactory.getInstance().getAerodromeGroupDataDcpsProxy();
		
		// All three roles are removed because subscribe registered the subscriber for each of them
		// in one call.
		aerodromeGroupDataDcpsProxy.unregisterCollectionCreationObserver(subscriber);
		aerodromeGroupDataDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
		aerodromeGroupDataDcpsProxy.unregisterCollectionUpdateObserver(subscriber);
		
		// Unregister handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.unregister("AerodromeGroupNotificationImpl", subscriber);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
