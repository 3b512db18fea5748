/*
 * Builds the collection of ATS recipients from a DOM element and caches the full read in static
 * fields. buildAO collects the direct children named theATSRecipients, turns each into an entry
 * through AFTNATSNotConnectedToIFPSXMLReader.buildAO, and wraps the list in an
 * AFTNATSNotConnectedToIFPSCol. readAllItems runs the XmlReader base read only once for the whole
 * class and returns the stored list afterwards.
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

public class AFTNATSNotConnectedToIFPSColXMLReader extends XmlReader<AFTNATSNotConnectedToIFPSColReadOnlyInterface> {


/**
 * Becomes true only when the base read succeeds, so an exception on the first read lets a later
 * call retry.
 */
private static boolean isInitialized = false;
private static List<AFTNATSNotConnectedToIFPSColReadOnlyInterface> items = null;
	

	public AFTNATSNotConnectedToIFPSColXMLReader(String XMLFilePath) throws BadParameterException {
		// The XPath union accepts the collection element as the document root or as a direct child
		// of the root.
		super("AFTNATSNotConnectedToIFPSCol", XMLFilePath, "/AFTNATSNotConnectedToIFPSCol|/*/AFTNATSNotConnectedToIFPSCol");
	}
	
	
	public final static AFTNATSNotConnectedToIFPSColReadOnlyInterface buildAO(Element element) throws AoCreationException {
	
	if (element == null) {
				throw new AoCreationException(" AFTNATSNotConnectedToIFPSColXMLReader : element parameter is null ");
	}
	
		// variables used to build
		AFTNATSNotConnectedToIFPSColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;
		
		// associations
		ArrayList<AFTNATSNotConnectedToIFPSReadOnlyInterface> theATSRecipients = new ArrayList<AFTNATSNotConnectedToIFPSReadOnlyInterface>();
		AFTNATSNotConnectedToIFPSReadOnlyInterface theATSRecipient = null;
		
		try {
			
			
			// for creating association : theATSRecipients as generalization
			elements = element.getElementsByTagName("theATSRecipients");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Keeps only direct children, because getElementsByTagName also returns deeper
				// elements with the same tag.
				if (element.equals(elem.getParentNode())) {
					// Each built entry is also put into that reader's static map, so reading this
					// collection fills the map that its getAO and readAllItems use.
					theATSRecipient = AFTNATSNotConnectedToIFPSXMLReader.buildAO(elem);
					theATSRecipients.add(theATSRecipient);
				}
			}
			
		
			ao = new AFTNATSNotConnectedToIFPSCol( theATSRecipients );
		} catch (DOMException ex) {
			throw new AoCreationException(" AFTNATSNotConnectedToIFPSColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" AFTNATSNotConnectedToIFPSColXMLReader : NumberFormatException ", ex);
		} 
		return ao;
	}


	@Override
	public AFTNATSNotConnectedToIFPSColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	///////////////////// Methods used by Constant Collection //////
	@Override
	public synchronized List<AFTNATSNotConnectedToIFPSColReadOnlyInterface> readAllItems()
	throws ReadException,AoCreationException{

		// The class lock covers the static fields for all instances; after the first success,
		// every instance returns the same list, whatever file path it was constructed with.
		synchronized (AFTNATSNotConnectedToIFPSColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
	
}
