package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents a Service Parameter group .
 */
public class SPSpeedTenthsOfKnotsForAllPhasesXMLReader{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPSpeedTenthsOfKnotsForAllPhasesXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPSpeedTenthsOfKnotsForAllPhasesXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPSpeedTenthsOfKnotsForAllPhasesXMLReader : NumberFormatException ";
private static final String  THESP_SPEEDS_LIST_XML_READER_CONST = "theSPSpeedsList";
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
    public static final SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   // Null is refused before any DOM access. Only DOMException and NumberFormatException are
	   // wrapped into AoCreationException below.
	   if(element==null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

           SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface ao = null;

           NodeList  elements = null;
           Element   elem = element;
           ArrayList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> listtheSPSpeedsList = new ArrayList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface>();
           SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface theSPSpeedsList = null;

           try {
               // item #1 : composition with CPRList <theSPSpeedsList
               // .. read the list of component AOs from DOM
               // retrieve the elements among descendant. There are maybe intermediate nodes under the current one !
               elements = element.getElementsByTagName(THESP_SPEEDS_LIST_XML_READER_CONST);

               // browse the list of elements
               for(int index_theSPSpeedsList = 0 ; index_theSPSpeedsList < elements.getLength() ; index_theSPSpeedsList++){

                   // Items of this NodeList are always Element nodes, so the cast holds.
                   elem = (Element)elements.item(index_theSPSpeedsList);

                   // Verify that the retrieved element (elem) is actually a direct children of the current element
                   if(element.equals(elem.getParentNode())){

                       //   .. build an instance of the class composing the list with the current element
                       theSPSpeedsList = SPSpeedTenthsOfKnotsPerFlightPhaseXMLReader.buildAO(elem);

                       //   .. add the new instance of the class composing the list to the collection
                       listtheSPSpeedsList.add(theSPSpeedsList);
                   }
               }

               // With no direct theSPSpeedsList child the list is empty and still passed on.
               // Document order is kept and repeated flight phases are not removed.
               ao = new SPSpeedTenthsOfKnotsForAllPhases
	       		(
		    	listtheSPSpeedsList
		      );

           } catch(DOMException ex){ // DOMException while invoking getAttribute
               throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
           }
           catch(NumberFormatException ex){ // NumberFormatException
               throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
           }

           return ao;
   }

   public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPSpeedTenthsOfKnotsForAllPhasesXMLReader.buildAO(element);
   }
}
