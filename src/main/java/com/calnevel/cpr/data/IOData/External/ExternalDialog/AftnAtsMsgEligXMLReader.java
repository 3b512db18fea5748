/*
 * Builds one per-message eligibility object from a DOM element. The object holds the message
 * title, checked against AFTNSfplMessageTitle, and two flags saying whether that message may be
 * received and transmitted. Unlike the other readers, it keeps no map of built objects, so callers
 * such as AftnAtsEligXMLReader hold the only references.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AftnAtsMsgEligXMLReader {
	public static final AftnAtsMsgEligReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			String message = " AftnAtsMsgEligXMLReader : element parameter is null ";
			throw new AoCreationException(message);
		}
		AftnAtsMsgEligReadOnlyInterface ao = null;
		// Fields
		AFTNSfplMessageTitle theMessageTitle = null;
		boolean receptionIsEligible = true;
		boolean transmissionIsEligible = true;
		try {
			// getAttribute returns an empty string for an absent attribute, so a missing title is
			// rejected here. A title that is not an AFTNSfplMessageTitle constant makes valueOf
			// throw IllegalArgumentException, which is wrapped in AoCreationException below.
			if (element.getAttribute("theMessageTitle").equals("")) {
				String message = " AftnAtsMsgEligXMLReader : theMessageTitle can not be resolved (no specified value) ";
				throw new AoCreationException(message);
			}else {
					theMessageTitle = AFTNSfplMessageTitle.valueOf(element.getAttribute("theMessageTitle"));
				}
			
			// Boolean.parseBoolean gives true only for "true" in any letter case. An absent
			// attribute reads as an empty string and gives false, so the true initial values above
			// never reach the object.
			receptionIsEligible = Boolean.parseBoolean(element.getAttribute("receptionIsEligible"));
			transmissionIsEligible = Boolean.parseBoolean(element.getAttribute("transmissionIsEligible"));
			ao = new AftnAtsMsgElig(theMessageTitle, receptionIsEligible, transmissionIsEligible);
		}catch (DOMException ex) {
			String message = " AftnAtsMsgEligXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(message, ex);
		}catch (NumberFormatException ex) {
			String message = " AftnAtsMsgEligXMLReader : NumberFormatException ";
			throw new AoCreationException(message, ex);
		}catch (IllegalArgumentException ex) {
			String message = " AftnAtsMsgEligXMLReader : IllegalArgumentException : unknown value ";
			throw new AoCreationException(message, ex);
		}
		return ao;
	}

	public AftnAtsMsgEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
}
