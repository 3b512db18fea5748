package com.calnevel.cpr.env.asp.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPCDRDcpsProxyFactory;
import com.calnevel.cpr.env.common.notification.Observer;

/**
 * Notification service used to be notified about changes in the
 * CDR definition.
 */
public class CDRNotificationImpl implements CDRNotification {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Method to subscribe for receiving changes in the relevant CDRs
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 * @param existingItems if true, get current active CDRs, and then changes, else get changes only
	 */
	public void subscribeToNotifications(Observer<AOCDRReadOnlyInterface, AirwayPortionReadOnlyInterface> subscriber,
			boolean existingItems) {

		// The name registered below must stay in step with the key matched in
		// UnsubscriberASPNotification.unsubscribe(). Repeated subscribes of one observer are kept
		// there only once.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Register handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.register("CDRNotificationImpl",
				subscriber);

		// Register the specified subscriber to notifications
		DcpsProxyWithDefaultValues<CDR, AirwayPortionReadOnlyInterface, AOCDRReadOnlyInterface> cdrDcpsProxy = ASPCDRDcpsProxyFactory
				.getInstance().getCDRProxy();

		// One observer covers creation, deletion and update notifications. With existingItems
		// true, the current CDRs are delivered before later changes.
		cdrDcpsProxy.registerCollectionObservers(subscriber, existingItems,
				subscriber, subscriber);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method to unsubscribe the previous registration
	 * 
	 * @param subscriber the observer that will be notified of the changes
	 */
	public void unsubscribeToNotifications(
			Observer<AOCDRReadOnlyInterface, AirwayPortionReadOnlyInterface> subscriber) {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Unregister the specified subscriber to notifications
		DcpsProxyWithDefaultValues<CDR, AirwayPortionReadOnlyInterface, AOCDRReadOnlyInterface> cdrDcpsProxy = ASPCDRDcpsProxyFactory
				.getInstance().getCDRProxy();

		// Proxy registrations are dropped first and the unsubscriber entry last. If one of these
		// calls throws, the entry stays in place for a later global unsubscribe.
		cdrDcpsProxy.unregisterCollectionCreationObserver(subscriber);
		cdrDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
		cdrDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

		// Unregister handled class to the UnsubscriberASPNotification
		UnsubscriberASPNotification.unregister("CDRNotificationImpl",
				subscriber);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
