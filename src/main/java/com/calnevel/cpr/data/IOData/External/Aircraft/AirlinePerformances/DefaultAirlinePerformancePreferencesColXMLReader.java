/*
 * Turns an XML element holding default airline performance preferences into a read-only collection
 * object, and caches the result of reading a whole file. The constructor gives the XmlReader
 * superclass the item name, the file path and a path expression for the collection element.
 * buildAO walks the direct child preference elements and hands each to
 * DefaultAirlinePerformancePreferencesXMLReader.buildAO, which also records each one in that
 * reader's static map. readAllItems keeps its list in static fields, so the first successful call
 * on any instance fixes the result for every later instance, whatever file path that instance was
 * given.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Specific reader for the T.O.S. Item : [DefaultAirlinePerformancePreferencesCol]
 * 
 */
public class DefaultAirlinePerformancePreferencesColXMLReader
		extends
		XmlReader<DefaultAirlinePerformancePreferencesColReadOnlyInterface> {

	/**
	 * cache
	 */
	// guard variable to know if we already build the cache
	private static boolean isInitialized = false;
	// internal static list to keep each instance built
	private static List<DefaultAirlinePerformancePreferencesColReadOnlyInterface> items = null;

	/**
	 * Constructor.
	 * 
	 * @param XMLFilePath
	 *            : the xml containing the DefaultAirlinePerformancePreferencesCol
	 * @throws BadParameterException
	 */
	public DefaultAirlinePerformancePreferencesColXMLReader(
			final String XMLFilePath) throws BadParameterException {
		// The two alternatives in the path expression accept the collection element either as the
		// document root or as a child of the root element.
		super(
				"DefaultAirlinePerformancePreferencesCol", //$NON-NLS-1$
				XMLFilePath,
				"/DefaultAirlinePerformancePreferencesCol|/*/DefaultAirlinePerformancePreferencesCol"); //$NON-NLS-1$
	}

	/**
	 * buildAO
	 * 
	 * @param element
	 *            : DOM containing the underlying values
	 * @return DefaultAirlinePerformancePreferencesColReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static DefaultAirlinePerformancePreferencesColReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(
					" DefaultAirlinePerformancePreferencesColXMLReader : element parameter is null "); //$NON-NLS-1$
		}

		DefaultAirlinePerformancePreferencesColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;

		ArrayList<DefaultAirlinePerformancePreferencesReadOnlyInterface> listdefaultAirlinePerformancePreferences = new ArrayList<DefaultAirlinePerformancePreferencesReadOnlyInterface>();
		DefaultAirlinePerformancePreferencesReadOnlyInterface defaultAirlinePerformancePreferences = null;

		try {

			// getElementsByTagName returns matching descendants at any depth, so nested elements
			// with the same tag are also in this list; the parent check below keeps only direct
			// children.
			elements = element
					.getElementsByTagName("defaultAirlinePerformancePreferences"); //$NON-NLS-1$
			for (int index = 0; index < elements.getLength(); index++) {

				elem = (Element) elements.item(index);

				// check that it's not deeper element !
				if (element.equals(elem.getParentNode())) {
					// Building each child also stores it in
					// DefaultAirlinePerformancePreferencesXMLReader's static map, keyed by
					// aircraft type, so a later child with the same type replaces the earlier map
					// entry while both stay in this list.
					defaultAirlinePerformancePreferences = DefaultAirlinePerformancePreferencesXMLReader
							.buildAO(elem);
					listdefaultAirlinePerformancePreferences
							.add(defaultAirlinePerformancePreferences);
				}

			}

			// With no matching direct children the collection is still built, from an empty list.
			ao = new DefaultAirlinePerformancePreferencesCol(
					listdefaultAirlinePerformancePreferences);

		} catch (DOMException ex) {
			// DOM and number-format failures are rewrapped as AoCreationException, while an
			// AoCreationException thrown by a child builder passes through unchanged.
			throw new AoCreationException(
					" DefaultAirlinePerformancePreferencesColXMLReader : DOMException : DOMString overloaded ", //$NON-NLS-1$
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DefaultAirlinePerformancePreferencesColXMLReader : NumberFormatException ", //$NON-NLS-1$
					ex);
		}

		return ao;
	}

	/*
	 * @see com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element)
	 */
	@Override
	public DefaultAirlinePerformancePreferencesColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return buildAO(element);
	}

	/*
	 * @see com.calnevel.cpr.comw.proxy.xml.XmlReader#readAllItems()
	 */
	@Override
	public synchronized List<DefaultAirlinePerformancePreferencesColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// we build the cache
		synchronized (DefaultAirlinePerformancePreferencesColXMLReader.class) {
			// Both the instance lock and the class lock are held, so readers on different
			// instances cannot run the superclass read at the same time. isInitialized is set only
			// after super.readAllItems returns, so a failed read leaves the cache unset and the
			// next call tries again.
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}

			// Every caller receives the same list object, not a copy.
			return items;
		}
	}

}
