/*
 * Builds a read-only SSR code interval from a DOM element. The tag name of the element's first
 * descendant element selects the variant. The matching case reads that variant's decimal code
 * values into a fixed-size byte array, or a list of such arrays, and builds one variant object.
 * Free-bound intervals are handed to SSRCodeFreeIntervalXMLReader.buildAO. DOM and number-format
 * errors are rethrown as AoCreationException, and buildAOFromDomElement is an instance wrapper
 * over the static builder.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class SSRCodeIntervalXMLReader
 *
 *
 */

	public class SSRCodeIntervalXMLReader {

	public static final SSRCodeIntervalReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
		{ throw new AoCreationException(" SSRCodeIntervalXMLReader : element parameter is null "); }

		// Implementation of the AO
		SSRCodeIntervalReadOnlyInterface ao = null;
		
		// Variables to help navigate the XML tree:
		Element elem = element;      // Start at the top of the tree.
		// Holds each code element in the free-list inner loop, so elem keeps pointing at the
		// current theCodes element.
		Element childElem = null; 
		NodeList nodelist = null;    // Any child nodes below the top element.
		NodeList childList = null;   // Any nodes of further child nodes.

		// Variables into which data will be read:
		IntervalType discriminant = null;
		SSRCodeSingletonReadOnlyInterface singleton = null;
		SSRCodeBlockReadOnlyInterface block = null;
		SSRCodeFamilyReadOnlyInterface family = null;
		SSRCodeFreeIntervalReadOnlyInterface  freeInterval = null;
		SSRCodeFreeListReadOnlyInterface freeList = null;

		try
		{
			// Discriminant is a feature type definition, so we can explicitly
			// test it and switch to the appropriate type in the following code:
			elem = (Element) element.getElementsByTagName("*").item(0);
			// An element with no descendant elements has nothing to name the variant, so it is
			// rejected before valueOf is called.
			if (elem == null)
			{
				throw new AoCreationException(" SSRCodeIntervalXMLReader : discriminant can not be resolved (no element) ");
			}

			// The tag name must equal an IntervalType constant exactly, case included. Otherwise
			// valueOf throws IllegalArgumentException, rethrown as AoCreationException.
			try
			{
				// A first descendant tagged FREE_BOUND, for example, selects case FREE_BOUND.
				discriminant = IntervalType.valueOf(elem.getTagName());
			}
			catch (IllegalArgumentException ex)
			{
				throw new AoCreationException(" SSRCodeIntervalXMLReader : discriminant has an unknown value ", ex);
			}

			// Exactly one of the five variant variables is filled by the case taken; the rest stay
			// null and go to the SSRCodeInterval constructor as null.
			switch (discriminant)
			{
			case SINGLETON:  
			{
				SSRCodeReadOnlyInterface theCode = null;
				// Each code text is parsed with Byte.parseByte, so it must be a decimal from -128
				// to 127. If fewer than four code elements are found, the remaining bytes stay 0.
				byte[] theCodeBytes = new byte[4];
				// getElementsByTagName searches all descendants, not only direct children, and
				// item(0) takes the first match in document order.
				nodelist = element.getElementsByTagName("aCode");
				elem = (Element) nodelist.item(0);
				nodelist = elem.getElementsByTagName("theCode");
				elem = (Element) nodelist.item(0);
				nodelist = elem.getElementsByTagName("code");
				byte code;
				for (int index = 0; index < nodelist.getLength(); index ++)
				{
					elem = (Element) nodelist.item(index);					
					code = Byte.parseByte(elem.getTextContent());			
					theCodeBytes[index] = code;
				}
				theCode = new SSRCode(theCodeBytes);
				singleton = new SSRCodeSingleton(theCode);
				break;

			}
			case BLOCK:  
			{
				// A block keeps three codeStart values and a family keeps two (184), where a full
				// code has four.
				byte[] codeStarts = new byte[3];
				nodelist = element.getElementsByTagName("aBlock");
				elem = (Element) nodelist.item(0);
				nodelist = elem.getElementsByTagName("codeStart");
				byte codeStart;
				for (int index = 0; index < nodelist.getLength(); index ++)
				{
					elem = (Element) nodelist.item(index);					
					codeStart = Byte.parseByte(elem.getTextContent());			
					codeStarts[index] = codeStart;
				}
				block = new SSRCodeBlock(codeStarts);
				break;

			}
			case FAMILY:  
			{
				byte[] codeStarts = new byte[2];
				nodelist = element.getElementsByTagName("aFamily");
				elem = (Element) nodelist.item(0);
				nodelist = elem.getElementsByTagName("codeStart");
				byte codeStart;
				for (int index = 0; index < nodelist.getLength(); index ++)
				{
					elem = (Element) nodelist.item(index);					
					codeStart = Byte.parseByte(elem.getTextContent());			
					codeStarts[index] = codeStart;
				}
				family = new SSRCodeFamily(codeStarts);
				break;
			}
			case FREE_BOUND:  
			
			{
					// If no aFreeInterval element exists, item(0) gives null, and the delegate
					// rejects it with AoCreationException.
					elem = (Element) element.getElementsByTagName("aFreeInterval").item(0);
					freeInterval = SSRCodeFreeIntervalXMLReader.buildAO(elem);
					break;
			}
			
			case FREE_LIST:  
				{	
					ArrayList<SSRCodeReadOnlyInterface> codeList = new ArrayList<SSRCodeReadOnlyInterface>() ;
					SSRCodeReadOnlyInterface code = null;

					nodelist = element.getElementsByTagName("aFreeList");
					elem = (Element) nodelist.item(0);
					// Each theCodes element found under the interval element becomes one four-byte
					// SSRCode. The codes are added to codeList in document order.
					nodelist = element.getElementsByTagName("theCodes");
					for (int index = 0; index < nodelist.getLength(); index ++)
					{
						elem = (Element) nodelist.item(index);
						byte[] codeBytes = new byte[4];
						childList = elem.getElementsByTagName("code");
						for (int loop = 0; loop < childList.getLength(); loop ++)
						{
							childElem = (Element) childList.item(loop);					
							byte codeByte = Byte.parseByte(childElem.getTextContent());							
							codeBytes[loop] = codeByte;
						}					
						code = new SSRCode(codeBytes);
						codeList.add(code);
					}					
					freeList = new SSRCodeFreeList(codeList);				
					
				break;
			}
			// Reached only for an IntervalType constant that has no case above.
			default:  
			{
				throw new AoCreationException(" SSRCodeIntervalXMLReader : discriminant has an unknown value ");
			}
			}

			// Create the AO:
			ao = new SSRCodeInterval(discriminant,singleton,block,family,freeInterval,freeList);

		}
		catch (DOMException domExcp) 
		{ throw new AoCreationException(" SSRCodeIntervalXMLReader : DOMException : DOMString overloaded ",domExcp);  }

		catch (NumberFormatException  numberForExcep) 
		{ throw new AoCreationException(" SSRCodeIntervalXMLReader : NumberFormatException ", numberForExcep); }

		// Return the created AO:
		return ao;
	}    
/**
 * Lets callers that hold a reader instance use the same static parsing.
 */
public SSRCodeIntervalReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Build a single AO from the supplied element.
		return SSRCodeIntervalXMLReader.buildAO(element);
	}
}
