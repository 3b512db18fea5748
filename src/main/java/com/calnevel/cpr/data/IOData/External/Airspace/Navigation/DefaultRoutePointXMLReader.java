/*
 * Builds a DefaultRoutePoint whose kind is chosen by the tag name of the first element below the
 * given one. For PUBLISHED_POINT it rebuilds a SignificantPointKey from the ref-publishedPoint
 * reference and fetches the point through SignificantPointXMLReader.getAO. For AIRPORT_IDENTIFIER
 * it rebuilds an AirportUID from the ref-aerodrome reference and fetches the aerodrome through
 * AerodromeXMLReader.getAO. If a lookup returns null, the reference is reported as unresolved
 * through AoCreationException. At most one of publishedPoint and aerodrome is set and the other
 * stays null.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DefaultRoutePointXMLReader{

// ATTRIBUTE/ASSOCIATION CONSTANTS

	private static final java.lang.String NULL_ELEMENT_EXCEPTION_MESSAGE = " DefaultRoutePointXMLReader : element parameter is null ";

	private static final java.lang.String DOM_EXCEPTION_MESSAGE = " DefaultRoutePointXMLReader : DOMException : DOMString overloaded ";

	private static final java.lang.String NUMBER_FORMAT_EXCEPTION_MESSAGE = " DefaultRoutePointXMLReader : NumberFormatException ";

	private static final java.lang.String POSITION_XML_READER_CONST = "position";

	private static final java.lang.String THE_ICAO_NAME_XML_READER_CONST = "theIcaoName";

	private static final java.lang.String THE_FULL_TEXT_NAME_XML_READER_CONST = "theFullTextName";

	private static final java.lang.String REF_PUBLISHED_POINT_XML_READER_CONST = "ref-publishedPoint";

	private static final java.lang.String NAME_XML_READER_CONST = "name";

	private static final java.lang.String THE_AERODROME_ID_XML_READER_CONST = "theAerodromeId";

	private static final java.lang.String REF_AERODROME_XML_READER_CONST = "ref-aerodrome";

	private static final java.lang.String SIGNIFICANT_POINTUID_XML_READER_CONST = "significantPointUID";

	public static final DefaultRoutePointReadOnlyInterface buildAO (Element element) throws AoCreationException {
		if (element == null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
			DefaultRoutePointReadOnlyInterface ao = null;
			Element elem = element;
			DefaultRoutePointKind discriminant;
			SignificantPointReadOnlyInterface publishedPoint = null;
			AerodromeReadOnlyInterface aerodrome = null;

		try {
			// The "*" wildcard lists descendants in document order, so item(0) is the first child
			// element, and its tag name, not its content, selects the kind; an element without
			// children is refused just below.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" DefaultRoutePointXMLReader : discriminant can not be resolved (no element) ");
			}
			// The tag name must equal a DefaultRoutePointKind constant exactly, for example
			// PUBLISHED_POINT. Any other name is refused with AoCreationException.
			try {
				// valueOf receives the raw tag name, so a namespace prefix or a different letter
				// case makes the kind unknown.
				discriminant = DefaultRoutePointKind.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" DefaultRoutePointXMLReader : discriminant has an unknown value ", ex);
			}

			switch(discriminant){
				case PUBLISHED_POINT:
					// If ref-publishedPoint or its significantPointUID is missing, no lookup
					// happens and the point is built with a null publishedPoint instead of
					// failing.
					NodeList publishedPointNodeList = element.getElementsByTagName(REF_PUBLISHED_POINT_XML_READER_CONST);
					if (publishedPointNodeList.getLength() > 0) {
						NodeList keyList = ((Element) publishedPointNodeList.item(0)).getElementsByTagName(SIGNIFICANT_POINTUID_XML_READER_CONST);
						if (keyList.getLength() > 0) {
							SignificantPointKeyReadOnlyInterface key = null;
							elem = (Element) keyList.item(0);
							// The text of the key element is kept only to name the reference in
							// the error message below.
							java.lang.String keyValue = keyList.item(0).getTextContent();
							SignificantPointNameReadOnlyInterface publishedPointName = null;
							// The lookup key combines the name attribute with the first position
							// element nested in significantPointUID; an absent name attribute
							// becomes an empty name.
							publishedPointName = new SignificantPointName(elem.getAttribute(NAME_XML_READER_CONST));
							GeoPoint2DReadOnlyInterface publishedPointPosition = GeoPoint2DXMLReader.buildAO((Element) elem.getElementsByTagName(POSITION_XML_READER_CONST).item(0));
							key = new SignificantPointKey(publishedPointName, publishedPointPosition);
							publishedPoint = SignificantPointXMLReader.getAO(key);

							if (publishedPoint == null) {
								// For key text ABC the message reads " DefaultRoutePointXMLReader
								// : publishedPoint [key= ABC] can not be resolved by
								// SignificantPointXMLReader ".
								java.lang.String MESSAGE = " DefaultRoutePointXMLReader : publishedPoint [key= ";
                        		MESSAGE += keyValue;
                        		MESSAGE += "] can not be resolved by SignificantPointXMLReader ";
                        		throw new AoCreationException(MESSAGE);
							}
						}
					}
					break;

				case AIRPORT_IDENTIFIER:
					// As with published points, a missing ref-aerodrome or theAerodromeId leaves
					// aerodrome null without an error.
					NodeList aerodromeNodeList = element.getElementsByTagName(REF_AERODROME_XML_READER_CONST);
					if (aerodromeNodeList.getLength() > 0){
						NodeList keyList = ((Element) aerodromeNodeList.item(0)).getElementsByTagName(THE_AERODROME_ID_XML_READER_CONST);
						if (keyList.getLength() > 0){
							AirportUIDReadOnlyInterface key = null;
							elem = (Element) keyList.item(0);
							java.lang.String keyValue = keyList.item(0).getTextContent();
							AirportNameReadOnlyInterface icaoName = null;
							// Both parts of the AirportUID come from attributes of theAerodromeId;
							// either one, if absent, reads as an empty string.
							icaoName = new AirportName(elem.getAttribute(THE_ICAO_NAME_XML_READER_CONST));
							AirportFullTextNameReadOnlyInterface fullTextName = null;
							fullTextName = new AirportFullTextName(elem.getAttribute(THE_FULL_TEXT_NAME_XML_READER_CONST));
							key = new AirportUID(icaoName, fullTextName);
							aerodrome = AerodromeXMLReader.getAO(key);

							if (aerodrome == null){
								java.lang.String MESSAGE = " DefaultRoutePointXMLReader : aerodrome [key= " ;
                        		MESSAGE += keyValue;
                        		MESSAGE += "] can not be resolved by AerodromeXMLReader ";
                        		throw new AoCreationException(MESSAGE);
							}
						

						}
					}
                    break;
				// Reached only for a DefaultRoutePointKind constant that has no case above.
				default:
						java.lang.String MESSAGE = " DefaultRoutePointXMLReader : discriminant has an unknown value ";
                        throw new AoCreationException(" DefaultRoutePointXMLReader : discriminant has an unknown value ");
			}
			// The kind is stored next to both references, and at least one of them is null.
			return new DefaultRoutePoint(discriminant, publishedPoint, aerodrome);
		}
		catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
	}

	public DefaultRoutePointReadOnlyInterface buildAOFromDomElement (Element element) throws AoCreationException {
		return buildAO(element);
	}
}
