/*
 * Builds an OrderedSignificantPoint that pairs a numeric order attribute with a significant point
 * resolved through SignificantPointXMLReader.getAO. The point's key combines the name attribute
 * and the optional position child of the first significantPointUID under the first
 * ref-significantPoint descendant, and GeoPoint2DXMLReader parses the position. The order
 * attribute is required, a missing reference leaves the point null, and a reference that resolves
 * to nothing fails the build. buildAOFromDomElement forwards to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class which supports XML deserialization of Ordered SignificantPointAO
 */
public class OrderedSignificantPointXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " OrderedSignificantPointXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " OrderedSignificantPointXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SignificantPointXMLReader : NumberFormatException ";
	/**
	 * Tag and attribute names looked up in the XML; changing them changes the input this reader
	 * accepts.
	 */
	private static final String REF_SIGNIFICANT_POINT_XML_READER_CONST = "ref-significantPoint";
	private static final String SIGNIFICANT_POINTUID_XML_READER_CONST = "significantPointUID";
	private static final String NAME_XML_READER_CONST = "name";
	private static final String POSITION_XML_READER_CONST = "position";
	private static final String ORDER_XML_READER_CONST = "order";

	/**
	 * Builds an OrderedSignificantPointAO from a DOM tree.
	 * 
	 * @param element
	 *            the DOM tree object
	 * @return an OrderedSignificantPointAO as
	 *         OrderedSignificantPointReadOnlyInterface
	 * @throws AoCreationException
	 */
	public static final OrderedSignificantPointReadOnlyInterface buildAO(final Element element)
			throws AoCreationException {

		// check parameter definition
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		// AO reference object
		OrderedSignificantPointReadOnlyInterface ao = null;

		// local element used to read DOM tree
		Element elem = element;

		// order
		int order = -1;

		// OrderedSignificantPointAO
		SignificantPointReadOnlyInterface significantPoint = null;

		// The order is parsed first: "12" gives 12, while an absent attribute reads as "" and
		// throws NumberFormatException before any point lookup runs.
		try {
			// order
			order = Integer.parseInt(element.getAttribute(ORDER_XML_READER_CONST));
			// Only the first ref-significantPoint anywhere below the element is read, and only the
			// first significantPointUID inside it.
			NodeList refSignificantPointNodeList = element.getElementsByTagName(REF_SIGNIFICANT_POINT_XML_READER_CONST);
			if (refSignificantPointNodeList.getLength() > 0) {
				final NodeList keyList = ((Element) refSignificantPointNodeList.item(0))
						.getElementsByTagName(SIGNIFICANT_POINTUID_XML_READER_CONST);
				if (keyList.getLength() > 0) {
					SignificantPointKeyReadOnlyInterface key = null;
					// elem is now the UID element. The error label is its name attribute rather
					// than its text, so an unnamed point shows an empty key in the message.
					elem = (Element) keyList.item(0);
					// use UID as lable for error logs
					final String keyValue = elem.getAttribute(NAME_XML_READER_CONST);
					SignificantPointNameReadOnlyInterface name = null;
					// An absent or empty name becomes null in the key rather than an empty name.
					if (!elem.getAttribute(NAME_XML_READER_CONST).equals("")) {
						name = new SignificantPointName(elem.getAttribute(NAME_XML_READER_CONST));
					}
					GeoPoint2DReadOnlyInterface position = null;
					// The position search also covers all descendants, so the first position
					// element at any depth below the UID is parsed; with none, the key carries a
					// null position.
					if (elem.getElementsByTagName(POSITION_XML_READER_CONST).getLength() > 0) {
						position = GeoPoint2DXMLReader
								.buildAO((Element) (elem.getElementsByTagName(POSITION_XML_READER_CONST).item(0)));
					}
					key = new SignificantPointKey(name, position);
					// getAO returns null when it has no point for this name and position pair, and
					// that null fails the build just below.
					significantPoint = SignificantPointXMLReader.getAO(key);
					if (significantPoint == null) {
						final String MESSAGE = " OrderedSignificantPointXMLReader : SignificantPoint [key= " + keyValue
								+ "] can not be resolved by SignificantPointXMLReader ";
						throw new AoCreationException(MESSAGE);
					}
				}
			}
			// build the AO
			ao = new OrderedSignificantPoint(order, significantPoint);
			return ao;

		} catch (DOMException e) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, e);
		} catch (NumberFormatException e) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, e);
		}
	}

	public OrderedSignificantPointReadOnlyInterface buildAOFromDomElement(final Element ele) throws AoCreationException {
		return buildAO(ele);
	}

}
