package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftEngineType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class contains implementation of methods used to build AO from XML file.
 *  
 * 
 */
public class ProcedureRestrictionXMLReader {

	/**
	 * Local, non-public, constants repository.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ProcedureRestrictionXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " ProcedureRestrictionXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ProcedureRestrictionXMLReader : NumberFormatException ";

	/**
	 * Non AO attributes and AO chield's XML readers keys definitions 
	 */
	private static final String ALTITUDE_CORRECTION_XML_READER_CONST = "altitudeCorrection";
	private static final String ALLOWED_ENGINE_TYPE_XML_READER_CONST = "allowedEngineType";
	private static final String VALIDITY_PERIODS_XML_READER_CONST = "validityPeriods";
	private static final String ALLOWED_ACFT_CATEGORIES_XML_READER_CONST = "allowedAcftCategories";
	private static final String REQUIREDRNAV_CAPABILITY_LEVEL_XML_READER_CONST = "requiredRNAVCapabilityLevel";

	/**
	 * Builds the procedureRestriction AO from the domElement.
	 *
	 * @param element
	 *
	 * @return the built procedureRestriction AO
	 *
	 * @exception AoCreationException
	 *                if an unexpected exception occurred.
	 */
	public final static ProcedureRestrictionReadOnlyInterface buildAO(
			Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		//
		// Local members initialization
		//
		ProcedureRestrictionReadOnlyInterface ao = null;
		NodeList elements = null;
		Element elem = element;
		ArrayList<AircraftCategory> listallowedAcftCategories = new ArrayList<AircraftCategory>();
		AircraftCategory allowedAcftCategories = null;
		RNAVCapabilityLevel requiredRNAVCapabilityLevel = null;
		AltitudeCorrection altitudeCorrection = null;
		ArrayList<AircraftEngineType> listallowedEngineType = new ArrayList<AircraftEngineType>();
		AircraftEngineType allowedEngineType = null;
		TimeTableReadOnlyInterface validityPeriods = null;

		try {
			//
			// Compositions management
			//

			// allowedAcftCategories

			elements = element.getElementsByTagName(ALLOWED_ACFT_CATEGORIES_XML_READER_CONST);

			// Collects allowedAcftCategories from direct children only, in document order. Nested
			// elements with the same tag are ignored.
			for (int i = 0; i < elements.getLength(); i++) {

				elem = (Element) elements.item(i);

				// The composition node should be a direct son of the current documentElement. 

				if (element.equals(elem.getParentNode())) {
					//check the value of the current node	
					if (!elem.getTextContent().equals("")) {

						// Empty entries are skipped. Other text goes untrimmed to valueOf, so
						// surrounding whitespace becomes part of the looked-up name.
						allowedAcftCategories = AircraftCategory.valueOf(elem.getTextContent());
						listallowedAcftCategories.add(allowedAcftCategories);

					}
				}
			}

			// if value of "requiredRNAVCapabilityLevel" attribute is missing or null an AoCreationException is thrown

			if (element.getAttribute(REQUIREDRNAV_CAPABILITY_LEVEL_XML_READER_CONST).equals("")) {
				// requiredRNAVCapabilityLevel is mandatory. getAttribute returns an empty string
				// when it is absent, so a missing and an empty value both fail here.
				throw new AoCreationException(
						" ProcedureRestrictionXMLReader : requiredRNAVCapabilityLevel can not be resolved (no specified value) ");
			}

			requiredRNAVCapabilityLevel =
					RNAVCapabilityLevel.valueOf(element.getAttribute(REQUIREDRNAV_CAPABILITY_LEVEL_XML_READER_CONST));


			// if value of "altitudeCorrection" attribute is missing or null an AoCreationException is thrown

			if (element.getAttribute(ALTITUDE_CORRECTION_XML_READER_CONST).equals("")) {
				// altitudeCorrection is mandatory in the same way.
				throw new AoCreationException(
						" ProcedureRestrictionXMLReader : altitudeCorrection can not be resolved (no specified value) ");
			}

			altitudeCorrection =
					AltitudeCorrection.valueOf(element.getAttribute(ALTITUDE_CORRECTION_XML_READER_CONST));

			// allowedEngineType

			elements = element.getElementsByTagName(ALLOWED_ENGINE_TYPE_XML_READER_CONST);

			// allowedEngineType follows the same rules as allowedAcftCategories: direct children
			// only, empty text skipped, and document order kept.
			for (int i = 0; i < elements.getLength(); i++) {

				elem = (Element) elements.item(i);

				// The composition node should be a direct son of the current documentElement. 

				if (element.equals(elem.getParentNode())) {
					//check the  value of the current node
					if (!elem.getTextContent().equals("")) {

						allowedEngineType = AircraftEngineType.valueOf(elem.getTextContent());
						listallowedEngineType.add(allowedEngineType);
					}
				}
			}

			// validityPeriods

			elem = (Element) element.getElementsByTagName(VALIDITY_PERIODS_XML_READER_CONST).item(0);

			// validityPeriods is optional and stays null when absent. Unlike the two lists, it
			// takes the first match at any depth, not only a direct child.
			if (elem != null) {
				validityPeriods = TimeTableXMLReader.buildAO(elem);
			}


			//
			// Building instance of Ao
			//

			ao = new ProcedureRestriction(listallowedAcftCategories,
					requiredRNAVCapabilityLevel,
					altitudeCorrection,
					listallowedEngineType,
					validityPeriods);

			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (java.lang.NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" ProcedureRestrictionXMLReader : IllegalArgumentException : unknown value ", ex);
		}

	}

	/**
	 * Instance wrapper around the static builder. No state is kept on the instance.
	 */
	public ProcedureRestrictionReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return ProcedureRestrictionXMLReader.buildAO(element);
	}

}
