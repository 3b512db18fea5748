/*
 * Keeps a static registry of observers keyed by the name of the notification class that subscribed
 * them, so every outstanding subscription can be torn down in one call. The notification classes
 * call register when they subscribe and unregister when they unsubscribe. unsubscribe() walks the
 * registry and, for each recorded observer, builds a new instance of the class named by the key
 * and calls its unsubscribeToNotifications. In RulesWarningNotificationImpl that call in turn
 * calls unregister, so the lists shrink while unsubscribe() runs.
 */
package com.calnevel.cpr.env.rules.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.env.common.notification.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UnsubscriberRULESNotification {

	private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger.Get_Logger("COMW_ENV");
	
	/**
	 * Maps a class name to its observers in registration order; a key stays in the map even after
	 * its list becomes empty.
	 */
	private static Map<String, ArrayList<Observer<?,?>>> map = new HashMap<String, ArrayList<Observer<?,?>>>();								
	
	/**
	 * Adds obs under className unless an equal observer (by equals) is already listed, so
	 * registering the same observer twice leaves one entry; the first registration for a name
	 * creates its list.
	 */
	public static void register(String className, Observer<?,?> obs){
		
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		ArrayList<Observer<?,?>> tmpList = map.get(className);
		
		if (tmpList != null) {
			//already exist, just add if not already present
			if(!tmpList.contains(obs)) {
				tmpList.add(obs);
				map.put(className, tmpList);
			}		
		}
		else {
			//class not already registered -> add and create a new arrayList
			tmpList = new ArrayList<Observer<?,?>>();
			tmpList.add(obs);
			map.put(className, tmpList);			
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Removes one occurrence of obs from the list for className; an unknown name or an observer
	 * that is not listed is ignored without error.
	 */
	public static void unregister(String className, Observer<?,?> obs){
		
		ArrayList<Observer<?,?>> tmpList = map.get(className);
		
		if(tmpList != null && tmpList.contains(obs)) {
			tmpList.remove(obs);
			map.put(className, tmpList);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Returns true only when every key names one of the five handled classes, and also when the
	 * map is empty. An unknown key logs one error per observer under it and makes the result
	 * false, but iteration goes on. Example: key RulesWarningNotificationImpl with two observers
	 * plus key Foo with one gives two unsubscribe calls, one error log, and false.
	 */
	public static boolean unsubscribe() {
		boolean noError = true;
				
		// The keySet iteration survives the unregister calls made inside the loop because they
		// only put a value back for an existing key, which is not a structural change to the
		// HashMap.
		for(String key : map.keySet()) {
			
			//operate on a copy of the list to avoid stopping the iteration
			//while removing the listener
			ArrayList<Observer<?,?>> tmpList = (ArrayList<Observer<?,?>>) map.get(key).clone();
			
			for(Observer<?,?> obs : tmpList) {
	
				// String.matches tests the whole key against the pattern, and these names contain
				// no pattern characters, so each test is an exact string comparison.
				if( key.matches("DistributionRuleNotificationImpl")){
					
					DistributionRuleNotificationImpl drn = new DistributionRuleNotificationImpl();
					drn.unsubscribeToNotifications((Observer) obs);
				}
				else
				if( key.matches("DistributionVicinityRuleNotificationImpl")){
					
					DistributionVicinityRuleNotificationImpl dvrn = new DistributionVicinityRuleNotificationImpl();
					dvrn.unsubscribeToNotifications((Observer) obs);
				}
				else
				if( key.matches("GeneralInfoRuleNotificationImpl")){
					
					GeneralInfoRuleNotificationImpl girn = new GeneralInfoRuleNotificationImpl();
					girn.unsubscribeToNotifications((Observer) obs);
				}
				else
				if( key.matches("MaintainedDuplicationRuleNotificationImpl")){
					
					MaintainedDuplicationRuleNotificationImpl mdrn = new MaintainedDuplicationRuleNotificationImpl();
					mdrn.unsubscribeToNotifications((Observer) obs);
				}
				else
				if( key.matches("RulesWarningNotificationImpl")){
					
					RulesWarningNotificationImpl rwn = new RulesWarningNotificationImpl();
					rwn.unsubscribeToNotifications((Observer) obs);
				}
				else {
					String message = "UnsubscriberRULESNotification Error : bad use of register(...) -> className " + key +
					" is invalid. Must be either DistributionRuleNotificationImpl / DistributionVicinityRuleNotificationImpl " +
					"/ GeneralInfoRuleNotificationImpl / MaintainedDuplicationRuleNotificationImpl / RulesWarningNotificationImpl";
					Logger.CDMW_ERROR(LOGGER, message);	
					noError = false;
				}
			}
			
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return noError;
	}
	
}
