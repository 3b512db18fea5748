package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class is a design pattern Factory for getting Secondary Keys of type AirportRunwayKey
 * from a given STARReadOnlyInterface
 */
public class STARSecKeyFactory implements MultipleKeysFactory<AirportRunwayKey, STARReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public STARSecKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	/**
	 * returns one AirportRunwayKey for each runway of the STAR and each
	 * airport that uses that runway
	 */
    @Override
    public ReadOnlyList<AirportRunwayKey> getMultipleKeys(STARReadOnlyInterface aAO)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	
    	/* List of secondary Keys*/
    	ArrayList<AirportRunwayKey> theKeys = new ArrayList<AirportRunwayKey>();
    	
    	/*Get the Runways*/
    	ReadOnlyList<RunwayReadOnlyInterface> theRunways = aAO.getTheRunways();
          	
        /* Now retrieve all Airports at Runway*/
       	Collection<AerodromeReadOnlyInterface> allAerodromesList = AerodromeXMLReader.getAllInstances().values();
       	// The aerodrome collection is read once and scanned again for each runway of the STAR.
       	ReadOnlyIterator<RunwayReadOnlyInterface> runwayIterator = theRunways.readOnlyIterator();
       	while(runwayIterator.hasNext())
       	{
       		RunwayReadOnlyInterface aRunway = runwayIterator.next();

       		// Each runway needs its own iterator, because the one used for the previous runway is
       		// exhausted.
       		Iterator<AerodromeReadOnlyInterface> aerodromesListIterator = allAerodromesList.iterator();
       		while(aerodromesListIterator.hasNext()) {
       			AerodromeReadOnlyInterface theAirport = aerodromesListIterator.next();

       			// Output is ordered by runway first, then aerodrome. For example, two runways each
       			// used by two aerodromes give four keys. Duplicate runways in the STAR produce
       			// duplicate keys, because nothing removes them.
       			if (theAirport.getRunways().contains(aRunway)) {
       				AirportRunwayKey secKey = new AirportRunwayKey(theAirport.getTheAerodromeId().getTheIcaoName(), aRunway.getName());
       				theKeys.add(secKey);
       			}
       		}
       	}	
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    	// Never null. The list is empty when the STAR lists no runways or no aerodrome uses them.
    	return theKeys;
    
    }// end of getMultipleKeys
}
