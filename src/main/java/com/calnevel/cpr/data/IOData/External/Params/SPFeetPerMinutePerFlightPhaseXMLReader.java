package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetPerMinuteReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetPerMinuteXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Represents a Service Parameter group .
 */
public class SPFeetPerMinutePerFlightPhaseXMLReader{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPFeetPerMinutePerFlightPhaseXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPFeetPerMinutePerFlightPhaseXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPFeetPerMinutePerFlightPhaseXMLReader : NumberFormatException ";
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
    public static final SPFeetPerMinutePerFlightPhaseReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   // A null element is rejected first. Only DOMException, NumberFormatException and
	   // IllegalArgumentException from the steps below are turned into AoCreationException.
	   if(element==null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

           SPFeetPerMinutePerFlightPhaseReadOnlyInterface ao = null;

           Element   elem = element;

	   com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase flightPhase = null;
	   com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetPerMinuteReadOnlyInterface feetPerMinute = null;

           try {
               // item #1 : value of type="com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = element;

	       // first read container element attribute
	       if(element.getAttribute("flightPhase").equals("")) throw new AoCreationException(" SPFeetPerMinutePerFlightPhaseXMLReader : flightPhase can not be resolved (no specified value) ");
	       // getAttribute gives "" for an absent attribute, which the test above refuses. valueOf
	       // accepts only an exact TrajectoryPhase constant name and throws
	       // IllegalArgumentException for anything else, which the last catch below wraps.
	       flightPhase = TrajectoryPhase.valueOf(element.getAttribute("flightPhase"));
		// item #2 : value of type="com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetPerMinute" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = (Element)element.getElementsByTagName("feetPerMinute").item(0);
               feetPerMinute = SPFeetPerMinuteXMLReader.buildAO(elem);

               // The phase attribute is checked before the rate child is read, so a bad phase
               // fails fast.
               ao = new SPFeetPerMinutePerFlightPhase
	       		(
	       		flightPhase,
		    	feetPerMinute
		      );

           } catch(DOMException ex){ // DOMException while invoking getAttribute
               throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
           }
           catch(NumberFormatException ex){ // NumberFormatException
               throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
           }
           catch(IllegalArgumentException ex){ // unknown enum constant name
               throw new AoCreationException(" SPFeetPerMinutePerFlightPhaseXMLReader : IllegalArgumentException ", ex);
           }

           return ao;
   }

   public SPFeetPerMinutePerFlightPhaseReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPFeetPerMinutePerFlightPhaseXMLReader.buildAO(element);
   }
}
