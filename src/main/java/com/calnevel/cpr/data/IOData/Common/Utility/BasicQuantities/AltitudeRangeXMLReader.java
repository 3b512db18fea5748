package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds an altitude range from the float attributes upper and lower, each wrapped in
 * AltitudeFeet.
 */
public class AltitudeRangeXMLReader {

	/**
	 * contient la valeur d'un intervalle d'altitudes ( upper-lower ).
	 * 
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return an AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final AltitudeRangeReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(
					" AltitudeRangeXMLReader : element parameter is null ");
		}

		AltitudeRangeReadOnlyInterface ao = null;

		AltitudeFeetReadOnlyInterface upper = null;
		AltitudeFeetReadOnlyInterface lower = null;

		try {

			float upperValue = -1;
			String upperStr = null;
			upperStr = element.getAttribute("upper");
			// A missing attribute arrives as an empty string and fails here with
			// NumberFormatException, reported as AoCreationException below. parseFloat trims
			// surrounding whitespace and also accepts forms like "1e3", "NaN" and "Infinity".
			upperValue = Float.parseFloat(upperStr);

			upper = new AltitudeFeet(upperValue);

			float lowerValue = -1;
			String lowerStr = null;
			lowerStr = element.getAttribute("lower");
			lowerValue = Float.parseFloat(lowerStr);

			lower = new AltitudeFeet(lowerValue);

			// Arguments go upper first. Nothing here checks that lower does not exceed upper.
			ao = new AltitudeRange(upper, lower);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(
					" AltitudeRangeXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" AltitudeRangeXMLReader : NumberFormatException ", ex);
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
	public AltitudeRangeReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

}
