package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reader AO
 *
 */
public class SPDegreesPerFlightPhaseXMLReader {
	
    /**
     * Method that builds the corresponding AO object of SP Degrees Per Flight Phase builder.
     * @param theSPDegreesPerFlightPhaseElement The Element from which the AO has to be built.
     * @return theAO The SP Degrees Per Flight Phase AO built from the Element parameter.
     * @throws AoCreationException if the element is null or cannot be read
     */		
   public static final SPDegreesPerFlightPhaseReadOnlyInterface buildAO(final Element theSPDegreesPerFlightPhaseElement) throws AoCreationException {
    
    if (theSPDegreesPerFlightPhaseElement == null) {
        			throw new AoCreationException(" SPDegreesPerFlightPhaseXMLReader : element parameter is null ");
    }
    
    SPDegreesPerFlightPhaseReadOnlyInterface theAO = null;

    Element subElement = theSPDegreesPerFlightPhaseElement;
     
    TrajectoryPhase flightPhase = null;
    SPDegreesReadOnlyInterface degrees = null;
     
    try {
    			
    	    	
    	// flightPhase 						
    	String tmpStr = theSPDegreesPerFlightPhaseElement.getAttribute("flightPhase");
    	// A missing attribute reads as an empty string, so this rejects both an absent and an
    	// empty flightPhase. This AoCreationException is not caught below and goes straight to the
    	// caller.
    	if (tmpStr.equals("")) {
    		throw new AoCreationException(" SPDegreesPerFlightPhaseXMLReader : flightPhase can not be resolved (no specified value) ");
    	}
    					
    	// The value must match a TrajectoryPhase constant name exactly, letter case included.
    	// Otherwise valueOf throws IllegalArgumentException, which the last catch below wraps.
    	flightPhase = TrajectoryPhase.valueOf(theSPDegreesPerFlightPhaseElement.getAttribute("flightPhase") );
    	
    	// degrees
    	subElement = (Element) theSPDegreesPerFlightPhaseElement.getElementsByTagName("degrees").item(0);   				
    	// Takes the first degrees element at any depth. If it is absent, null is passed to
    	// SPDegreesXMLReader.
    	degrees = SPDegreesXMLReader.buildAO(subElement);

    	theAO = new SPDegreesPerFlightPhase(flightPhase, degrees);
			   											
    
      } catch (DOMException dE) {
        			throw new AoCreationException(" SPDegreesPerFlightPhaseXMLReader : DOMException : DOMString overloaded ", dE);
      } 
      catch (NumberFormatException nfE)
      {
       			throw new AoCreationException(" SPDegreesPerFlightPhaseXMLReader : NumberFormatException ", nfE);
      }
      catch (IllegalArgumentException iaE)
      {
       			throw new AoCreationException(" SPDegreesPerFlightPhaseXMLReader : IllegalArgumentException ", iaE);
      }
        
      return theAO;
  }
	
	//Convenience method
	public SPDegreesPerFlightPhaseReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return SPDegreesPerFlightPhaseXMLReader.buildAO(element);
	}


    
}
