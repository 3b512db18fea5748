package com.calnevel.cpr.comw.wngbuilder.utility;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;

public class Utility{

	private Logger logger = Logger.Get_Logger("Utility");

	/**
	 * Returns the entries of toBeCleaned whose OE is absent from toBeCompared, in their original
	 * order. For example, {A,B,C} against {B} gives {A,C}. toBeCleaned may hold at most MAX_OE
	 * entries, and neither array may be null.
	 */
	public ServedOE[] checkArray(ServedOE[] toBeCleaned, ServedOE[] toBeCompared) {
		// Logging
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "checkArray");
		Logger.CDMW_DEBUG_NOALERT(logger, "checkArray method:");
		ServedOE[] servedOE = new ServedOE[SWDesignConstants.MAX_OE];
		//this variable is true when there are the same ServedOE
		boolean found = false;
		//this variable is used to fill the local servedOE array
		int index = 0;
		//for each input array
		for (int i=0; i<toBeCleaned.length; i++) {
			for (int j=0; j<toBeCompared.length; j++){
				//if the same OE is in the compared array
				if (toBeCleaned[i].OE.equals(toBeCompared[j].OE)) {
					//now we want to exit from the compared loop
					found = true;
					break;
				}
			}
			//if the ServedOEs are different
			if (!found) {
				//let's insert the ServedOE in the servedOE array to be returned
				servedOE[index] = toBeCleaned[i];
				index++;
			} else {
				//let's make sure that the varibale is false
				found = false;
			}
		}
		// Trims the scratch array down to the index entries actually kept.
		ServedOE[] cleanedServedOEs = new ServedOE[index];
		System.arraycopy(servedOE, 0, cleanedServedOEs, 0, cleanedServedOEs.length);
		return cleanedServedOEs;
	}

	/**
	 * Drops repeated OEs and keeps the last occurrence of each, since an entry survives only if
	 * its OE does not appear later. For example, {A,B,A} gives {B,A}. The input may hold at most
	 * MAX_OE entries.
	 */
	public ServedOE[] checkArray(ServedOE[] toBeCleaned) {
		// Logging
				FunctionLogger.CDMW_LOG_FUNCTION(logger, "checkArray");
				Logger.CDMW_DEBUG_NOALERT(logger, "checkArray method:");
				ServedOE[] servedOE = new ServedOE[SWDesignConstants.MAX_OE];
				//this variable is true when there are the same ServedOE
				boolean found = false;
				//this variable is used to fill the local servedOE array
				int index = 0;
				//for each input array
				for (int i=0; i<toBeCleaned.length; i++) {
					// Starting at i+1 compares each entry only with the entries after it.
					for (int j=i+1; j<toBeCleaned.length; j++){
						//if the same OE appears again later in the array
						if (toBeCleaned[i].OE.equals(toBeCleaned[j].OE)) {
							//now we want to exit from the compared loop
							found = true;
							break;
						}
					}
					//if the ServedOEs are different
					if (!found) {
						//let's insert the ServedOE in the servedOE array to be returned
						servedOE[index] = toBeCleaned[i];
						index++;
					} else {
						//let's make sure that the varibale is false
						found = false;
					}
				}
				ServedOE[] cleanedServedOEs = new ServedOE[index];
				System.arraycopy(servedOE, 0, cleanedServedOEs, 0, cleanedServedOEs.length);
				return cleanedServedOEs;
	}

	/**
	 * Null stays null and empty stays empty. Strings of 240 or more characters are cut to their
	 * first 240, so 300 characters become 240.
	 */
	public String truncateString(String string) {
		//returned string
		String returnedString = null;
		if (string != SWDesignConstants.NULL_OBJECT && string.length() != 0){
			//let's check if the freeText field is the same or it must be truncated
			if (string.length()>=240 ){
				returnedString = string.substring(0,240);
			} else {
				returnedString = string;
			}
		} else {
			if (string == SWDesignConstants.NULL_OBJECT) {
				returnedString = null;
			} else {
				returnedString = "";
			}
		}
		return returnedString;
	}

}
