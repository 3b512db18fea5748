/*
 * Builds a read-only erroneous-message-type object from a DOM element that holds one variant. The
 * tag name of the element's first child element picks the variant. For EXTERNAL, the nested
 * externalMessageType element is handed to SfplMessageTitleXMLReader. For INTERNAL, the
 * internalMsgType attribute is parsed into an enum. DOM and number-format failures are rethrown as
 * AoCreationException, so callers handle a single checked exception type. buildAOFromDomElement is
 * an instance entry point that delegates to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.SfplMessageTitleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.SfplMessageTitleXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SFPLErroneousMsgTypeXMLReader {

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
	public static final SFPLErroneousMsgTypeReadOnlyInterface buildAO(final Element element)
			throws AoCreationException {

		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(
					" SFPLErroneousMsgTypeXMLReader :" + EXCEPTION_EXT);
		}

		SFPLErroneousMsgTypeReadOnlyInterface ao = null;
		Element elem = element;

		SFPLErroneousMsgOrigin discriminator = null;

		SfplMessageTitleReadOnlyInterface externalMsgType = null;
		InternalErroneousMsgType internalMsgType = null;

		try {
			NodeList elements = null;

			// the tag name of the first child element selects the variant
			elements = element.getElementsByTagName("*");
			// getElementsByTagName("*") lists all descendants in document order, so item(0) is the
			// first child element. It is null when the element has no element children, and the
			// null check below turns that case into an AoCreationException.
			elem = (Element) elements.item(0);
			if (elem == null) {
				throw new AoCreationException(" SFPLErroneousMsgTypeXMLReader : discriminant can not be resolved (no element) ");
			}
			try {
				// valueOf matches the tag name against the constant names exactly and
				// case-sensitively, so <EXTERNAL> selects EXTERNAL. A tag such as <external>
				// raises IllegalArgumentException, which is rethrown as an AoCreationException.
				discriminator = SFPLErroneousMsgOrigin.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" SFPLErroneousMsgTypeXMLReader : discriminant has an unknown value ", ex);
			}

			switch (discriminator) {

			case EXTERNAL:
				final String EXTERNAL_MESSAGE_TYPE_XML_READER_CONST = "externalMessageType";
				// The search covers the whole subtree of element, not just the discriminant child,
				// and takes the first externalMessageType in document order.
				elem = (Element) element.getElementsByTagName(EXTERNAL_MESSAGE_TYPE_XML_READER_CONST).item(0);
				externalMsgType = SfplMessageTitleXMLReader.buildAO(elem
						);
				break;

			case INTERNAL:
				final String INTERNAL_MSG_TYPE_XML_READER_CONST = "internalMsgType";
				final String EXCEPTION_ATTR = " internalMsgType can not be resolved (no specified value) ";
				// getAttribute returns an empty string when the attribute is absent, so a missing
				// attribute and an empty one both reach the else branch. The attribute is read
				// from the discriminant element, not from the outer element.
				if (!elem.getAttribute(INTERNAL_MSG_TYPE_XML_READER_CONST).equals("")) {
					internalMsgType = InternalErroneousMsgType.valueOf(elem.getAttribute(INTERNAL_MSG_TYPE_XML_READER_CONST));
				} else {
					throw new AoCreationException(
							" SFPLErroneousMsgTypeXMLReader :" + EXCEPTION_ATTR);
				}
				break;

			// Reached only by an enum constant that has no case above.
			default:
				final String EXCEPTION_DISC_VALUE = " discriminant has an unknown value ";
				throw new AoCreationException(
						" SFPLErroneousMsgTypeXMLReader :" + EXCEPTION_DISC_VALUE);
			}

			// Only the slot that matches the discriminator is filled; the other slot is passed as
			// null.
			ao = new SFPLErroneousMsgType(discriminator, externalMsgType, internalMsgType);

		} // end of try block
		catch (DOMException ex) {

			final String DOM_EXCEPTION_MESSAGE = " SFPLErroneousMsgTypeXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SFPLErroneousMsgTypeXMLReader : NumberFormatException ";
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		// On success ao is never null, because every path through the switch either reaches the
		// constructor or throws.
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
	public SFPLErroneousMsgTypeReadOnlyInterface buildAOFromDomElement(final Element element)
			throws AoCreationException {

		// Instance form of buildAO, for callers that hold a reader object rather than calling the
		// static method.
		return buildAO(element);
	}

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SFPLErroneousMsgTypeXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " SFPLErroneousMsgTypeXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SFPLErroneousMsgTypeXMLReader : NumberFormatException ";

}
