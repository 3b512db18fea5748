/*
 * Turns processesStatic XML elements into ProcessStatic objects and keeps every one it builds in a
 * static map keyed by the object's key. Lookups by TechObjectName and readAllItems therefore see
 * only what buildAO has already built. The three flags come from attributes, and the node types
 * come from direct canBeDeployedOn children, each built by NodeTypeXMLReader. It never reads a
 * file itself: setParser does nothing and readAllItems only copies the map's values.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public class ProcessStaticXMLReader implements ConstValuesReader<ProcessStaticReadOnlyInterface> {
	/**
	 * Shared across all instances with no locking. A later element whose key equals an earlier one
	 * replaces the earlier entry.
	 */
	private static Map<TechObjectNameReadOnlyInterface, ProcessStaticReadOnlyInterface> map = new HashMap<TechObjectNameReadOnlyInterface, ProcessStaticReadOnlyInterface>();
	
	
	
	public final static ProcessStaticReadOnlyInterface getAO(TechObjectNameReadOnlyInterface key) {
		return map.get(key);
	}
	

	
	/**
	 * Returns the live map, not a copy, so callers see later additions and can change its
	 * contents.
	 */
	public final static Map<TechObjectNameReadOnlyInterface, ProcessStaticReadOnlyInterface> getAllInstances() {
		return map;
	}
	

	
	public final static ProcessStaticReadOnlyInterface buildAO(Element element) throws AoCreationException {		
		if (element == null) {
			throw new AoCreationException(" ProcessStaticXMLReader : element parameter is null ");
		}
		
		ProcessStaticReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		

		TechObjectNameReadOnlyInterface name = null;
		boolean isDataWriter = true;
		boolean isLineManager = true;
		boolean isTranslator = true;
		
		ArrayList<NodeTypeReadOnlyInterface> canBeDeployedOnList = new ArrayList<NodeTypeReadOnlyInterface>();
		NodeTypeReadOnlyInterface canBeDeployedOn = null;

		try {
			String nameValue = null;
			nameValue = element.getAttribute("name");
			name = new TechObjectName(nameValue);
			// Boolean.parseBoolean gives true only for "true" in any letter case; "TRUE" gives
			// true and "yes" gives false. An absent attribute reads as an empty string and gives
			// false.
			isDataWriter = Boolean.parseBoolean(element.getAttribute("isDataWriter"));
			isLineManager = Boolean.parseBoolean(element.getAttribute("isLineManager"));
			isTranslator = Boolean.parseBoolean(element.getAttribute("isTranslator"));
		
			elements = element.getElementsByTagName("canBeDeployedOn");
	
			for ( int index=0; index < elements.getLength(); index++ ) {
				elem = (Element) elements.item(index);
				// Only direct children count, since getElementsByTagName searches all depths.
				if ( element.equals(elem.getParentNode()) ) {
					canBeDeployedOn = NodeTypeXMLReader.buildAO(elem);

					canBeDeployedOnList.add(canBeDeployedOn);
				}
			}

			ao = new ProcessStatic(name,isDataWriter,isLineManager,isTranslator,canBeDeployedOnList);


			// Registration happens only after the object is fully built, so if any earlier step
			// throws, nothing is added to the map.
			map.put(ao.getKey(), ao);
		}
		catch (DOMException ex)  {
			throw new AoCreationException(" ProcessStaticXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {  
			throw new AoCreationException(" ProcessStaticXMLReader : NumberFormatException ", ex);
		}		
	
		return ao;	
	}
	
	
	
	public ProcessStaticReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}


	
	@Override
	public String getInstanceIdentifier()
	{
		return "ProcessStatic";
	}


	
	@Override
	public void setParser() throws BadParameterException {
	}
	


	@Override
	public List<ProcessStaticReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		Collection<ProcessStaticReadOnlyInterface> collection = getAllInstances().values();
		// Copies the values into a new list, so the caller can change it without touching the map.
		// The order follows HashMap iteration, not document order.
		return new java.util.ArrayList<ProcessStaticReadOnlyInterface>(collection);
	}
	
}
