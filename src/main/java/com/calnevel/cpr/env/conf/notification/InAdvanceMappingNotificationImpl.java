package com.calnevel.cpr.env.conf.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxy;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingUIDReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * Holds no instance fields, so any instance works the same. The throwaway instances that CONF
 * clean-up creates act on the one proxy from CONFDcpsProxyFactory.getInstance().
 */
public class InAdvanceMappingNotificationImpl implements
        InAdvanceMappingNotification {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Subscribe an observer to the notifications of In advance mapping updates.
     *
     * @param newSubscriber
     *            The observer to subscribe.
     *
     * @param existingItems
     *            A boolean: true if existing in advance mappings have to be
     *            notified, false if only the future In advance mapping updates must
     *            be notified.
     */
    public void subscribeToNotifications(

            final Observer<AOInAdvanceMappingReadOnlyInterface, AOMappingUIDReadOnlyInterface> newSubscriber,
            boolean existingItems) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Allows automatic unsubscription on CONF component clean-up
        UnsubscriberCONFNotification.register("InAdvanceMappingNotificationImpl", newSubscriber);

        // The clean-up entry is recorded before this line. If the proxy lookup or registration
        // throws, the observer is still listed for clean-up.
        DcpsProxy<InAdvanceMapping, AOMappingUIDReadOnlyInterface, AOInAdvanceMappingReadOnlyInterface> inAdvanceMappingDcpsProxy = CONFDcpsProxyFactory
                .getInstance().getInAdvanceMappingDcpsProxy();

        // One observer fills all three observer slots. unsubscribeToNotifications therefore
        // removes it from the creation, deletion and update lists.
        inAdvanceMappingDcpsProxy.registerCollectionObservers(newSubscriber,
                existingItems, newSubscriber, newSubscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    }

    /**
     * Unsubscribe an observer to the In advance mapping-notification functions.
     *
     * @param subscriber
     *            The observer to unsubscribe.
     */
    public void unsubscribeToNotifications(

            Observer<AOInAdvanceMappingReadOnlyInterface, AOMappingUIDReadOnlyInterface> subscriber) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        DcpsProxy<InAdvanceMapping, AOMappingUIDReadOnlyInterface, AOInAdvanceMappingReadOnlyInterface> inAdvanceMappingDcpsProxy = CONFDcpsProxyFactory
                .getInstance().getInAdvanceMappingDcpsProxy();

        // Called by users and also by UnsubscriberCONFNotification.unsubscribe. That method
        // iterates a copy of the list that the unregister below edits.
        inAdvanceMappingDcpsProxy.unregisterCollectionCreationObserver(subscriber);
        inAdvanceMappingDcpsProxy.unregisterCollectionDeletionObserver(subscriber);
        inAdvanceMappingDcpsProxy.unregisterCollectionUpdateObserver(subscriber);

        // No longer need to unsubscribe on CONF component clean-up
        UnsubscriberCONFNotification.unregister("InAdvanceMappingNotificationImpl", subscriber);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    }
}
