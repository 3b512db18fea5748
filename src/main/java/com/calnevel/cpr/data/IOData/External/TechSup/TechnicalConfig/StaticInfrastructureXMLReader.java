/*
 * Builds StaticInfrastructure objects from XML and registers each one in a static map keyed by its
 * key. Nodes are not built here; each is looked up by name through NodeStaticTechXMLReader.getAO.
 * Those NodeStaticTech items must therefore be built before any infrastructure element is read, or
 * the build fails. getAO, getAllInstances and readAllItems serve only what buildAO has registered,
 * and setParser does nothing.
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


public class StaticInfrastructureXMLReader implements ConstValuesReader<StaticInfrastructureReadOnlyInterface> {
	/**
	 * Shared across instances with no locking; an element whose key equals an earlier one
	 * overwrites that entry.
	 */
	private static Map<TechObjectNameReadOnlyInterface, StaticInfrastructureReadOnlyInterface> map = new HashMap<TechObjectNameReadOnlyInterface, StaticInfrastructureReadOnlyInterface>();
	
	
	
	public final static StaticInfrastructureReadOnlyInterface getAO(TechObjectNameReadOnlyInterface key) {
		return map.get(key);
	}
	

	
	public final static Map<TechObjectNameReadOnlyInterface, StaticInfrastructureReadOnlyInterface> getAllInstances() {
		// Returns the live map, not a copy.
		return map;
	}
	

	
	public final static StaticInfrastructureReadOnlyInterface buildAO(Element element) throws AoCreationException {		
		if (element == null) {
			throw new AoCreationException(" StaticInfrastructureXMLReader : element parameter is null ");
		}
		
		StaticInfrastructureReadOnlyInterface ao = null;
		

		TechObjectNameReadOnlyInterface name = null;
		ArrayList<NodeStaticTechReadOnlyInterface> nodeListList = new ArrayList<NodeStaticTechReadOnlyInterface>();
		NodeStaticTechReadOnlyInterface nodeStatic = null;

		try {
			String nameValue = null;
			nameValue = element.getAttribute("name");
			name = new TechObjectName(nameValue);
		
			// Each ref-nodeList element holds a reference rather than a node definition. It is
			// searched at any depth below this element.
			NodeList nodeListNodeList = element.getElementsByTagName("ref-nodeList");
	
			if ( nodeListNodeList.getLength() > 0 ) {
				for ( int j=0; j < nodeListNodeList.getLength(); j++ ) {
					NodeList keyList = ((Element) nodeListNodeList.item(j)).getElementsByTagName("name");
					// A ref-nodeList with no name element is skipped without error.
					if ( keyList.getLength() > 0 ) {
						TechObjectNameReadOnlyInterface key = null;
						// getTextContent returns all text inside the first name element,
						// whitespace included, so spaces around the name become part of the key.
						String keyValue = keyList.item(0).getTextContent();
						key = new TechObjectName(keyValue);
					
						// For example, ref-nodeList with name N1 resolves only if a NodeStaticTech
						// whose key equals TechObjectName("N1") was built earlier.
						nodeStatic = NodeStaticTechXMLReader.getAO(key);
	
						if ( nodeStatic == null ) {
							// One unresolved reference stops the whole build. This exception is
							// not caught by the handlers below, so it propagates and nothing is
							// registered.
							throw new AoCreationException(" StaticInfrastructureXMLReader : nodeList [key= "+keyValue+"] can not be resolved by NodeStaticTechXMLReader ");
						}
						else {
							// Nodes are kept in document order, and a name listed twice is added
							// twice.
							nodeListList.add(nodeStatic);
						}
					}
				}
			}
			ao = new StaticInfrastructure(name,nodeListList);


			map.put(ao.getKey(), ao);
		}
		catch (DOMException ex)  {
			throw new AoCreationException(" StaticInfrastructureXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {  
			throw new AoCreationException(" StaticInfrastructureXMLReader : NumberFormatException ", ex);
		}		
	
		return ao;	
	}
	
	
	
	public StaticInfrastructureReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}


	
	@Override
	public String getInstanceIdentifier()
	{
		return "StaticInfrastructure";
	}


	
	@Override
	public void setParser() throws BadParameterException {
	}
	


	@Override
	public List<StaticInfrastructureReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		Collection<StaticInfrastructureReadOnlyInterface> collection = getAllInstances().values();
		// A new list, so the caller can change it without touching the map; its order follows
		// HashMap iteration.
		return new java.util.ArrayList<StaticInfrastructureReadOnlyInterface>(collection);
	}

}
