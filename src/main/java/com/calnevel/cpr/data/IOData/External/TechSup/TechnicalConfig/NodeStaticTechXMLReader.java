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
import org.w3c.dom.NodeList;

/**
 * This class provides methods to 
 * fill the map AO with instances from the XML file 
 * read by XMLReader (configurable tagname).
 * For each tag item, it is constructed an instance of the class 
 * by calling the NodeStaticTech constructor with tag fields as arguments.
 * This instance is put on the internal map.
 * Finally, it provides access to active instances
 * by the getAO and getAllInstances methods.
 */
public class NodeStaticTechXMLReader implements ConstValuesReader<NodeStaticTechReadOnlyInterface> {

	/**
	 * Internal map (static)
	 */
	private static Map<TechObjectNameReadOnlyInterface, NodeStaticTechReadOnlyInterface> map= new HashMap< TechObjectNameReadOnlyInterface, NodeStaticTechReadOnlyInterface>();

	/**
	 * Returns the AO identified by the key.
	 * @param key  Search key
	 * @return the AO identified by the search key, null if the AO is not present in this map.
	 */
	public final static NodeStaticTechReadOnlyInterface getAO(TechObjectNameReadOnlyInterface key) {
		return map.get(key);
	}

	/**
	 * Returns all available AO.
	 * @return all available AO.
	 */
	public final static Map<TechObjectNameReadOnlyInterface, NodeStaticTechReadOnlyInterface> getAllInstances() {
		// Returns the live static map, not a copy. Later buildAO calls show up here, and a
		// caller's changes affect every user.
		return map;
	}


	/**
	 * Instanciate a NodeStaticTech from a Dom Element
	 * and puts it on the internal map.
	 * @return the created AO
	 */
	public final static NodeStaticTechReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null)
			throw new AoCreationException(" NodeStaticTechXMLReader : element parameter is null ");

		NodeStaticTechReadOnlyInterface ao = null;
		Element elem=element;

		// Constructor fields, in Implementation order, composed of : first field key 
		// (obligatory in this map), other identcal fields with implemetation, and XMLReader readable and not key fields 
		TechObjectNameReadOnlyInterface name = null;
		NodeTypeReadOnlyInterface type = null;


		try {

			/** map key*/
			String nameAttr = null;
			// getAttribute returns an empty string, not null, when "name" is missing.
			nameAttr = element.getAttribute("name");
			name = new TechObjectName(nameAttr);

			/** XMLReadable non key fields type, key=ref-type*/
			NodeList typeNodeList = element.getElementsByTagName("ref-type");
			// getElementsByTagName searches all descendants, so a ref-type nested deeper also
			// counts, and only the first one is used. Without a ref-type, type stays null and the
			// node is still built.
			if (typeNodeList.getLength()>0) {
				// Only the first name under ref-type is read. If there is none, type stays null.
				NodeList keyList = ((Element) typeNodeList.item(0)).getElementsByTagName("name");
				if (keyList.getLength()>0) {
					elem=(Element) keyList.item(0);
					String key=elem.getTextContent();			
					String keyValue=key;
					// The raw text content, whitespace included, is the lookup key. The matching
					// NodeType must already have been built through NodeTypeXMLReader before this
					// element is read.
					type=NodeTypeXMLReader.getAO(key);
					// An unresolved type aborts this element before anything is put in the map.
					if (type==null) 
						throw new AoCreationException(" NodeStaticTechXMLReader : type [key= " + keyValue + "] can not be resolved by NodeTypeXMLReader ");
				}
			}


			/** construct Java object*/
			ao = new NodeStaticTech(name, type);


			/** update this collection */
			map.put(ao.getKey(),ao); 		// object key


		}	catch (DOMException ex) {
			throw new AoCreationException(" NodeStaticTechXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex){
			throw new AoCreationException(" NodeStaticTechXMLReader : NumberFormatException ", ex);
		}

		return ao;

	}




	/**
	 * Instanciate a new NodeStaticTech from an Element 
	 * and returns it.
	 */
	public NodeStaticTechReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return buildAO(element);
	}



	public String getInstanceIdentifier() {
		return "NodeStaticTech";
	}

	public void setParser() throws BadParameterException {
	}


	public List<NodeStaticTechReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {

		// Copies the values at call time, in HashMap order rather than file order. The list is
		// empty when nothing was built.
		Collection<NodeStaticTechReadOnlyInterface>   collection=getAllInstances().values();
		return new ArrayList<NodeStaticTechReadOnlyInterface>(collection);
	}

}
