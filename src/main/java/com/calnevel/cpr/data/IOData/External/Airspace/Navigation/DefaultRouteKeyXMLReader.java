/*
 * Builds a DefaultRouteKey from a DOM element by reading four parts in a fixed order: the flight
 * level range, the flight rule attribute, and the first and last route points. Nested parts are
 * handed to FlightLevelRangeXMLReader and DefaultRoutePointXMLReader, and their
 * AoCreationExceptions propagate unchanged. DOM, number-format and unknown-value failures are
 * rewrapped as AoCreationException with a message naming this reader.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRuleDefaultRoute;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DefaultRouteKeyXMLReader{

// ATTRIBUTE/ASSOCIATION CONSTANTS

	private static final java.lang.String NULL_ELEMENT_EXCEPTION_MESSAGE = " DefaultRouteKeyXMLReader : element parameter is null ";

	private static final java.lang.String DOM_EXCEPTION_MESSAGE = " DefaultRouteKeyXMLReader : DOMException : DOMString overloaded ";

	private static final java.lang.String NUMBER_FORMAT_EXCEPTION_MESSAGE = " DefaultRouteKeyXMLReader : NumberFormatException ";

	private static final java.lang.String FLIGHT_RULE_XML_READER_CONST = "flightRule";

	private static final java.lang.String FIRST_POINT_XML_READER_CONST = "firstPoint";

	private static final java.lang.String LAST_POINT_XML_READER_CONST = "lastPoint";

	private static final java.lang.String FLIGHT_LEVEL_RANGE_XML_READER_CONST = "flightLevelRange";

	public static final DefaultRouteKeyReadOnlyInterface buildAO (Element element) throws AoCreationException {
		if (element == null) throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
			DefaultRouteKeyReadOnlyInterface ao = null;
			Element elem = element;
			FlightLevelRangeReadOnlyInterface flightLevelRange = null;
			FlightRuleDefaultRoute flightRule = null;
			DefaultRoutePointReadOnlyInterface firstPoint = null;
			DefaultRoutePointReadOnlyInterface lastPoint = null;

		try {
			// The first flightLevelRange element anywhere below element is used; when none exists,
			// null is passed to FlightLevelRangeXMLReader.
			elem = (Element) element.getElementsByTagName(FLIGHT_LEVEL_RANGE_XML_READER_CONST).item(0);
			flightLevelRange = FlightLevelRangeXMLReader.buildAO(elem);

			// An absent attribute also reads as an empty string, so a missing flight rule is
			// refused here instead of reaching valueOf.
			if( element.getAttribute(FLIGHT_RULE_XML_READER_CONST).equals("")) {
				throw new AoCreationException(" DefaultRouteKeyXMLReader : flightRule can not be resolved (no specified value) ");
			}
			else {
				// valueOf needs the exact, case-sensitive constant name. An unknown name throws
				// IllegalArgumentException, which is wrapped in AoCreationException below.
				flightRule = FlightRuleDefaultRoute.valueOf(element.getAttribute(FLIGHT_RULE_XML_READER_CONST));
			}

			// Because the tag search matches at any depth, the first firstPoint and lastPoint
			// elements in document order are taken; a missing one reaches
			// DefaultRoutePointXMLReader as null, which throws AoCreationException.
			elem = (Element) element.getElementsByTagName(FIRST_POINT_XML_READER_CONST).item(0);
			firstPoint = DefaultRoutePointXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName(LAST_POINT_XML_READER_CONST).item(0);
			lastPoint = DefaultRoutePointXMLReader.buildAO(elem);

			return new DefaultRouteKey(flightLevelRange, flightRule, firstPoint, lastPoint);
		}
		catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		catch (IllegalArgumentException ex) {
			// NumberFormatException is a subclass of IllegalArgumentException but is caught by the
			// earlier clause, so only other IllegalArgumentExceptions, such as an unknown flight
			// rule from valueOf, get this message.
			throw new AoCreationException(" DefaultRouteKeyXMLReader : IllegalArgumentException : unknown value ", ex);
		}
	}

	public DefaultRouteKeyReadOnlyInterface buildAOFromDomElement (Element element) throws AoCreationException {
		return buildAO(element);
	}
}
