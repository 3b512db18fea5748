package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class SSRGroupXMLReader
 *
 *
 */

	public class SSRGroupXMLReader 

	{
	  
	  // Constants
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SSRGroupXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " SSRGroupXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SSRGroupXMLReader : NumberFormatException ";
	private static final String THESSR_CODE_INTERVALS_XML_READER_CONST = "theSSRCodeIntervals";
	private static final String ASSOCIATION_XML_READER_CONST = "Association";
	private static final String THE_GROUP_TYPE_XML_READER_CONST = "theGroupType";

		/**
		 * Builds an SSRGroup from the theGroupType attribute and the direct theSSRCodeIntervals
		 * children of element.
		 */
		public static final SSRGroupReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
		{ throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE); }

		// Implementation of the AO
		SSRGroupReadOnlyInterface ao = null;
		NodeList nodelist = null;    // Any nodes of further child nodes.

		// Variables to help navigate the XML tree:
		Element elem = element;      // Start at the top of the tree.

		// Variables into which data will be read:
		GroupType groupType = null;
		ArrayList<SSRCodeIntervalReadOnlyInterface> associations = new ArrayList<SSRCodeIntervalReadOnlyInterface>();
		SSRCodeIntervalReadOnlyInterface association = null;
		ArrayList<SSRCodeIntervalReadOnlyInterface> tmpSSRCodeIntervals = new ArrayList<SSRCodeIntervalReadOnlyInterface>();
		SSRCodeIntervalReadOnlyInterface tmpSSRCodeInterval= null;

		try {
			
			// Read data for attribute theGroupType (mandatory):
			// If the attribute has no value, throw an exception.
			if (element.getAttribute(THE_GROUP_TYPE_XML_READER_CONST).equals("")) {
				throw new AoCreationException(" SSRGroupXMLReader : theGroupType can not be resolved (no specified value) ");
			}
			
			// The value must match a GroupType constant name exactly, or valueOf throws
			// IllegalArgumentException, rethrown below as AoCreationException.
			groupType = GroupType.valueOf(element.getAttribute(THE_GROUP_TYPE_XML_READER_CONST));		

			// Read data for relationship associations:
			nodelist = element.getElementsByTagName(ASSOCIATION_XML_READER_CONST);
			for (int index = 0; index < nodelist.getLength(); index ++)
			{
				elem = (Element) nodelist.item(index);					
			
			// Only find the association elements that really belong to this block:
			if (element.equals(elem.getParentNode()))
			{ 	association = SSRCodeIntervalXMLReader.buildAO(elem); 
			associations.add(association);
			}}
			
			// Read data for relationship theSSRCodeIntervals:
			nodelist = element.getElementsByTagName(THESSR_CODE_INTERVALS_XML_READER_CONST);
			// Intervals keep document order, and a failure in any one of them aborts the whole
			// group.
			for (int index = 0; index < nodelist.getLength(); index ++)
			{
				elem = (Element) nodelist.item(index);					
			
			// Only find the tmpSSRCodeInterval elements that really belong to this block:
			if (element.equals(elem.getParentNode()))
			{ 	tmpSSRCodeInterval = SSRCodeIntervalXMLReader.buildAO(elem); 
			tmpSSRCodeIntervals.add(tmpSSRCodeInterval);
			}}
			
			// Create the AO:
			ao = new SSRGroup(groupType,tmpSSRCodeIntervals); 


		}
		catch (DOMException domExcp) 
		{ throw new AoCreationException(DOM_EXCEPTION_MESSAGE,domExcp);  }

		catch (NumberFormatException  numberForExcep) 
		{ throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, numberForExcep); }

		catch (IllegalArgumentException illegalArgExcep) 
		{ throw new AoCreationException(" SSRGroupXMLReader : IllegalArgumentException ", illegalArgExcep); }

		// Return the created AO:
		return ao;
	}    
public SSRGroupReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Build a single AO from the supplied element.
		return SSRGroupXMLReader.buildAO(element);
	}
}
