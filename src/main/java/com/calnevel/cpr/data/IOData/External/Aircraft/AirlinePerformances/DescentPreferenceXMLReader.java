/*
 * Builds a descent preference from an XML element made of two speed-per-mass sets and one
 * Mach-per-mass set. buildAO sends the first lowAltitudeDescentSpeed and highAltitudeDescentSpeed
 * descendants to SpeedsPerMassXMLReader and the first standardDescentMachNumber descendant to
 * MachsPerMassXMLReader. It then combines the three results. The class keeps no state, and
 * buildAOFromDomElement only forwards to the static method.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Specific reader for the T.O.S. Item : [DescentPreference]
 * 
 */
public class DescentPreferenceXMLReader {

	/**
	 * buildAO
	 * 
	 * @param element
	 *            : DOM containing the underlying values
	 * @return DescentPreferenceReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static DescentPreferenceReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		// A null element is rejected at once. This also covers a missing descent child in the
		// calling reader, because item(0) yields null in that case.
		if (element == null) {
			throw new AoCreationException(
					" DescentPreferenceXMLReader : element parameter is null "); //$NON-NLS-1$
		}

		DescentPreferenceReadOnlyInterface ao = null;

		Element elem = element;

		SpeedsPerMassReadOnlyInterface lowAltitudeDescentSpeed = null;
		SpeedsPerMassReadOnlyInterface highAltitudeDescentSpeed = null;
		MachsPerMassReadOnlyInterface standardDescentMachNumber = null;

		try {

			// lowAltitudeDescentSpeed
			elem = (Element) element
					.getElementsByTagName("lowAltitudeDescentSpeed").item(0); //$NON-NLS-1$
			// Lookup is by tag among all descendants, so item(0) may be a deeper element if tags
			// nest. A missing tag gives null, which SpeedsPerMassXMLReader rejects with an
			// AoCreationException.
			lowAltitudeDescentSpeed = SpeedsPerMassXMLReader.buildAO(elem);

			// highAltitudeDescentSpeed
			elem = (Element) element
					.getElementsByTagName("highAltitudeDescentSpeed").item(0); //$NON-NLS-1$
			highAltitudeDescentSpeed = SpeedsPerMassXMLReader.buildAO(elem);

			// standardDescentMachNumber
			elem = (Element) element.getElementsByTagName(
					"standardDescentMachNumber").item(0); //$NON-NLS-1$
			standardDescentMachNumber = MachsPerMassXMLReader.buildAO(elem);

			ao = new DescentPreference(lowAltitudeDescentSpeed,
					highAltitudeDescentSpeed, standardDescentMachNumber);

		} catch (DOMException ex) {
			// Number-format errors from the speed and Mach readers are already rewrapped inside
			// those readers, so they arrive here as AoCreationException and bypass these catches.
			throw new AoCreationException(
					" DescentPreferenceXMLReader : DOMException : DOMString overloaded ", //$NON-NLS-1$
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DescentPreferenceXMLReader : NumberFormatException ", //$NON-NLS-1$
					ex);
		}

		return ao;
	}

	public DescentPreferenceReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return buildAO(element);
	}
}
