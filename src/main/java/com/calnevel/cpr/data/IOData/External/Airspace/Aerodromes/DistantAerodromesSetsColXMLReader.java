/*
 * Reads the DistantAerodromesSetsCol element from an XML file and wraps its direct
 * distantAerodromeSets children in one collection. Each child goes through
 * DistantAerodromesSetXMLReader.buildAO, which also registers the entry in that reader's static
 * map. readAllItems caches its first successful result in static fields. Later calls from any
 * instance return that same list, whatever path they were constructed with.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DistantAerodromesSetsColXMLReader extends XmlReader<DistantAerodromesSetsColReadOnlyInterface> {
	/**
	 * Static flag and cache shared by all instances; both are read and written only under the
	 * class lock.
	 */
	private static boolean isInitialized=false;

	private static List<DistantAerodromesSetsColReadOnlyInterface> items= null;
	
	public DistantAerodromesSetsColXMLReader(String XMLFilePath) throws BadParameterException {
		// The path expression matches DistantAerodromesSetsCol as the root element or one level
		// below any root.
		super("DistantAerodromesSetsCol", XMLFilePath,"/DistantAerodromesSetsCol|/*/DistantAerodromesSetsCol");
	}

	public static final DistantAerodromesSetsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" DistantAerodromesSetsColXMLReader : element parameter is null ");
		}
		DistantAerodromesSetsColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		// Collections -> new not null list (to be put in instance)
		ArrayList<DistantAerodromesSetReadOnlyInterface> listdistantAerodromeSets = new ArrayList<DistantAerodromesSetReadOnlyInterface>();
		DistantAerodromesSetReadOnlyInterface distantAerodromeSet = null;
		try {

			
			elements = element.getElementsByTagName("distantAerodromeSets");
			for(int index=0;index<elements.getLength();index++)
			{
				elem = (Element) elements.item(index);
				// Only direct children count, so distantAerodromeSets elements nested deeper are
				// ignored here.
				if(element.equals(elem.getParentNode()))
				{
					// we consider only the direct children to avoid fused logic
					distantAerodromeSet=DistantAerodromesSetXMLReader.buildAO(elem);
					listdistantAerodromeSets.add(distantAerodromeSet);
				}
			}
			// An element with no matching children still yields a collection, backed by an empty
			// list.
			ao = new DistantAerodromesSetsCol(listdistantAerodromeSets);
			return ao;
		} catch (DOMException ex) {
			throw new AoCreationException(" DistantAerodromesSetsColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" DistantAerodromesSetsColXMLReader : NumberFormatException ", ex);
		}
	}

	@Override
	public DistantAerodromesSetsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);

	}



	@Override
	public synchronized List<DistantAerodromesSetsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The class lock, not the instance-level synchronized modifier, is what keeps the static
		// cache consistent across instances. A failed first read leaves isInitialized false, so
		// the next call retries.
		synchronized (DistantAerodromesSetsColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}

			return items;
		}
	}
	
}
