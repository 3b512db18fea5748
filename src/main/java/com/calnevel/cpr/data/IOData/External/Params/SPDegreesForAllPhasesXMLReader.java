package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reader AO
 *
 */
public class SPDegreesForAllPhasesXMLReader {
	
	// **** Constants ****	
	
	private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " SPDegreesForAllPhasesXMLReader : element parameter is null ";
	private final static String DOM_EXCEPTION_MESSAGE = " SPDegreesForAllPhasesXMLReader : DOMException : DOMString overloaded ";
	private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPDegreesForAllPhasesXMLReader : NumberFormatException ";
	/**
	 * Tag name of each per-phase entry looked up under the given element.
	 */
	private final static String THESP_DEGREES_LIST_XML_READER_CONST = "theSPDegreesList";

    /**
     * Method that builds the corresponding AO object of SP Degrees For All Phases builder.
     * @param theSPDegreesForAllPhasesElement The Element from which the AO has to be built.
     * @return theAO The SP Degrees For All Phases AO built from the Element parameter.
     * @throws AoCreationException if the element is null or cannot be read
     */		
	public static final SPDegreesForAllPhasesReadOnlyInterface buildAO(final Element theSPDegreesForAllPhasesElement) throws AoCreationException {
    
		if (theSPDegreesForAllPhasesElement == null) {
			throw new AoCreationException(SPDegreesForAllPhasesXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
    
		SPDegreesForAllPhasesReadOnlyInterface theAO = null;
		
		NodeList elements = null;
		Element elem = theSPDegreesForAllPhasesElement;
		
		// This is the read-only collection type from the imports, not java.util.ArrayList.
		final ArrayList<SPDegreesPerFlightPhaseReadOnlyInterface> degreesList = new ArrayList<SPDegreesPerFlightPhaseReadOnlyInterface>();
		SPDegreesPerFlightPhaseReadOnlyInterface theSPDegreesList = null;
     
     
     try {
    			
    			// getElementsByTagName matches at every depth, in document order.
    			elements = theSPDegreesForAllPhasesElement.getElementsByTagName(THESP_DEGREES_LIST_XML_READER_CONST);
    			for(int index =0 ; index < elements.getLength(); ++index) {
    				elem=(Element)elements.item(index);
    				// Only direct children are built and added, in document order. Deeper elements
    				// with the same tag are skipped.
    				if (theSPDegreesForAllPhasesElement.equals(elem.getParentNode())) {
    					theSPDegreesList = SPDegreesPerFlightPhaseXMLReader.buildAO(elem);
						degreesList.add(theSPDegreesList);
					}
    			}

					// With no matching children, the AO is built around an empty list instead of
					// failing.
					theAO = new SPDegreesForAllPhases(degreesList);
			   											
    
       } catch (DOMException dE) {
       			// A DOMException from the lookup or from a child build is rethrown as
       			// AoCreationException, with the cause kept.
       			throw new AoCreationException(SPDegreesForAllPhasesXMLReader.DOM_EXCEPTION_MESSAGE, dE);
       } 
       catch (NumberFormatException nfE)
       {
       			throw new AoCreationException(SPDegreesForAllPhasesXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE, nfE);
       }
        
       return theAO;
  }
	
  
	//Convenience method
	public SPDegreesForAllPhasesReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return SPDegreesForAllPhasesXMLReader.buildAO(element);
	}


    
}
