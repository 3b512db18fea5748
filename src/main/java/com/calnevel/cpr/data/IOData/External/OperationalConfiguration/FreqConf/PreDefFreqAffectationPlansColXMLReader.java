package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PreDefFreqAffectationPlansColXMLReader extends XmlReader<PreDefFreqAffectationPlansColReadOnlyInterface> {

	/**
	 * Shared by every instance: the first successful read is returned for all later calls,
	 * whatever file path the calling instance was given.
	 */
	private static boolean isInitialized = false;
	private static List<PreDefFreqAffectationPlansColReadOnlyInterface> items = null;

	public PreDefFreqAffectationPlansColXMLReader(String XMLFilePath) throws BadParameterException {
		// Matches the collection element either as the document root or as a direct child of the
		// root element.
		super("PreDefFreqAffectationPlansCol",XMLFilePath, "/PreDefFreqAffectationPlansCol|/*/PreDefFreqAffectationPlansCol");
	}
	/**
	 * builds a PreDefFreqAffectationPlansColReadOnlyInterface AO from a Element
	 * element. Only "preDefFreqAffectationPlans" children directly under the
	 * element are read.
	 *
	 * @param  element  a Element populated by the readAllItems method of its owner (course of a xml file extraction)
	 * @return          build an AO according to  Element
	 */
	public static final PreDefFreqAffectationPlansColReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(" PreDefFreqAffectationPlansColXMLReader : element parameter is null ");
		}
		PreDefFreqAffectationPlansColReadOnlyInterface ao = null;
		// XML doc nodes
		Element elem = element;
		NodeList elements = null;
		ArrayList<PreDefFreqAffectationPlanReadOnlyInterface> listpreDefFreqAffectationPlans = new ArrayList<PreDefFreqAffectationPlanReadOnlyInterface>();
		PreDefFreqAffectationPlanReadOnlyInterface preDefFreqAffectationPlan = null;
		try {
			elements = element.getElementsByTagName("preDefFreqAffectationPlans");
			for(int index = 0; index < elements.getLength(); index++){
				elem = (Element) elements.item(index);
				// Only direct children count; nested "preDefFreqAffectationPlans" elements are
				// skipped.
				if(element.equals(elem.getParentNode())){
					// Each built plan is also registered in PreDefFreqAffectationPlanXMLReader's
					// static map, which makes it reachable through its getAO.
					preDefFreqAffectationPlan = PreDefFreqAffectationPlanXMLReader.buildAO(elem);
					listpreDefFreqAffectationPlans.add(preDefFreqAffectationPlan);
				}
			}

			// Instantiate the AO
			ao = new PreDefFreqAffectationPlansCol(listpreDefFreqAffectationPlans);
			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(" PreDefFreqAffectationPlansColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" PreDefFreqAffectationPlansColXMLReader : NumberFormatException ", ex);
		}

	}

	/**
	 * Build a new Object according to an XML element.
	 * @param element Element created from the XML
	 * @return the built AO.
	 */
	@Override
	public PreDefFreqAffectationPlansColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return (buildAO(element));
	}

	/**
	 * Read all the items in the XML document.
	 * @return the items in the Document
	 */
	@Override
	public synchronized List<PreDefFreqAffectationPlansColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// If super.readAllItems throws, the flag stays false and the next call reads again.
		// synchronized keeps two first calls from both reading.
		synchronized (PreDefFreqAffectationPlansColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}

}
