/*
 * Turns a PreDefSysMappingsCol element into one collection object whose entries are built from its
 * direct preDefSysMappings children by PreDefSysMappingXMLReader. buildAOFromDomElement forwards
 * to the static buildAO, so both paths behave alike. readAllItems runs the inherited XmlReader
 * read only once and keeps the list in static fields. After that, every instance returns that
 * first list, whatever file path it was given.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a PreDefSysMappingsCol element into a collection of mappings, each built by
 * PreDefSysMappingXMLReader.
 */
public class PreDefSysMappingsColXMLReader extends XmlReader<PreDefSysMappingsColReadOnlyInterface> {
	/**
	 * Static, so all instances share it, and nothing in this class resets it.
	 */
	private static boolean isInitialized = false;
	private static List<PreDefSysMappingsColReadOnlyInterface> items = null;
	
	
	public PreDefSysMappingsColXMLReader(String XMLFilePath) throws BadParameterException {
		// The path matches the element either as the document root or one level below the root.
		super("PreDefSysMappingsCol", XMLFilePath, "/PreDefSysMappingsCol|/*/PreDefSysMappingsCol");
	}
	

	public static final PreDefSysMappingsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(" PreDefSysMappingsColXMLReader : element parameter is null ");

		PreDefSysMappingsColReadOnlyInterface ao = null; 
		Element elem = element;
		NodeList elements = null;
		
		ArrayList<PreDefSysMappingReadOnlyInterface> listpreDefSysMappings = new ArrayList<PreDefSysMappingReadOnlyInterface>();
		PreDefSysMappingReadOnlyInterface preDefSysMapping = null;
		try {			
			elements = element.getElementsByTagName("preDefSysMappings");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element)elements.item(index);
				// getElementsByTagName returns every descendant, so this check keeps direct
				// children only. With no matching child the collection is empty.
				if (element.equals(elem.getParentNode())) {
					// An AoCreationException from one child is not caught here, so a single bad
					// mapping aborts the whole collection.
					preDefSysMapping = PreDefSysMappingXMLReader.buildAO(elem);
					listpreDefSysMappings.add(preDefSysMapping);
				}
			}

			ao = new PreDefSysMappingsCol(listpreDefSysMappings);
			return ao;
		}
		catch ( DOMException ex) {
			// Neither catch handles AoCreationException, which passes through unchanged, and both
			// keep the original exception as the cause.
			throw new AoCreationException(" PreDefSysMappingsColXMLReader : DOMException : DOMString overloaded ", ex); 
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" PreDefSysMappingsColXMLReader : NumberFormatException ", ex); 
		}
	}
	
	@Override
	public PreDefSysMappingsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	public synchronized List<PreDefSysMappingsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// protected operation to prevent MT issues
		synchronized (PreDefSysMappingsColXMLReader.class) {
			if ( ! isInitialized ) {
				// If this read throws, the flag stays false and the next call reads again.
				items = super.readAllItems();
				isInitialized = true;
			}
			// Every caller gets the same list object, not a copy.
			return items;	
		}
	}
}
