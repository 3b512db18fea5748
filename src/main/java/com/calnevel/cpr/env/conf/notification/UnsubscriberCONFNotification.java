package com.calnevel.cpr.env.conf.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.env.common.notification.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * UnsubscriberCONFNotification is in charge of the unsubscription of the
 * registered observers. It is destined to be called by the
 * Clean-Up-Component of the CONF environment in order to remove all subscribers
 * and all listeners.
 */
public class UnsubscriberCONFNotification {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Maps a class name to the observers subscribed through that class. A key is never removed, so
     * after unregister it can remain with an empty list.
     */
    private static Map<String, ArrayList<Observer<?, ?>>> map = new HashMap<String, ArrayList<Observer<?, ?>>>();

    /**
     * Whenever the ENV CONF subcribes an observer, this function must be called
     * in order to maintain a list of the application observers.
     * 
     * @param className
     *            the name of the class which implements the observer.
     * @param obs
     *            the observer.
     */
    public static void register(String className, Observer<?, ?> obs) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // An observer already listed under this name (by equals) is not added twice, so one
        // unregister clears it from this list.
        ArrayList<Observer<?, ?>> tmpList = map.get(className);

        if (tmpList != null) {
            if (tmpList.contains(obs) == false) {
                tmpList.add(obs);
                map.put(className, tmpList);
            }
        } else {
            tmpList = new ArrayList<Observer<?, ?>>();
            tmpList.add(obs);
            map.put(className, tmpList);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Whenever the ENV CONF unsubcribes an observer, this function must be
     * called in order to maintain a list of the application observers.
     * 
     * @param className
     *            the name of the class which implements the observer.
     * @param obs
     *            the observer.
     */
    public static void unregister(String className, Observer<?, ?> obs) {

        ArrayList<Observer<?, ?>> tmpList = map.get(className);

        // Unknown names or observers are ignored, so a repeated unregister has no effect.
        if (tmpList != null && tmpList.contains(obs) == true) {

            tmpList.remove(obs);
            map.put(className, tmpList);

        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Must be called in the shutdown() function of the Clean-Up-Component of
     * CONF environment.
     * 
     * @return true if each observer was correctly unsubscribed.
     */
    public static boolean unsubscribe() {

        // Becomes false once any observer sits under an unrecognised key. The loop still handles
        // every other observer.
        boolean noError = true;

        for (String key : map.keySet()) {

            // Each unsubscribeToNotifications call below ends in unregister, which removes obs
            // from this same list. Iterating the original would throw
            // ConcurrentModificationException. The key set is not changed in the loop, so
            // iterating it directly is fine.
            ArrayList<Observer<?, ?>> tmpList = (ArrayList<Observer<?, ?>>) map
                    .get(key).clone();

            for (Observer<?, ?> obs : tmpList) {

                // matches treats the key as a regular expression over the whole string. These
                // names have no metacharacters, so each test is an exact name comparison.
                if (key
                        .matches("ConfigurationWarningNotificationImpl")) {

                    ConfigurationWarningNotificationImpl cwn = new ConfigurationWarningNotificationImpl();
                    cwn.unsubscribeToNotifications((Observer) obs);

                } else if (key.matches("CurrentMappingNotificationImpl")) {

                    CurrentMappingNotificationImpl cmn = new CurrentMappingNotificationImpl();
                    cmn.unsubscribeToNotifications((Observer) obs);

                } else if (key.matches("FreeTextWarningNotificationImpl")) {

                    FreeTextWarningNotificationImpl ftwn = new FreeTextWarningNotificationImpl();
                    ftwn.unsubscribeToNotifications((Observer) obs);

                } else if (key
                        .matches("FreqAffectationPlanNotificationImpl")) {

                    FreqAffectationPlanNotificationImpl fapn = new FreqAffectationPlanNotificationImpl();
                    fapn.unsubscribeToNotifications((Observer) obs);

                } else if (key.matches("InAdvanceMappingNotificationImpl")) {

                    InAdvanceMappingNotificationImpl iamn = new InAdvanceMappingNotificationImpl();
                    iamn.unsubscribeToNotifications((Observer) obs);

                } else if (key.matches("NextMappingNotificationImpl")) {

                    NextMappingNotificationImpl nmn = new NextMappingNotificationImpl();
                    nmn.unsubscribeToNotifications((Observer) obs);
                } else {

                    // Only this key's observers are affected; the other keys are still
                    // unsubscribed.
                    String message = "UnsubscriberCONFNotification Error : bad use of register(...) -> className "
                            + key
                            + " is invalid. Must be either ConfigurationWarningNotificationImpl / CurrentMappingNotificationImpl / FreeTextWarningNotificationImpl / FreqAffectationPlanNotificationImpl / InAdvanceMappingNotificationImpl / NextMappingNotificationImpl";

                    Logger.CDMW_ERROR(LOGGER, message);

                    noError = false;
                }
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return noError;
    }
}
