/*
 * Builds the collection of AFTN-address-to-ATSU correspondences from a DOM element and caches the
 * full read in static fields. buildAO gathers the direct children named
 * aftnAddressAtsuCorrespList, converts each through AftnAddressAtsuCorrespXMLReader.buildAO, and
 * wraps the list in an AftnAddressAtsuCorrespCol. readAllItems calls the XmlReader base read on
 * the first successful call only and serves that list from then on.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AftnAddressAtsuCorrespColXMLReader extends XmlReader<AftnAddressAtsuCorrespColReadOnlyInterface> {


/**
 * Set after the base read returns without throwing; an exception leaves it false so the next call
 * reads again.
 */
private static boolean isInitialized = false;
private static List<AftnAddressAtsuCorrespColReadOnlyInterface> items = null;
	

	public AftnAddressAtsuCorrespColXMLReader(String XMLFilePath) throws BadParameterException {
		// The XPath union matches the collection element whether it is the document root or a
		// direct child of the root.
		super("AftnAddressAtsuCorrespCol", XMLFilePath, "/AftnAddressAtsuCorrespCol|/*/AftnAddressAtsuCorrespCol");
	}
	
	
	public final static AftnAddressAtsuCorrespColReadOnlyInterface buildAO(Element element) throws AoCreationException {
	
	if (element == null) {
				throw new AoCreationException(" AftnAddressAtsuCorrespColXMLReader : element parameter is null ");
	}
	
		// variables used to build
		AftnAddressAtsuCorrespColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;
		
		// associations
		ArrayList<AftnAddressAtsuCorrespReadOnlyInterface> aftnAddressAtsuCorrespItems = new ArrayList<AftnAddressAtsuCorrespReadOnlyInterface>();
		AftnAddressAtsuCorrespReadOnlyInterface aftnAddressAtsuCorresp = null;
		
		try {
			
			
			// for creating association : aftnAddressAtsuCorrespItems as generalization
			elements = element.getElementsByTagName("aftnAddressAtsuCorrespList");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// The parent check limits the loop to direct children and drops same-named
				// elements nested deeper, keeping document order for the ones it adds.
				if (element.equals(elem.getParentNode())) {
					aftnAddressAtsuCorresp = AftnAddressAtsuCorrespXMLReader.buildAO(elem);
					aftnAddressAtsuCorrespItems.add(aftnAddressAtsuCorresp);
				}
			}
			
		
			// No matching children yields a collection built from an empty list, not an error.
			ao = new AftnAddressAtsuCorrespCol( aftnAddressAtsuCorrespItems );
		} catch (DOMException ex) {
			throw new AoCreationException(" AftnAddressAtsuCorrespColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" AftnAddressAtsuCorrespColXMLReader : NumberFormatException ", ex);
		} 
		return ao;
	}


	@Override
	public AftnAddressAtsuCorrespColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	///////////////////// Methods used by Constant Collection //////
	@Override
	public synchronized List<AftnAddressAtsuCorrespColReadOnlyInterface> readAllItems()
	throws ReadException,AoCreationException{

		// The class-level lock guards the static cache for every instance, so one base read serves
		// all readers, and the first caller's file path decides the list returned to everyone.
		synchronized (AftnAddressAtsuCorrespColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
	
}
