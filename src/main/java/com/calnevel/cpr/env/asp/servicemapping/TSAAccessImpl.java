/*
 * Serves TSA queries from a DCPS-backed TSA proxy and a constant-values proxy, both reached
 * through factory singletons. getTSAsList scans every proxy item with a wildcard name filter. It
 * then re-reads each match at a stamp built from the caller's collection stamp and writes the
 * version back into that stamp. getTSA and getTSAStatus read one item at a stamp, and getTSAStatus
 * derives availability from the TSA's lock state or its timesheets. getStampTSA reports the
 * current collection version, falling back to a stored init stamp. getTSAAvoidancePattern reads
 * the predefined record by name.
 */
package com.calnevel.cpr.env.asp.servicemapping;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriod;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSAAvoidancePatternReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimesheet;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimesheetReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPTSAConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPTSADcpsProxyFactory;
import com.calnevel.cpr.env.asp.proxy.TSAAccess;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.TSANameWildCard;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.util.ENVUtilDate;
import com.calnevel.cpr.env.common.util.ENVUtilTimeSheet;

import java.util.ArrayList;

/**
 * Access to the AirProxy for TSA retrieval and navigation within the Airproxy.
 * 
 */
public class TSAAccessImpl implements TSAAccess {
	
	/**
	 * Shared logger on the COMW_ENV channel, used by every method for traces and debug messages.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");


	/**
	 * Returns the TSAs whose names match theTSAName's designator as a wildcard pattern. The list
	 * is empty when nothing matched, when any match could not be re-read, or when a stamp was
	 * rejected. collectionStamp is read and also overwritten, so the caller sees the version
	 * reached after the last successful re-read.
	 */
	public ReadOnlyList<AOTSAReadOnlyInterface> getTSAsList (TSANameReadOnlyInterface theTSAName,CollectionStampInterface collectionStamp)
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		
		// Declared final so the anonymous ProcessPerformer below can add matches to it.
		final ArrayList<AOTSAReadOnlyInterface> results = new ArrayList<AOTSAReadOnlyInterface>();
		
		// theTSAName must be non-null here, since its designator builds the pattern.
		final TSANameWildCard tsa_name_wildcard = new TSANameWildCard(theTSAName.getDesignator());
		
		// Get calls are performed using the iteration of all the items of the collection and regard these items.
		final ProcessPerformer<AOTSAReadOnlyInterface> process = new ProcessPerformer<AOTSAReadOnlyInterface>() {
			public void performProcess(AOTSAReadOnlyInterface item) {
				// A compareTo result of 0 means the item's name fits the wildcard.
				if (tsa_name_wildcard.compareTo(item.getName()) == 0) {
					results.add(item);
				}
			}
		};
			
		// forEachItem calls performProcess once for each item the TSA proxy holds, so results is
		// fully filled before any stamp work starts.
		ASPTSADcpsProxyFactory.getInstance().getTSAProxy().forEachItem(process);
		
		try {
			// Build the wild stamp
			for (AOTSAReadOnlyInterface result : results) {
				// A fresh stamp is built for each match from the constant -3 and the collection
				// version as it stands at that pass. A version written back in one pass therefore
				// feeds the next. collectionStamp must be non-null once there is at least one
				// match.
				StampInterface wildStamp = new Stamp(-3, collectionStamp.getTheStamp());
				// Get the updated item ( may be null )
				AOTSAReadOnlyInterface itemNoThrow = ASPTSADcpsProxyFactory.getInstance().getTSAProxy().getItemNoThrow(result.getKey(), wildStamp);
				// One missing match empties the whole list and stops the loop, so the caller gets
				// all matches or none.
				if (itemNoThrow == null) {
					String stampAsStr = (collectionStamp == null) ? "null" : collectionStamp.getTheStamp() + "";
					String tSANameAsStr = (theTSAName == null) ? "null" : theTSAName.getDesignator();
					String message = "Could not find TSA with TSAName [" + tSANameAsStr + "] (Stamp [" + stampAsStr + "])";
					Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
					results.clear();
					break;
				}
				else {
					// Override the current stamp
					collectionStamp.setTheStamp(wildStamp.getCollectionVersion());
				}
			}
		} catch ( BadStampException e ) {
			// A rejected stamp on any re-read also clears the list, so this method returns an
			// empty list instead of throwing for bad stamps.
			String stampAsStr = (collectionStamp == null) ? "null" : collectionStamp.getTheStamp() + "";
			String tSANameAsStr = (theTSAName == null) ? "null" : theTSAName.getDesignator();
			String message = "Could not find TSA with Stamp [" + stampAsStr + "] (TSAName [" + tSANameAsStr + "])";
			// The item does not exist at this stamp.
			Logger.CDMW_DEBUG_NOALERT(LOGGER, message, e);
			results.clear();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		// The project's read-only ArrayList is named in full because java.util.ArrayList is the
		// imported one.
		return new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList(results);

	}
	
	/**
	 * {@inheritDoc}
	 */
	public AOTSAReadOnlyInterface getTSA (TSANameReadOnlyInterface name, StampInterface theStamp)
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		
		AOTSAReadOnlyInterface result = null;

		try {

			// A null result (absence) becomes ENVDataNotFoundException, while a rejected stamp
			// arrives as BadStampException and becomes ENVBadStampException, so callers can tell
			// the two apart.
			result = ASPTSADcpsProxyFactory.getInstance().getTSAProxy().getItemNoThrow(name, theStamp);

			if (result == null) {
				// The stamp is logged as collection.item: a collection version 12 with item
				// version 3 shows as 12.3.
				String stampAsStr = (theStamp == null) ? "null" : theStamp.getCollectionVersion() + "." + theStamp.getItemVersion();
				String tSANameAsStr = (name == null) ? "null" : name.getDesignator();
				String message = "Could not find TSA with TSAName [" + tSANameAsStr + "] (Stamp [" + stampAsStr + "])";

				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
			
		} catch (BadStampException e) {
			
			String stampAsStr = (theStamp == null) ? "null" : theStamp.getCollectionVersion() + "." + theStamp.getItemVersion();
			String tSANameAsStr = (name == null) ? "null" : name.getDesignator();
			String message = "Could not find TSA with Stamp [" + stampAsStr + "] (TSAName [" + tSANameAsStr + "])";
			ENVBadStampException exc = new ENVBadStampException(message, e);
			
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}


		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public TSAAvailabilityStatus getTSAStatus ( TSANameReadOnlyInterface name , DateTimeReadOnlyInterface startTime , DateTimeReadOnlyInterface endTime , FlightLevelRangeReadOnlyInterface levelRange,CollectionStampInterface collectionStamp)
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");

		AOTSAReadOnlyInterface tsa = null;		
		// INACTIVE is the default, and it is returned unchanged when an unlocked TSA has no
		// timetable or no associated timesheets.
		TSAAvailabilityStatus result = TSAAvailabilityStatus.INACTIVE;
		
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ASPProxy/TSAAccess/getTSAStatus");

		// Check inputs
		if (name == null) {
			// Checks stop at the first null argument, so only that one is named in the
			// ENVDataNotFoundException. collectionStamp is not among the checked arguments, but it
			// must be non-null because the stamp below reads it.
			String message = "The parameter [name] must be not null";
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/TSAAccess/getTSAStatus/" + message);
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Null parameter in function call");
			throw new ENVDataNotFoundException(message);			
		} 
		else if (startTime == null) {
			String message = "The parameter [startTime] must be not null";
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/TSAAccess/getTSAStatus/" + message);
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Null parameter in function call");
			throw new ENVDataNotFoundException(message);
		} 
		else if (endTime == null) {
			String message = "The parameter [endTime] must be not null";
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/TSAAccess/getTSAStatus/" + message);
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Null parameter in function call");
			throw new ENVDataNotFoundException(message);
		} 
		else if (levelRange == null) {
			String message = "The parameter [levelRange] must be not null";
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/TSAAccess/getTSAStatus/" + message);
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Null parameter in function call");
			throw new ENVDataNotFoundException(message);
		}

		// Retrieve the TSA in the database 
		try {

		        // The stamp is built from -3 and the caller's collection version, the same way
		        // getTSAsList does it. Here the caller's stamp is not updated.
		        StampInterface stamp = new Stamp(-3,collectionStamp.getTheStamp());
			tsa = ASPTSADcpsProxyFactory.getInstance().getTSAProxy().getItemNoThrow(name,stamp);
			if (tsa == null) {
				String message = "Could not find TSA with Name [" + (name == null ? "null" : name.getDesignator()) + "]";
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/TSAAccess/getTSAStatus/" + message);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
		} catch (BadStampException e) {
			// Unlike getTSA, a rejected stamp is reported as ENVDataNotFoundException, so callers
			// of this method see one exception type for both absence and bad stamps.
			String message = "Could not find TSA with Name [" + (name == null ? "null" : name.getDesignator()) + "] and Collection Version [" + collectionStamp.getTheStamp() + "]";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message, e);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/TSAAccess/getTSAStatus/" + message, e);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		// GetTSAStatusService
		Logger.CDMW_DEBUG_2(LOGGER,"ASPProxy/TSAAccess/getTSAStatus/Retrieve the status for the TSA " + name.getDesignator()
					+ ", from " + ENVUtilDate.toString(startTime) + " to " + ENVUtilDate.toString(endTime)
					+ " between " + levelRange.getLower().getValue() + " and " + levelRange.getUpper().getValue());
		// A locked TSA keeps its synthetic status
		if (tsa.getTheTSAStatus() != TSAStatus.UNLOCKED) {
			// Any status other than UNLOCKED returns the stored synthetic status, without looking
			// at the requested period or level range.
			result = tsa.getSyntheticStatus().getStatus();
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ASPProxy/TSAAccess/getTSAStatus/TSA Status is locked to " + result.toString());
		} else if (tsa.getTimetable() == null || tsa.getTimetable().getAssociatedTimeSheets() == null) {
			// Default value
		} else {
			// Compute the status when needed
			boolean active = false;
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ASPProxy/TSAAccess/getTSAStatus/TSA Status is unlocked. Compute it.");
			// The request is wrapped as a TSATimesheet covering startTime to endTime, with upper
			// and lower levels from levelRange and the remaining arguments null or 0. This lets
			// ENVUtilTimeSheet compare it with the stored timesheets.
			TSATimesheet timesheet = new TSATimesheet(new TimePeriod(startTime, endTime) , null, 0, levelRange.getUpper(), levelRange.getLower(), null);
			// The loop stops at the first stored timesheet that intersects the request. With three
			// timesheets where only the second overlaps, the third is never checked and the result
			// is ACTIVE.
			for (int i = 0; !active && (i < tsa.getTimetable().getAssociatedTimeSheets().size()); ++i) {
				TSATimesheetReadOnlyInterface timesheet1 = tsa.getTimetable().getAssociatedTimeSheets().get(i);
				Logger.CDMW_DEBUG_2(LOGGER,"ASPProxy/TSAAccess/getTSAStatus/Compute intersection with TS " + (i + 1));
				if (ENVUtilTimeSheet.isTSATimeSheetsInIntersection(timesheet, timesheet1)) {
					Logger.CDMW_DEBUG_2(LOGGER,"ASPProxy/TSAAccess/getTSAStatus/Intersection has been found");
					active = true;
				}
			}
			result = active ? TSAAvailabilityStatus.ACTIVE : TSAAvailabilityStatus.INACTIVE;
		}

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"ASPProxy/TSAAccess/getTSAStatus/Result : " + result.toString());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public CollectionStampReadOnlyInterface getStampTSA () throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		ASPTSADcpsProxyFactory proxyFactory = ASPTSADcpsProxyFactory.getInstance();
		// Only the collection version of the proxy's stamp is copied, into a new CollectionStamp.
		CollectionStampReadOnlyInterface result = new CollectionStamp(proxyFactory.getTSAProxy().getCollectionStamp().getCollectionVersion());
		
		// Fall back to the stored init stamp when the proxy stamp is not set
		CollectionStampReadOnlyInterface storedStamp = ASPTSADcpsProxyFactory.getInstance().getInitStamp();
		// If the proxy version is -1 and a stored init stamp exists, that stored object itself is
		// returned. If it is -1 with no stored stamp, the -1 copy is returned. Any other version
		// returns the copy.
		if ( result.getTheStamp() == -1
		     && storedStamp != null)
		   {result = storedStamp; }

		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;
	}

	/** 
	 * {@inheritDoc}
	 */
	public TSAAvoidancePatternReadOnlyInterface getTSAAvoidancePattern(TSANameReadOnlyInterface name) throws ENVProxyException{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		// Reads from the name-indexed constant-values proxy rather than the DCPS proxy, so no
		// stamp is involved. A null record becomes ENVDataNotFoundException.
		PredefinedTSAReadOnlyInterface itemFromProxy = ASPTSAConstValuesProxyFactory.getInstance().getTSAConstValuesProxyIndexedByName().getItemNoThrow(name);
		if (itemFromProxy == null) {
			String MESSAGE = "No TSA defined for TsaName=[" + name.getDesignator() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		// Only the avoidance pattern of the found record is returned, not the record itself.
		TSAAvoidancePatternReadOnlyInterface result = itemFromProxy.getAvoidancePattern();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
		return result;

	}
}
