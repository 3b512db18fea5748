package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * A builder class for the SP distance in nautical miles AO.
 * 
 * 
 * @Pattern A builder class provides with "do-all" static methods.
 */

public class SPDistanceNmXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SPDistanceNmXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " SPDistanceNmXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPDistanceNmXMLReader : NumberFormatException ";

	/**
	 * Attribute names. max, min and value must parse as floats, while unit is kept as raw text.
	 */
	private static final String MIN_XML_READER_CONST = "min";

	private static final String UNIT_XML_READER_CONST = "unit";

	private static final String MAX_XML_READER_CONST = "max";

	private static final String VALUE_XML_READER_CONST = "value";

	// Construit des AO d'access à des données lues dans un fichier XML.

	/**
	 * Instanciates a SP distance in nautical miles AO from the attributes of a DOM element.
	 * 
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return a SP distance in nautical miles AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 * 
	 */
	public static final SPDistanceNmReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		SPDistanceNmReadOnlyInterface ao = null;

		DistanceNmReadOnlyInterface max = null;
		DistanceNmReadOnlyInterface min = null;
		String unit = null;
		DistanceNmReadOnlyInterface value = null;

		try {

			// Attributes are read in the order max, min, unit, value. The first one that fails to
			// parse stops the build, and the error message does not say which one it was.
			float maxValue = -1;
			String maxStr = null;
			maxStr = element.getAttribute(MAX_XML_READER_CONST);
			maxValue = Float.parseFloat(maxStr);

			// Each number is wrapped in its own DistanceNm, so max="25.5" gives DistanceNm(25.5f).
			max = new DistanceNm(maxValue);

			float minValue = -1;
			String minStr = null;
			minStr = element.getAttribute(MIN_XML_READER_CONST);
			minValue = Float.parseFloat(minStr);

			min = new DistanceNm(minValue);

			// unit is not validated. An absent attribute gives an empty string, which is stored as
			// such.
			unit = element.getAttribute(UNIT_XML_READER_CONST);

			float valueNumber = -1;
			String valueStr = null;
			valueStr = element.getAttribute(VALUE_XML_READER_CONST);
			valueNumber = Float.parseFloat(valueStr);

			value = new DistanceNm(valueNumber);

			// The constructor order is max, min, unit, value. No check here enforces min <= value
			// <= max.
			ao = new SPDistanceNm(max, min, unit, value);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

	}

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return a SP distance in nautical miles AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public SPDistanceNmReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

}
