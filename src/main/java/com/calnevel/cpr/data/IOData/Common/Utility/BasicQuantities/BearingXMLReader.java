package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a bearing from an int "value" attribute and an AngleReference named by the "reference"
 * attribute.
 */
public class BearingXMLReader {

	/**
	 * une grandeur angulaire ( azimut et référence ).
	 * 
	 * 
	 * @param element
	 *            DOM tree element containing the attributes
	 * @return an AO
	 * @throws AoCreationException
	 *             release an AoCreationException if parameter is null.
	 */
	public static final BearingReadOnlyInterface buildAO(Element element)
			throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(" BearingXMLReader : element parameter is null ");
		}

		BearingReadOnlyInterface ao = null;

		AzimuthsMillisecondsReadOnlyInterface azimuth = null;
		AngleReference reference = null;

		try {

			int value = -1;
			String valueStr = null;
			valueStr = element.getAttribute("value");
			// Integer.parseInt accepts no decimals or spaces. "1500" parses, while "1500.0" throws
			// NumberFormatException.
			value = Integer.parseInt(valueStr);

			azimuth = new AzimuthsMilliseconds(value);
			// An absent reference comes back as an empty string. Checking it here gives an
			// AoCreationException with a clear message instead of an IllegalArgumentException from
			// valueOf.
			if (element.getAttribute("reference").equals("")) {
				throw new AoCreationException(
						" BearingXMLReader : reference can not be resolved (no specified value) ");
			}

			// The name must match an AngleReference constant exactly, case included. Otherwise
			// valueOf throws IllegalArgumentException, which is wrapped below.
			reference = AngleReference.valueOf(element.getAttribute("reference"));

			ao = new Bearing(azimuth, reference);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(" BearingXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" BearingXMLReader : NumberFormatException ", ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" BearingXMLReader : IllegalArgumentException ", ex);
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
	public BearingReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}

}
