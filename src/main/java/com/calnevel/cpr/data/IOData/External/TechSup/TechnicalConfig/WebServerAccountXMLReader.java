package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class WebServerAccountXMLReader {

	/**
	 * Creates the Active Object using the content of the XML passed as
	 * argument.
	 * 
	 * @param element
	 *            the XML element containing the information to generate the
	 *            Active Object.
	 * @return the Active Object
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly, for
	 *             example because <b>element<b> is null or if the
	 *             <b>element<b> attributes can not be translated in parameters
	 *             valid for the Active Object creation.
	 */
	public static final WebServerAccountReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					" WebServerAccountXMLReader : element parameter is null ");
		}

		WebServerAccountReadOnlyInterface ao = null;

		// Building logic
		String httpAddress = null;
		// This value is never used. Either the parsed port replaces it or an exception is thrown.
		int port = -1;
		String login = null;
		String password = null;

		// Construction of the Active Object
		try {
			// A DOM getAttribute call returns an empty string, not null, for a missing attribute.
			// So an absent httpAddress, login or password reaches WebServerAccount as "".
			httpAddress = element.getAttribute("httpAddress");
			// The port is the only required attribute checked here. If it is missing, blank or
			// padded (for example " 8080"), parseInt fails and the error surfaces as an
			// AoCreationException. No range check is made.
			port = Integer.parseInt(element.getAttribute("port"));
			login= element.getAttribute("login");
			password = element.getAttribute("password");

			// The port is passed through as parsed, so "8080" gives 8080.
			return new WebServerAccount(httpAddress, port, login,password);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" WebServerAccountXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" WebServerAccountXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Creates an Active Object (<b>WebServerAccount</b>) from a
	 * <b>DOM Element</b> .
	 * 
	 * @param element
	 *            The DOM Element containing the information to build the Active
	 *            Object.
	 * @return Instance of <b>WebServerAccountReadOnlyInterface</b> as an object of
	 *         <b>AoReadOnly</b> Active Object.
	 * @throws AoCreationException
	 *             if the Active Object cannot be generated correctly.
	 */
	public WebServerAccountReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return buildAO(element);
	}

}
