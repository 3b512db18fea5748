package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class SubFlowEndXMLReader
 *
 *
 */

	public class SubFlowEndXMLReader 

	{

		/**
		 * Builds a SubFlowEnd from the first child element, whose tag name selects the variant.
		 * Only the matching name field is set, and the other stays null.
		 */
		public static final SubFlowEndReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
		{ throw new AoCreationException(" SubFlowEndXMLReader : element parameter is null "); }

		// Implementation of the AO
		SubFlowEndReadOnlyInterface ao = null;

		// Variables to help navigate the XML tree:
		Element elem = element;      // Start at the top of the tree.

		// Variables into which data will be read:
		SubFlowEndType discriminant = null;
		AirportFilterNameReadOnlyInterface name = null;
		ATSUFilterNameReadOnlyInterface atsuName = null;

		try
		{
			// Discriminant is a feature type definition, so we can explicitly
			// test it and switch to the appropriate type in the following code:
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null)
			{
				throw new AoCreationException(" SubFlowEndXMLReader : discriminant can not be resolved (no element) ");
			}

			// The tag name must equal a SubFlowEndType constant exactly, or valueOf throws
			// IllegalArgumentException, rethrown as AoCreationException.
			try
			{
				discriminant = SubFlowEndType.valueOf(elem.getTagName());
			}
			catch (IllegalArgumentException ex)
			{
				throw new AoCreationException(" SubFlowEndXMLReader : discriminant has an unknown value ", ex);
			}

			switch (discriminant)
			{
			case AERODROME_NAME:  
			{
				String aerodromeName = null;
				// The attribute is read from the child element, not from element. An absent
				// attribute gives an empty string.
				aerodromeName = elem.getAttribute("aerodromeName");
				name = new AirportFilterName(aerodromeName);
				break;

			}
			case ATSU_NAME:  
			{	
				String atsuNameValue = null;
				atsuNameValue = elem.getAttribute("ATSUName");
				atsuName = new ATSUFilterName(atsuNameValue);
				break;
			}
			// Reached only by a SubFlowEndType constant that has no case above.
			default:  
			{
				throw new AoCreationException(" SubFlowEndXMLReader : discriminant has an unknown value ");
			}
			}

			// Create the AO:
			ao = new SubFlowEnd(discriminant,name,atsuName);

		}
		catch (DOMException domExcp) 
		{ throw new AoCreationException(" SubFlowEndXMLReader : DOMException : DOMString overloaded ",domExcp);  }

		catch (NumberFormatException  numberForExcep) 
		{ throw new AoCreationException(" SubFlowEndXMLReader : NumberFormatException ", numberForExcep); }

		// Return the created AO:
		return ao;
	}    
public SubFlowEndReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Build a single AO from the supplied element.
		return SubFlowEndXMLReader.buildAO(element);
	}
}
