package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPSpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPSpeedTenthsOfKnotsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a flight phase and speed pair from one DOM element. It does not extend XmlReader, so it
 * takes no file path and is reached only through buildAO or buildAOFromDomElement.
 */
public class SPSpeedTenthsOfKnotsPerFlightPhaseXMLReader  {
    
	
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SPSpeedTenthsOfKnotsPerFlightPhaseXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE          = " SPSpeedTenthsOfKnotsPerFlightPhaseXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE  = " SPSpeedTenthsOfKnotsPerFlightPhaseXMLReader : NumberFormatException ";
	
    
    // XML reader constants :
    private static final String FLIGHT_PHASE_XML_READER_CONST = "flightPhase" ;
    private static final String SPEED_XML_READER_CONST = "speed" ;
    

    /***************************************************************************
     * This method allows object (SPSpeedTenthsOfKnotsPerFlightPhase) allocation and attributes initialization.
     * @param element : DomElement to use to set SPSpeedTenthsOfKnotsPerFlightPhase attributes' values.
     * @return an object (SPSpeedTenthsOfKnotsPerFlightPhase) instantiation with its attributes' values initialized.
     * @throws AoCreationException
     **************************************************************************/

    public static final SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface buildAO(final Element element) throws AoCreationException
    {
        
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface ao = null;
        
		Element elem = element;
		
		TrajectoryPhase flightPhase = null;		
		SPSpeedTenthsOfKnotsReadOnlyInterface speed = null;
		
        try {
        	
        	// getAttribute returns an empty string when the attribute is absent, so this one test
        	// rejects both a missing and an empty flightPhase. This exception is thrown inside the
        	// try, but no catch below matches it, so it reaches the caller unchanged.
        	if (element.getAttribute(FLIGHT_PHASE_XML_READER_CONST).equals("")) {
        		throw new AoCreationException(" SPSpeedTenthsOfKnotsPerFlightPhaseXMLReader : flightPhase can not be resolved (no specified value) ");
				
			}
        	// The attribute text is passed on as read, with no trimming or case change.
        	flightPhase = TrajectoryPhase.valueOf(element.getAttribute(FLIGHT_PHASE_XML_READER_CONST));
        	// getElementsByTagName searches all descendants, so the first speed element in
        	// document order is used even when nested deeper. If there is none, null is passed on.
        	elem = (Element)(element.getElementsByTagName(SPEED_XML_READER_CONST).item(0));
        	speed = SPSpeedTenthsOfKnotsXMLReader.buildAO(elem);
       
    	    ao = new SPSpeedTenthsOfKnotsPerFlightPhase(flightPhase,
                                         speed);
        	
        	} catch (DOMException ex) {
        	throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
        } catch (NumberFormatException ex) {
        	throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
        } catch (IllegalArgumentException ex) {
        	throw new AoCreationException(" SPSpeedTenthsOfKnotsPerFlightPhaseXMLReader : IllegalArgumentException ",ex);
        }
        return ao;
    }

    /***************************************************************************
     * @return a new Read Only object which is built from the content of the DOM
     * element that was given in the constructor.
     * @throws AoCreationException : if the underlying method according to the
     * tag's content raised an exception
    ***************************************************************************/

    public SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface buildAOFromDomElement( final Element element )
    throws AoCreationException
	{
	    return buildAO(element);
    }
    
}
