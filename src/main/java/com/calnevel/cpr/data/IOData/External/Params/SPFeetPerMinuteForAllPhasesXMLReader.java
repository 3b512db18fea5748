package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents a Service Parameter group .
 */
public class SPFeetPerMinuteForAllPhasesXMLReader{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPFeetPerMinuteForAllPhasesXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPFeetPerMinuteForAllPhasesXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPFeetPerMinuteForAllPhasesXMLReader : NumberFormatException ";
private static final String  THESP_FEET_PER_MINUTE_LIST_XML_READER_CONST = "theSPFeetPerMinuteList";
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
    public static final SPFeetPerMinuteForAllPhasesReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   if(element==null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

           SPFeetPerMinuteForAllPhasesReadOnlyInterface ao = null;

           Element   elem = element;
           NodeList  elements = null;
           ArrayList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> listtheSPFeetPerMinuteList = new ArrayList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface>();
           SPFeetPerMinutePerFlightPhaseReadOnlyInterface theSPFeetPerMinuteList = null;

           try {
               // item #1 : composition with CPRList <theSPFeetPerMinuteList
               // .. read the list of component AOs from DOM
               // retrieve the elements among descendant. There are maybe intermediate nodes under the current one !
               elements = element.getElementsByTagName(THESP_FEET_PER_MINUTE_LIST_XML_READER_CONST);

               // browse the list of elements
               for(int index_theSPFeetPerMinuteList = 0 ; index_theSPFeetPerMinuteList < elements.getLength() ; index_theSPFeetPerMinuteList++){

                   // The NodeList from getElementsByTagName holds only Element nodes, so this cast
                   // always holds.
                   elem = (Element)elements.item(index_theSPFeetPerMinuteList);

                   // Verify that the retrieved element (elem) is actually a direct children of the current element
                   if(element.equals(elem.getParentNode())){

                       //   .. build an instance of the class composing the list with the current element
                       theSPFeetPerMinuteList = SPFeetPerMinutePerFlightPhaseXMLReader.buildAO(elem);

                       //   .. add the new instance of the class composing the list to the collection
                       listtheSPFeetPerMinuteList.add(theSPFeetPerMinuteList);
                   }
               }

               // With no matching direct child the list is empty and still passed on. Entries keep
               // document order, and repeated flight phases are not filtered out.
               ao = new SPFeetPerMinuteForAllPhases
	       		(
		    	listtheSPFeetPerMinuteList
		      );

           } catch(DOMException ex){ // DOMException while invoking getAttribute
               throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
           }
           catch(NumberFormatException ex){ // NumberFormatException
               throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
           }

           return ao;
   }

   public SPFeetPerMinuteForAllPhasesReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPFeetPerMinuteForAllPhasesXMLReader.buildAO(element);
   }
}
