/*
 * Builds an AlignmentComm value object from one DOM element. The connected system name and the
 * isPComm flag come from attributes. Each direct theIPComms child and each direct thePComm child
 * is passed to IpCommXMLReader, which gives two separate lists in document order. The name, the
 * flag and both lists then go to the AlignmentComm constructor. A DOMException or
 * NumberFormatException is rewrapped as AoCreationException, and any AoCreationException from
 * IpCommXMLReader aborts the whole build.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AlignmentCommXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " FTGroupIpCommXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " FTGroupIpCommXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " FTGroupIpCommXMLReader : NumberFormatException ";

	private static final String THEIP_COMMS_XML_READER_CONST = "theIPComms";

	private static final String THE_PCOMM_XML_READER_CONST = "thePComm";

	private static final String IS_PCOMM_XML_READER_CONST = "isPComm";

	private static final String THE_CON_CPR_NAME_XML_READER_CONST = "theConnectedCPRName";

	public static final AlignmentCommReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		AlignmentCommReadOnlyInterface ao = null;

		NodeList elements = null;
		Element elem = element;

		SystemInstanceNameReadOnlyInterface theConnectedCPRName = null;
		boolean isPComm = true;
		// Both lists start empty, so an element with no matching children still yields an
		// AlignmentComm with empty lists rather than null.
		ArrayList<IpCommReadOnlyInterface> theIPCommsList = new ArrayList<IpCommReadOnlyInterface>();
		IpCommReadOnlyInterface theIPComm = null;

		ArrayList<IpCommReadOnlyInterface> thePCommList = new ArrayList<IpCommReadOnlyInterface>();
		IpCommReadOnlyInterface thePComm = null;

		try {
			String theConnectedCPRNameValue = null;

			theConnectedCPRNameValue = element.getAttribute(THE_CON_CPR_NAME_XML_READER_CONST);
			theConnectedCPRName = new SystemInstanceName(theConnectedCPRNameValue);

			String isPCommValue = element.getAttribute(IS_PCOMM_XML_READER_CONST);

			// Only "true", ignoring case, sets the flag; a missing attribute reads as an empty
			// string and so gives false.
			isPComm = Boolean.parseBoolean(isPCommValue);

			// getElementsByTagName returns matches at every depth, which is why the parent test
			// below is needed: without it, a theIPComms inside a nested element would also be
			// built into this list.
			elements = element.getElementsByTagName(THEIP_COMMS_XML_READER_CONST);

			for (int theIPCommsIndex = 0; theIPCommsIndex < elements.getLength(); theIPCommsIndex++) {
				elem = (Element) elements.item(theIPCommsIndex);

				// only direct children of the element are taken into account
				if (element.equals(elem.getParentNode())) {
					theIPComm = IpCommXMLReader.buildAO(elem);

					theIPCommsList.add(theIPComm);
				}
			}

			// The same direct-child filter applies here. For example, the children theIPComms,
			// thePComm, theIPComms yield two entries in the first list and one in the second, each
			// list keeping document order.
			elements = element.getElementsByTagName(THE_PCOMM_XML_READER_CONST);

			for (int thePCommIndex = 0; thePCommIndex < elements.getLength(); thePCommIndex++) {
				elem = (Element) elements.item(thePCommIndex);

				if (element.equals(elem.getParentNode())) {
					thePComm = IpCommXMLReader.buildAO(elem);

					thePCommList.add(thePComm);
				}
			}

			ao = new AlignmentComm(theConnectedCPRName, isPComm, theIPCommsList, thePCommList);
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
	public AlignmentCommReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
}
