package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SubFlowName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SubFlowNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class SubFlowDefinitionXMLReader
 *
 *
 */

	public class SubFlowDefinitionXMLReader 

	{

		/**
		 * Builds a SubFlowDefinition from the name attribute and the first firstEnd and lastEnd
		 * descendants in document order.
		 */
		public static final SubFlowDefinitionReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
		{ throw new AoCreationException(" SubFlowDefinitionXMLReader : element parameter is null "); }

		// Implementation of the AO
		SubFlowDefinitionReadOnlyInterface ao = null;

		// Variables to help navigate the XML tree:
		Element elem = element;      // Start at the top of the tree.

		// Variables into which data will be read:
		SubFlowNameReadOnlyInterface name = null;
		SubFlowEndReadOnlyInterface firstEnd = null;
		SubFlowEndReadOnlyInterface lastEnd = null;

		try {
			
			// Read data for attribute name:
			String nameValue = null;
			// An absent attribute yields an empty string, which is passed to SubFlowName as is.
			nameValue = element.getAttribute("name");
			name = new SubFlowName(nameValue);

			// Read data for attribute firstEnd (mandatory):
			elem = (Element) element.getElementsByTagName("firstEnd").item(0);
			firstEnd = SubFlowEndXMLReader.buildAO(elem);

			// Read data for attribute lastEnd (mandatory):
			elem = (Element) element.getElementsByTagName("lastEnd").item(0);
			lastEnd = SubFlowEndXMLReader.buildAO(elem);

			// Create the AO:
			ao = new SubFlowDefinition(name,firstEnd,lastEnd); 


		}
		catch (DOMException domExcp) 
		{ throw new AoCreationException(" SubFlowDefinitionXMLReader : DOMException : DOMString overloaded ",domExcp);  }

		catch (NumberFormatException  numberForExcep) 
		{ throw new AoCreationException(" SubFlowDefinitionXMLReader : NumberFormatException ", numberForExcep); }

		// Return the created AO:
		return ao;
	}    
public SubFlowDefinitionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Build a single AO from the supplied element.
		return SubFlowDefinitionXMLReader.buildAO(element);
	}
}
