/*
 * Builds a BasicIpAddress value object from one DOM element. The port comes from an attribute. The
 * address comes from the direct ipAddress children, parsed one integer each into a sixteen-slot
 * array. Parse errors and a seventeenth child are all reported as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BasicIPAddressXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " BasicIPAddressXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " BasicIPAddressXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " BasicIPAddressXMLReader : NumberFormatException ";

	private static final String PORT_XML_READER_CONST = "port";

	private static final String IP_ADDRESS_XML_READER_CONST = "ipAddress";

	public static final BasicIpAddressReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		BasicIpAddressReadOnlyInterface ao = null;

		NodeList elements = null;
		Element elem = element;

		int port = -1;
		// Slots that are not filled stay 0. For example, four children 10, 0, 0, 1 give 10, 0, 0,
		// 1 followed by twelve zeros, and no children give sixteen zeros.
		int[] ipAddress = new int[16];

		try {
			String portValue = null;

			portValue = element.getAttribute(PORT_XML_READER_CONST);

			// A missing port attribute reads as an empty string, which parseInt rejects, so a port
			// must be present for the build to succeed.
			port = Integer.parseInt(portValue);

			elements = element.getElementsByTagName(IP_ADDRESS_XML_READER_CONST);

			// each ipAddress child holds one byte of the address
			int slot = 0;
			for (int index = 0; index < elements.getLength(); index++) {
				// getTextContent is not trimmed, so text such as " 10 " fails parseInt and aborts
				// the whole build.
				elem = (Element) elements.item(index);

				if (element.equals(elem.getParentNode())) {
					// Direct children fill the slots in order. Values are not range checked: 300 or
					// -1 is kept as is.
					ipAddress[slot++] = Integer.parseInt(elem.getTextContent());
				}
			}
			ao = new BasicIpAddress(port, ipAddress);
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Reached when a seventeenth direct child tries to write slot 16.
			throw new AoCreationException(" BasicIPAddressXMLReader : more than sixteen ipAddress elements ", ex);
		}
		return ao;
	}

	public BasicIpAddressReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
}
