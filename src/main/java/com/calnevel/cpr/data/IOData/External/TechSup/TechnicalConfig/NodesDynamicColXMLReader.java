/*
 * Builds NodesDynamicCol objects from XML by turning each direct nodesDynamic child into a dynamic
 * node through NodeDynamicXMLReader.buildAO and wrapping the list, in document order, in a
 * NodesDynamicCol. readAllItems reads through the parent XmlReader only on its first successful
 * call and then returns the same static list to every caller and instance.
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

public class NodesDynamicColXMLReader extends XmlReader<NodesDynamicColReadOnlyInterface> {

	private static boolean isInitialized = false;
	private static List<NodesDynamicColReadOnlyInterface> items = null;

	/**
	 * The third argument is written as an XPath union that matches a NodesDynamicCol element
	 * either at the document root or one level below it.
	 */
	public NodesDynamicColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// Call the parent constructor.
		super("NodesDynamicCol", XMLFilePath,  "/NodesDynamicCol|/*/NodesDynamicCol");
	}

	/**
	 * Instantiate a NodesDynamicCol from a Dom Element
	 */
	public final static NodesDynamicColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(" NodesDynamicColXMLReader : element parameter is null ");
		NodesDynamicColReadOnlyInterface ao = null;
		Element elem=element;

		NodeList elements = null;

		// Now the composition fields
		ArrayList<NodeDynamicReadOnlyInterface> listnodesDynamic = new ArrayList<NodeDynamicReadOnlyInterface>();
		NodeDynamicReadOnlyInterface nodesDynamic = null;

		try {
			// only direct children are kept
			elements = element.getElementsByTagName("nodesDynamic");
			// Only children whose parent is this element are kept, because getElementsByTagName
			// also returns deeper descendants. With no matching child, the loop adds nothing and
			// an empty NodesDynamicCol is built.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element)elements.item(index);
				if (element.equals(elem.getParentNode())) {
					nodesDynamic = NodeDynamicXMLReader.buildAO(elem);
					listnodesDynamic.add(nodesDynamic);
				}
			}

			/** construct Java object*/
			ao = new NodesDynamicCol(listnodesDynamic);

		}	catch (DOMException ex) {
			throw new AoCreationException(" NodesDynamicColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex){
			throw new AoCreationException(" NodesDynamicColXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

	/**
	 * Instanciate a new NodesDynamicCol from an Element and returns it.
	 */
	@Override
	public NodesDynamicColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	synchronized public List<NodesDynamicColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {

		synchronized (NodesDynamicColXMLReader.class) {
			// Locking on the class object guards the static flag and list across all instances.
			// The flag is set only after a read succeeds, so a failing first read is retried on
			// the next call.
			if(!isInitialized){
				items = super.readAllItems();
				isInitialized=true;
			}


			return items;
		}
	}
}
