package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * XML Reader of the MTA.
 */

public class X400MTAXMLReader
{
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " X400AddressXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " X400AddressXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " X400AddressXMLReader : NumberFormatException ";

	private static final String NAME_XML_READER_CONST = "name";
	private static final String REESTABLISHMENT_INFO_XML_READER_CONST = "reestablishmentInfo";
	private static final String CONNECT_SYSTEM_XML_READER_CONST = "connectedSystemName";
	private static final String THE_MTA_ADDRESS_XML_READER_CONST = "theMTAAddress";

	/**
	 * Creates the Active Object using the content of the XML passed as
	 * argument.
	 * 
	 * @param element
	 *            the XML element containing the information to generate the
	 *            Active Object.
	 * 
	 * @return the Active Object
	 * 
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly, for
	 *             example because <b>element<b> is null or if the
	 *             <b>element<b> attributes can not be translated in parameters
	 *             valid for the Active Object creation.
	 */
	public static final MTAReadOnlyInterface buildAO(final Element element)
							throws AoCreationException
	{
		// Rejects a null element up front. Otherwise the first getAttribute call would raise a
		// NullPointerException, which neither catch below handles.
		if (element == null)
		{
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		MTAReadOnlyInterface ao = null;

		// Building logic
		Element elem = null;
		TechObjectNameReadOnlyInterface name = null;
		CommReestablishmentReadOnlyInterface reestablishmentInfo = null;
		SystemInstanceNameReadOnlyInterface connectedSystemName = null;
		BasicIpAddressReadOnlyInterface theMTAAddress = null;

		// Construction of the Active Object
		try
		{
			String nameString = null;
			// A missing name attribute yields "" and is not rejected here.
			nameString = element.getAttribute(X400MTAXMLReader.NAME_XML_READER_CONST);
			name = new TechObjectName(nameString);

			// The search covers all descendants, so the first reestablishmentInfo in document
			// order is used, even if nested deeper. When there is none, item(0) returns null and
			// that null is passed to CommReestablishmentXMLReader.buildAO.
			elem = (Element) element.getElementsByTagName(X400MTAXMLReader.REESTABLISHMENT_INFO_XML_READER_CONST).item(0);
			reestablishmentInfo = CommReestablishmentXMLReader.buildAO(elem);

			String connectedSystemNameString = null;

			// the connected system name is optional
			if (!element.getAttribute(X400MTAXMLReader.CONNECT_SYSTEM_XML_READER_CONST).equals(""))
			{
				connectedSystemNameString = element
				                .getAttribute(X400MTAXMLReader.CONNECT_SYSTEM_XML_READER_CONST);
				connectedSystemName = new SystemInstanceName(connectedSystemNameString);
			}
			// Same descendant search as above: the first theMTAAddress found is used, and a
			// missing one passes null on.
			elem = (Element) element.getElementsByTagName(X400MTAXMLReader.THE_MTA_ADDRESS_XML_READER_CONST).item(0);
			theMTAAddress = BasicIPAddressXMLReader.buildAO(elem);

			return new MTA(name, reestablishmentInfo, connectedSystemName, theMTAAddress);

		}
		catch (DOMException ex)
		{
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex)
		{
			// Nothing in this method parses numbers itself. This catch picks up a
			// NumberFormatException thrown by the nested builders or constructors.
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
	}

	/**
	 * Creates an Active Object (<b>MTA</b>) from a
	 * <b>DOM Element</b> .
	 * 
	 * @param element
	 *            The DOM Element containing the information to build the Active
	 *            Object.
	 * 
	 * @return Instance of
	 *         <code>MTAReadOnlyInterface</code> as an object of
	 *         <code>AoReadOnly</code> Active Object.
	 * 
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly.
	 */
	public MTAReadOnlyInterface buildAOFromDomElement(final Element element)
							throws AoCreationException
	{
		return buildAO(element);
	}
}
