/*
 * Builds an AftnNetworkAccess value object from one DOM element. Three attributes give the
 * eligibility flag, the transmission identification and the communication centre address. The
 * first physicalComm descendant is handed to NetworkCommXMLReader, and the four parts then go to
 * the AftnNetworkAccess constructor. A DOMException or NumberFormatException from any step is
 * rewrapped as AoCreationException with a fixed message, while an AoCreationException from the
 * nested reader propagates as thrown. No state is kept between calls.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.IdentificationId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.IdentificationIdReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AftnNetworkAccessXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AftnNetworkAccessXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " AftnNetworkAccessXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AftnNetworkAccessXMLReader : NumberFormatException ";

	private static final String IS_ELIGIBLE_TOCH_MESSAGE_XML_READER_CONST = "isEligibleToCHMessage";

	private static final String TRANSMISSION_IDENTIFICATION_XML_READER_CONST = "transmissionIdentification";

	private static final String PHYSICAL_COMM_XML_READER_CONST = "physicalComm";

	private static final String COMM_CENTRE_ADDR_XML_READER_CONST = "communicationCentreAddress";

	public static final AftnNetworkAccessReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		AftnNetworkAccessReadOnlyInterface ao = null;

		Element elem = element;

		boolean isEligibleToCHMessage = true;
		IdentificationIdReadOnlyInterface transmissionIdentification = null;
		AFTNAddressReadOnlyInterface commCentreAddr = null;
		NetworkCommReadOnlyInterface physicalComm = null;

		try {
			String isEligibleToCHMessageValue = element.getAttribute(IS_ELIGIBLE_TOCH_MESSAGE_XML_READER_CONST);

			// Boolean.parseBoolean returns true only for "true" in any letter case. A missing
			// attribute reads as an empty string and so gives false, as do "yes" and "1".
			isEligibleToCHMessage = Boolean.parseBoolean(isEligibleToCHMessageValue);

			String transmissionIdentificationValue = null;

			transmissionIdentificationValue = element.getAttribute(TRANSMISSION_IDENTIFICATION_XML_READER_CONST);
			// When attributes are absent, IdentificationId and AFTNAddress receive empty strings,
			// never null, because getAttribute returns an empty string for absent attributes.
			transmissionIdentification = new IdentificationId(transmissionIdentificationValue);

			String commCentreAddrValue = null;

			commCentreAddrValue = element.getAttribute(COMM_CENTRE_ADDR_XML_READER_CONST);
			commCentreAddr = new AFTNAddress(commCentreAddrValue);

			// The search covers all descendants, so a physicalComm nested deeper is used if no
			// earlier one exists. With none at all, null is passed to
			// NetworkCommXMLReader.buildAO.
			elem = (Element) element.getElementsByTagName(PHYSICAL_COMM_XML_READER_CONST).item(0);
			physicalComm = NetworkCommXMLReader.buildAO(elem);

			ao = new AftnNetworkAccess(isEligibleToCHMessage, transmissionIdentification, commCentreAddr, physicalComm);
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return ao;
	}

	/**
	 * Instance entry point that only delegates to the static buildAO.
	 */
	public AftnNetworkAccessReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
}
