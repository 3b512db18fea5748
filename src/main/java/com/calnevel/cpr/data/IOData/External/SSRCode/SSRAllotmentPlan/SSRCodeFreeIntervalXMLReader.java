package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class SSRCodeFreeIntervalXMLReader
 */

	public class SSRCodeFreeIntervalXMLReader

	{

		/**
		 * Builds an SSRCodeFreeInterval from the first "min" and "max" descendants of element.
		 * Each bound is read from its "code" children in document order. DOM and number parse
		 * failures are rethrown as AoCreationException.
		 */
		public static final SSRCodeFreeIntervalReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
		{ throw new AoCreationException(" SSRCodeFreeIntervalXMLReader : element parameter is null "); }

		// Implementation of the AO
		SSRCodeFreeIntervalReadOnlyInterface ao = null;

		// Variables to help navigate the XML tree:
		Element elem = element;      // Start at the top of the tree.
		NodeList nodelist = null;    // Any child nodes below the top element.

		// Variables into which data will be read:
		SSRCodeReadOnlyInterface min = null;
		SSRCodeReadOnlyInterface max = null;

		try {
			
			// Read data for attribute min (mandatory):
			byte[] minCodes = new byte[4]; 
			// Codes fill a four-byte array by position. Fewer than four leave the rest at zero, so
			// codes 1 and 2 give {1, 2, 0, 0}.
			nodelist = ((Element) element.getElementsByTagName("min").item(0)).getElementsByTagName("code");
			byte code;
			for (int index = 0; index < nodelist.getLength(); index ++)
			{
				elem = (Element) nodelist.item(index);					
				// Byte.parseByte accepts only -128 to 127, so "128" or "A" throws
				// NumberFormatException.
				code = Byte.parseByte(elem.getTextContent());			
				minCodes[index] = code;
			}
			min = new SSRCode(minCodes);
			
			// Read data for attribute max (mandatory):
			byte[] maxCodes = new byte[4]; 
			nodelist = ((Element) element.getElementsByTagName("max").item(0)).getElementsByTagName("code");
			for (int index = 0; index < nodelist.getLength(); index ++)
			{
				elem = (Element) nodelist.item(index);					
				code = Byte.parseByte(elem.getTextContent());			
				maxCodes[index] = code;
			}
			max = new SSRCode(maxCodes);
			

			// Create the AO:
			ao = new SSRCodeFreeInterval(min,max); 


		}
		catch (DOMException domExcp) 
		{ throw new AoCreationException(" SSRCodeFreeIntervalXMLReader : DOMException : DOMString overloaded ",domExcp);  }

		catch (NumberFormatException  numberForExcep) 
		{ throw new AoCreationException(" SSRCodeFreeIntervalXMLReader : NumberFormatException ", numberForExcep); }

		// Return the created AO:
		return ao;
	}    
/**
 * Instance entry point with the same behaviour and exceptions as buildAO.
 */
public SSRCodeFreeIntervalReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Build a single AO from the supplied element.
		return SSRCodeFreeIntervalXMLReader.buildAO(element);
	}
}
