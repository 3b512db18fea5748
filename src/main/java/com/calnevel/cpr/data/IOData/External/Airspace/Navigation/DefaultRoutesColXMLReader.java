/*
 * Reads DefaultRoutesCol elements from an XML file through the XmlReader base class and builds
 * each into a collection of routes. Every routes child is built by DefaultRouteXMLReader.buildAO,
 * which also registers it in that reader's static map, so reading this collection fills the lookup
 * that DefaultRouteXMLReader.getAO serves.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DefaultRoutesColXMLReader extends XmlReader<DefaultRoutesColReadOnlyInterface>{

	/**
	 * Shared by all instances: the first readAllItems call parses the file, and later calls, even
	 * on a reader for another file path, return the same list.
	 */
	private static boolean isInitialized = false;

	private static List<DefaultRoutesColReadOnlyInterface> items = null;

// STUB CONSTRUCTOR

	public DefaultRoutesColXMLReader(String XMLFilePath) throws BadParameterException{
        // The path expression accepts the collection either as the document root or one level
        // below it.
        super("DefaultRoutesCol", XMLFilePath, "/DefaultRoutesCol|/*/DefaultRoutesCol");
	}

// STATIC METHODS

	public static final DefaultRoutesColReadOnlyInterface buildAO (Element element) throws AoCreationException {
		if (element == null) throw new AoCreationException(" DefaultRoutesColXMLReader : element parameter is null ");
			DefaultRoutesColReadOnlyInterface ao = null;
			Element elem = element;
			NodeList elements = null;
			ArrayList<DefaultRouteReadOnlyInterface> routes = new ArrayList<DefaultRouteReadOnlyInterface>();
			DefaultRouteReadOnlyInterface route = null;

		try {
			elements = element.getElementsByTagName("routes");
			for (int i=0; i < elements.getLength(); i++) {
				elem = (Element) elements.item(i);
				// routes elements nested deeper are skipped; only direct children of the
				// collection are built, in document order.
				if (element.equals (elem.getParentNode()))  {
					route = DefaultRouteXMLReader.buildAO (elem);
					routes.add(route);
				}
			}
			return new DefaultRoutesCol(routes);
		}
		catch (DOMException ex) {
			throw new AoCreationException(" DefaultRoutesColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" DefaultRoutesColXMLReader : NumberFormatException ", ex);
		}
	}


// DYNAMIC METHODS

	@Override
	public DefaultRoutesColReadOnlyInterface buildAOFromDomElement (Element element) throws AoCreationException {
		return buildAO (element);
	}

	@Override
	public synchronized List<DefaultRoutesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		synchronized (DefaultRoutesColXMLReader.class) {
			if(!DefaultRoutesColXMLReader.isInitialized){
				DefaultRoutesColXMLReader.items = super.readAllItems();
				DefaultRoutesColXMLReader.isInitialized = true;
			}
			return items;
		}
	}


}
