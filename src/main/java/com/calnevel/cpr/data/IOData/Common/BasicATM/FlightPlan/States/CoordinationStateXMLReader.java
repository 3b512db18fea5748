/*
 * Builds a read-only coordination state from two required enum attributes of a DOM element:
 * mainPart and isNearToExit. Each attribute is checked for an empty value and then parsed with the
 * enum's valueOf. A missing value is reported as an AoCreationException. An unknown name is caught
 * as IllegalArgumentException and wrapped in AoCreationException as well.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class CoordinationStateXMLReader {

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
	public static final CoordinationStateReadOnlyInterface buildAO(final Element element) throws AoCreationException {

		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(" CoordinationStateXMLReader :" + EXCEPTION_EXT);
		}

		CoordinationStateReadOnlyInterface ao = null;

		MainCoordState mainPart = null;
		NearToExitIndicator isNearToExit = null;

		try {
			final String MAIN_PART_XML_READER_CONST = "mainPart";
			final String EXCEPTION_ATTR = " mainPart can not be resolved (no specified value) ";
			// getAttribute returns an empty string for an absent attribute, so leaving the
			// attribute out and writing mainPart="" both end in the else branch.
			if (!element.getAttribute(MAIN_PART_XML_READER_CONST).equals("")) {
				// valueOf is case-sensitive and needs the exact constant name. Any other text
				// raises IllegalArgumentException, which is handled by the last catch.
				mainPart = MainCoordState.valueOf(element.getAttribute(MAIN_PART_XML_READER_CONST));
			} else {
				throw new AoCreationException(" CoordinationStateXMLReader :" + EXCEPTION_ATTR);
			}
			final String IS_NEAR_TO_EXIT_XML_READER_CONST = "isNearToExit";
			final String EXCEPTION_ATTR1 = " isNearToExit can not be resolved (no specified value) ";
			if (!element.getAttribute(IS_NEAR_TO_EXIT_XML_READER_CONST).equals("")) {
				// Same rule as mainPart, and it is checked only after mainPart has parsed, so a
				// bad mainPart is the error reported when both attributes are wrong.
				isNearToExit = NearToExitIndicator.valueOf(element.getAttribute(IS_NEAR_TO_EXIT_XML_READER_CONST));
			} else {
				throw new AoCreationException(" CoordinationStateXMLReader :" + EXCEPTION_ATTR1);
			}

			// Reached only when both attributes have parsed, so neither argument is null.
			ao = new CoordinationState(mainPart, isNearToExit);

		} // end of try block
		catch (DOMException ex) {
			final String DOM_EXCEPTION_MESSAGE = " CoordinationStateXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CoordinationStateXMLReader : NumberFormatException ";
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			final String ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE = " CoordinationStateXMLReader : IllegalArgumentException ";
			throw new AoCreationException(ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE, ex);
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
	public CoordinationStateReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		// Instance form of buildAO, for callers that hold a reader object.
		return buildAO(element);
	}

}
