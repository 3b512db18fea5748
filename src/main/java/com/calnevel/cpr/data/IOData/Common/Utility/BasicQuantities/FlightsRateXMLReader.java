package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * contient un taux de vols.
 * 
 * 
 */
public class FlightsRateXMLReader {

	/**
	 * Looks for elements tag name, then attributes value.
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return an AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final FlightsRateReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(" FlightsRateXMLReader : element parameter is null ");
		}

		FlightsRateReadOnlyInterface ao = null;

		Element elem = element;
		SPDurationSecondsReadOnlyInterface value = null;

		try {

			// Takes the first "value" element anywhere below element in document order, not
			// necessarily a direct child. When there is none, item(0) is null and that null is
			// handed to SPDurationSecondsXMLReader.buildAO as is.
			elem = (Element) element.getElementsByTagName("value").item(0);
			// The rate is held as a duration. An AoCreationException from the nested reader passes
			// through as is.
			value = SPDurationSecondsXMLReader.buildAO(elem);
			ao = new FlightsRate(value);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(
					" FlightsRateXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" FlightsRateXMLReader : NumberFormatException ", ex);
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
	public FlightsRateReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

}
