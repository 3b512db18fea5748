package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents a Service Parameter group .
 */
public class SPFlightLevelForAllPhasesXMLReader{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPFlightLevelForAllPhasesXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPFlightLevelForAllPhasesXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPFlightLevelForAllPhasesXMLReader : NumberFormatException ";
private static final String  THESP_FLIGHT_LEVEL_LIST_XML_READER_CONST = "theSPFlightLevelList";
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
    public static final SPFlightLevelForAllPhasesReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   if(element==null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

           SPFlightLevelForAllPhasesReadOnlyInterface ao = null;

           Element   elem = element;
           NodeList  elements = null;
           ArrayList<SPFlightLevelPerFlightPhaseReadOnlyInterface> listtheSPFlightLevelList = new ArrayList<SPFlightLevelPerFlightPhaseReadOnlyInterface>();
           SPFlightLevelPerFlightPhaseReadOnlyInterface theSPFlightLevelList = null;

           try {
               // item #1 : composition with CPRList <theSPFlightLevelList
               // .. read the list of component AOs from DOM
               // retrieve the elements among descendant. There are maybe intermediate nodes under the current one !
               elements = element.getElementsByTagName(THESP_FLIGHT_LEVEL_LIST_XML_READER_CONST);

               // browse the list of elements
               for(int index_theSPFlightLevelList = 0 ; index_theSPFlightLevelList < elements.getLength() ; index_theSPFlightLevelList++){

                   // getElementsByTagName yields only Element nodes, so this cast cannot fail.
                   elem = (Element)elements.item(index_theSPFlightLevelList);

                   // Verify that the retrieved element (elem) is actually a direct children of the current element
                   if(element.equals(elem.getParentNode())){

                       //   .. build an instance of the class composing the list with the current element
                       theSPFlightLevelList = SPFlightLevelPerFlightPhaseXMLReader.buildAO(elem);

                       //   .. add the new instance of the class composing the list to the collection
                       listtheSPFlightLevelList.add(theSPFlightLevelList);
                   }
               }

               // An element with no direct theSPFlightLevelList child gives an empty list. Order
               // is document order, and duplicate phases are kept as they come.
               ao = new SPFlightLevelForAllPhases
	       		(
		    	listtheSPFlightLevelList
		      );

           } catch(DOMException ex){ // DOMException while invoking getAttribute
               throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
           }
           catch(NumberFormatException ex){ // NumberFormatException
               throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
           }

           return ao;
   }

   public SPFlightLevelForAllPhasesReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPFlightLevelForAllPhasesXMLReader.buildAO(element);
   }
}
