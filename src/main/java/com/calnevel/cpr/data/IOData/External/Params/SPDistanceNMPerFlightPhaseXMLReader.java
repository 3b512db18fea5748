/*
 * Reads one phase-to-distance pair from an element. The phase comes from the flighPhase attribute,
 * spelled exactly that way, and is turned into a TrajectoryPhase constant. The distance comes from
 * the first distance descendant, read by SPDistanceNmXMLReader. Empty attributes, unknown phase
 * names and parse failures all end as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SPDistanceNMPerFlightPhaseXMLReader {
  
	// ***Methods***

	public static final SPDistanceNMPerFlightPhaseReadOnlyInterface buildAO(Element theSPDistanceNmPerFlightPhaseElement) throws AoCreationException {
    
		if (theSPDistanceNmPerFlightPhaseElement == null) {
			throw new AoCreationException(" SPDistanceNMPerFlightPhaseXMLReader : element parameter is null ");
		}
    
		SPDistanceNMPerFlightPhaseReadOnlyInterface theAO = null;

		Element subElement = theSPDistanceNmPerFlightPhaseElement;
		 
		TrajectoryPhase flighPhase = null;
		SPDistanceNmReadOnlyInterface distance = null;
     
		try {
    			
			
			// flightPhase 						
			String tmpStr = theSPDistanceNmPerFlightPhaseElement.getAttribute("flighPhase");
			// getAttribute returns "" both when the attribute is missing and when it is empty.
			// Both cases stop here, and an attribute spelled flightPhase would also land here.
			if (tmpStr.equals("")) {
				throw new AoCreationException(" SPDistanceNMPerFlightPhaseXMLReader : flighPhase can not be resolved (no specified value) ");
			}
				
			// The value must be the exact name of a TrajectoryPhase constant. Otherwise valueOf
			// throws IllegalArgumentException, which the last catch below wraps.
			flighPhase = TrajectoryPhase.valueOf(theSPDistanceNmPerFlightPhaseElement.getAttribute("flighPhase") );
    		
			// distance
			subElement = (Element) theSPDistanceNmPerFlightPhaseElement.getElementsByTagName("distance").item(0) ;   				
			// A missing distance child passes null to SPDistanceNmXMLReader.buildAO, which decides
			// how to handle it.
			distance = SPDistanceNmXMLReader.buildAO(subElement);

			theAO = new SPDistanceNMPerFlightPhase(flighPhase, distance);
			   											
    
		} catch (DOMException dE) {
			throw new AoCreationException(" SPDistanceNMPerFlightPhaseXMLReader : DOMException : DOMString overloaded ", dE);
		} 
		catch (NumberFormatException nfE)
		{
			throw new AoCreationException(" SPDistanceNMPerFlightPhaseXMLReader : NumberFormatException ", nfE);
		}
		catch (IllegalArgumentException iaE)
		{
			// NumberFormatException is a subclass of IllegalArgumentException, so its catch must
			// come before this one to compile. An unknown phase name such as "cruise" against a
			// differently cased constant ends up here.
			throw new AoCreationException(" SPDistanceNMPerFlightPhaseXMLReader : IllegalArgumentException ", iaE);
		}
        
		return theAO;
	}

  //Convenience method
  public SPDistanceNMPerFlightPhaseReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
	  return SPDistanceNMPerFlightPhaseXMLReader.buildAO(element);
  }
  
  

}
