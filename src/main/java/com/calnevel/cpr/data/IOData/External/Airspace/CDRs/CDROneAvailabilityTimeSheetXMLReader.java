package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class is able to instantiate CDROneAvailabilityTimeSheets from
 * corresponding XML fragments.
 * 
 */
public class CDROneAvailabilityTimeSheetXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CDROneAvailabilityTimeSheetXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " CDROneAvailabilityTimeSheetXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CDROneAvailabilityTimeSheetXMLReader : NumberFormatException ";

	private static final String TIME_PERIOD_XML_READER_CONST = "timePeriod";

	private static final String PERIODICITY_XML_READER_CONST = "periodicity";

	private static final String LEVEL_BAND_XML_READER_CONST = "levelBand";

	/**
	 * This method builds an instance from the given DOM element.
	 * 
	 * @param element
	 *            : The DOMElement used to build the AO to instantiate
	 * @return An instance of CDROneAvailabilityTimeSheet
	 * @throws AoCreationException
	 *             : This exception can happen during the reading of XML
	 *             definitions
	 * 
	 * 
	 */
	public static final CDROneAvailabilityTimeSheetReadOnlyInterface buildAO(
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

		CDROneAvailabilityTimeSheetReadOnlyInterface ao = null;

		Element elem = element;

		TimePeriodReadOnlyInterface timePeriod = null;

		TimesheetPeriodicityReadOnlyInterface periodicity = null;

		FlightLevelRangeReadOnlyInterface levelBand = null;

		try {

			/*
			 * Try to parse the value of each attribute or to build each
			 * subObject by calling the builder of this subObject
			 */

			elem = (Element) element.getElementsByTagName(
					TIME_PERIOD_XML_READER_CONST).item(0);
			// There is no null check here, unlike for periodicity, so a missing timePeriod passes
			// null to TimePeriodXMLReader.buildAO.
			timePeriod = TimePeriodXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName(
					PERIODICITY_XML_READER_CONST).item(0);
			// periodicity is optional and stays null when absent.
			if (elem != null) {
				periodicity = TimesheetPeriodicityXMLReader.buildAO(elem);
			}

			elem = (Element) element.getElementsByTagName(
					LEVEL_BAND_XML_READER_CONST).item(0);
			// levelBand is not null-checked here, unlike in CDRTimeSheetXMLReader, so a missing
			// element passes null on.
			levelBand = FlightLevelRangeXMLReader.buildAO(elem);

			/*
			 * Now that all attributes have been resolved, we can use them in
			 * order to instantiate the AO
			 */

			ao = new CDROneAvailabilityTimeSheet(timePeriod, periodicity,
					levelBand);

			return ao;
		} catch (DOMException ex) {
			// Only DOMException and NumberFormatException are wrapped into AoCreationException.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);

		}
	}

	/**
	 * In this case, the instance cannot be retrieved from memory.
	 * 
	 */
	public CDROneAvailabilityTimeSheetReadOnlyInterface buildAOFromDomElement(
			final Element element) throws AoCreationException {
		// Nothing is cached or registered, so each call builds a new object.
		return CDROneAvailabilityTimeSheetXMLReader
				.buildAO(element);
	}

}
