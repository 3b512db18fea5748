package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetId;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class is able to instantiate CDRTimeSheets from corresponding XML
 * fragments.
 * 
 */
public class CDRTimeSheetXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CDRTimeSheetXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " CDRTimeSheetXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CDRTimeSheetXMLReader : NumberFormatException ";

	private static final String TIME_PERIOD_XML_READER_CONST = "timePeriod";

	private static final String THE_TIME_SHEET_ID_XML_READER_CONST = "theTimeSheetId";

	private static final String PERIODICITY_XML_READER_CONST = "periodicity";

	private static final String ORIGINATOR_XML_READER_CONST = "originator";

	private static final String LEVEL_BAND_XML_READER_CONST = "levelBand";

	private static final String IS_OPEN_XML_READER_CONST = "isOpen";

	/**
	 * This method builds an instance from the given DOM element.
	 * 
	 * @param element
	 *            : The DOMElement used to build the AO to instantiate
	 * @return An instance of CDRTimeSheet
	 * @throws AoCreationException
	 *             : This exception can happen during the reading of XML
	 *             definitions
	 * 
	 * 
	 */
	public static final CDRTimeSheetReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		/*
		 * We check the element is not null.
		 */
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		/*
		 * Initialization of variables.
		 */

		CDRTimeSheetReadOnlyInterface ao = null;

		Element elem = element;

		TimePeriodReadOnlyInterface timePeriod = null;

		TimesheetPeriodicityReadOnlyInterface periodicity = null;

		TimeSheetIdReadOnlyInterface theTimeSheetId = null;

		boolean isOpen = true;

		FlightLevelRangeReadOnlyInterface levelBand = null;

		OriginatorKind originator = null;

		try {

			/*
			 * Try to parse the value of each attribute or to build each
			 * subObject by calling the builder of this subObject
			 */

			elem = (Element) element.getElementsByTagName(
					TIME_PERIOD_XML_READER_CONST).item(0);
			// There is no null check, so a missing timePeriod passes null to
			// TimePeriodXMLReader.buildAO.
			timePeriod = TimePeriodXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName(
					PERIODICITY_XML_READER_CONST).item(0);
			if (elem != null) {
				periodicity = TimesheetPeriodicityXMLReader.buildAO(elem);
			}

			// This -1 is always overwritten by the parse below.
			short theTimeSheetIdValue = -1;
			// theTimeSheetId is required. An absent attribute gives an empty string, which makes
			// parseShort throw, and so does a value outside -32768..32767 (for example "40000").
			// Both end in the NumberFormatException handler.
			theTimeSheetIdValue = Short.parseShort(element
					.getAttribute(THE_TIME_SHEET_ID_XML_READER_CONST));
			theTimeSheetId = new TimeSheetId(theTimeSheetIdValue);

			// Only "true", in any case, gives an open sheet. An absent attribute gives false.
			isOpen = Boolean.parseBoolean(element
					.getAttribute(IS_OPEN_XML_READER_CONST));

			elem = (Element) element.getElementsByTagName(
					LEVEL_BAND_XML_READER_CONST).item(0);
			// levelBand is optional here and stays null when absent.
			if (elem != null) {
				levelBand = FlightLevelRangeXMLReader.buildAO(elem);
			}

			/*
			 * These attributes are obligatory, so we do not specify default
			 * values.
			 */

			if (element.getAttribute(ORIGINATOR_XML_READER_CONST).equals("")) {
				// An empty originator is rejected before valueOf, with its own message.
				throw new AoCreationException(
						" CDRTimeSheetXMLReader : originator can not be resolved (no specified value) ");
			}
			// valueOf needs the exact, case-sensitive constant name. An unknown value throws
			// IllegalArgumentException, which is wrapped in AoCreationException below.
			originator = OriginatorKind.valueOf(element
					.getAttribute(ORIGINATOR_XML_READER_CONST));

			/*
			 * Now that all attributes have been resolved, we can use them in
			 * order to instantiate the AO
			 */

			ao = new CDRTimeSheet(timePeriod, periodicity, theTimeSheetId,
					isOpen, levelBand, originator);

			return ao;
		} catch (DOMException ex) {
			// DOMException, NumberFormatException and IllegalArgumentException are wrapped into
			// AoCreationException.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" CDRTimeSheetXMLReader : IllegalArgumentException : unknown value ", ex);
		}
	}

	/**
	 * In this case, the instance cannot be retrieved from memory.
	 * 
	 */
	public CDRTimeSheetReadOnlyInterface buildAOFromDomElement(
			final Element element) throws AoCreationException {
		return CDRTimeSheetXMLReader
				.buildAO(element);
	}

}
