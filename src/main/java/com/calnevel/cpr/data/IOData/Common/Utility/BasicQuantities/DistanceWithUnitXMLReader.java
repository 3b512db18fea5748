package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DistanceUOM;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * contient une grandeur avec l'unité utilisée ( km, mètres, pieds, miles nautiques ).
 * 
 * 
 */
public class DistanceWithUnitXMLReader {

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return an AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final DistanceWithUnitReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(
					" DistanceWithUnitXMLReader : element parameter is null ");
		}

		DistanceWithUnitReadOnlyInterface ao = null;

		Element elem = element;
		// One slot per DistanceUOM. Only the one named by the child tag is set; the rest reach
		// DistanceWithUnit as null.
		DistanceKmReadOnlyInterface km = null;
		DistanceMetersReadOnlyInterface meters = null;
		DistanceFeetReadOnlyInterface feet = null;
		DistanceNmReadOnlyInterface nm = null;

		try {

			// the tag name of the first child element gives the unit
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" DistanceWithUnitXMLReader : discriminant can not be resolved (no element) ");
			}
			// The first element in document order among all descendants gives the unit. A name
			// matching no DistanceUOM constant fails in valueOf with IllegalArgumentException,
			// rethrown as AoCreationException.
			DistanceUOM discriminant;
			try {
				discriminant = DistanceUOM.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" DistanceWithUnitXMLReader : discriminant has an unknown value ", ex);
			}
			switch (discriminant) {
				case DIST_KM : {

					float kmValue = -1;
					String valueKm = null;
					// Each unit reads its own attribute name (valueKm, valueMeters, valueFeet,
					// valueNm). A value stored under another unit's name is ignored, and the
					// resulting empty string fails to parse.
					valueKm = elem.getAttribute("valueKm");
					// parseFloat trims whitespace and accepts exponent forms, so " 1.5e2 " gives
					// 150.0.
					kmValue = Float.parseFloat(valueKm);

					km = new DistanceKm(kmValue);
					break;
				}
				case DIST_M : {

					float metersValue = -1;
					String valueMeters = null;
					valueMeters = elem.getAttribute("valueMeters");
					metersValue = Float.parseFloat(valueMeters);

					meters = new DistanceMeters(metersValue);
					break;
				}
				case DIST_FT : {

					float feetValue = -1;
					String valueFeet = null;
					valueFeet = elem.getAttribute("valueFeet");
					feetValue = Float.parseFloat(valueFeet);

					feet = new DistanceFeet(feetValue);
					break;
				}
				case DIST_NM : {

					float nmValue = -1;
					String valueNm = null;
					valueNm = elem.getAttribute("valueNm");
					nmValue = Float.parseFloat(valueNm);

					nm = new DistanceNm(nmValue);
					break;
				}
				// Reached only for a DistanceUOM constant with no case above.
				default :
					throw new AoCreationException(
							" DistanceWithUnitXMLReader : discriminant has an unknown value ");
			}
			// The argument order km, meters, feet, nm must match the constructor.
			ao = new DistanceWithUnit(discriminant, km, meters, feet, nm);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(
					" DistanceWithUnitXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DistanceWithUnitXMLReader : NumberFormatException ", ex);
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
	public DistanceWithUnitReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

}
