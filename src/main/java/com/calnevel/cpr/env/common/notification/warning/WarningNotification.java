package com.calnevel.cpr.env.common.notification.warning;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

/** 
 * The notification interface for Warnings. 
 * <br>
 * Gives the ability to be notified about the warning occurence data that goes through the cache.
 *
 */
public interface WarningNotification {

    /**
     * Add an observer to this notification stand-point.
     * @param obs The observer instance
     * @param includeExisting Specify if should be notified with all existing items
     */
    public void subscribeToNotifications(final Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> obs, boolean includeExisting);

    /**
     * Remove an observer from this notification stand-point.
     * @param obs The observer instance
     */
    public void unsubscribeToNotifications(final Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface> obs);

}
