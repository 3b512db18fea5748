package com.calnevel.cpr.env.common.notification;

import com.calnevel.cpr.comw.proxy.dcps.CreationObserver;
import com.calnevel.cpr.comw.proxy.dcps.DeletionObserver;
import com.calnevel.cpr.comw.proxy.dcps.UpdateObserver;

/** 
 * Define an observer of notification.
 *
 * @param <tAO> Parameter specifying the Application Object type the notification is returning
 * @param <tKey> Parameter specifying the key type of the notification
 */
public interface Observer<tAO, tKey> extends CreationObserver<tAO>, UpdateObserver<tAO>, DeletionObserver<tKey> {

    /** 
     * The user business code to execute when an Application Object is created
     * @param ao The created Application Object
     */
    public void onCreation(final tAO ao);

    /** 
     * The user business code to execute when an Application Object is updated
     * @param ao The updated Application Object
     */
    public void onUpdate(final tAO ao);

    /** 
     * The user business code to execute when an Application Object is deleted
     * @param key The id of the deleted Application Object
     */
    public void onDeletion(final tKey key);
}
