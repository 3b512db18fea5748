package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is able to instantiate CDRTimeTables from corresponding XML
 * fragments.
 * 
 */
public class CDRTimeTableXMLReader {

	/* ----- Constants ----- */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CDRTimeTableXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " CDRTimeTableXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CDRTimeTableXMLReader : NumberFormatException ";

	/**
	 * The tag match is case-sensitive, so "timesheets" does not match the "timeSheets" tag read by
	 * CDROneAvailabilityTimeTableXMLReader.
	 */
	private static final String TIMESHEETS_XML_READER_CONST = "timesheets";

	/**
	 * This method builds an instance from the given DOM element.
	 * 
	 * @param element
	 *            : The DOMElement used to build the AO to instantiate
	 * @return An instance of CDRTimeTable
	 * @throws AoCreationException
	 *             : This exception can happen during the reading of XML
	 *             definitions
	 * 
	 * 
	 */
	public static final CDRTimeTableReadOnlyInterface buildAO(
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

		CDRTimeTableReadOnlyInterface ao = null;

		NodeList elements = null;

		Element elem = element;

		// The list stays empty when there are no timesheets children, and the table is still
		// built.
		ArrayList<CDRTimeSheetReadOnlyInterface> timesheetsList = new ArrayList<CDRTimeSheetReadOnlyInterface>();
		CDRTimeSheetReadOnlyInterface timesheet = null;

		try {

			/*
			 * Try to parse the value of each attribute or to build each
			 * subobject by calling the builder of this subobject
			 */

			elements = element.getElementsByTagName(TIMESHEETS_XML_READER_CONST);
			// The tag search covers all descendants, so the parent check below keeps only direct
			// children, in document order.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					// One failing sheet, for example one with a bad theTimeSheetId, aborts the
					// whole table.
					timesheet = CDRTimeSheetXMLReader
							.buildAO(elem);
					timesheetsList.add(timesheet);
				}
			}
			/*
			 * Create a new object.
			 */

			ao = new CDRTimeTable(timesheetsList);

			/*
			 * Return the generated object.
			 */

			return ao;
		} catch (DOMException ex) {
			// Only these two exception types are wrapped. An unknown originator is already
			// reported as AoCreationException by CDRTimeSheetXMLReader.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);

		}
	}

	/**
	 * In this case, the instance cannot be retrieved from memory.
	 * 
	 */
	public CDRTimeTableReadOnlyInterface buildAOFromDomElement(
			final Element element) throws AoCreationException {
		return CDRTimeTableXMLReader
				.buildAO(element);
	}

}
