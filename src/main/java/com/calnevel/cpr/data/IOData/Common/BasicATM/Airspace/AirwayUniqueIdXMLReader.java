/*
 * Builds an airway unique identifier from the theName and area attributes of one DOM element. Each
 * attribute is wrapped in its own value type, and the two are then combined in an AirwayUniqueId.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AirwayUniqueIdXMLReader {

    static final public AirwayUniqueIdReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" AirwayUniqueIdXMLReader : element parameter is null ");
        }
        // Variables to keep readonly interface
        AirwayUniqueIdReadOnlyInterface ao = null;
        // Variables to keep attributes
        AirwayNameReadOnlyInterface theName = null;
		String theNameValue = null;
        AirwayAreaDesignatorReadOnlyInterface area = null;
		String areaValue = null;
        // Exception handling
        try {
        	//Getting AirwayUniqueId attributes
        	//Getting AirwayUniqueId.theName
				theNameValue =element.getAttribute("theName");
				theName = new AirwayName(theNameValue);
			
			//Getting AirwayUniqueId.area
            areaValue =element.getAttribute("area");
            area = new AirwayAreaDesignator(areaValue);
            //Creates the readonly interface
	        ao = new AirwayUniqueId(theName, area);
	       
        } catch (DOMException ex) {
            // DOM and number-format failures, including any raised by the value constructors, are
            // rethrown as AoCreationException with the cause attached.
            throw new AoCreationException(
                    " AirwayUniqueIdXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " AirwayUniqueIdXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }


    /**
     * Instance entry point with the same contract as buildAO, including the exception on a null
     * element.
     */
    public AirwayUniqueIdReadOnlyInterface buildAOFromDomElement(Element element)
	        throws AoCreationException {
	
	    return AirwayUniqueIdXMLReader.buildAO(element);
	
	}



}
