/*
 * Builds a read-only speed-or-level constraint from a DOM element that holds one of four variants.
 * The tag name of the first child element is matched to a ConstraintApplicationKind. For LEVEL, a
 * short is parsed from an attribute of that child element. The other three variants read a named
 * nested element and pass it to the matching sub-reader: speed, flight-level range or speed range.
 * The result carries the discriminator plus four value slots, of which the switch fills only one.
 * DOM and number-format errors are wrapped in AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SpeedOrLevelXMLReader {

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
	public static final SpeedOrLevelReadOnlyInterface buildAO(final Element element) throws AoCreationException {

		if (element == null) {
			final String EXCEPTION_EXT = " element parameter is null ";
			throw new AoCreationException(" SpeedOrLevelXMLReader :" + EXCEPTION_EXT);
		}

		SpeedOrLevelReadOnlyInterface ao = null;
		Element elem = element;

		ConstraintApplicationKind discriminator = null;

		FlightLevelReadOnlyInterface levelValue = null;
		SpeedWithUnitReadOnlyInterface speedValue = null;
		FlightLevelRangeReadOnlyInterface levelRange = null;
		SpeedRangeTargetReadOnlyInterface speedRange = null;

		try {
			NodeList elements = null;

			// the tag name of the first child element selects the variant
			elements = element.getElementsByTagName("*");
			// The first descendant in document order is the first child element, and it is null
			// when there are no element children.
			elem = (Element) elements.item(0);
			if (elem == null) {
				throw new AoCreationException(" SpeedOrLevelXMLReader : discriminant can not be resolved (no element) ");
			}
			try {
				// The tag name must equal a constant name exactly, for example <LEVELRANGE>. Any
				// other name is rethrown as an AoCreationException that keeps the cause.
				discriminator = ConstraintApplicationKind.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" SpeedOrLevelXMLReader : discriminant has an unknown value ", ex);
			}

			switch (discriminator) {

				case LEVEL:
					final String LEVEL_VALUE_XML_READER_CONST = "levelValue";
					short levelValueShort = -1;
					// The value comes from the discriminant element itself. For example,
					// levelValue="350" yields 350. If the attribute is absent, getAttribute
					// returns an empty string, and both that and a value outside the short range
					// such as "40000" raise NumberFormatException, which the catch below wraps.
					levelValueShort = Short.parseShort(elem.getAttribute(LEVEL_VALUE_XML_READER_CONST));
					levelValue = new FlightLevel(levelValueShort);
					break;

				case SPEED:
					final String SPEED_VALUE_XML_READER_CONST = "speedValue";
					// The SPEED, LEVELRANGE and SPEEDRANGE branches search from the outer element,
					// so the first matching tag anywhere in its subtree is used, in document
					// order.
					elem = (Element) element.getElementsByTagName(SPEED_VALUE_XML_READER_CONST).item(0);
					speedValue = SpeedWithUnitXMLReader.buildAO(elem
							);
					break;

				case LEVELRANGE:
					final String LEVEL_RANGE_XML_READER_CONST = "levelRange";
					elem = (Element) element.getElementsByTagName(LEVEL_RANGE_XML_READER_CONST).item(0);
					levelRange = FlightLevelRangeXMLReader.buildAO(elem
							);
					break;

				case SPEEDRANGE:
					final String SPEED_RANGE_XML_READER_CONST = "speedRange";
					elem = (Element) element.getElementsByTagName(SPEED_RANGE_XML_READER_CONST).item(0);
					// If no speedRange element exists, item(0) is null, and
					// SpeedRangeTargetXMLReader.buildAO rejects it with an AoCreationException.
					speedRange = SpeedRangeTargetXMLReader.buildAO(elem);
					break;

				default:
					final String EXCEPTION_DISC_VALUE = " discriminant has an unknown value ";
					throw new AoCreationException(" SpeedOrLevelXMLReader :" + EXCEPTION_DISC_VALUE);
			}

			// Only the slot chosen by the switch is non-null; the other three are passed as null.
			ao = new SpeedOrLevel(discriminator, levelValue, speedValue, levelRange, speedRange);

		} // end of try block
		catch (DOMException ex) {
			final String DOM_EXCEPTION_MESSAGE = " SpeedOrLevelXMLReader : DOMException : DOMString overloaded ";
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SpeedOrLevelXMLReader : NumberFormatException ";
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
	public SpeedOrLevelReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return buildAO(element);
	}

}
