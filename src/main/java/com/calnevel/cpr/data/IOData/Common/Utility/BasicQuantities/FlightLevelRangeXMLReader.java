package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a range of flight levels from short attributes upper and lower, each wrapped in
 * AltitudeFL.
 */
public class FlightLevelRangeXMLReader {

	/**
	 * contient la valeur d'un intervalle de niveaux de vol ( upper-lower ).
	 * 
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return an AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final FlightLevelRangeReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(
					" FlightLevelRangeXMLReader : element parameter is null ");
		}

		FlightLevelRangeReadOnlyInterface ao = null;

		AltitudeFLReadOnlyInterface upper = null;
		AltitudeFLReadOnlyInterface lower = null;

		try {

			short upperValue = -1;
			String upperStr = null;
			upperStr = element.getAttribute("upper");
			// parseShort rejects decimals and anything outside -32768..32767. "450" parses, while
			// "450.5" and "40000" throw NumberFormatException, reported as AoCreationException.
			upperValue = Short.parseShort(upperStr);

			upper = new AltitudeFL(upperValue);

			short lowerValue = -1;
			String lowerStr = null;
			lowerStr = element.getAttribute("lower");
			lowerValue = Short.parseShort(lowerStr);

			lower = new AltitudeFL(lowerValue);

			// Upper comes first. No ordering between the bounds is checked here.
			ao = new FlightLevelRange(upper, lower);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(
					" FlightLevelRangeXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" FlightLevelRangeXMLReader : NumberFormatException ", ex);
		}

	}

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return read-only interface for AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public FlightLevelRangeReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

}
