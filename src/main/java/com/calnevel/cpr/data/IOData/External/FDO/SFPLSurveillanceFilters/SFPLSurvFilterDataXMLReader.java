package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * xml reader class for
 * <code>{@link SFPLSurvFilterDataReadOnlyInterface}</code>. Its role is to build a new object
 * from xml parsing. {@.convention XMLReader }
 */

public class SFPLSurvFilterDataXMLReader {

	private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " SFPLSurvFilterDataXMLReader : element parameter is null ";
	private final static String DOM_EXCEPTION_MESSAGE = " SFPLSurvFilterDataXMLReader : DOMException : DOMString overloaded ";
	private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SFPLSurvFilterDataXMLReader : NumberFormatException ";

	// XML reader constants declaration
	private final static String REMARK_XML_READER_CONST = "remark";
	private final static String STATUS_XML_READER_CONST = "status";
	private final static String AFTN_ADDRESSES_XML_READER_CONST = "AFTNAddresses";
	private final static String AFTN_MSG_TITLE_XML_READER_CONST = "AFTNMsgTitle";
	private final static String EXPRESSION_ITEMS_XML_READER_CONST = "expressionItems";
	private final static String PRESENTAT_IONTOFDO_XML_READER_CONST = "presentationToFDO";

	/**
	 * Build an
	 * <code>{@link SFPLSurvFilterDataReadOnlyInterface} </code> object from an
	 * xml element html element : <code>html: element </code>.
	 * 
	 * @param element
	 *            xml element.
	 * @return an <code> {@link SFPLSurvFilterDataReadOnlyInterface} </code> object
	 *         containing the datas read.
	 *         
	 * <b> Main attributes being built are : </b>
	 *        <ul>
	 *        <li><code>{@link SFPLSurvFilterStatus}</code> enumeration object 
	 *        	builded from <i>status</i> XML attribute</li>
	 *        <li><code>java.lang.String</code> reference object 
	 *        	builded from <i>remark</i> XML attribute</li>
	 *        <li><code>{@link AFTNSfplMessageTitle}</code> enumeration object 
	 *        	builded from the value of <i>AFTNMsgTitle</i> XML attribute</li>
	 *        <li>an <code>{@link ArrayList}</code> instance containing<br>
	 *        	<code>{@link AFTNAddressReadOnlyInterface}</code> objects
	 *        	that are builded from <i>AFTNAddresses</i> XML nodes</li>
	 *        <li>a <code>boolean</code> value builded from 
	 *        	<i>presentationToFDO</i> XML attribute</li>
	 *        <li>an <code>{@link ArrayList}</code> instance containing<br>
	 *        <code>{@link SFPLSurvFilterExpressionItemReadOnlyInterface}</code> 
	 *        	objects that are builded from <i>expressionItems </i>XML node</li>
	 *        </ul>
	 * 
	 * <b>The following attributes ARE NOT built by this method : </b>
	 *        <ul>
	 *        <li> Nothing at all</li>
	 *        </ul>
	 * 
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public final static SFPLSurvFilterDataReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		// Control parameter: checks if the element is null.
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		SFPLSurvFilterDataReadOnlyInterface ao = null;
		NodeList elements = null;
		Element elem = element;

		/*
		 * Fields
		 */
		SFPLSurvFilterStatus status = null;
		String remark = null;
		AFTNSfplMessageTitle aftnMsgTitle = null;

		ArrayList<AFTNAddressReadOnlyInterface> aftnAddresses = new ArrayList<AFTNAddressReadOnlyInterface>();
		AFTNAddressReadOnlyInterface aftnAddress = null;
		// This default is always replaced below. parseBoolean returns true only for "true" in any
		// case, so an absent or any other value yields false.
		boolean presentationToFDO = true;

		ArrayList<SFPLSurvFilterExpressionItemReadOnlyInterface> expressionItems = new ArrayList<SFPLSurvFilterExpressionItemReadOnlyInterface>();
		SFPLSurvFilterExpressionItemReadOnlyInterface expressionItem = null;

		try {

			// status builder: [To parse XML Attribut status]
			if (element.getAttribute(STATUS_XML_READER_CONST).equals("")) {
				// status is mandatory. An absent attribute reads as "", so it is rejected here
				// with a named message.
				throw new AoCreationException(
						" SFPLSurvFilterDataXMLReader : status can not be resolved (no specified value) ");
			}
			// The text must match an SFPLSurvFilterStatus constant name exactly. Otherwise valueOf
			// throws IllegalArgumentException, which is wrapped in AoCreationException below.
			status = SFPLSurvFilterStatus.valueOf(element
					.getAttribute(STATUS_XML_READER_CONST));

			// remark builder: [To parse XML Attribut remark]
			if (!element.getAttribute(REMARK_XML_READER_CONST).equals("")) {
				// A remark is kept only when non-empty. If it is absent or empty, remark stays
				// null rather than "".
				remark = element.getAttribute(REMARK_XML_READER_CONST);
			}

			// aftnMsgTitle builder: [To parse XML Attribut AFTNMsgTitle]
			if (!element.getAttribute(AFTN_MSG_TITLE_XML_READER_CONST).equals("")) {
				// AFTNMsgTitle is optional and stays null when absent. When present, it follows
				// the same exact-name rule as status.
				aftnMsgTitle = AFTNSfplMessageTitle.valueOf(element
						.getAttribute(AFTN_MSG_TITLE_XML_READER_CONST));
			}

			// aftnAddresses builder: [To parse XML nodes AFTNAddresses]
			elements = element
					.getElementsByTagName(AFTN_ADDRESSES_XML_READER_CONST);
			// getElementsByTagName returns all descendants named "AFTNAddresses". The parent test
			// keeps only direct children, in document order.
			for (int index = 0; index < elements.getLength(); index++) {

				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					String address = null;
					// getTextContent joins the text of all nested nodes and keeps surrounding
					// whitespace. The address is therefore passed on untrimmed.
					address = elem.getTextContent();
					aftnAddress = new AFTNAddress(address);
					if (aftnAddress != null) {
						aftnAddresses.add(aftnAddress);
					}

				}

			}

			// presentationToFDO builder: [To parse XML Attribut presentationToFDO]
			presentationToFDO = Boolean.parseBoolean(element
					.getAttribute(PRESENTAT_IONTOFDO_XML_READER_CONST));

			// expressionItems items builder: [To parse XML expressionItems]
			elements = element
					.getElementsByTagName(EXPRESSION_ITEMS_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {

				elem = (Element) elements.item(index);
				// Only direct "expressionItems" children are built, in document order. A failing
				// item aborts the whole filter data.
				if (element.equals(elem.getParentNode())) {
					expressionItem = SFPLSurvFilterExpressionItemXMLReader
							.buildAO(elem);
					expressionItems.add(expressionItem);
				}
			}

			// Instantiates a SFPLSurvFilterData
			ao = new SFPLSurvFilterData(status, remark, aftnMsgTitle,
					aftnAddresses, presentationToFDO, expressionItems);
			
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" SFPLSurvFilterDataXMLReader : IllegalArgumentException : unknown value ", ex);
		}

		// At this point status is always set. remark and aftnMsgTitle may be null, and either list
		// may be empty.
		return ao;
	}

	/**
	 * 
	 * 
	 * Global Facade entry point for building AO object
	 * from Dom Element
	 * 
	 * @param element
	 * @return <code>{@link SFPLSurvFilterDataReadOnlyInterface} </code>
	 *         object
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public SFPLSurvFilterDataReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		
		return buildAO(element);
	}
}
