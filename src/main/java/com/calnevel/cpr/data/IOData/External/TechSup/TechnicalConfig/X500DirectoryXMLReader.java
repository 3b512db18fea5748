package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds X500Directory objects from one DOM element. The element's attributes supply the scalar
 * fields, and two descendant elements supply the addresses.
 */
public class X500DirectoryXMLReader
{
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " X500DirectoryXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " X500DirectoryXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " X500DirectoryXMLReader : NumberFormatException ";

	//X500Directory PARAMETERS
	private static final String QUERY_LOOP_TIMEOUT_XML_READER_CONST = "queryLoopTimeout";
	private static final String SCHEMA_XML_READER_CONST = "schema";
	private static final String BASE_DN_XML_READER_CONST = "baseDN";
	private static final String USER_FILTER_XML_READER_CONST = "userFilter";
	private static final String USER_DN_XML_READER_CONST = "userDN";
	private static final String PASSWORD_XML_READER_CONST = "password";
	private static final String DIRECTORY_ADDRESS_1_XML_READER_CONST = "directoryAddress1";
	private static final String DIRECTORY_ADDRESS_2_XML_READER_CONST = "directoryAddress2";

	/**
	 * Creates the Active Object using the content of the XML passed as argument.
	 * 
	 * @param element
	 *            the XML element containing the information to generate the
	 *            Active Object.
	 * @return the Active Object
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly, for example
	 *             because <b>element<b> is null or if the <b>element<b> attributes
	 *             can not be translated in parameters valid for the Active Object
	 *             creation.
	 */
	public static X500DirectoryReadOnlyInterface buildAO(final Element element)
									throws AoCreationException
	{
		if (element == null)
		{
			// Checked before any attribute access, so a null element raises AoCreationException
			// instead of a NullPointerException.
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		X500DirectoryReadOnlyInterface ao = null;

		// Building logic
		Element elem = null;
		DurationSecondsReadOnlyInterface queryLoopTimeout = null;
		X500ObjectNameReadOnlyInterface schema = null;
		X500ObjectNameReadOnlyInterface baseDN = null;
		X500ObjectNameReadOnlyInterface userFilter = null;
		X500ObjectNameReadOnlyInterface userDN = null;
		X500ObjectNameReadOnlyInterface password = null;
		BasicIpAddressReadOnlyInterface directoryAddress1 = null;
		BasicIpAddressReadOnlyInterface directoryAddress2 = null;

		// Construction of the Active Object
		try
		{
			// queryLoopTimeout is the only required attribute. Missing, empty or non-numeric text
			// fails in parseInt and becomes an AoCreationException. For example, "30" gives
			// DurationSeconds(30). No range check is made here.
			int querryLoopTimeoutInt = Integer.parseInt(element.getAttribute(X500DirectoryXMLReader.QUERY_LOOP_TIMEOUT_XML_READER_CONST));
			queryLoopTimeout = new DurationSeconds(querryLoopTimeoutInt);

			// schema, baseDN, userFilter, userDN and password are not checked for presence. A
			// missing one reaches X500ObjectName as "".
			String schemaString = element.getAttribute(X500DirectoryXMLReader.SCHEMA_XML_READER_CONST);
			schema = new X500ObjectName(schemaString);

			String baseDNString = element.getAttribute(X500DirectoryXMLReader.BASE_DN_XML_READER_CONST);
			baseDN = new X500ObjectName(baseDNString);

			String userFilterString = element.getAttribute(X500DirectoryXMLReader.USER_FILTER_XML_READER_CONST);
			userFilter = new X500ObjectName(userFilterString);

			String userDNString = element.getAttribute(X500DirectoryXMLReader.USER_DN_XML_READER_CONST);
			userDN = new X500ObjectName(userDNString);

			String passwordString = element.getAttribute(X500DirectoryXMLReader.PASSWORD_XML_READER_CONST);
			password = new X500ObjectName(passwordString);

			// Each address comes from the first descendant with that tag, in document order. A
			// missing one makes item(0) null, and that null goes to
			// BasicIPAddressXMLReader.buildAO.
			elem = (Element) element.getElementsByTagName(X500DirectoryXMLReader.DIRECTORY_ADDRESS_1_XML_READER_CONST).item(0);
			directoryAddress1 = BasicIPAddressXMLReader.buildAO(elem);
			// directoryAddress2 uses a separate tag name, so the two addresses cannot be swapped
			// by the order in which they appear.
			elem = (Element) element.getElementsByTagName(X500DirectoryXMLReader.DIRECTORY_ADDRESS_2_XML_READER_CONST).item(0);
			directoryAddress2 = BasicIPAddressXMLReader.buildAO(elem);

			return new X500Directory(queryLoopTimeout, schema, baseDN, userFilter, userDN, password, directoryAddress1, directoryAddress2);
		}
		catch (DOMException ex)
		{
			// Both DOM and number errors are wrapped, so callers only need to handle
			// AoCreationException.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
	}

	/**
	 * Creates an Active Object (<b>X500Directory</b>) from a <b>DOM Element</b> .
	 * 
	 * @param element
	 *            The DOM Element containing the information to build the Active
	 *            Object.
	 * @return Instance of <b>X500DirectoryReadOnlyInterface</b> as an object of
	 *         <b>AoReadOnly</b> Active Object.
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly.
	 */
	public X500DirectoryReadOnlyInterface buildAOFromDomElement(final Element element)
									throws AoCreationException
	{
		return buildAO(element);
	}
}
