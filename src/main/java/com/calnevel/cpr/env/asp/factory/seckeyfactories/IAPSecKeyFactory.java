package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class is a design pattern Factory for getting Secondary Keys of type AirportRunwayKey
 * from a given PredefinedIAPReadOnlyInterface
 */
public class IAPSecKeyFactory implements MultipleKeysFactory<AirportRunwayKey, PredefinedIAPReadOnlyInterface>{
	
	/**
	 * Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	/**
	 * Default constructor.
	 */
	public IAPSecKeyFactory()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
	}
	
	 /**
     * returns the multiple secondary Keys for a given Atomic Object which is a
     * com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface- 
     * It means that it returns a collection of AirportRunwayKey from a PredefinedIAP
     * secondary Keys are airports that use this specific runway
     *
     * @param anAO the Atomic Object for which the multiple secondary Key is requested- 
     * this is a com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface
     * @return the Multiple secondary Keys this is a collection of AirportRunwayKey
     */
    @Override
    public ReadOnlyList<AirportRunwayKey> getMultipleKeys(PredefinedIAPReadOnlyInterface anAO)
    {
    	// anAO.getKey() must be a PredefinedIAPUIDReadOnlyInterface, or the runway lookup below
    	// throws ClassCastException.
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    	
    	/* List of secondary Keys*/
    	ArrayList<AirportRunwayKey> theKeys = new ArrayList<AirportRunwayKey>();
    	
    	/*Get the Runway*/
    	RunwayReadOnlyInterface theRunway = anAO.getKey().getTheRunway();
        
        /* Now retrieve all Airports at Runway*/
       	Collection<AerodromeReadOnlyInterface> allAerodromesList = AerodromeXMLReader.getAllInstances().values();
    	// Every aerodrome known to AerodromeXMLReader is scanned, so the cost of each call grows
    	// with the number of aerodromes.
    	Iterator<AerodromeReadOnlyInterface> aerodromesListIterator = allAerodromesList.iterator();
    	while(aerodromesListIterator.hasNext())
        {
    		AerodromeReadOnlyInterface theAirport = aerodromesListIterator.next();
    		
    		// Matching uses contains on the aerodrome's runway list, so it depends on how runways
    		// compare as equal. A runway listed by several aerodromes yields one key per
    		// aerodrome.
    		if (theAirport.getRunways().contains(theRunway)) {
    			// The key pairs the aerodrome ICAO name with the runway name. For example,
    			// aerodromes A and B both listing runway R give (A,R) and (B,R).
    			AirportRunwayKey secKey = new AirportRunwayKey(theAirport.getTheAerodromeId().getTheIcaoName(), theRunway.getName());
                theKeys.add(secKey);
    		}
        }
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
    	// Never null. The list is empty when no aerodrome lists the runway, and its order follows
    	// the aerodrome collection.
    	return theKeys;
    
    }// end of getMultipleKeys
}
