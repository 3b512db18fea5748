/*
 * Turns a DOM element into an AlternativeMAPP by reading its name from an attribute and handing
 * the nested MAPP element to MAPPXMLReader. The static buildAO does the work and
 * buildAOFromDomElement only forwards to it, so both entry points behave alike. DOM and
 * number-format failures are rethrown as AoCreationException with the cause attached.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AlternativeMAPPXMLReader{

// ATTRIBUTE/ASSOCIATION CONSTANTS

	private static final java.lang.String THE_ALTERNATIVE_MAPP_XML_READER_CONST = "theAlternativeMAPP";

	private static final java.lang.String THE_ALTERNATIVE_MAPP_NAME_XML_READER_CONST = "theAlternativeMAPPName";

	private static final java.lang.String NULL_ELEMENT_EXCEPTION_MESSAGE = " AlternativeMAPPXMLReader : element parameter is null ";

	public static final AlternativeMAPPReadOnlyInterface buildAO (Element element) throws AoCreationException {
		if (element == null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
			AlternativeMAPPReadOnlyInterface ao = null;
			Element elem = element;
			MAPPReadOnlyInterface alternativeMAPP = null;
			AlternativeMAPPNameReadOnlyInterface alternativeMAPPName = null;

		try {
			// getAttribute returns an empty string rather than null when the attribute is absent,
			// so a missing name reaches AlternativeMAPPName as empty text.
			java.lang.String alternativeMAPPNameText = element.getAttribute(THE_ALTERNATIVE_MAPP_NAME_XML_READER_CONST);
			alternativeMAPPName = new AlternativeMAPPName(alternativeMAPPNameText);

			// getElementsByTagName searches all descendants, so the first theAlternativeMAPP at
			// any depth is used; if there is none, item(0) yields null and that null goes to
			// MAPPXMLReader.
			elem = (Element) element.getElementsByTagName(THE_ALTERNATIVE_MAPP_XML_READER_CONST).item(0);
			alternativeMAPP = com.calnevel.cpr.data.IOData.External.Airspace.Navigation.MAPPXMLReader.buildAO(elem);

			return new AlternativeMAPP(alternativeMAPP, alternativeMAPPName);
		}
		catch (DOMException ex) {
			throw new AoCreationException(" AlternativeMAPPXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" AlternativeMAPPXMLReader : NumberFormatException ", ex);
		}
	}

	public AlternativeMAPPReadOnlyInterface buildAOFromDomElement (Element element) throws AoCreationException {
		return buildAO(element);
	}
}
