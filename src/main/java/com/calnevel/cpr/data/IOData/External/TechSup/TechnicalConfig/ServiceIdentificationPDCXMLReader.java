/*
 * Builds a ServiceIdentificationPDC from one XML element by reading seven boolean attributes and
 * passing them to its constructor; it keeps no state and registers nothing.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;


public class ServiceIdentificationPDCXMLReader
{
  public ServiceIdentificationPDCXMLReader(){
  }

	
	
	public final static ServiceIdentificationPDCReadOnlyInterface buildAO(Element element) throws AoCreationException {		
		if (element == null) {
			throw new AoCreationException(" ServiceIdentificationPDCXMLReader : element parameter is null ");
		}
		
		ServiceIdentificationPDCReadOnlyInterface ao = null;
		

		// These true starting values are never used, because each is replaced by the parsed
		// attribute before the object is built.
		boolean theBS = true;
		boolean theC1 = true;
		boolean theFX = true;
		boolean theC2 = true;
		boolean theC3 = true;
		boolean theC4 = true;
		boolean theC5 = true;

		try {
			// Boolean.parseBoolean gives true only for "true" in any letter case; a missing
			// attribute reads as an empty string and so gives false.
			theBS = Boolean.parseBoolean(element.getAttribute("theBS"));
			theC1 = Boolean.parseBoolean(element.getAttribute("theC1"));
			theFX = Boolean.parseBoolean(element.getAttribute("theFX"));
			theC2 = Boolean.parseBoolean(element.getAttribute("theC2"));
			theC3 = Boolean.parseBoolean(element.getAttribute("theC3"));
			theC4 = Boolean.parseBoolean(element.getAttribute("theC4"));
			theC5 = Boolean.parseBoolean(element.getAttribute("theC5"));

			// Arguments go in the order BS, C1, FX, C2, C3, C4, C5, with FX between C1 and C2;
			// this order must match the constructor's parameters.
			ao = new ServiceIdentificationPDC(theBS,theC1,theFX,theC2,theC3,theC4,theC5);

		}
		catch (DOMException ex)  {
			throw new AoCreationException(" ServiceIdentificationPDCXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {  
			throw new AoCreationException(" ServiceIdentificationPDCXMLReader : NumberFormatException ", ex);
		}		
	
		return ao;	
	}
	
	
	
	public ServiceIdentificationPDCReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}

}
