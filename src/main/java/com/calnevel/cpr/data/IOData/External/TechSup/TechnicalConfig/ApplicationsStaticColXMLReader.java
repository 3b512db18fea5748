/*
 * Reads ApplicationsStaticCol value objects from an XML file through the XmlReader base class,
 * with buildAOFromDomElement as the per-element hook. buildAO builds each direct
 * applicationsStatic child through ApplicationStaticXMLReader.buildAO, which also registers each
 * child in that reader's shared map. Reading this file is therefore what makes the application
 * statics resolvable for ApplicationDeploymentXMLReader. The result of the first successful
 * readAllItems is cached in static fields for the life of the class.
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

public class ApplicationsStaticColXMLReader extends XmlReader<ApplicationsStaticColReadOnlyInterface> {

	/**
	 * These fields are shared by all instances, so the first successful read fixes the items for
	 * every reader, whatever file path later instances are given.
	 */
	private static boolean isInitialized = false;
	private static List<ApplicationsStaticColReadOnlyInterface> items = null;

	public ApplicationsStaticColXMLReader(String XMLFilePath) throws BadParameterException {
		// The third argument is an XPath union that names an ApplicationsStaticCol element either
		// as the document root or as a child of the root.
		super("ApplicationsStaticCol", XMLFilePath, "/ApplicationsStaticCol|/*/ApplicationsStaticCol");
	}

	public static final ApplicationsStaticColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" ApplicationsStaticColXMLReader : element parameter is null ");
		}
		ApplicationsStaticColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;

		ArrayList<ApplicationStaticReadOnlyInterface> applicationsStaticList = new ArrayList<ApplicationStaticReadOnlyInterface>();
		ApplicationStaticReadOnlyInterface applicationsStatic = null;

		try {
			elements = element.getElementsByTagName("applicationsStatic");

			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);

				// Only direct children are built. Each one is registered in
				// ApplicationStaticXMLReader's map as it is built, so a failing child aborts the
				// build after the earlier children are already registered.
				if (element.equals(elem.getParentNode())) {
					applicationsStatic = ApplicationStaticXMLReader.buildAO(elem);

					applicationsStaticList.add(applicationsStatic);
				}
			}
			ao = new ApplicationsStaticCol(applicationsStaticList);
		} catch (DOMException ex) {
			throw new AoCreationException(" ApplicationsStaticColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" ApplicationsStaticColXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	@Override
	public ApplicationsStaticColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	// the file is read once, later calls return the cached items
	@Override
	public synchronized List<ApplicationsStaticColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// Locking on the class object, not just on the instance, serialises all instances that
		// share the static fields. The flag is set only after super.readAllItems returns, so a
		// thrown ReadException or AoCreationException leaves the cache unset and the next call
		// reads again.
		synchronized (ApplicationsStaticColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}
