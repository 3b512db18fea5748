package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class provides methods to 
 * fill the map AO with instances from the XML file 
 * read by XMLReader (configurable tagname).
 * For each tag item, it is constructed an instance of the class 
 * by calling the NodeType constructor with tag fields as arguments.
 * This instance is put on the internal map.
 * Finally, it provides access to active instances
 * by the getAO and getAllInstances methods.
 */
public class NodeTypeXMLReader implements ConstValuesReader<NodeTypeReadOnlyInterface> {

	/**
	 * Internal map (static)
	 */
	private static Map<String, NodeTypeReadOnlyInterface> map= new HashMap< String, NodeTypeReadOnlyInterface>();

	/**
	 * Returns the AO identified by the key.
	 * @param key  Search key
	 * @return the AO identified by the search key, null if the AO is not present in this map.
	 */
	public final static NodeTypeReadOnlyInterface getAO(String key) {
		// This is an exact, case-sensitive String match. NodeStaticTechXMLReader passes raw
		// element text here, so the two spellings must agree exactly.
		return map.get(key);
	}

	/**
	 * Returns all available AO.
	 * @return all available AO.
	 */
	public final static Map<String, NodeTypeReadOnlyInterface> getAllInstances() {
		// Returns the live static map, not a copy. Changes made through it are seen by every user,
		// including NodeStaticTechXMLReader lookups.
		return map;
	}


	/**
	 * Instanciate a NodeType from a Dom Element
	 * and puts it on the internal map.
	 * @return the created AO
	 */
	public final static NodeTypeReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null)
			throw new AoCreationException(" NodeTypeXMLReader : element parameter is null ");

		NodeTypeReadOnlyInterface ao = null;

		// Constructor fields, in Implementation order, composed of : first field key 
		// (obligatory in this map), other identcal fields with implemetation, and XMLReader readable and not key fields 
		String name = null;


		// A missing name attribute yields an empty-string name. The map is written only after
		// construction, and a repeated name replaces the earlier type.
		try {

			/** map key*/
			name = element.getAttribute("name");


			/** construct Java object*/
			ao = new NodeType(name);


			/** update this collection */
			map.put(ao.getKey(),ao); 		// object key


		}	catch (DOMException ex) {
			throw new AoCreationException(" NodeTypeXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex){
			throw new AoCreationException(" NodeTypeXMLReader : NumberFormatException ", ex);
		}

		return ao;

	}




	/**
	 * Instanciate a new NodeType from an Element 
	 * and returns it.
	 */
	public NodeTypeReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return buildAO(element);
	}



	public String getInstanceIdentifier() {
		return "NodeType";
	}

	public void setParser() throws BadParameterException {
	}


	public List<NodeTypeReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {

		// Copies the values at call time, in HashMap order rather than file order. The list is
		// empty when no type was built.
		Collection<NodeTypeReadOnlyInterface>   collection=getAllInstances().values();
		return new ArrayList<NodeTypeReadOnlyInterface>(collection);
	}

}
