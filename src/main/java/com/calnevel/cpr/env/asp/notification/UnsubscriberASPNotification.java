package com.calnevel.cpr.env.asp.notification;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.env.common.notification.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to unsubscribe all handled classes. The unsubscribeToNotifications
 * method of the classes are called during unsubscribe method.
 */
public class UnsubscriberASPNotification {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Map <className objects>
	 * className: name of the handled subscribed class
	 * objects: list of observers
	 */
	private static Map<String, ArrayList<Observer<?,?>>> map = new HashMap<String, ArrayList<Observer<?,?>>>();
	
	/**
	 * This method is used by handled classes to register itself.
	 * 
	 * @param className name of handled subscribed class
	 * @param obs observer to register
	 */
	@SuppressWarnings("unchecked")
	public static void register(String className, Observer<?,?> obs) {
		// An observer already listed under this name is not added again, since contains compares
		// with equals. Repeated subscribes therefore leave one entry.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// If exists a list of observers for this class name
		ArrayList<Observer<?,?>> tmpList = map.get(className);
		
		// If list exists
		if (tmpList != null) {
			
			// If a observer has not been already registered
			if (!tmpList.contains(obs)) {
				// Add it to the list
				tmpList.add(obs);
				
				// Update
				map.put(className, tmpList);
			}
		} else {
			// Create a new list of observers
			tmpList = new ArrayList<Observer<?,?>>();

			// Add it to the list of observers to register
			tmpList.add(obs);

			// Update
			map.put(className, tmpList);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * This method is used by handled classes to unregister itself.
	 * 
	 * @param className name of handled subscribed class
	 * @param obs observer to unregister
	 */
	public static void unregister(String className, Observer<?,?> obs) {
		// Unknown names or observers are ignored. The put below reuses an existing key, which does
		// not structurally change the HashMap, so it is tolerated while unsubscribe() iterates the
		// keys.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Get list of observers for this class name
		ArrayList<Observer<?,?>> tmpList = map.get(className);

		// If the list contains the observer to remove
		if( tmpList != null && tmpList.contains(obs) ) {
			// Remove it from the list
			tmpList.remove(obs);
			
			// Update
			map.put(className, tmpList);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * All the observers are unsubscribed
	 * 
	 * @return true if no error occurred, false otherwise
	 */
	@SuppressWarnings("unchecked")
	public static boolean unsubscribe() {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// One unrecognised name sets this to false but does not stop the remaining observers from
		// being unsubscribed.
		boolean noError = true;
		
		for(String key : map.keySet() ) {
			
			// The list is cloned because each unsubscribeToNotifications call below calls
			// unregister, which removes the observer from the live list. Iterating that list
			// directly would throw ConcurrentModificationException.
			ArrayList<Observer<?,?>> tmpList = (ArrayList<Observer<?,?>>)map.get(key).clone();
			
			// Each key tested below is a literal name with no regex metacharacters, so matches
			// acts as equality. The unchecked casts hold only if each service registers observers
			// under its own name.
			for(Observer<?,?> obs : tmpList) {
				
				// Depending of the registered class to be unregistered, we call the corresponding method
				if( key.matches("AirspaceWarningNotificationImpl") ) {
					
					// A fresh instance is enough because the notification services hold no
					// per-instance state and fetch their proxies through the factories'
					// getInstance().
					AirspaceWarningNotificationImpl awn = new AirspaceWarningNotificationImpl();
					awn.unsubscribeToNotifications((Observer<WarningOccurenceDataReadOnlyInterface, WarningIdReadOnlyInterface>)obs);

				} else if( key.matches("AerodromeGroupNotificationImpl") ) {
					
					AerodromeGroupNotificationImpl agn = new AerodromeGroupNotificationImpl();
					agn.unsubscribeToNotifications((Observer<AOAerodromeGroupDataReadOnlyInterface, AerodromeGroupNameReadOnlyInterface>)obs);

				} else if( key.matches("CDRNotificationImpl") ) {
					
					CDRNotificationImpl cdrn = new CDRNotificationImpl();
					cdrn.unsubscribeToNotifications((Observer<AOCDRReadOnlyInterface, AirwayPortionReadOnlyInterface>)obs);
					
				} else if( key.matches("TSANotificationImpl") ) {
					
					TSANotificationImpl tsan = new TSANotificationImpl();
					tsan.unsubscribeToNotifications((Observer<AOTSAReadOnlyInterface, TSANameReadOnlyInterface>)obs);
					
				} else if( key.matches("OnlineStrategicConstraintNotificationImpl") ) {
					
					OnlineStrategicConstraintNotificationImpl onlineStrategicConstraintNotification = new OnlineStrategicConstraintNotificationImpl();
					onlineStrategicConstraintNotification.unsubscribeToNotifications((Observer<AOOnlineStrategicConstraintReadOnlyInterface, StrategicConstraintNameReadOnlyInterface>)obs);
					
				} else {
					String message = "UnsubscriberASPNotification Error : bad use of register(...) -> className "
						+ key + " is invalid. Must be either AirspaceWarningNotificationImpl / AerodromeGroupNotificationImpl / CDRNotificationImpl / TSANotificationImpl";
					Logger.CDMW_ERROR(LOGGER, message);
					
					// An error occurred
					noError = false;
				}
			}
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		
		// Callers see false when at least one registered name was not recognised.
		return noError;
	}
}
