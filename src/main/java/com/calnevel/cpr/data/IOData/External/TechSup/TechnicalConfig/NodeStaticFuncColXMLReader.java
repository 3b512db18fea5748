/*
 * Reads a NodeStaticFuncCol collection from an XML file through the XmlReader base class. It
 * builds the collection from the direct nodesStatic children of its element, each turned into a
 * node by NodeStaticFuncXMLReader. The result of the first successful readAllItems is cached in
 * static fields. Later calls on any instance return that same list without reading again.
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

public class NodeStaticFuncColXMLReader extends XmlReader <NodeStaticFuncColReadOnlyInterface> {

	/**
	 * Static, so one cache serves every instance, whatever file path each instance was given.
	 */
	private static boolean	isInitialized	= false;

	private static List<NodeStaticFuncColReadOnlyInterface>  items = null;

	public NodeStaticFuncColXMLReader(String XMLFilePath) throws BadParameterException {
		// The selector reads as an XPath union, matching NodeStaticFuncCol either as the root
		// element or as a child of the root.
		super("NodeStaticFuncCol", XMLFilePath, "/NodeStaticFuncCol|/*/NodeStaticFuncCol");
	}

	/**
	 * NodeStaticFuncColReader :: NodeStaticFuncCol building operation
	 *
	 * @param element
	 * @return NodeStaticFuncColReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static NodeStaticFuncColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" NodeStaticFuncColXMLReader : element parameter is null ");
		}
		NodeStaticFuncColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;

		// elements
		ArrayList<NodeStaticFuncReadOnlyInterface> nodesStaticList = new ArrayList<NodeStaticFuncReadOnlyInterface>();


		NodeStaticFuncReadOnlyInterface nodeStatic = null;

		try {

			// array of a nodeStatic
			elements = element.getElementsByTagName("nodesStatic");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Only direct children are built, in document order, and deeper nodesStatic
				// elements are skipped. An element with no such children gives an empty
				// collection.
				if (element.equals(elem.getParentNode())) {

					// builds  nodeStatic
					nodeStatic = NodeStaticFuncXMLReader.buildAO(elem);
					nodesStaticList.add(nodeStatic);

				}
			}

			// builds the NodeStaticFuncColReadOnlyInterface instance
			ao = new NodeStaticFuncCol(nodesStaticList);

		} catch (DOMException ex) {
			throw new AoCreationException(" NodeStaticFuncColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" NodeStaticFuncColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	/**
	 * NodeStaticFuncColReader : instance building
	 *
	 * @param element
	 * @return NodeStaticFuncColReadOnlyInterface
	 * @throws AoCreationException
	 */
	@Override
	public NodeStaticFuncColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}


	 /**
     * NodeStaticFuncColReader ::  read all items
     * @return List<NodeStaticFuncColReadOnlyInterface>
     */
    @Override
    public synchronized List<NodeStaticFuncColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    	// The method-level lock covers only this instance, while the cache is static, so the class
    	// lock is what stops two instances from reading at once. If super.readAllItems throws,
    	// isInitialized stays false, and the next call tries again.
    	synchronized (NodeStaticFuncColXMLReader.class) {
	    	if(!isInitialized){
	             items = super.readAllItems();
	             isInitialized = true;
	    	}

	    	return items;
    	}

    }



}
