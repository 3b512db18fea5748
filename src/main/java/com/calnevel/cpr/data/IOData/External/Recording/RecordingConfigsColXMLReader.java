/*
 * Parses a RecordingConfigsCol element into a collection of recording configurations and caches
 * the full read. buildAO passes each direct recordingConfigs child to
 * RecordingConfigXMLReader.buildAO, which also registers it in that reader's static map.
 * readAllItems lets the base XmlReader load the file once, then keeps the result in static fields
 * shared by all instances.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecordingConfigsColXMLReader extends XmlReader<RecordingConfigsColReadOnlyInterface> {

	/**
	 * Static cache state: once isInitialized is true, items is returned unchanged for the life of
	 * the class.
	 */
	private static boolean isInitialized = false;
	private static List<RecordingConfigsColReadOnlyInterface> items = null;

	/* Constructor */
	/**
	 * Constructor with one parameter. The string path is the path to file containing the definition of the
	 * object.
	 */
	public RecordingConfigsColXMLReader(String XMLFilePath) throws BadParameterException {
		// The selector matches RecordingConfigsCol at the document root or one level below it.
		super("RecordingConfigsCol", XMLFilePath, "/RecordingConfigsCol|/*/RecordingConfigsCol"

		);
	}

	/* Public Methods */

	/**
	 * Build AO method
	 * 
	 */
	public static final RecordingConfigsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" "
					+ RecordingConfigsColXMLReader.class.getSimpleName()
					+ " : element parameter is null ");
		}
		RecordingConfigsColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		ArrayList<RecordingConfigReadOnlyInterface> listrecordingConfigs = new ArrayList<RecordingConfigReadOnlyInterface>();
		RecordingConfigReadOnlyInterface recordingConfigs = null;
		try {

			/* Retrieving name element name recordingConfigs */
			elements = element.getElementsByTagName("recordingConfigs");
			// Only direct children are kept. For example, a recordingConfigs element nested two
			// levels down is skipped because its parent is not this element.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					// This call registers each config in RecordingConfigXMLReader's map as a side
					// effect, and that later makes its getAO and readAllItems work.
					recordingConfigs = RecordingConfigXMLReader
							.buildAO(elem);
					listrecordingConfigs.add(recordingConfigs);
				}
			}
			/* Retrieving isElement name recordingConfigs */
			ao = new RecordingConfigsCol(listrecordingConfigs);
			return ao;
		} catch (DOMException ex) {
			throw new AoCreationException(" "
					+ RecordingConfigsColXMLReader.class.getSimpleName()
					+ " : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" "
					+ RecordingConfigsColXMLReader.class.getSimpleName()
					+ " : NumberFormatException ", ex);
		}
	}

	/**
	 * Build AO method using DOM Element as parameter
	 */

	@Override
	public RecordingConfigsColReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return this.buildAO(element);
	}

	@Override
	public synchronized List<RecordingConfigsColReadOnlyInterface> readAllItems() throws ReadException,
			AoCreationException {
	    
		// The class-level lock guards the static cache across instances. Because the cache is
		// static, a second reader with another file path still gets the first reader's list.
		synchronized (RecordingConfigsColXMLReader.class) {
			if (!isInitialized) {
				// When the base read throws, isInitialized stays false and the next call tries
				// again.
				items = super.readAllItems();
				isInitialized = true;
			}

			return items;
		}
	}

}
