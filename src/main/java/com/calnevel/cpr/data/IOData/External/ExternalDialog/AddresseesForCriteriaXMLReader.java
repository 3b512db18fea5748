/*
 * Builds an addressees-for-criteria object from a DOM element by pairing a list of AFTN recipient
 * addresses with one rule item. buildAO reads the text of each direct theATSRecipients child as an
 * address, then delegates the first multiSFPLItem element to RuleItemXMLReader.buildAO. DOM and
 * number errors are rewrapped as AoCreationException with the fixed messages held in the
 * constants.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddresseesForCriteriaXMLReader {
	
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AddresseesForCriteriaXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " AddresseesForCriteriaXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AddresseesForCriteriaXMLReader : NumberFormatException ";
	/**
	 * Tag names looked up in the element; the recipient tag is matched against direct children
	 * only, while the rule item tag is matched at any depth.
	 */
	private static final String THEATS_RECIPIENTS_XML_READER_CONST = "theATSRecipients";
	private static final String MULTISFPL_ITEM_XML_READER_CONST = "multiSFPLItem";
	
	public final static AddresseesForCriteriaReadOnlyInterface buildAO(Element element) throws AoCreationException {
	
	if (element == null) {
				throw new AoCreationException(AddresseesForCriteriaXMLReader.NULL_ELEMENT_EXCEPTION_MESSAGE);
	}
	
		// variables used to build
		AddresseesForCriteriaReadOnlyInterface ao = null;
		NodeList elements = null;
		Element elem = element;		

		// associations
		ArrayList<AFTNAddressReadOnlyInterface> theATSRecipients = new ArrayList<AFTNAddressReadOnlyInterface>();
		AFTNAddressReadOnlyInterface theATSRecipient = null;
		
		RuleItemReadOnlyInterface multiSFPLItem = null;
		
		try {
		
			elements = element.getElementsByTagName(THEATS_RECIPIENTS_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Filters out theATSRecipients elements nested deeper, since getElementsByTagName
				// searches the whole subtree.
				if (element.equals(elem.getParentNode())) {
					String recipientAddress = null;
					// getTextContent joins the text of the element and all its descendants;
					// nothing here trims surrounding whitespace before the address is built.
					recipientAddress = elem.getTextContent();
					theATSRecipient = new AFTNAddress(recipientAddress);
					theATSRecipients.add(theATSRecipient);
				}
			}
			
			// Takes the first multiSFPLItem in document order at any depth; if there is none,
			// item(0) gives null and that null is passed on to RuleItemXMLReader.buildAO.
			elem = (Element) element.getElementsByTagName(MULTISFPL_ITEM_XML_READER_CONST).item(0);
			
			// for a single association : multiSFPLItem
			multiSFPLItem = RuleItemXMLReader.buildAO(elem);
			// Recipients are kept in document order; with no recipient children the list is empty,
			// and the object is still built.
			ao = new AddresseesForCriteria(theATSRecipients, multiSFPLItem);			
			
		} catch (DOMException ex) {
			throw new AoCreationException(AddresseesForCriteriaXMLReader.DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(AddresseesForCriteriaXMLReader.NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} 
		
		return ao;
		
	}

	

	public AddresseesForCriteriaReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}
	
}
