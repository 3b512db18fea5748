package com.calnevel.cpr.env.asp.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPOnlineStrategicConstraintDcpsProxyFactory;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Notification service used to be notified about changes in the
 * OnlineStrategicConstraint definition.
 */
public class OnlineStrategicConstraintNotificationImpl implements OnlineStrategicConstraintNotification {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	/**
	 * Method to subscribe for receiving changes in the relevant OnlineStrategicConstraints
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active OnlineStrategicConstraints, and then changes, else get changes only
	 */
	public void subscribeToNotifications(Observer<AOOnlineStrategicConstraintReadOnlyInterface, StrategicConstraintNameReadOnlyInterface> subscriber,
			boolean existingItems) {
		
		// The string given to register below is matched literally in
		// UnsubscriberASPNotification.unsubscribe(), which then casts the observer to this
		// strategic constraint type. The two must change together.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Register handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.register("OnlineStrategicConstraintNotificationImpl", subscriber);
		
		// Register the specified subscriber to notifications
		DcpsProxyWithDefaultValues<OnlineStrategicConstraintStatus, StrategicConstraintNameReadOnlyInterface, AOOnlineStrategicConstraintReadOnlyInterface> onlineStrategicConstraintDcpsProxy =
			ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy();
		
		// The subscriber fills the creation, deletion and update roles in one call. existingItems
		// is forwarded unchanged, so the caller chooses whether currently active constraints are
		// sent before changes.
		onlineStrategicConstraintDcpsProxy.registerCollectionObservers(subscriber, existingItems, subscriber, subscriber);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	public void unsubscribeToNotifications(Observer<AOOnlineStrategicConstraintReadOnlyInterface, StrategicConstraintNameReadOnlyInterface> subscriber) {
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Unregister the specified subscriber to notifications
		DcpsProxyWithDefaultValues<OnlineStrategicConstraintStatus, StrategicConstraintNameReadOnlyInterface, AOOnlineStrategicConstraintReadOnlyInterface> onlineStrategicConstraintDcpsProxy =
			ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy();
		
		// Three separate unregister calls undo the single registration above, and the unsubscriber
		// entry is removed only after them. Calling this for an observer that was never subscribed
		// leaves the unsubscriber map unchanged.
		onlineStrategicConstraintDcpsProxy.unregisterCollectionCreationObserver(subscriber);
		onlineStrategicConstraintDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
		onlineStrategicConstraintDcpsProxy.unregisterCollectionUpdateObserver(subscriber);
		
		// Unregister handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.unregister("OnlineStrategicConstraintNotificationImpl", subscriber);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
