/*
 * Reads three speeds, for low, average and high mass, as whole numbers from attributes of one XML
 * element and packs them into a SpeedsPerMass object. Each value goes through Integer.parseInt and
 * is wrapped in a SpeedTenthsOfKnots, and then the three are combined. The reader keeps no state.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Specific reader for the T.O.S. Item : [SpeedsPerMass]
 * 
 */
public class SpeedsPerMassXMLReader {

	/**
	 * buildAO
	 * 
	 * @param element
	 *            : DOM containing the underlying values
	 * @return SpeedsPerMassReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static SpeedsPerMassReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		// DescentPreferenceXMLReader passes item(0) straight through, so a missing speed element
		// arrives here as null and fails with this exception.
		if (element == null) {
			throw new AoCreationException(
					" SpeedsPerMassXMLReader : element parameter is null "); //$NON-NLS-1$
		}

		SpeedsPerMassReadOnlyInterface ao = null;

		SpeedTenthsOfKnotsReadOnlyInterface lowMassSpeed = null;
		SpeedTenthsOfKnotsReadOnlyInterface averageMassSpeed = null;
		SpeedTenthsOfKnotsReadOnlyInterface highMassSpeed = null;

		try {

			// lowMassSpeed
			int lowMassSpeedValue = -1;
			// Integer.parseInt needs a plain decimal integer. "2500" and "-10" parse, but "250.0",
			// " 2500" with a leading space, an absent attribute, or a value above 2147483647 throw
			// NumberFormatException.
			lowMassSpeedValue = Integer.parseInt(element
					.getAttribute("lowMassSpeed")); //$NON-NLS-1$
			lowMassSpeed = new SpeedTenthsOfKnots(lowMassSpeedValue);

			// averageMassSpeed
			int averageMassSpeedValue = -1;
			averageMassSpeedValue = Integer.parseInt(element
					.getAttribute("averageMassSpeed")); //$NON-NLS-1$
			averageMassSpeed = new SpeedTenthsOfKnots(averageMassSpeedValue);

			// highMassSpeed
			int highMassSpeedValue = -1;
			highMassSpeedValue = Integer.parseInt(element
					.getAttribute("highMassSpeed")); //$NON-NLS-1$
			highMassSpeed = new SpeedTenthsOfKnots(highMassSpeedValue);

			// No range or ordering check is made here; the parsed integers are passed on in the
			// order low, average, high.
			ao = new SpeedsPerMass(lowMassSpeed, averageMassSpeed, highMassSpeed);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" SpeedsPerMassXMLReader : DOMException : DOMString overloaded ", //$NON-NLS-1$
					ex);
		} catch (NumberFormatException ex) {
			// A bad value in any of the three attributes gives this same message, so the cause
			// exception is the only place the failing text shows up.
			throw new AoCreationException(
					" SpeedsPerMassXMLReader : NumberFormatException ", //$NON-NLS-1$
					ex);
		}

		return ao;
	}

	public SpeedsPerMassReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}
}
