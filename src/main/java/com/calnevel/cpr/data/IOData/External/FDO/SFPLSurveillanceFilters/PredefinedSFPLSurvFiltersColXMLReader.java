package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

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
 * 
 * Class PredefinedSFPLSurvFiltersColXMLReader Class
 * reponsable d'instancier le modele objet de l'objet
 * <code>{@link PredefinedSFPLSurvFiltersColReadOnlyInterface}</code> a partir
 * d'un document xml
 */

public class PredefinedSFPLSurvFiltersColXMLReader extends
		XmlReader<PredefinedSFPLSurvFiltersColReadOnlyInterface> {

	/**
	 * Boolean indicating if this class is initialized
	 * or not.
	 */

	private static boolean isInitialized = false;

	/**
	 * Represents already instantiated items of this
	 * class
	 */

	private static List<PredefinedSFPLSurvFiltersColReadOnlyInterface> items = null;

	/**
	 * 
	 * @param XMLFilePath
	 *            path to the xml file to read.
	 * 
	 * @throws BadParameterException
	 *             xml parser error trying to resolve xsd path
	 */
	public PredefinedSFPLSurvFiltersColXMLReader(String XMLFilePath)
			throws BadParameterException {

		// The query accepts the collection element either as the document root or as a direct
		// child of the root, e.g. /PredefinedSFPLSurvFiltersCol or
		// /anyRoot/PredefinedSFPLSurvFiltersCol.
		super(PredefinedSFPLSurvFiltersCol.class.getSimpleName(),
				XMLFilePath,
				"/PredefinedSFPLSurvFiltersCol|/*/PredefinedSFPLSurvFiltersCol");
	}

	/**
	 * Build an
	 * <code>{@link PredefinedSFPLSurvFiltersColReadOnlyInterface} </code>
	 * object from an xml element html element : <code>html: element </code>.
	 * 
	 * @param element
	 *            xml element.
	 * @return an <code> {@link PredefinedSFPLSurvFiltersColReadOnlyInterface}
	 *         </code> object containing the datas read.
	 * 
	 * <b> Main attributes being built are : </b>
	 *        <ul>
	 *        <li>an <code>{@link ArrayList}</code> instance containing<br>
	 *        <code>{@link PredefinedSFPLSurvFilterReadOnlyInterface}</code>
	 *        objects that are build from the same xml document</li>
	 *        </ul>
	 * 
	 * <b>The following attributes ARE NOT built by this method : </b>
	 *        <ul>
	 *        <li> Nothing at all</li>
	 *        </ul>
	 * 
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public static final PredefinedSFPLSurvFiltersColReadOnlyInterface buildAO(
			Element element) throws AoCreationException {

		// Control parameter: checks if the element is null.
		if (element == null) {
			throw new AoCreationException(" "
					+ PredefinedSFPLSurvFiltersColXMLReader.class
							.getSimpleName() + " : element parameter is null ");
		}

		PredefinedSFPLSurvFiltersColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;

		// If there are no matching children, the collection is built empty rather than left null.
		ArrayList<PredefinedSFPLSurvFilterReadOnlyInterface> survFilters = new ArrayList<PredefinedSFPLSurvFilterReadOnlyInterface>();
		PredefinedSFPLSurvFilterReadOnlyInterface survFilter = null;

		try {

			// getElementsByTagName returns every descendant named "survFilters" in document order,
			// not only the children of this element.
			elements = element.getElementsByTagName("survFilters");
			for (int index = 0; index < elements.getLength(); index++) {

				elem = (Element) elements.item(index);

				// Only direct children are kept, so "survFilters" elements nested deeper are
				// skipped.
				if (element.equals(elem.getParentNode())) {
					// Each filter also registers itself in PredefinedSFPLSurvFilterXMLReader's
					// static map. If one filter fails, the whole collection fails, although
					// filters built before it remain in that map.
					survFilter = PredefinedSFPLSurvFilterXMLReader
							.buildAO(elem);
					survFilters.add(survFilter);
				}
			}

			// Instantiates a PredefinedSFPLSurvFiltersCol
			ao = new PredefinedSFPLSurvFiltersCol(survFilters);

		} catch (DOMException ex) {
			throw new AoCreationException(" "
					+ PredefinedSFPLSurvFiltersColXMLReader.class
							.getSimpleName() + " : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" "
					+ PredefinedSFPLSurvFiltersColXMLReader.class
							.getSimpleName() + " : NumberFormatException ", ex);
		}
		return ao;
	}

	// (non-Javadoc)
	// @see
	// com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element)
	@Override
	public PredefinedSFPLSurvFiltersColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return buildAO(element);

	}

	/**
	 * 
	 * See incoming javadoc.
	 */

	@Override
	public synchronized List<PredefinedSFPLSurvFiltersColReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// The result is cached in static fields, so every instance returns the list from the first
		// successful read, whatever its own file path. A failed read leaves the flag false, so the
		// next call reads again.
		synchronized (PredefinedSFPLSurvFiltersColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}
