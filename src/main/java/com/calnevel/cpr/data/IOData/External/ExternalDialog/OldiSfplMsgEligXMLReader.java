/*
 * Builds an OldiSfplMsgElig value from one DOM element by reading the required theMessageTitle
 * attribute, the two eligibility flags and the direct child elements named
 * fieldsBilaterallyAgreed. The attribute and tag names are held in constants, so they must match
 * the XML exactly. The title is checked first, so an element that lacks it fails before any flag
 * or list is read. buildAOFromDomElement only forwards to the static buildAO, and no state is kept
 * between calls.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIBilateralFields;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDISfplMessageTitle;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**This class reads the values of a instance from an XML file.
*
*/
public class OldiSfplMsgEligXMLReader {

/**
 * Messages for the failures that buildAO reports; each one starts with the class name.
 */
private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " OldiSfplMsgEligXMLReader : element parameter is null ";
private static final String DOM_EXCEPTION_MESSAGE = " OldiSfplMsgEligXMLReader : DOMException : DOMString overloaded ";
private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " OldiSfplMsgEligXMLReader : NumberFormatException ";

	/**
	 * XML names read by buildAO: three are attributes of the element, and the bilateral-fields
	 * name is the tag of its child elements; a wrong name makes the flags false, empties the list,
	 * or fails on the title.
	 */
	private static final String RECEPTION_IS_ELIGIBLE_XML_READER_CONST = "receptionIsEligible";
	private static final String FIELDS_BILATERALLY_AGREED_XML_READER_CONST = "fieldsBilaterallyAgreed";
	private static final String THE_MESSAGE_TITLE_XML_READER_CONST = "theMessageTitle";
	private static final String TRANSMISSION_ELIGIBLE_XML_READER_CONST = "transmissionEligible";
	
	/**Construction.
	*/
	public OldiSfplMsgEligXMLReader() {}




	/** Builds  AO 
		@param element Element from where create the AO
		@return the created AO
	*/
	public final static OldiSfplMsgEligReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		OldiSfplMsgEligReadOnlyInterface ao = null;
		
		// --  -- Initialization --  -- //

		NodeList elements = null;
		Element elem = element;
		OLDISfplMessageTitle theMessageTitle = null;
		boolean receptionIsEligible = true;
		boolean transmissionEligible = true;
		ArrayList<OLDIBilateralFields> listfieldsBilaterallyAgreed = new ArrayList<OLDIBilateralFields>(); 
		OLDIBilateralFields fieldsBilaterallyAgreed = null;

		
		// ## ## Parsing ## ## //
		try {
			
			// Read enumeration
			if(element.getAttribute(THE_MESSAGE_TITLE_XML_READER_CONST).equals("")) {
				// An absent attribute reads as the empty string, so this check also catches a
				// missing title.
				throw new AoCreationException(" OldiSfplMsgEligXMLReader : theMessageTitle can not be resolved (no specified value) ");
			}
			// An unknown name makes valueOf throw IllegalArgumentException, which is wrapped in
			// AoCreationException below.
			theMessageTitle = OLDISfplMessageTitle.valueOf(element.getAttribute(THE_MESSAGE_TITLE_XML_READER_CONST));
			
			
			// Any value other than "true", ignoring case, gives false, and so does an absent
			// attribute.
			receptionIsEligible = Boolean.parseBoolean(element.getAttribute(RECEPTION_IS_ELIGIBLE_XML_READER_CONST));
			
			
			transmissionEligible = Boolean.parseBoolean(element.getAttribute(TRANSMISSION_ELIGIBLE_XML_READER_CONST));
			
			
			// Read cardinality *:1                                                           
			elements = element.getElementsByTagName(FIELDS_BILATERALLY_AGREED_XML_READER_CONST);	
			for (int i = 0; i < elements.getLength(); i++) {
				elem = (Element) elements.item(i);
				// getElementsByTagName matches descendants at any depth, so only direct children
				// with non-empty text are kept, in document order; for example, a
				// fieldsBilaterallyAgreed element nested one level deeper is skipped.
				if (element.equals(elem.getParentNode())  && !elem.getTextContent().equals("")) {
					fieldsBilaterallyAgreed = OLDIBilateralFields.valueOf(elem.getTextContent()); 
					listfieldsBilaterallyAgreed.add(fieldsBilaterallyAgreed);
				}				
			}
			
			
			
			// Each call returns a new object; nothing is registered or cached.
			return new OldiSfplMsgElig(theMessageTitle,
			                     receptionIsEligible,
			                     transmissionEligible,
			                     listfieldsBilaterallyAgreed
			);
			
		} catch (DOMException ex) {
			// DOM failures are rethrown as AoCreationException, with the original exception kept
			// as the cause.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" OldiSfplMsgEligXMLReader : IllegalArgumentException : unknown value ", ex);
		}
	} // End method


	public OldiSfplMsgEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{		
		return buildAO(element);
	}
	
	

	
}
