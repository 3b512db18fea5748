/*
 * Lets observers follow the free text warnings collection through the free text warning DCPS proxy
 * obtained from CONFDcpsProxyFactory. A subscribe call registers the observer with
 * UnsubscriberCONFNotification, keyed by this class's simple name, and then on the proxy. An
 * unsubscribe call detaches it from the proxy and then drops that registration, so subscribe and
 * unsubscribe should be called with the same observer. The class keeps nothing between calls apart
 * from its logger.
 */
package com.calnevel.cpr.env.conf.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * This class is to notify subscribers of the deletion, creation or
 * update of the collection of Free Text Warnings
 */
public class FreeTextWarningNotificationImpl implements
	WarningNotification {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");


    @Override
    public void subscribeToNotifications(
	    Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> subscriber,
	    boolean existingItems) {
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

	// Keyed by the simple class name, the same key used by the matching unregister in
	// unsubscribeToNotifications.
	UnsubscriberCONFNotification.register(FreeTextWarningNotificationImpl.class.getSimpleName(), subscriber);

	DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> freeTextWarningDcpsProxy = CONFDcpsProxyFactory
			.getInstance().getFreeTextWarningDcpsProxy();

	// A single observer object serves as all three observer arguments, and existingItems is
	// forwarded unchanged.
	freeTextWarningDcpsProxy.registerCollectionObservers(subscriber,
		existingItems, subscriber, subscriber);

	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    @Override
    public void unsubscribeToNotifications(
	    Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> subscriber) {
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	DcpsProxy<WarningOccurenceData, WarningIdReadOnlyInterface, WarningOccurenceDataReadOnlyInterface> freeTextWarningDcpsProxy = CONFDcpsProxyFactory
		.getInstance().getFreeTextWarningDcpsProxy();

	// Creation, deletion and update observers are removed one by one, because the observer was
	// supplied in three places at registration.
	freeTextWarningDcpsProxy.unregisterCollectionCreationObserver(subscriber);
	freeTextWarningDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
	freeTextWarningDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

	UnsubscriberCONFNotification.unregister(FreeTextWarningNotificationImpl.class.getSimpleName(), subscriber);

	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

}
