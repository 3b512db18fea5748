package com.calnevel.cpr.env.common.notification;

/** 
 * Define a way to notify all it's observers.
 *
 * @param <T> Parameter specifying the data types the proxy deals with.
 * @param <tKey> Parameter specifying the keys the proxy should be sort with
 */
public interface ENVNotification<T, tKey> {

    /**
     * @param obs The observer instance
     * @param includeExisting Specify if should be notified with all existing items
     */
    public void subscribeToNotifications(final Observer<T, tKey> obs, boolean includeExisting);

    /**
     * @param obs The observer instance
     */
    public void unsubscribeToNotifications(final Observer<T, tKey> obs);
}
