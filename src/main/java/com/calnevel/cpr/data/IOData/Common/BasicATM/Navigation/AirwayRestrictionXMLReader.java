package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRule;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentModeSStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This utility class builds {@link AirwayRestriction} objects from DOM elements.
 */
public class AirwayRestrictionXMLReader  {
	
	/**
	 * Build {@link AirwayRestrictionReadOnlyInterface} AO from the given element.
	 * @param element - a DOM element corresponding to the XML entity to build
	 * @return a {@link AirwayRestrictionReadOnlyInterface} object, not null
	 * @throws AoCreationException <li> if the given element is null </li>
	 * 			<li> if DOMException occur </li>
	 * 			<li> if NumberFormatException occur </li>
	 */
	public static final AirwayRestrictionReadOnlyInterface buildAO(Element element) throws AoCreationException {
		
		// return object
		AirwayRestrictionReadOnlyInterface ao = null;
		
		// check parameter
		if(element == null) {
			throw new AoCreationException(" AirwayRestrictionXMLReader : element parameter is null ");
		}
		
		// Local variables
		Element elem = element;
		RNAVCapabilityLevel requiredRNAVCapabilityLevel = null;
		EquipmentStatus required833EqptStatus = null;
		EquipmentStatus requiredRVSMEqptStatus = null;
		EquipmentModeSStatus requiredModeSEqptStatus = null;
		FlightRule flightRule = null;
		FlightLevelLayerReadOnlyInterface flLayer = null;
		
		try {
			
			
	
			// --- optional enum attribute ---
			if(!element.getAttribute("requiredRNAVCapabilityLevel").equals("")) {
				requiredRNAVCapabilityLevel = RNAVCapabilityLevel.valueOf(element.getAttribute("requiredRNAVCapabilityLevel"));
			}
		
			// --- optional enum attribute ---
			if(!element.getAttribute("required833EqptStatus").equals("")) {
				required833EqptStatus = EquipmentStatus.valueOf(element.getAttribute("required833EqptStatus"));
			}
		
			// --- optional enum attribute ---
			if(!element.getAttribute("requiredRVSMEqptStatus").equals("")) {
				requiredRVSMEqptStatus = EquipmentStatus.valueOf(element.getAttribute("requiredRVSMEqptStatus"));
			}
		
			// --- optional enum attribute ---
			if(!element.getAttribute("requiredModeSEqptStatus").equals("")) {
				requiredModeSEqptStatus = EquipmentModeSStatus.valueOf(element.getAttribute("requiredModeSEqptStatus"));
			}
		
			// --- optional enum attribute ---
			if(!element.getAttribute("flightRule").equals("")) {
				flightRule = FlightRule.valueOf(element.getAttribute("flightRule"));
			}
		
			// --- Child class FlightLevelLayer ---
			elem = (Element)element.getElementsByTagName("flLayer").item(0);
			flLayer = FlightLevelLayerXMLReader.buildAO(elem);
			
					
			// ----- build AO -----
			ao = new AirwayRestriction(
				requiredRNAVCapabilityLevel,
				required833EqptStatus,
				requiredRVSMEqptStatus,
				requiredModeSEqptStatus,
				flightRule,
				flLayer
				);

		}
		catch(DOMException ex) {
			throw new AoCreationException(" AirwayRestrictionXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			// This method parses no numbers itself, so this can only come from
			// FlightLevelLayerXMLReader.buildAO.
			throw new AoCreationException(" AirwayRestrictionXMLReader : NumberFormatException ", ex);		
		}
		catch (IllegalArgumentException ex) {
			throw new AoCreationException(" AirwayRestrictionXMLReader : IllegalArgumentException ", ex);
		}

		
		return ao;
		
	}
	
	/** @see com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element) */
	public AirwayRestrictionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
		
	}

}
