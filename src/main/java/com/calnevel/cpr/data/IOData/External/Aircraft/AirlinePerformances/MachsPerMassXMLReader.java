/*
 * Reads three Mach numbers, for low, average and high mass, from attributes of one XML element and
 * packs them into a MachsPerMass object. Each attribute is parsed with Float.parseFloat and
 * wrapped in a MachNumber before the next one is read, so the first bad value stops the build.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.MachNumber;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.MachNumberReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Specific reader for the T.O.S. Item : [MachsPerMass]
 * 
 */
public class MachsPerMassXMLReader {

	/**
	 * buildAO
	 * 
	 * @param element
	 *            : DOM containing the underlying values
	 * @return MachsPerMassReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static MachsPerMassReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		// Callers pass the result of item(0) straight in, so a missing child element reaches this
		// check as null and becomes an AoCreationException.
		if (element == null) {
			throw new AoCreationException(
					" MachsPerMassXMLReader : element parameter is null "); //$NON-NLS-1$
		}

		MachsPerMassReadOnlyInterface ao = null;

		MachNumberReadOnlyInterface lowMassMach = null;
		MachNumberReadOnlyInterface averageMassMach = null;
		MachNumberReadOnlyInterface highMassMach = null;

		try {

			// lowMassMach
			float lowMassMachValue = -1;
			// The -1 start value is either overwritten or abandoned by an exception, so it never
			// reaches MachNumber. Float.parseFloat accepts forms such as "0.78", " 0.78 " or
			// "7.8e-1", and also "NaN". An absent attribute or text such as "M.78" throws
			// NumberFormatException.
			lowMassMachValue = Float
					.parseFloat(element.getAttribute("lowMassMach")); //$NON-NLS-1$
			lowMassMach = new MachNumber(lowMassMachValue);

			// averageMassMach
			float averageMassMachValue = -1;
			averageMassMachValue = Float.parseFloat(element
					.getAttribute("averageMassMach")); //$NON-NLS-1$
			averageMassMach = new MachNumber(averageMassMachValue);

			// highMassMach
			float highMassMachValue = -1;
			highMassMachValue = Float.parseFloat(element
					.getAttribute("highMassMach")); //$NON-NLS-1$
			highMassMach = new MachNumber(highMassMachValue);

			ao = new MachsPerMass(lowMassMach, averageMassMach, highMassMach);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" MachsPerMassXMLReader : DOMException : DOMString overloaded ", //$NON-NLS-1$
					ex);
		} catch (NumberFormatException ex) {
			// A parse failure on any of the three attributes gives this same message, which does
			// not name the attribute; the original exception is kept as the cause.
			throw new AoCreationException(
					" MachsPerMassXMLReader : NumberFormatException ", //$NON-NLS-1$
					ex);
		}

		return ao;
	}

	public MachsPerMassReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {

		return buildAO(element);
	}
}
