package com.calnevel.cpr.env.conf.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * Holds no instance fields, so any instance works the same. CONF clean-up creates a throwaway one
 * for each observer it removes.
 */
public class NextMappingNotificationImpl implements NextMappingNotification {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Subscribe an observer to the notifications of next mapping updates.
     *
     * @param newSubscriber
     *            The observer to subscribe.
     *
     * @param existingItems
     *            A boolean: true if existing next mappings have to be notified,
     *            false if only the future Next mapping updates must be notified.
     */
    public void subscribeToNotifications(

            final Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> newSubscriber,
            boolean existingItems) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Allows automatic unsubscription on CONF component clean-up
        UnsubscriberCONFNotification.register("NextMappingNotificationImpl", newSubscriber);

        // The clean-up entry is already recorded at this point. It stays even if the proxy lookup
        // or registration below throws.
        DcpsProxy<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> nextMappingDcpsProxy = CONFDcpsProxyFactory
                .getInstance().getNextMappingDcpsProxy();

        // The same observer is passed for all three observer roles. This matches the three
        // unregister calls in unsubscribeToNotifications.
        nextMappingDcpsProxy.registerCollectionObservers(newSubscriber,
                existingItems, newSubscriber, newSubscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    }

    /**
     * Unsubscribe an observer to the next mapping-notification functions.
     *
     * @param subscriber
     *            The observer to unsubscribe.
     */

    public void unsubscribeToNotifications(

            Observer<AOMappingReadOnlyInterface, MappingPartitionReadOnlyInterface> subscriber) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        DcpsProxy<Mapping, MappingPartitionReadOnlyInterface, AOMappingReadOnlyInterface> nextMappingDcpsProxy = CONFDcpsProxyFactory
                .getInstance().getNextMappingDcpsProxy();

        // The observer must come off all three proxy lists. Clean-up calls this method while
        // looping over a copy of its list, so it can change that list.
        nextMappingDcpsProxy.unregisterCollectionCreationObserver(subscriber);
        nextMappingDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
        nextMappingDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

        // No longer need to unsubscribe on CONF component clean-up
        UnsubscriberCONFNotification.unregister("NextMappingNotificationImpl", subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
}
