/*
 * Builds NodeTypesCol objects from XML: each direct nodesTypes child becomes a NodeType through
 * NodeTypeXMLReader.buildAO, and the list is wrapped in a NodeTypesCol. That call also stores each
 * NodeType in NodeTypeXMLReader's static name map, which is where NodeStaticTechXMLReader later
 * resolves ref-type names. readAllItems reads through the parent XmlReader only once per class and
 * then returns the same cached list.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NodeTypesColXMLReader extends XmlReader<NodeTypesColReadOnlyInterface> {

	private static boolean isInitialized = false;
	private static List<NodeTypesColReadOnlyInterface> items = null;
	public NodeTypesColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// Call the parent constructor.
		super("NodeTypesCol", XMLFilePath,  "/NodeTypesCol|/*/NodeTypesCol");
	}
	/**
	 * Instantiate a NodeTypesCol from a Dom Element
	 */
	public final static NodeTypesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(" NodeTypesColXMLReader : element parameter is null ");
		NodeTypesColReadOnlyInterface ao = null;
		Element elem=element;

		NodeList elements = null;

		// Now the composition fields
		ArrayList<NodeTypeReadOnlyInterface> listnodesTypes = new ArrayList<NodeTypeReadOnlyInterface>();
		NodeTypeReadOnlyInterface nodeType = null;

		try {
			// only direct children are kept
			elements = element.getElementsByTagName("nodesTypes");
			// getElementsByTagName returns matches at every depth in document order, so the parent
			// test drops nested ones. For example, a nodesTypes inside another nodesTypes is
			// skipped here.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element)elements.item(index);
				if (element.equals(elem.getParentNode())) {
					nodeType = NodeTypeXMLReader.buildAO(elem);
					listnodesTypes.add(nodeType);
				}
			}

			/** construct Java object*/
			ao = new NodeTypesCol(listnodesTypes);

		}	catch (DOMException ex) {
			throw new AoCreationException(" NodeTypesColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex){
			throw new AoCreationException(" NodeTypesColXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

	/**
	 * Instanciate a new NodeTypesCol from an Element and returns it.
	 */
	@Override
	public NodeTypesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	synchronized public List<NodeTypesColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {
		synchronized (NodeTypesColXMLReader.class) {
			// The flag is set only after the parent read returns, so a read that throws leaves it
			// false and the next call tries again. The cache is static, so every instance shares
			// it, whatever file path it was built with.
			if(!isInitialized){
				items = super.readAllItems();
				isInitialized=true;
			}


			return items;
		}
	}

}
