package com.calnevel.cpr.env.common.notification.warning;

/**
 * The DDSWarningNotificationAccess interface gives access to the 
 * warning notification structure implemented with DDS topics.
 * 
 */
public interface DDSWarningNotificationAccess {

    /**
     * Returns the WarningNotification that corresponds to the DDS domain instance specified.
     * @param domainName name of the DDS domain in which the topic is to be found.
     * @return The DDS warning notification instance.
     */
    WarningNotification getWarningNotification(final String domainName);
}
