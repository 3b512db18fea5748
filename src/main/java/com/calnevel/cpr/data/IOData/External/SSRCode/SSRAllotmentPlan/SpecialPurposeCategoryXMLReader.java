package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class SpecialPurposeCategoryXMLReader
 *
 *
 */

	public class SpecialPurposeCategoryXMLReader 

	{

		/**
		 * Builds a SpecialPurposeCategory holding one SSRCode per direct listOfCodes child, in
		 * document order. An element with no listOfCodes child gives an empty list.
		 */
		public static final SpecialPurposeCategoryReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
		{ throw new AoCreationException(" SpecialPurposeCategoryXMLReader : element parameter is null "); }

		// Implementation of the AO
		SpecialPurposeCategoryReadOnlyInterface ao = null;

		// Variables to help navigate the XML tree:
		Element elem = element;      // Start at the top of the tree.
		NodeList nodelist = null;    // Any nodes of further child nodes.

		// Variables into which data will be read:
		ArrayList<SSRCodeReadOnlyInterface> listOfCodesList = new ArrayList<SSRCodeReadOnlyInterface>();
		SSRCodeReadOnlyInterface listOfCodes = null;

		try {
			nodelist = element.getElementsByTagName("listOfCodes");
			for (int index = 0; index < nodelist.getLength(); index ++)
			{
				elem = (Element) nodelist.item(index);					
			
			// Skips listOfCodes elements that belong to deeper descendants.
			if (element.equals(elem.getParentNode()))
			{ 
				// Each code takes four bytes from its code children, and missing positions stay
				// zero.
				byte[] codeBytes = new byte[4];
				NodeList childList = elem.getElementsByTagName("code");
				for (int loop = 0; loop < childList.getLength(); loop ++)
				{
					// Reusing elem here does not disturb the outer loop, which reloads it from
					// nodelist on each pass.
					elem = (Element) childList.item(loop);					
					byte code = Byte.parseByte(elem.getTextContent());			
					codeBytes[loop] = code;
				}				
				
				listOfCodes = new SSRCode(codeBytes);
				listOfCodesList.add(listOfCodes);
			}}
			

			// Create the AO:
			ao = new SpecialPurposeCategory(listOfCodesList); 


		}
		catch (DOMException domExcp) 
		{ throw new AoCreationException(" SpecialPurposeCategoryXMLReader : DOMException : DOMString overloaded ",domExcp);  }

		catch (NumberFormatException  numberForExcep) 
		{ throw new AoCreationException(" SpecialPurposeCategoryXMLReader : NumberFormatException ", numberForExcep); }

		// Return the created AO:
		return ao;
	}    
public SpecialPurposeCategoryReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Build a single AO from the supplied element.
		return SpecialPurposeCategoryXMLReader.buildAO(element);
	}
}
