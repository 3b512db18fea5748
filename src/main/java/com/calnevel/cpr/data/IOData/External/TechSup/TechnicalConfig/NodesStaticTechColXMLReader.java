/*
 * Builds NodesStaticTechCol objects from XML: each direct nodesStatic child becomes a
 * NodeStaticTech through NodeStaticTechXMLReader.buildAO, which also registers it by name and
 * resolves its ref-type through NodeTypeXMLReader. The NodeTypes therefore have to be loaded
 * before this collection is read; otherwise a referenced type name makes the build fail with
 * AoCreationException. readAllItems caches the first successful result in static fields shared by
 * all instances.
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

public class NodesStaticTechColXMLReader extends XmlReader<NodesStaticTechColReadOnlyInterface> {

	private static boolean isInitialized = false;
	private static List<NodesStaticTechColReadOnlyInterface> items = null;

	public NodesStaticTechColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// Call the parent constructor.
		super("NodesStaticTechCol", XMLFilePath,  "/NodesStaticTechCol|/*/NodesStaticTechCol");
	}

	/**
	 * Instantiate a NodesStaticTechCol from a Dom Element
	 */
	public final static NodesStaticTechColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null)
			throw new AoCreationException(" NodesStaticTechColXMLReader : element parameter is null ");
		NodesStaticTechColReadOnlyInterface ao = null;
		Element elem=element;

		NodeList elements = null;

		// Now the composition fields
		ArrayList<NodeStaticTechReadOnlyInterface> listnodesStatic = new ArrayList<NodeStaticTechReadOnlyInterface>();
		NodeStaticTechReadOnlyInterface nodesStatic = null;

		try {
			// only direct children are kept
			elements = element.getElementsByTagName("nodesStatic");
			// Each match is cast to Element and kept only if this element is its direct parent.
			// For example, with two direct nodesStatic children and one nested a level deeper, the
			// list holds two entries.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element)elements.item(index);
				if (element.equals(elem.getParentNode())) {
					nodesStatic = NodeStaticTechXMLReader.buildAO(elem);
					listnodesStatic.add(nodesStatic);
				}
			}

			/** construct Java object*/
			ao = new NodesStaticTechCol(listnodesStatic);

		}	catch (DOMException ex) {
			// DOM and number errors from any child build are rewrapped with the original as cause.
			// One bad child therefore aborts the whole collection, and no partial list is
			// returned.
			throw new AoCreationException(" NodesStaticTechColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex){
			throw new AoCreationException(" NodesStaticTechColXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

	/**
	 * Instanciate a new NodesStaticTechCol from an Element and returns it.
	 */
	@Override
	public NodesStaticTechColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	synchronized public List<NodesStaticTechColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {

		synchronized (NodesStaticTechColXMLReader.class) {
			if(!isInitialized){
				items = super.readAllItems();
				isInitialized=true;
			}


			return items;
		}
	}
}
