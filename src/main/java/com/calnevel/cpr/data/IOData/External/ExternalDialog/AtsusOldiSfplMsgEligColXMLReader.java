package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Local class for reading from ExternalDialogParams XML file.
 */
public class AtsusOldiSfplMsgEligColXMLReader extends XmlReader<AtsusOldiSfplMsgEligColReadOnlyInterface> {

	//*******************************************************
	// Class methods
	//*******************************************************

	/**
	 * Error message for null element parameter.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AtsusOldiSfplMsgEligColXMLReader : element parameter is null ";

	/**
	 * Error message for DOMString overloaded error.
	 */
	private static final String DOM_EXCEPTION_MESSAGE = " AtsusOldiSfplMsgEligColXMLReader : DOMException : DOMString overloaded ";

	/**
	 * Error message for NumberFormatException.
	 */
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AtsusOldiSfplMsgEligColXMLReader : NumberFormatException ";

	/**
	 * atsusOldiSfplMsgEligList field value in DOM model.
	 */
	private static final String ATSUS_OLDI_SFPL_MSG_ELIG_LIST_XML_READER_CONST = "atsusOldiSfplMsgEligList";

	/**
	 * AtsusOldiSfplMsgEligCol field value in DOM model.
	 */
	private static final String ATSUS_OLDI_SFPL_MSG_ELIG_COL_XML_READER_CONST = "AtsusOldiSfplMsgEligCol";

	/**
	 * XPath of the AtsusOldiSfplMsgEligCol element, at the root or one level below it.
	 */
	private static final String _ATSUS__OLDI__SFPL__MSG__ELIG__COL_ATSUSOLDISFPLMSGELIGCOL_XML_READER_CONST = "/"
			+ ATSUS_OLDI_SFPL_MSG_ELIG_COL_XML_READER_CONST + "|" + "/*/"
			+ ATSUS_OLDI_SFPL_MSG_ELIG_COL_XML_READER_CONST;

	/**
	 * Information that the attribute <i>items</i> have been already initialized.
     */
	private static boolean isInitialized = false;

	/**
	 * All extracted instances.
     */
	private static List<AtsusOldiSfplMsgEligColReadOnlyInterface> items = null;


	/**
	 * Constructor that passes the element name, the XML file path and the XPath to the base class.
	 *
	 * @param XMLFilePath
	 *            XML file path
	 * @throws BadParameterException from base class.
	 */
	public AtsusOldiSfplMsgEligColXMLReader(String XMLFilePath) throws BadParameterException {
		// The XPath union matches the collection element either as the document root or as a
		// direct child of the root.
		super(ATSUS_OLDI_SFPL_MSG_ELIG_COL_XML_READER_CONST, XMLFilePath,
				_ATSUS__OLDI__SFPL__MSG__ELIG__COL_ATSUSOLDISFPLMSGELIGCOL_XML_READER_CONST);
	}


	/**
	 * Creating AtsusOldiSfplMsgEligCol instance.
	 * 
	 * @param element
	 *            Element node
	 * @return AtsusOldiSfplMsgEligColReadOnlyInterface.
	 */
	public static final AtsusOldiSfplMsgEligColReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		final AtsusOldiSfplMsgEligColReadOnlyInterface ao;

		NodeList elements = null;
		Element elem = element;

		ArrayList<AtsusOldiSfplMsgEligReadOnlyInterface> atsusOldiSfplMsgEligList = new ArrayList<AtsusOldiSfplMsgEligReadOnlyInterface>();

		AtsusOldiSfplMsgEligReadOnlyInterface atsusOldiSfplMsgElig = null;

		try {

			// The tag search returns every descendant. Only direct children pass the parent check
			// below, in document order. An element with no such children yields an empty list, not
			// an error.
			elements = element.getElementsByTagName(ATSUS_OLDI_SFPL_MSG_ELIG_LIST_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					atsusOldiSfplMsgElig = AtsusOldiSfplMsgEligXMLReader.buildAO(elem);
					atsusOldiSfplMsgEligList.add(atsusOldiSfplMsgElig);
				}
			}

			// Unlike the per-pair readers, the collection is not registered in any map. It is kept
			// only through the readAllItems cache.
			ao = AtsusOldiSfplMsgEligColReadOnlyInterface.class.cast(new AtsusOldiSfplMsgEligCol(atsusOldiSfplMsgEligList));

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
	}

	@Override
	public AtsusOldiSfplMsgEligColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		final AtsusOldiSfplMsgEligColReadOnlyInterface ao;

		ao = buildAO(element);

		return ao;
	}

	/**
	 * This method is used to extract instances of AtsusOldiSfplMsgEligColReadOnlyInterface from XML file
	 * and put them into list. The method caches the results so that read attempts next time will returns the items.
	 *
	 * @return the list of the instances.
	 * @throws ReadException from base class.
	 * @throws AoCreationException from base class.
	 */
	synchronized public List<AtsusOldiSfplMsgEligColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The cache is static, so the first successful read is shared by every instance, whatever
		// XMLFilePath each one was given. The flag is set only after super.readAllItems returns,
		// so if it throws, the next call reads again.
		synchronized (AtsusOldiSfplMsgEligColXMLReader.class) {
			if(!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			// Every call after the first returns the same list instance.
			return items;
		}
	}
}
