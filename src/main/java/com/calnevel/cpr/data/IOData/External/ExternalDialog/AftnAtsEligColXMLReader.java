/*
 * Reads the AftnAtsEligCol element through the XmlReader base class and turns it into one
 * collection object, with one entry per direct <aftnAtsEligList> child. Each child is built by
 * AftnAtsEligXMLReader.buildAO, which also registers it in that reader's static map, so loading
 * this collection is what fills that map. The loaded list is cached in static fields the first
 * time readAllItems runs.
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

public class AftnAtsEligColXMLReader extends XmlReader<AftnAtsEligColReadOnlyInterface> {
	private static boolean											isInitialized	= false;
	private static List<AftnAtsEligColReadOnlyInterface>	items			= null;

	/**
	 * The last argument matches the element either as the document root or as a direct child of
	 * the root.
	 */
	public AftnAtsEligColXMLReader(String XMLFilePath) throws BadParameterException {
		super("AftnAtsEligCol", XMLFilePath, "/AftnAtsEligCol|/*/AftnAtsEligCol");
	}

	public static final AftnAtsEligColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			String message = " AftnAtsEligColXMLReader : element parameter is null ";
			throw new AoCreationException(message);
		}
		AftnAtsEligColReadOnlyInterface ao = null;
		// XML Fields
		Element elem = element;
		NodeList elements = null;
		// Fields
		ArrayList<AftnAtsEligReadOnlyInterface> aftnAtsEligList = new ArrayList<AftnAtsEligReadOnlyInterface>();
		AftnAtsEligReadOnlyInterface aftnAtsElig = null;
		try {
			// Reading subelements
			elements = element.getElementsByTagName("aftnAtsEligList");
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// getElementsByTagName returns every descendant with this name, so the parent
				// check keeps only direct children and skips same-named elements nested deeper.
				if (element.equals(elem.getParentNode())) {
					aftnAtsElig = AftnAtsEligXMLReader.buildAO(elem);
					aftnAtsEligList.add(aftnAtsElig);
				}
			}
			ao = new AftnAtsEligCol(aftnAtsEligList);
		}catch (DOMException ex) {
			String message = " AftnAtsEligColXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(message, ex);
		}catch (NumberFormatException ex) {
			String message = " AftnAtsEligColXMLReader : NumberFormatException ";
			throw new AoCreationException(message, ex);
		}
		return ao;
	}

	@Override
	public AftnAtsEligColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	public synchronized List<AftnAtsEligColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		synchronized (AftnAtsEligColXMLReader.class) {
			// The flag and list are static. Once any instance has loaded, every later call on any
			// instance returns the same list, even an instance built with a different file path.
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}
