/*
 * Parses a RecordingDevicePlanCol element holding at most one device plan and caches the full
 * read. buildAO takes the first theRecordingDevicePlan descendant and passes it to
 * RecordingDevicePlanXMLReader.buildAO, which registers the plan in that reader's map.
 * readAllItems loads through the base XmlReader once, then serves the cached list from static
 * fields shared by every instance.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class RecordingDevicePlanColXMLReader extends XmlReader<RecordingDevicePlanColReadOnlyInterface> {

    /**
     * Static cache: after the first successful read, every instance returns the same list whatever
     * file path it was given.
     */
    private static boolean isInitialized = false;
    private static List<RecordingDevicePlanColReadOnlyInterface> items = null;

	/* Constructor */
	/**
	 * Constructor with one parameter. The string path is the path to file containing the definition of the
	 * object.
	 */
	public RecordingDevicePlanColXMLReader(String XMLFilePath) throws BadParameterException {
		super("RecordingDevicePlanCol", XMLFilePath, "/RecordingDevicePlanCol|/*/RecordingDevicePlanCol"

		);
	}

	/* Public Methods */

	/**
	 * Build AO method
	 * 
	 */
	public static final RecordingDevicePlanColReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" RecordingDevicePlanColXMLReader : element parameter is null ");
		}
		RecordingDevicePlanColReadOnlyInterface ao = null;
		Element elem = element;
		RecordingDevicePlanReadOnlyInterface theRecordingDevicePlan = null;
		try {
			// The first matching descendant in document order is used, and any further plans are
			// ignored.
			elem = (Element) element.getElementsByTagName("theRecordingDevicePlan").item(0);
			// The plan is optional; when it is absent, the collection is built with null.
			if (elem != null) {
				theRecordingDevicePlan = RecordingDevicePlanXMLReader
						.buildAO(elem);
			}
			ao = new RecordingDevicePlanCol(theRecordingDevicePlan);
			return ao;
		} catch (DOMException ex) {
			throw new AoCreationException(" RecordingDevicePlanColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" RecordingDevicePlanColXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Build AO method using DOM Element as parameter
	 */

	@Override
	public RecordingDevicePlanColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return this.buildAO(element);
	}

	@Override
	public synchronized List<RecordingDevicePlanColReadOnlyInterface> readAllItems() throws ReadException,
			AoCreationException {

		// Taking the class monitor keeps two instances from both running the base read at the same
		// time.
		synchronized (RecordingDevicePlanColXMLReader.class) {
			if (!isInitialized) {
				// When the base read throws, the flag stays false, so a later call retries.
				items = super.readAllItems();
				isInitialized = true;
			}

			return items;
		}
	}

}
