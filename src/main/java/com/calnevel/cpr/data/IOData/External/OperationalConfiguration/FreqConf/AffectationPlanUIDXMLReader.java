package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A factory from Element which helps building concrete
 * AffectationPlanUIDReadOnlyInterface AO's.
 */
public class AffectationPlanUIDXMLReader {

	/**
	 * builds a AffectationPlanUIDReadOnlyInterface AO from a Element
	 * element. The name is read from the "name" attribute; the qualification
	 * area, if referenced, is resolved through QualificationAreaXMLReader.
	 *
	 * @param  element  a Element populated by the readAllItems method of its owner (course of a xml file extraction)
	 * @return          build an AO according to  Element
	 */
	public static final AffectationPlanUIDReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(" AffectationPlanUIDXMLReader : element parameter is null ");
		}

		AffectationPlanUIDReadOnlyInterface ao = null;
		// fields
		FreqAffectationNameReadOnlyInterface freqAffectationName = null;
		QualificationAreaReadOnlyInterface qualArea = null;
		// XML doc nodes
		NodeList keyList = null;
		NodeList qualAreaNodeList = null;
		MappingPartitionNameReadOnlyInterface key = null;

		try {
			// Extracting the attribute
			String designatorName = null;
			// A missing attribute yields an empty name rather than an error.
			designatorName = element.getAttribute("name");
			FreqAffectationName name = new FreqAffectationName(designatorName);

			// Extracting nodes related to QualificationArea
			qualAreaNodeList = element.getElementsByTagName("ref-qualArea");
			// The qualification area is optional. Without "ref-qualArea", or without a
			// "partitionName" under it, qualArea stays null. getElementsByTagName searches every
			// descendant, so only the first match in document order is used.
			if (qualAreaNodeList.getLength() > 0) {
				// the node exists

				keyList = ((Element) qualAreaNodeList.item(0)).getElementsByTagName("partitionName");

				// get the partitioname from its node
				if (keyList.getLength() > 0) {
					// The text is taken untrimmed and includes any nested text, so surrounding
					// whitespace stays part of the key.
					String keyValue = keyList.item(0).getTextContent();
					key = new MappingPartitionName(keyValue);

					// Get a refence on the corresponding QualificationArea by
					// using the
					// QualificationAreaXMLReader
					qualArea = QualificationAreaXMLReader.getAO(key);
					// A reference that is given but cannot be resolved fails the whole build. It
					// does not produce a plan without an area, so the area must already be known
					// to QualificationAreaXMLReader.
					if (qualArea == null) {
						String MESSAGE = " AffectationPlanUIDXMLReader : qualArea [key= " + keyValue
								+ "] can not be resolved by QualificationAreaXMLReader ";
						throw new AoCreationException(MESSAGE);
					}
				}

			}

			// Instantiate the AO
			ao = new AffectationPlanUID(name, qualArea);
			return ao;

		} catch (DOMException ex) {
			// Only DOM and number errors are wrapped; any other runtime exception passes through
			// unchanged.
			throw new AoCreationException(" AffectationPlanUIDXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" AffectationPlanUIDXMLReader : NumberFormatException ", ex);
		}

	}

	/**
	 * Build a new Object according to an XML element.
	 *
	 * @param element a Element populated by the readAllItems method of its owner (course of a xml file extraction)
	 * @return the built AO.
	 */
	public AffectationPlanUIDReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return (buildAO(element));
	}

}
