package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Represents a Service Parameter group .
 */
public class SPDurationSecondsPerFlightPhaseXMLReader{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPDurationSecondsPerFlightPhaseXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPDurationSecondsPerFlightPhaseXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPDurationSecondsPerFlightPhaseXMLReader : NumberFormatException ";
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
    public static final SPDurationSecondsPerFlightPhaseReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   // A null element is rejected before any read. Other failures become AoCreationException
	   // only when they are a DOMException, NumberFormatException or IllegalArgumentException.
	   if(element==null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

           SPDurationSecondsPerFlightPhaseReadOnlyInterface ao = null;

           Element   elem = element;

	   com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase flightPhase = null;
	   com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface durationSeconds = null;

           try {
               // item #1 : value of type="com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = element;

	       // first read container element attribute
	       if(element.getAttribute("flightPhase").equals("")) throw new AoCreationException(" SPDurationSecondsPerFlightPhaseXMLReader : flightPhase can not be resolved (no specified value) ");
	       // getAttribute gives "" for a missing attribute, so the test above covers both absent
	       // and empty. valueOf needs the exact TrajectoryPhase constant name, case included. Any
	       // other text makes it throw IllegalArgumentException, which the last catch clause below
	       // wraps.
	       flightPhase = TrajectoryPhase.valueOf(element.getAttribute("flightPhase"));
		// item #2 : value of type="com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = (Element)element.getElementsByTagName("durationSeconds").item(0);
               durationSeconds = SPDurationSecondsXMLReader.buildAO(elem);

               // flightPhase is read first, so a bad attribute fails the build before the duration
               // child is examined.
               ao = new SPDurationSecondsPerFlightPhase
	       		(
	       		flightPhase,
		    	durationSeconds
		      );

           } catch(DOMException ex){ // DOMException while invoking getAttribute
               throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
           }
           catch(NumberFormatException ex){ // NumberFormatException
               throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
           }
           catch(IllegalArgumentException ex){ // unknown enum constant name
               throw new AoCreationException(" SPDurationSecondsPerFlightPhaseXMLReader : IllegalArgumentException ", ex);
           }

           return ao;
   }

   public SPDurationSecondsPerFlightPhaseReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPDurationSecondsPerFlightPhaseXMLReader.buildAO(element);
   }
}
