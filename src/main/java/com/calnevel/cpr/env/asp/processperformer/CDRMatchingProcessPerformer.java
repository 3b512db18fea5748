/*
 * Collects, from CDR application objects fed one at a time to performProcess, those whose airway
 * portion equals a given airway between two significant points, taken in either order. The
 * constructor fixes the expected collection stamp and builds one wildcard for each point order.
 * Each performProcess call first checks the item's collection version against that stamp, unless
 * the stamp is -3, and then appends matching items to a shared result list. getResult reads that
 * list after processing and logs the match count with the first wildcard's airway and points.
 */
package com.calnevel.cpr.env.asp.processperformer;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.AirwayPortionWildCard;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;

public class CDRMatchingProcessPerformer implements
		ProcessPerformer<AOCDRReadOnlyInterface> 
{
	
	///////////////////////////////////////////////////////////////////////////
    /// Attributes
    ///////////////////////////////////////////////////////////////////////////
	private final ArrayList<AOCDRReadOnlyInterface> cdrResult;
	private final AirwayPortionWildCard airway_portion_wildcard_1;
	private final AirwayPortionWildCard airway_portion_wildcard_2;
	/**
	 * Collection version that every processed CDR must carry; the value -3 turns the check off.
	 */
	private final int collectionStamp;
	
    ///////////////////////////////////////////////////////////////////////////
    /// Logger Id
    ///////////////////////////////////////////////////////////////////////////	

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    ///////////////////////////////////////////////////////////////////////////
    /// new
    ///////////////////////////////////////////////////////////////////////////
    	
    public CDRMatchingProcessPerformer(final int collection_stamp, 
    								   final AirwayNameReadOnlyInterface airway_name, 
    								   final SignificantPointNameReadOnlyInterface sigpt1_name, 
    								   final SignificantPointNameReadOnlyInterface sigpt2_name)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");  
    	
    	collectionStamp = collection_stamp;
    	// A CDR matches the airway portion in either direction
    	airway_portion_wildcard_1 = new AirwayPortionWildCard(airway_name, sigpt1_name, sigpt2_name);
    	airway_portion_wildcard_2 = new AirwayPortionWildCard(airway_name, sigpt2_name, sigpt1_name);
    	// Starts empty, so getResult called before any performProcess call returns an empty list
    	// and logs a count of 0.
    	cdrResult = new ArrayList<AOCDRReadOnlyInterface>();
    	
    	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");  
    	
    	return;    	
    }
       
    ///////////////////////////////////////////////////////////////////////////
    /// getResult
    ///////////////////////////////////////////////////////////////////////////
	
    public ReadOnlyList<AOCDRReadOnlyInterface> getResult()
    {    	
    	/// Debug
    	Logger.CDMW_DEBUG_NOALERT(CDRMatchingProcessPerformer.LOGGER, 
    			cdrResult.size() 
				+ " CDR(s) found for " 
				+ airway_portion_wildcard_1.getAirway().getKey().getTheName().getName() 
				+ " - " 
				+ airway_portion_wildcard_1.getFirstPoint().getKey().getName().getDesignator() 
				+ " - " 
				+ airway_portion_wildcard_1.getLastPoint().getKey().getName().getDesignator());
				
    	ArrayList<AOCDRReadOnlyInterface> copyCDRs = new ArrayList<AOCDRReadOnlyInterface>();    	
    	copyCDRs = cdrResult;

        return copyCDRs;    	
    }

    ///////////////////////////////////////////////////////////////////////////
    /// performProcess
    ///////////////////////////////////////////////////////////////////////////

	@Override
	public void performProcess(final AOCDRReadOnlyInterface item) 
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");  
		
		// -3 means that the collection stamp is not checked
		if(collectionStamp != -3) 
		{  
			// For example, with a stamp of 5, an item whose collection version is 6 throws
			// ENVBadStampException before any matching, while earlier matches stay in the result.
			if(collectionStamp != item.getStamp().getCollectionVersion()) 
			{
				String message = "Bad collection stamp requested on CDR " +
						"[" + collectionStamp +"]" +
						". It should be the current stamp value for this CDR instance" +
						"[" + item.getStamp().getCollectionVersion() + "]"+".";

				ENVBadStampException exc = new ENVBadStampException(message);

				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Wrong stamp value for CDR", exc);
				throw exc;
			}
		}
		  
  
		boolean matches = airway_portion_wildcard_1.equals (item.getPortionOfAirway()); 
		if(!matches)  
		{     
			// The reverse-order wildcard is tried only when the forward one misses, so one call
			// adds the item at most once.
			matches = airway_portion_wildcard_2.equals(item.getPortionOfAirway()); 
		}    
		
		if(matches)
		{  
			// No duplicate check is made, so passing the same matching CDR twice adds it twice.
			cdrResult.add(item);      
		}     


		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, ""); 
		
		return;
	}

}
