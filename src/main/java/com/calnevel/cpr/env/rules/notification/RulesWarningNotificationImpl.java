/*
 * Connects an Observer of rule warnings to the RULES warning DCPS proxy and later detaches it. It
 * also records each subscription in UnsubscriberRULESNotification under the key
 * "RulesWarningNotificationImpl". Subscribing records the observer first and then registers it
 * with the proxy from RULESDcpsProxyFactory. Unsubscribing detaches it from that proxy and only
 * then drops the record. UnsubscriberRULESNotification.unsubscribe() creates an instance of this
 * class for every observer still recorded under that key, so the key string here must stay
 * identical to the one tested there.
 */
package com.calnevel.cpr.env.rules.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;

public class RulesWarningNotificationImpl implements
		WarningNotification {

    /**
     * Shared by all instances and named "COMW_ENV", the same logger name used by the other classes
     * in this document.
     */
    private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger.Get_Logger("COMW_ENV");

	/**
	 * Passes the same subscriber in all three observer positions of registerCollectionObservers,
	 * matching the creation, deletion and update observers that unsubscribeToNotifications removes
	 * one by one; existingItems is handed to the proxy unchanged.
	 */
	@Override
	public void subscribeToNotifications( 	Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> subscriber,
											boolean existingItems)	{
		
		// The observer is recorded before the proxy is looked up or called, so if either step
		// throws, it stays recorded and a later UnsubscriberRULESNotification.unsubscribe() still
		// tries to detach it.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//backup the observer to be subscribe for the unsubscriber (in case of destruction argument)
		UnsubscriberRULESNotification.register("RulesWarningNotificationImpl" , subscriber);
		
		//get the proxy factory 
		DcpsProxy<WarningOccurenceData,  WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> rulesWarningDcpsProxy
			= RULESDcpsProxyFactory.getInstance().getRulesWarningDcpsProxy();
		//start notifications
		rulesWarningDcpsProxy.registerCollectionObservers(
				subscriber, existingItems,
				subscriber, subscriber);
		
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		
	}

	/**
	 * Detaches the subscriber from the same proxy that subscribeToNotifications used, then removes
	 * its record; for an observer that was never recorded, the record removal does nothing.
	 */
	@Override
	public void unsubscribeToNotifications(Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> subscriber)	{

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//get the proxy factory 
		DcpsProxy<WarningOccurenceData,  WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> rulesWarningDcpsProxy
			= RULESDcpsProxyFactory.getInstance().getRulesWarningDcpsProxy();
		//stop notifications
		rulesWarningDcpsProxy.unregisterCollectionCreationObserver(subscriber);
		// An exception from any of these unregister calls skips the record removal below, leaving
		// the observer recorded for UnsubscriberRULESNotification.unsubscribe().
		rulesWarningDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
		rulesWarningDcpsProxy.unregisterCollectionUpdateObserver(subscriber);
		
		//when successful delete the observer from the backup (in case of destruction argument) 
		UnsubscriberRULESNotification.unregister("RulesWarningNotificationImpl" , subscriber);
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		
	}

}
