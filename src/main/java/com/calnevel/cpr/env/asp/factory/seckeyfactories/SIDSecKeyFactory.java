package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class is a design pattern Factory for getting Secondary Keys of type AirportRunwayKey
 * from a given SIDReadOnlyInterface
 */
public class SIDSecKeyFactory implements MultipleKeysFactory<AirportRunwayKey, SIDReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public SIDSecKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	/**
	 * returns one AirportRunwayKey for each runway of the SID and each
	 * airport that uses that runway
	 */
    @Override
    public ReadOnlyList<AirportRunwayKey> getMultipleKeys(SIDReadOnlyInterface aAO)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	
    	/* List of secondary Keys*/
    	ArrayList<AirportRunwayKey> theKeys = new ArrayList<AirportRunwayKey>();
    	
    	/*Get the Runways*/
    	ReadOnlyList<RunwayReadOnlyInterface> theRunways = aAO.getTheRunways();
          	
        /* Now retrieve all Airports at Runway*/
       	Collection<AerodromeReadOnlyInterface> allAerodromesList = AerodromeXMLReader.getAllInstances().values();
       	// The aerodrome collection is fetched once and reused for every runway of the SID.
       	ReadOnlyIterator<RunwayReadOnlyInterface> runwayIterator = theRunways.readOnlyIterator();
       	while(runwayIterator.hasNext())
       	{
       		RunwayReadOnlyInterface aRunway = runwayIterator.next();

       		// A fresh iterator is needed for each runway because the previous one is already
       		// exhausted.
       		Iterator<AerodromeReadOnlyInterface> aerodromesListIterator = allAerodromesList.iterator();
       		while(aerodromesListIterator.hasNext()) {
       			AerodromeReadOnlyInterface theAirport = aerodromesListIterator.next();

       			// Keys are grouped by runway, then by aerodrome order. For example, runways R1 and
       			// R2 both used by A and B give (A,R1), (B,R1), (A,R2), (B,R2). There is no
       			// deduplication, so a runway listed twice repeats its keys.
       			if (theAirport.getRunways().contains(aRunway)) {
       				AirportRunwayKey secKey = new AirportRunwayKey(theAirport.getTheAerodromeId().getTheIcaoName(), aRunway.getName());
       				theKeys.add(secKey);
       			}
       		}
       	}	
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    	// Never null. The list is empty when the SID has no runways or no aerodrome lists them.
    	return theKeys;
    
    }// end of getMultipleKeys
}
