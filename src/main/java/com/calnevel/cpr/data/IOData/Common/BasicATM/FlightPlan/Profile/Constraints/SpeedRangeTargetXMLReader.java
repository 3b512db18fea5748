/*
 * Builds a read-only speed range from a DOM element by reading its minSpeed and maxSpeed child
 * elements. Each one is passed to SpeedWithUnitXMLReader, and the two results go into a
 * SpeedRangeTarget. A null element, DOM errors and number-format errors all surface as
 * AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SpeedRangeTargetXMLReader {

	/**
	 *  method buildAO(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	public static final SpeedRangeTargetReadOnlyInterface buildAO(final Element element) throws AoCreationException {

		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(" SpeedRangeTargetXMLReader :" + EXCEPTION_EXT);
		}

		SpeedRangeTargetReadOnlyInterface ao = null;
		Element elem = element;

		SpeedWithUnitReadOnlyInterface minSpeed = null;
		SpeedWithUnitReadOnlyInterface maxSpeed = null;

		try {
			final String MIN_SPEED_XML_READER_CONST = "minSpeed";
			// getElementsByTagName searches the whole subtree, so the first minSpeed in document
			// order is used, even if it is nested deeper than a direct child.
			elem = (Element) element.getElementsByTagName(MIN_SPEED_XML_READER_CONST).item(0);
			minSpeed = SpeedWithUnitXMLReader.buildAO(elem);
			final String MAX_SPEED_XML_READER_CONST = "maxSpeed";
			elem = (Element) element.getElementsByTagName(MAX_SPEED_XML_READER_CONST).item(0);
			// maxSpeed is read only after minSpeed has been built, so a failure in minSpeed stops
			// the method before maxSpeed is looked at.
			maxSpeed = SpeedWithUnitXMLReader.buildAO(elem);

			// The two speeds are passed in the order (min, max) exactly as they were read; no
			// comparison between them is made here.
			ao = new SpeedRangeTarget(minSpeed, maxSpeed);

		} // end of try block
		catch (DOMException ex) {
			final String DOM_EXCEPTION_MESSAGE = " SpeedRangeTargetXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SpeedRangeTargetXMLReader : NumberFormatException ";
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return ao;

	} // end of buildAO

	/**
	 *  method buildAOFromDomElement(Element)
	 * 
	 *@param element
	 *            the element
	 * @return the read only interface
	 * @throws AoCreationException
	 *             the ao creation exception
	 * 
	 */
	public SpeedRangeTargetReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		// Instance form of buildAO, for callers that hold a reader object.
		return buildAO(element);
	}

}
