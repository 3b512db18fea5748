/*
 * Declares read access to TSA data: application objects for one TSA or listed by name, an
 * avoidance pattern, and an availability status for a time window and flight-level range. Every
 * method declares ENVProxyException. The object and status reads take a stamp, and getStampTSA
 * returns a CollectionStampReadOnlyInterface.
 */
package com.calnevel.cpr.env.asp.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSAAvoidancePatternReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface TSAAccess {
	
	/**
	 * Takes a name plus a collection stamp and returns a list, while getTSA takes the same name
	 * with a single StampInterface and returns one object.
	 */
	ReadOnlyList<AOTSAReadOnlyInterface> getTSAsList(TSANameReadOnlyInterface tsaName, CollectionStampInterface stampInterface) throws ENVProxyException;
	AOTSAReadOnlyInterface getTSA(TSANameReadOnlyInterface tsaName, StampInterface stampInterface) throws ENVProxyException;
	TSAAvoidancePatternReadOnlyInterface getTSAAvoidancePattern(TSANameReadOnlyInterface tsaName) throws ENVProxyException;
	
	/**
	 * Status depends on a start and end time, a flight-level range and the partial collection
	 * stamp to read, not on the name alone.
	 */
	TSAAvailabilityStatus getTSAStatus(TSANameReadOnlyInterface tsaName, DateTimeReadOnlyInterface startTime, DateTimeReadOnlyInterface endTime, FlightLevelRangeReadOnlyInterface level, CollectionStampInterface partialCollectionToRead) throws ENVProxyException;
	
	CollectionStampReadOnlyInterface getStampTSA() throws ENVProxyException;
}
