/*
 * Reads the ATSUsCol element of an XML file through the XmlReader base and builds one collection
 * object from its direct ATSUs children. Each child is built by ATSUXMLReader.buildAO, which also
 * registers that ATSU in its static map. The first successful read is cached in static fields
 * shared by all instances.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ATSUsColXMLReader extends XmlReader<ATSUsColReadOnlyInterface> {
private static boolean isInitialized = false;
private static List<ATSUsColReadOnlyInterface> items = null;
public ATSUsColXMLReader(String XMLFilePath) throws BadParameterException {
	// The path expression accepts ATSUsCol either as the document root or one level below it.
	super("ATSUsCol", XMLFilePath, "/ATSUsCol|/*/ATSUsCol");
}
public static final ATSUsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
if (element == null)
	throw new AoCreationException(" ATSUsColXMLReader : element parameter is null ");

ATSUsColReadOnlyInterface ao = null; 
Element elem = element;
NodeList elements = null;

ArrayList<ATSUReadOnlyInterface> listATSUs = new ArrayList<ATSUReadOnlyInterface>();
ATSUReadOnlyInterface atsu = null;
try {			
elements = element.getElementsByTagName("ATSUs");
for (int index = 0; index < elements.getLength(); index++) {
	elem = (Element)elements.item(index);
	// getElementsByTagName also returns nested ATSUs elements, so this parent check keeps only
	// direct children.
	if (element.equals(elem.getParentNode())) {
		atsu = ATSUXMLReader.buildAO(elem);
		listATSUs.add(atsu);
	}
}

ao = new ATSUsCol(listATSUs);
return ao;
}
catch ( DOMException ex) {
throw new AoCreationException(" ATSUsColXMLReader : DOMException : DOMString overloaded ", ex); 
}
catch (NumberFormatException ex) {
throw new AoCreationException(" ATSUsColXMLReader : NumberFormatException ", ex); 
}
}

@Override
public ATSUsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
return buildAO(element);
}

@Override
public synchronized List<ATSUsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
// protected operation to prevent MT issues
synchronized (ATSUsColXMLReader.class) {
	// The flag is set only after a successful read, so a failed read is retried on the next call;
	// once set, every instance returns the first list whatever file path it was given.
	if ( ! isInitialized ) {
		items = super.readAllItems();
		isInitialized = true;
	}
	return items;	
}

}

}
