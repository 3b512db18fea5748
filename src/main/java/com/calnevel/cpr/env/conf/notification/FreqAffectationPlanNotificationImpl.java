/*
 * Lets observers follow the FreqAffectationPlan collection, keyed by mapping partition, through
 * the plan's DcpsProxyWithDefaultValues obtained from CONFDcpsProxyFactory. Subscribing first
 * records the observer with UnsubscriberCONFNotification under this class's simple name, then
 * registers it on the proxy. Unsubscribing removes it from the proxy's creation, deletion and
 * update observers, then drops the record. The proxy is not cached; both methods fetch it again
 * from the factory singleton.
 */
package com.calnevel.cpr.env.conf.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * This class is to notify subscribers of the deletion, creation or update
 * of the collection of FreqAffectationPlan
 */
public class FreqAffectationPlanNotificationImpl implements
	FreqAffectationPlanNotification {

    /**
     * Static logger for the entry and return traces, shared by every instance.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    @Override
    public void subscribeToNotifications(
	    Observer<AOFreqAffectationPlanReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber,
	    boolean existingItems) {
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

	// The record is made before the proxy sees the observer and is removed after the proxy lets it
	// go, using the same simple-name key in both places.
	UnsubscriberCONFNotification.register(FreqAffectationPlanNotificationImpl.class.getSimpleName(), subscriber);

	DcpsProxyWithDefaultValues<FreqAffectationPlan, MappingPartitionReadOnlyInterface, AOFreqAffectationPlanReadOnlyInterface> freqAffectationPlanDcpsProxy;
	freqAffectationPlanDcpsProxy = CONFDcpsProxyFactory.getInstance().getFreqAffectationPlanDcpsProxy();

	// The subscriber fills all three observer arguments of the proxy call. existingItems is handed
	// on as received.
	freqAffectationPlanDcpsProxy.registerCollectionObservers(subscriber,
		existingItems, subscriber, subscriber);
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    @Override
    public void unsubscribeToNotifications(
	    Observer<AOFreqAffectationPlanReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber) {
	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

	DcpsProxyWithDefaultValues<FreqAffectationPlan, MappingPartitionReadOnlyInterface, AOFreqAffectationPlanReadOnlyInterface> freqAffectationPlanDcpsProxy;
	freqAffectationPlanDcpsProxy = CONFDcpsProxyFactory.getInstance().getFreqAffectationPlanDcpsProxy();

	// The three unregister calls together undo the one registration above. Leaving one out would
	// keep the observer attached for that kind of change.
	freqAffectationPlanDcpsProxy.unregisterCollectionCreationObserver(subscriber);
	freqAffectationPlanDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
	freqAffectationPlanDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

	UnsubscriberCONFNotification.unregister(FreqAffectationPlanNotificationImpl.class.getSimpleName(), subscriber);

	//Log debug traces
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

}
