package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is able to instantiate CDROneAvailabilityTimeTables from
 * corresponding XML fragments.
 * 
 */
public class CDROneAvailabilityTimeTableXMLReader {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CDROneAvailabilityTimeTableXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " CDROneAvailabilityTimeTableXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CDROneAvailabilityTimeTableXMLReader : NumberFormatException ";

	private static final String TIME_SHEETS_XML_READER_CONST = "timeSheets";

	/**
	 * This method builds an instance from the given DOM element.
	 * 
	 * @param element
	 *            : The DOMElement used to build the AO to instantiate
	 * @return An instance of CDROneAvailabilityTimeTable
	 * @throws AoCreationException
	 *             : This exception can happen during the reading of XML
	 *             definitions
	 * 
	 * 
	 */
	public static final CDROneAvailabilityTimeTableReadOnlyInterface buildAO(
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

		CDROneAvailabilityTimeTableReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;

		// The list stays empty when there are no timeSheets children, and the table is still
		// built.
		ArrayList<CDROneAvailabilityTimeSheetReadOnlyInterface> timeSheetsList = new ArrayList<CDROneAvailabilityTimeSheetReadOnlyInterface>();
		CDROneAvailabilityTimeSheetReadOnlyInterface timeSheet = null;

		try {

			/*
			 * Try to parse the value of each attribute or to build each
			 * subObject by calling the builder of this subObject
			 */

			elements = element
					.getElementsByTagName(TIME_SHEETS_XML_READER_CONST);
			// The tag match is case-sensitive: this reader uses "timeSheets" while
			// CDRTimeTableXMLReader uses "timesheets".
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Only direct children are kept, in document order. Deeper timeSheets elements are
				// skipped.
				if (element.equals(elem.getParentNode())) {
					// One failing time sheet aborts the whole table.
					timeSheet = CDROneAvailabilityTimeSheetXMLReader
							.buildAO(elem);
					timeSheetsList.add(timeSheet);
				}
			}

			/*
			 * Now that all attributes have been resolved, we can use them in
			 * order to instantiate the AO
			 */

			ao = new CDROneAvailabilityTimeTable(timeSheetsList);

			return ao;
		} catch (DOMException ex) {
			// Other runtime exceptions are not wrapped and propagate unchanged.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);

		}
	}

	/**
	 * In this case, the instance cannot be retrieved from memory.
	 * 
	 */
	public CDROneAvailabilityTimeTableReadOnlyInterface buildAOFromDomElement(
			final Element element) throws AoCreationException {
		return CDROneAvailabilityTimeTableXMLReader
				.buildAO(element);
	}

}
