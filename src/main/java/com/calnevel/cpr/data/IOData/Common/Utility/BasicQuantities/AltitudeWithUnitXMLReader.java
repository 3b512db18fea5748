package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AltitudeUOM;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * contient une grandeur avec l'unité utilisée ( feet, FL, meters ).
 * 
 * 
 */
public class AltitudeWithUnitXMLReader {

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return an AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final AltitudeWithUnitReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(
					" AltitudeWithUnitXMLReader : element parameter is null ");
		}

		AltitudeWithUnitReadOnlyInterface ao = null;

		Element elem = element;
		// Only the slot matching the discriminant is filled. The other three are passed to
		// AltitudeWithUnit as null.
		AltitudeFLReadOnlyInterface flightLevel = null;
		AltitudeFLReadOnlyInterface hundredFeets = null;
		AltitudeTensOfMeters metricLevel = null;
		AltitudeTensOfMeters meters = null;

		try {

			// the tag name of the first child element gives the unit
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" AltitudeWithUnitXMLReader : discriminant can not be resolved (no element) ");
			}
			// The search covers all descendants, so item(0) is the first element in document
			// order. A tag name matching no AltitudeUOM constant makes valueOf throw
			// IllegalArgumentException, rethrown as AoCreationException.
			AltitudeUOM discriminant;
			try {
				discriminant = AltitudeUOM.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" AltitudeWithUnitXMLReader : discriminant has an unknown value ", ex);
			}
			switch (discriminant) {
				case F : {

					short flightLevelNumber = -1;
					String valueFlightLevel = null;
					valueFlightLevel = elem.getAttribute("valueFlightLevel");
					// The short type limits the value to -32768..32767. "350" parses, while
					// "40000" fails with NumberFormatException.
					flightLevelNumber = Short.parseShort(valueFlightLevel);

					flightLevel = new AltitudeFL(flightLevelNumber);
					break;
				}
				case A : {

					short hundredFeetsNumber = -1;
					String valueHundredFeets = null;
					valueHundredFeets = elem.getAttribute("valueHundredFeets");
					hundredFeetsNumber = Short.parseShort(valueHundredFeets);

					// Case A also builds an AltitudeFL, from the valueHundredFeets attribute, with
					// the same short range.
					hundredFeets = new AltitudeFL(hundredFeetsNumber);
					break;
				}
				case S : {

					int metricLevelNumber = -1;
					String valueMetricLevel = null;
					valueMetricLevel = elem.getAttribute("valueMetricLevel");
					// Cases S and M parse an int and both build an AltitudeTensOfMeters.
					// Integer.parseInt does not trim, so " 120" fails.
					metricLevelNumber = Integer.parseInt(valueMetricLevel);

					metricLevel = new AltitudeTensOfMeters(metricLevelNumber);
					break;
				}
				case M : {

					int metersNumber = -1;
					String valueMeters = null;
					valueMeters = elem.getAttribute("valueMeters");
					metersNumber = Integer.parseInt(valueMeters);

					meters = new AltitudeTensOfMeters(metersNumber);
					break;
				}
				// Reached only for an AltitudeUOM constant without a case above, since valueOf
				// already rejects unknown names.
				default :
					throw new AoCreationException(
							" AltitudeWithUnitXMLReader : discriminant has an unknown value ");
			}
			ao = new AltitudeWithUnit(discriminant, flightLevel, hundredFeets,
					metricLevel,
					meters);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(
					" AltitudeWithUnitXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" AltitudeWithUnitXMLReader : NumberFormatException ", ex);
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
	public AltitudeWithUnitReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

}
