/*
 * Turns one DOM element into an AMHSComm value object. buildAO reads three OSI selector attributes
 * straight off the element and gives the first x500Directory and x400MTA descendant elements to
 * X500DirectoryXMLReader and X400MTAXMLReader. It then passes the five parts to the AMHSComm
 * constructor. A DOMException or NumberFormatException raised anywhere inside is rewrapped as
 * AoCreationException, while an AoCreationException from a nested reader passes through unchanged.
 * The class keeps no state, so calls may come in any order.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AMHSCommXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AMHSCommXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " AMHSCommXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AMHSCommXMLReader : NumberFormatException ";

	private static final String TRANSPORT_LAYER_SELECTOR_XML_READER_CONST = "transportLayerSelector";

	private static final String PRESENTATION_LAYER_SELECTOR_XML_READER_CONST = "presentationLayerSelector";

	private static final String SESSION_LAYER_SELECTOR_XML_READER_CONST = "sessionLayerSelector";

	private static final String X500_DIRECTORY_XML_READER_CONST = "x500Directory";

	private static final String X400_MTA_XML_READER_CONST = "x400MTA";

	public static final AMHSCommReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		AMHSCommReadOnlyInterface ao = null;

		Element elem = element;

		X500DirectoryReadOnlyInterface x500Directory = null;
		OSISelectorReadOnlyInterface transportLayerSelector = null;
		OSISelectorReadOnlyInterface sessionLayerSelector = null;
		OSISelectorReadOnlyInterface presentationLayerSelector = null;
		MTAReadOnlyInterface x400MTA = null;

		try {
			// getElementsByTagName searches all descendants in document order, so item(0) is the
			// first x500Directory at any depth, not only a direct child. When there is none,
			// item(0) is null and that null is passed to X500DirectoryXMLReader.buildAO.
			elem = (Element) element.getElementsByTagName(X500_DIRECTORY_XML_READER_CONST).item(0);
			x500Directory = X500DirectoryXMLReader.buildAO(elem);

			String transportLayerSelectorValue = null;

			// getAttribute returns an empty string, not null, when the attribute is missing, so
			// each OSISelector constructor receives an empty string in that case.
			transportLayerSelectorValue = element.getAttribute(TRANSPORT_LAYER_SELECTOR_XML_READER_CONST);
			transportLayerSelector = new OSISelector(transportLayerSelectorValue);

			String sessionLayerSelectorValue = null;

			sessionLayerSelectorValue = element.getAttribute(SESSION_LAYER_SELECTOR_XML_READER_CONST);
			sessionLayerSelector = new OSISelector(sessionLayerSelectorValue);

			String presentationLayerSelectorValue = null;

			presentationLayerSelectorValue = element.getAttribute(PRESENTATION_LAYER_SELECTOR_XML_READER_CONST);
			presentationLayerSelector = new OSISelector(presentationLayerSelectorValue);

			// elem is reused here, and this second lookup again searches the whole original
			// element, not the x500Directory subtree.
			elem = (Element) element.getElementsByTagName(X400_MTA_XML_READER_CONST).item(0);
			x400MTA = X400MTAXMLReader.buildAO(elem);

			ao = new AMHSComm(x500Directory, transportLayerSelector, sessionLayerSelector, presentationLayerSelector,
					x400MTA);
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return ao;
	}

	/**
	 * Instance entry point for callers that hold a reader object; it adds nothing to the static
	 * buildAO.
	 */
	public AMHSCommReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
}
