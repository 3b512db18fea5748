package com.calnevel.cpr.env.asp.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeDcpsProxyFactory;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;

/**
 * This class is the implementation of WarningNotification.
 */
public class AirspaceWarningNotificationImpl implements WarningNotification {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	/**
	 * Method to subscribe for receiving changes in the warnings
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active warnings, and then changes, else get changes only
	 */
	public void subscribeToNotifications(Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> subscriber,
			boolean existingItems) {
		
		// The name registered next is the exact key UnsubscriberASPNotification.unsubscribe()
		// matches before casting the observer back to its warning type. Changing one without the
		// other makes unsubscribe log an error and skip this subscriber.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Register handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.register("AirspaceWarningNotificationImpl", subscriber);
		
		// Register the specified subscriber to notifications
		DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> airspaceWarningDcpsProxy =
			ASPAerodromeDcpsProxyFactory.getInstance().getAirspaceWarningDcpsProxy();
		
		// Warnings use a plain DcpsProxy rather than the variant with default values. The
		// subscriber is registered for creation, deletion and update alike, and existingItems
		// decides whether current warnings arrive first.
		airspaceWarningDcpsProxy.registerCollectionObservers(subscriber, existingItems, subscriber, subscriber);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	public void unsubscribeToNotifications(Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> subscriber) {
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Unregister the specified subscriber to notifications
		DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> airspaceWarningDcpsProxy =
			ASPAerodromeDcpsProxyFactory.getInstance().getAirspaceWarningDcpsProxy();
		
		// Each of the three roles is removed separately, mirroring the single registration call
		// above.
		airspaceWarningDcpsProxy.unregisterCollectionCreationObserver(subscriber);
		airspaceWarningDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
		airspaceWarningDcpsProxy.unregisterCollectionUpdateObserver(subscriber);
		
		// Unregister handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.unregister("AirspaceWarningNotificationImpl", subscriber);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
