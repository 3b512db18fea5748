package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads an Octant from its single required theId attribute.
 */
public class OctantXMLReader {

	/**
	 *  method buildAO(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	public static final OctantReadOnlyInterface buildAO(final Element element) throws AoCreationException {

		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(" OctantXMLReader :" + EXCEPTION_EXT);
		}

		OctantReadOnlyInterface ao = null;

		OctantId theId = null;

		try {
			final String THE_ID_XML_READER_CONST = "theId";
			final String EXCEPTION_ATTR = " theId can not be resolved (no specified value) ";
			// DOM returns "" for an absent attribute, so this check rejects both a missing and an
			// empty theId.
			if (!element.getAttribute(THE_ID_XML_READER_CONST).equals("")) {
				// The attribute text must match an OctantId constant name exactly, case included.
				theId = OctantId.valueOf(element.getAttribute(THE_ID_XML_READER_CONST));
			} else {
				throw new AoCreationException(" OctantXMLReader :" + EXCEPTION_ATTR);
			}

			ao = new Octant(theId);

		} // end of try block
		catch (DOMException ex) {
			final String DOM_EXCEPTION_MESSAGE = " OctantXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " OctantXMLReader : NumberFormatException ";
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			final String ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE = " OctantXMLReader : IllegalArgumentException : theId matches no OctantId ";
			throw new AoCreationException(ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE, ex);
		}
		return ao;

	} // end of buildAO

	/**
	 *  method buildAOFromDomElement(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	public OctantReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return buildAO(element);
	}

}
