package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Represents a Service Parameter group .
 */
public class SPDurationSecondsForCommsXMLReader{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPDurationSecondsForCommsXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPDurationSecondsForCommsXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPDurationSecondsForCommsXMLReader : NumberFormatException ";
private static final String  SPDURATION_SECONDS_FOR_RADIO_TELEPHONE_XML_READER_CONST = "SPDurationSecondsForRadioTelephone";
private static final String  SPDURATION_SECONDS_FOR_CPDLC_XML_READER_CONST = "SPDurationSecondsForCPDLC";
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
    public static final SPDurationSecondsForCommsReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   // Both children are looked up as descendants, not only direct children. For each tag, the
	   // first match in document order is used, even if it sits deeper in the tree.
	   if(element==null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

           SPDurationSecondsForCommsReadOnlyInterface ao = null;

           Element   elem = element;

	   com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface SPDurationSecondsForRadioTelephone = null;
	   com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface SPDurationSecondsForCPDLC = null;

           try {
               // item #1 : value of type="com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = (Element)element.getElementsByTagName(SPDURATION_SECONDS_FOR_RADIO_TELEPHONE_XML_READER_CONST).item(0);
               // With no SPDurationSecondsForRadioTelephone descendant, item(0) is null and that
               // null is passed on as it is.
               SPDurationSecondsForRadioTelephone = SPDurationSecondsXMLReader.buildAO(elem);
		// item #2 : value of type="com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds" of multiplicity 1
               // the variable elem is the containing element . It is the element of the item being processed
               elem = (Element)element.getElementsByTagName(SPDURATION_SECONDS_FOR_CPDLC_XML_READER_CONST).item(0);
               // Read after the radio telephone value, so a failure there stops the build before
               // this element is looked at. Exceptions other than DOMException or
               // NumberFormatException leave this method unwrapped.
               SPDurationSecondsForCPDLC = SPDurationSecondsXMLReader.buildAO(elem);

               // Reached only when both values were read, so past this point ao is never null.
               ao = new SPDurationSecondsForComms
	       		(
	       		SPDurationSecondsForRadioTelephone,
		    	SPDurationSecondsForCPDLC
		      );

           } catch(DOMException ex){ // DOMException while invoking getAttribute
               throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
           }
           catch(NumberFormatException ex){ // NumberFormatException
               throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
           }

           return ao;
   }

   public SPDurationSecondsForCommsReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPDurationSecondsForCommsXMLReader.buildAO(element);
   }

}
