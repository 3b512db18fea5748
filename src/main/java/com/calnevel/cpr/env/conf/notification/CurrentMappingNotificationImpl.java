/*
 * Lets observers follow the current mappings collection, keyed by mapping partition, through the
 * current mapping proxy, which is a DcpsProxyWithDefaultValues taken from CONFDcpsProxyFactory.
 * Subscribing records the observer with UnsubscriberCONFNotification under this class's simple
 * name and then registers it on the proxy. Unsubscribing reverses both steps in the opposite
 * order. No field holds the proxy; each method fetches it from the factory singleton.
 */
package com.calnevel.cpr.env.conf.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * This class is to notify subscribers of the deletion, creation or
 * update of the collection of current Mappings
 */
public class CurrentMappingNotificationImpl implements
	CurrentMappingNotification {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    @Override
    public void subscribeToNotifications(
	    Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber,
	    boolean existingItems) {
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

	// The record comes first here and is removed last in unsubscribe, so it spans the whole time
	// the observer sits on the proxy.
	UnsubscriberCONFNotification.register(CurrentMappingNotificationImpl.class.getSimpleName(), subscriber);

	DcpsProxyWithDefaultValues<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> currentMappingDcpsProxy;
	currentMappingDcpsProxy = CONFDcpsProxyFactory.getInstance().getCurrentMappingDcpsProxy();

	// The same subscriber is given for all three observer parameters. existingItems goes to the
	// proxy as received.
	currentMappingDcpsProxy.registerCollectionObservers(subscriber,
		existingItems, subscriber, subscriber);

	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    @Override
    public void unsubscribeToNotifications(
	    Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber) {
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

	DcpsProxyWithDefaultValues<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> currentMappingDcpsProxy;
	currentMappingDcpsProxy = CONFDcpsProxyFactory.getInstance().getCurrentMappingDcpsProxy();

	// Each of the three removals is needed because the observer was registered in three roles.
	// Together they undo the single registerCollectionObservers call above.
	currentMappingDcpsProxy.unregisterCollectionCreationObserver(subscriber);
	currentMappingDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
	currentMappingDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

	UnsubscriberCONFNotification.unregister(CurrentMappingNotificationImpl.class.getSimpleName(), subscriber);

	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

}
