/*
 * Builds an OldiEnvMsgElig value from one DOM element. The direct child elements named
 * fieldsBilaterallyAgreed become a list of OLDIBilateralFields, and the attributes
 * receptionIsEligible, theMsgTitle and transmissionEligible supply the rest. All the logic is in
 * the static buildAO; the instance method buildAOFromDomElement only forwards to it, and the class
 * keeps no state between calls.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIBilateralFields;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIEnvMessageTitle;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**This class reads the values of a instance from an XML file.
*
*/
public class OldiEnvMsgEligXMLReader {



	


	/**Construction.
	*/
	public OldiEnvMsgEligXMLReader() {}




	/** Builds  AO 
		@param element Element from where create the AO
		@return the created AO
	*/
	public final static OldiEnvMsgEligReadOnlyInterface buildAO(Element element) throws AoCreationException {
		// A null element is rejected before any DOM call, so callers get AoCreationException
		// rather than a NullPointerException.
		if (element == null) {
			throw new AoCreationException(" OldiEnvMsgEligXMLReader : element parameter is null ");
		}
		OldiEnvMsgEligReadOnlyInterface ao = null;
		
		// --  -- Initialization --  -- //
		
		Element elem = element;
		
		NodeList elements = null;
		
		ArrayList<OLDIBilateralFields> listfieldsBilaterallyAgreed = new ArrayList<OLDIBilateralFields>(); 
		OLDIBilateralFields fieldsBilaterallyAgreed = null;
		
		boolean receptionIsEligible = true;
		
		OLDIEnvMessageTitle theMsgTitle = null;
		
		boolean transmissionEligible = true;
		
		
		// ## ## Parsing ## ## //
		try {
			
			// Read cardinality *:1                                                           
			elements = element.getElementsByTagName("fieldsBilaterallyAgreed");	
			// Only direct children with text are kept, in document order. An unknown name makes
			// valueOf throw IllegalArgumentException, which is wrapped in AoCreationException below.
			for (int i = 0; i < elements.getLength(); i++) {
				// The list holds matching elements at any depth under element, not only its
				// children, and each item is an Element, so the cast holds.
				elem = (Element)elements.item(i);
				if (element.equals(elem.getParentNode())  && !elem.getTextContent().equals("")) {
					fieldsBilaterallyAgreed = OLDIBilateralFields.valueOf(elem.getTextContent()); 
					listfieldsBilaterallyAgreed.add(fieldsBilaterallyAgreed);
				}				
			}
			
			
			// Boolean.parseBoolean gives true only for "true" in any letter case; an absent
			// attribute reads as the empty string, so the initial true is always replaced, in that
			// case by false.
			receptionIsEligible = Boolean.parseBoolean(element.getAttribute("receptionIsEligible"));
			
			// Read enumeration
			if(element.getAttribute("theMsgTitle").equals("")) {
				// The title is the one required attribute, and the list above is read first, so a
				// bad bilateral field name is reported before a missing title.
				throw new AoCreationException(" OldiEnvMsgEligXMLReader : theMsgTitle can not be resolved (no specified value) ");
			}
			theMsgTitle = OLDIEnvMessageTitle.valueOf(element.getAttribute("theMsgTitle"));
			
			
			transmissionEligible = Boolean.parseBoolean(element.getAttribute("transmissionEligible"));
			
			
			
			// Each call builds a new object from the collected list and flags.
			return new OldiEnvMsgElig(listfieldsBilaterallyAgreed,
			                     receptionIsEligible,
			                     theMsgTitle,
			                     transmissionEligible
			);
			
		} catch (DOMException ex) {
			throw new AoCreationException(" OldiEnvMsgEligXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" OldiEnvMsgEligXMLReader : NumberFormatException ", ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" OldiEnvMsgEligXMLReader : IllegalArgumentException : unknown value ", ex);
		}
	} // End method


	public OldiEnvMsgEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException{		
		return buildAO(element);
	}
	
	

	
}
