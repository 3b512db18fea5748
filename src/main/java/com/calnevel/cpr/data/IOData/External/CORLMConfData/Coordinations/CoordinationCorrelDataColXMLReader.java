/*
 * Builds a coordination-correlation collection object from a DOM element and caches the whole read
 * in static fields. buildAO gathers the direct child elements named coordinationCorrelParamList
 * and hands each one to CoordinationCorrelDataXMLReader.buildAO. buildAOFromDomElement gives the
 * base reader an instance way to call it. readAllItems calls the XmlReader base read once and then
 * serves that same list to every instance.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CoordinationCorrelDataColXMLReader extends XmlReader<CoordinationCorrelDataColReadOnlyInterface> {


/**
 * Set only after the base read returns without throwing, so a failed first read leaves it false
 * and the next call tries again.
 */
private static boolean isInitialized = false;
private static List<CoordinationCorrelDataColReadOnlyInterface> items = null;
	

	public CoordinationCorrelDataColXMLReader(String XMLFilePath) throws BadParameterException {
		// The third argument is an XPath union that matches the collection element either as the
		// document root or as a direct child of the root.
		super("CoordinationCorrelDataCol", XMLFilePath, "/CoordinationCorrelDataCol|/*/CoordinationCorrelDataCol");
	}
	
	
	public final static CoordinationCorrelDataColReadOnlyInterface buildAO(Element element) throws AoCreationException {
	
	if (element == null) {
				throw new AoCreationException(" CoordinationCorrelDataColXMLReader : element parameter is null ");
	}
	
		// variables used to build
		CoordinationCorrelDataColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;
		
		// associations
		ArrayList<CoordinationCorrelDataReadOnlyInterface> coordinationCorrelParams = new ArrayList<CoordinationCorrelDataReadOnlyInterface>();
		CoordinationCorrelDataReadOnlyInterface coordinationCorrelParam = null;
		
		try {
			
			
			// for creating association : coordinationCorrelParams as generalization
			elements = element.getElementsByTagName("coordinationCorrelParamList");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// getElementsByTagName finds matches at any depth, so this parent check keeps only
				// direct children; a nested element with the same tag is skipped, and kept
				// children are added in document order.
				if (element.equals(elem.getParentNode())) {
					coordinationCorrelParam = CoordinationCorrelDataXMLReader.buildAO(elem);
					coordinationCorrelParams.add(coordinationCorrelParam);
				}
			}
			
		
			// With no matching children the collection is built from an empty list rather than
			// failing.
			ao = new CoordinationCorrelDataCol( coordinationCorrelParams );
		} catch (DOMException ex) {
			throw new AoCreationException(" CoordinationCorrelDataColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" CoordinationCorrelDataColXMLReader : NumberFormatException ", ex);
		} 
		return ao;
	}


	@Override
	public CoordinationCorrelDataColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	///////////////////// Methods used by Constant Collection //////
	@Override
	public synchronized List<CoordinationCorrelDataColReadOnlyInterface> readAllItems()
	throws ReadException,AoCreationException{

		// Locking on the class object makes the check-and-fill of the static cache atomic across
		// all instances; the first caller's file path fixes the list that every later caller gets.
		synchronized (CoordinationCorrelDataColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
	
}
