package com.calnevel.cpr.env.asp.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPTSADcpsProxyFactory;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Notification service used to be notified about changes in the
 * TSA definition.
 */
public class TSANotificationImpl implements TSANotification {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Method to subscribe for receiving changes in the relevant TSAs
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active TSAs, and then changes, else get changes only
	 */
	public void subscribeToNotifications(Observer<AOTSAReadOnlyInterface, TSANameReadOnlyInterface> subscriber,
			boolean existingItems) {

		// Registration with the unsubscriber comes first so a global unsubscribe reaches this
		// observer. The name must equal the key UnsubscriberASPNotification.unsubscribe() tests.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Register handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.register("TSANotificationImpl",
				subscriber);

		// Register the specified subscriber to notifications
		DcpsProxyWithDefaultValues<TSA, TSANameReadOnlyInterface, AOTSAReadOnlyInterface> TSADcpsProxy = ASPTSADcpsProxyFactory
				.getInstance().getTSAProxy();

		// The same subscriber is passed as creation, deletion and update observer, with
		// existingItems deciding whether current TSAs are replayed first.
		TSADcpsProxy.registerCollectionObservers(subscriber, existingItems,
				subscriber, subscriber);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	public void unsubscribeToNotifications(
			Observer<AOTSAReadOnlyInterface, TSANameReadOnlyInterface> subscriber) {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Unregister the specified subscriber to notifications
		DcpsProxyWithDefaultValues<TSA, TSANameReadOnlyInterface, AOTSAReadOnlyInterface> TSADcpsProxy = ASPTSADcpsProxyFactory
				.getInstance().getTSAProxy();

		// These calls mirror the three roles registered above. This method also removes the
		// observer from the unsubscriber list, which is why the global unsubscribe iterates over a
		// copy.
		TSADcpsProxy.unregisterCollectionCreationObserver(subscriber);
		TSADcpsProxy.unregisterCollectionDeletionObserver(subscriber);
		TSADcpsProxy.unregisterCollectionUpdateObserver(subscriber);

		// Unregister handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.unregister("TSANotificationImpl",
				subscriber);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
