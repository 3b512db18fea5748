/*
 * Builds an ATSU configuration unit by walking the given element three times, once each for resps,
 * OEs and partitions. Every direct child goes to ResponsibilityXMLReader, OEXMLReader or
 * QualificationAreaXMLReader in turn. It keeps no state between calls, and the instance method
 * only forwards to the static buildAO. ATSUXMLReader calls it for the first configuration element
 * found under an ATSU.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds an ATSUConfigurationUnit from its resps, OEs and partitions children. Each list is empty
 * when the element has no such child.
 */
public class ATSUConfigurationUnitXMLReader   {
	/**
	 * A null element raises AoCreationException, not NullPointerException.
	 */
	public static final ATSUConfigurationUnitReadOnlyInterface buildAO(Element element) throws AoCreationException {
if (element == null)
	throw new AoCreationException(" ATSUConfigurationUnitXMLReader : element parameter is null ");

ATSUConfigurationUnitReadOnlyInterface ao = null; 
Element elem = element;
NodeList elements = null;

ArrayList<ResponsibilityReadOnlyInterface> listresps = new ArrayList<ResponsibilityReadOnlyInterface>();
ResponsibilityReadOnlyInterface resp = null;
ArrayList<OEReadOnlyInterface> listOEs = new ArrayList<OEReadOnlyInterface>();
OEReadOnlyInterface oe = null;
ArrayList<QualificationAreaReadOnlyInterface> listpartitions = new ArrayList<QualificationAreaReadOnlyInterface>();
QualificationAreaReadOnlyInterface partition = null;
// Children with any other tag are skipped, and each list keeps the order of the document.
try {

elements = element.getElementsByTagName("resps");
for (int index = 0; index < elements.getLength(); index++) {
	elem = (Element)elements.item(index);
	// getElementsByTagName also returns matches nested deeper, so only direct children of this
	// element are kept.
	if (element.equals(elem.getParentNode())) {
		resp = ResponsibilityXMLReader.buildAO(elem);
		listresps.add(resp);
	}
}
// Same direct-child filter as for resps. The elements variable is reused for each tag.
elements = element.getElementsByTagName("OEs");
for (int index = 0; index < elements.getLength(); index++) {
	elem = (Element)elements.item(index);
	if (element.equals(elem.getParentNode())) {
		oe = OEXMLReader.buildAO(elem);
		listOEs.add(oe);
	}
}
elements = element.getElementsByTagName("partitions");
for (int index = 0; index < elements.getLength(); index++) {
	elem = (Element)elements.item(index);
	if (element.equals(elem.getParentNode())) {
		// Partition children are built as qualification areas, so the tag name and the built type
		// differ.
		partition = QualificationAreaXMLReader.buildAO(elem);
		listpartitions.add(partition);
	}
}

// For example, two resps, no OEs and one partitions child give lists of sizes 2, 0 and 1.
ao = new ATSUConfigurationUnit(listresps,listOEs,listpartitions);
return ao;
}
catch ( DOMException ex) {
// An AoCreationException from a child reader is not caught and aborts the whole unit, while DOM
// and number errors are rewrapped with their cause.
throw new AoCreationException(" ATSUConfigurationUnitXMLReader : DOMException : DOMString overloaded ", ex); 
}
catch (NumberFormatException ex) {
throw new AoCreationException(" ATSUConfigurationUnitXMLReader : NumberFormatException ", ex); 
}
}

/**
 * It has the same null check and errors as buildAO, since it only forwards.
 */
public ATSUConfigurationUnitReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
return buildAO(element);
}

}
