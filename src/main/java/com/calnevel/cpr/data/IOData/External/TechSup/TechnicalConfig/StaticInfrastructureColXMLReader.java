/*
 * Builds the StaticInfrastructureCol object from its XML element by passing the first
 * theStaticInfrastrure descendant to StaticInfrastructureXMLReader.buildAO, which also registers
 * it in that reader's map. readAllItems caches the base XmlReader result in static fields, so
 * after one successful read every instance returns that first list, whatever path it was built
 * with.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public class StaticInfrastructureColXMLReader extends XmlReader<StaticInfrastructureColReadOnlyInterface> {
    /**
     * Set only after super.readAllItems returns, so a failed read is retried on the next call.
     */
    private static boolean isInitialized = false;
    
    private static List<StaticInfrastructureColReadOnlyInterface> items = null;
		
	
 public StaticInfrastructureColXMLReader(String XMLFilePath) throws BadParameterException{
		// The XPath union matches StaticInfrastructureCol as the root element or one level below
		// it.
		super("StaticInfrastructureCol", XMLFilePath, "/StaticInfrastructureCol|/*/StaticInfrastructureCol");
  }

	
	
	public final static StaticInfrastructureColReadOnlyInterface buildAO(Element element) throws AoCreationException {		
		if (element == null) {
			throw new AoCreationException(" StaticInfrastructureColXMLReader : element parameter is null ");
		}
		
		StaticInfrastructureColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		
		StaticInfrastructureReadOnlyInterface theStaticInfrastrure = null;

		try {
			// The tag is spelled theStaticInfrastrure and must match the XML exactly as written.
			elements = element.getElementsByTagName("theStaticInfrastrure");
	
			// Takes the first match at any depth with no parent check, and ignores any further
			// ones. With no match, item(0) returns null and the member stays null.
			elem = (Element) elements.item(0);
			if ( elem != null ) {
				theStaticInfrastrure = StaticInfrastructureXMLReader.buildAO(elem);
			}

			// The collection is built even when no infrastructure element was found, holding null
			// in that case.
			ao = new StaticInfrastructureCol(theStaticInfrastrure);
		}
		catch (DOMException ex)  {
			throw new AoCreationException(" StaticInfrastructureColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {  
			throw new AoCreationException(" StaticInfrastructureColXMLReader : NumberFormatException ", ex);
		}		
	
		return ao;	
	}
	
	
	
	@Override
	public StaticInfrastructureColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}
	
	
	
	@Override
	public synchronized List<StaticInfrastructureColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// Locks on the class because the cached list and flag are static.
		synchronized (StaticInfrastructureColXMLReader.class) {
			if (isInitialized == false) {
				items = super.readAllItems();
				isInitialized = true;
			}
			
			return items;
		}
	}
}
