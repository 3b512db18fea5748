package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Represents a Service Parameter group .
 */
public class SPFlightLevelPerFlightPhaseXMLReader{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPFlightLevelPerFlightPhaseXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPFlightLevelPerFlightPhaseXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPFlightLevelPerFlightPhaseXMLReader : NumberFormatException ";
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
    public static final SPFlightLevelPerFlightPhaseReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   // Null is refused up front. Later failures are wrapped only when they are a DOMException,
	   // NumberFormatException or IllegalArgumentException.
	   if(element==null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

           SPFlightLevelPerFlightPhaseReadOnlyInterface ao = null;

           Element   elem = element;

	   com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase flighPhase = null;
	   com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface flightLevel = null;

           try {
               // item #1 : value of type="com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = element;

	       // first read container element attribute
	       if(element.getAttribute("flighPhase").equals("")) throw new AoCreationException(" SPFlightLevelPerFlightPhaseXMLReader : flighPhase can not be resolved (no specified value) ");
	       // The input must name this attribute flighPhase; an attribute spelled flightPhase is
	       // not read here. A missing attribute reads as "" and is refused above. valueOf then
	       // needs an exact TrajectoryPhase constant name and throws IllegalArgumentException
	       // otherwise, which the last catch below wraps.
	       flighPhase = TrajectoryPhase.valueOf(element.getAttribute("flighPhase"));
		// item #2 : value of type="com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevel" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = (Element)element.getElementsByTagName("flightLevel").item(0);
               flightLevel = SPFlightLevelXMLReader.buildAO(elem);

               // Built only after both the phase and the level have been read.
               ao = new SPFlightLevelPerFlightPhase
	       		(
	       		flighPhase,
		    	flightLevel
		      );

           } catch(DOMException ex){ // DOMException while invoking getAttribute
               throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
           }
           catch(NumberFormatException ex){ // NumberFormatException
               throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
           }
           catch(IllegalArgumentException ex){ // unknown enum constant name
               throw new AoCreationException(" SPFlightLevelPerFlightPhaseXMLReader : IllegalArgumentException ", ex);
           }

           return ao;
   }

   public SPFlightLevelPerFlightPhaseReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPFlightLevelPerFlightPhaseXMLReader.buildAO(element);
   }
}
