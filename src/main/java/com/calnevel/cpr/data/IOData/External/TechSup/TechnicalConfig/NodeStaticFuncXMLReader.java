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
 * by calling the NodeStaticFunc constructor with tag fields as arguments.
 * This instance is put on the internal map.
 * Finally, it provides access to active instances
 * by the getAO and getAllInstances methods.
 */
public class NodeStaticFuncXMLReader implements ConstValuesReader<NodeStaticFuncReadOnlyInterface> {

	/**
	 * Internal map (static)
	 */
	private static Map<TechObjectNameReadOnlyInterface, NodeStaticFuncReadOnlyInterface> map= new HashMap< TechObjectNameReadOnlyInterface, NodeStaticFuncReadOnlyInterface>();

	/**
	 * Returns the AO identified by the key.
	 * @param key  Search key
	 * @return the AO identified by the search key, null if the AO is not present in this map.
	 */
	public final static NodeStaticFuncReadOnlyInterface getAO(TechObjectNameReadOnlyInterface key) {
		return map.get(key);
	}

	/**
	 * Returns all available AO.
	 * @return all available AO.
	 */
	public final static Map<TechObjectNameReadOnlyInterface, NodeStaticFuncReadOnlyInterface> getAllInstances() {
		// Returns the live static map, not a copy. Callers see entries added by later buildAO
		// calls, and any change a caller makes is seen by every user of this class.
		return map;
	}


	/**
	 * Instanciate a NodeStaticFunc from a Dom Element
	 * and puts it on the internal map.
	 * @return the created AO
	 */
	public final static NodeStaticFuncReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null)
			throw new AoCreationException(" NodeStaticFuncXMLReader : element parameter is null ");

		NodeStaticFuncReadOnlyInterface ao = null;

		// Constructor fields, in Implementation order, composed of : first field key 
		// (obligatory in this map), other identcal fields with implemetation, and XMLReader readable and not key fields 
		TechObjectNameReadOnlyInterface name = null;


		// The map is written only after the object is built, so a failure here leaves it
		// unchanged. A name seen twice replaces the earlier entry.
		try {

			/** map key*/
			String nameAttr = null;
			// DOM getAttribute returns an empty string, not null, when "name" is absent, so an
			// element without a name still produces a key.
			nameAttr = element.getAttribute("name");
			name = new TechObjectName(nameAttr);

			
			/** construct Java object*/
			ao = new NodeStaticFunc(name);
			
			
			/** update this collection */
			map.put(ao.getKey(),ao); 		// object key


		}	catch (DOMException ex) {
			throw new AoCreationException(" NodeStaticFuncXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex){
			throw new AoCreationException(" NodeStaticFuncXMLReader : NumberFormatException ", ex);
		}

		return ao;

	}




	/**
	 * Instanciate a new NodeStaticFunc from an Element 
	 * and returns it.
	 */
	public NodeStaticFuncReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return buildAO(element);
	}



	public String getInstanceIdentifier() {
		return "NodeStaticFunc";
	}

	/**
	 * There is no parser to set: items enter the map only through buildAO.
	 */
	public void setParser() throws BadParameterException {
	}


	public List<NodeStaticFuncReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {

		// Copies the values as they are at call time, in HashMap order rather than file order. The
		// list is empty until buildAO has run.
		Collection<NodeStaticFuncReadOnlyInterface>   collection=getAllInstances().values();
		return new ArrayList<NodeStaticFuncReadOnlyInterface>(collection);
	}

}
