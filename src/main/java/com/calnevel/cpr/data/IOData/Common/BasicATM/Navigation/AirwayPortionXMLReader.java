package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayAreaDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This utility class builds {@link AirwayPortion} objects from DOM elements.
 * Referenced airways and points are resolved through AirwayXMLReader and SignificantPointXMLReader.
 */
public class AirwayPortionXMLReader  {
	
	/**
	 * Build {@link AirwayPortionReadOnlyInterface} AO from the given element.
	 * @param element - a DOM element corresponding to the XML entity to build
	 * @return a {@link AirwayPortionReadOnlyInterface} object, not null
	 * @throws AoCreationException <li> if the given element is null </li>
	 * 			<li> if DOMException occur </li>
	 * 			<li> if NumberFormatException occur </li>
	 * 			<li> if a referenced airway or point can not be resolved </li>
	 */
	public static final AirwayPortionReadOnlyInterface buildAO(Element element) throws AoCreationException {
		
		// return object
		AirwayPortionReadOnlyInterface ao = null;
		
		// check parameter
		if(element == null) {
			throw new AoCreationException(" AirwayPortionXMLReader : element parameter is null ");
		}
		
		// Local variables
		Element elem = element;
		AirwayReadOnlyInterface airway = null;
		SignificantPointReadOnlyInterface firstPoint = null;
		SignificantPointReadOnlyInterface lastPoint = null;
		
		try {
			
			
			
			// --- optional Airway Reference ---
			NodeList airwayNodeList = element.getElementsByTagName("ref-airway");
			if(airwayNodeList.getLength() > 0) {
				// get the first child
				NodeList keyList = ((Element)airwayNodeList.item(0)).getElementsByTagName("theAirwayUid");
				if(keyList.getLength() > 0) {
					// --- generate airwayUniqueId from the first child
					AirwayUniqueIdReadOnlyInterface key = null;
					// --- save local attributes for error message
					elem = (Element)keyList.item(0);
					// getTextContent joins the text of all descendants; it is used only in the
					// error message, never in the lookup key.
					String keyValue = keyList.item(0).getTextContent();
					// optional 'theName'
					AirwayName airwayName = null;
					// An empty attribute counts as absent, so the key may carry a null name and/or
					// a null area.
					if(!elem.getAttribute("theName").equals("")) {
						airwayName = new AirwayName(elem.getAttribute("theName"));
					}
					// optional 'area'
					AirwayAreaDesignator airwayArea = null;
					if(!elem.getAttribute("area").equals("")) {
						airwayArea = new AirwayAreaDesignator(elem.getAttribute("area"));
					}
					key = new AirwayUniqueId(airwayName, airwayArea);
					// ask AirwayXMLReader for the ao
					airway = AirwayXMLReader.getAO(key);
					
					// exception if no ao found
					if(airway == null) {
						throw new AoCreationException(" AirwayPortionXMLReader : airway [key= "+keyValue+"] can not be resolved by AirwayXMLReader ");
					}
				}
			}
		
			// --- optional Point Reference ---
			NodeList firstPointNodeList = element.getElementsByTagName("ref-firstPoint");
			if(firstPointNodeList.getLength() > 0) {
				// get the first child
				NodeList keyList = ((Element)firstPointNodeList.item(0)).getElementsByTagName("significantPointUID");
				if(keyList.getLength() > 0) {
					// --- generate significantPointKey from the first child
					SignificantPointKeyReadOnlyInterface key = null;
					// --- save local attributes for error message
					elem = (Element)keyList.item(0);
					// This text includes the position's text as well; it is used only in the error
					// message.
					String keyValue = keyList.item(0).getTextContent();
					// optional 'name' 
					SignificantPointName firstPointName = null;
					if(!elem.getAttribute("name").equals("")) {
						firstPointName = new SignificantPointName(elem.getAttribute("name"));
					}
					// mandatory 'position';
					GeoPoint2DReadOnlyInterface firstPointPosition = GeoPoint2DXMLReader.buildAO((Element)elem.getElementsByTagName("position").item(0));
					key = new SignificantPointKey(firstPointName, firstPointPosition);
					// ask SignificantPointXMLReader for the ao
					firstPoint = SignificantPointXMLReader.getAO(key);
					
					// exception if no ao found
					if(firstPoint == null) {
						throw new AoCreationException(" AirwayPortionXMLReader : firstPoint [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader ");
					}
				}
			}
		
			// --- optional Point Reference ---
			NodeList lastPointNodeList = element.getElementsByTagName("ref-lastPoint");
			if(lastPointNodeList.getLength() > 0) {
				// get the first child
				NodeList keyList = ((Element)lastPointNodeList.item(0)).getElementsByTagName("significantPointUID");
				if(keyList.getLength() > 0) {
					// --- generate significantPointKey from the first child
					SignificantPointKeyReadOnlyInterface key = null;
					// --- save local attributes for error message
					elem = (Element)keyList.item(0);
					String keyValue = keyList.item(0).getTextContent();
					// optional 'name' 
					SignificantPointName lastPointName = null;
					if(!elem.getAttribute("name").equals("")) {
						lastPointName = new SignificantPointName(elem.getAttribute("name"));
					}
					// mandatory 'position';
					GeoPoint2DReadOnlyInterface lastPointPosition = GeoPoint2DXMLReader.buildAO((Element)elem.getElementsByTagName("position").item(0));
					key = new SignificantPointKey(lastPointName, lastPointPosition);
					// ask SignificantPointXMLReader for the ao
					lastPoint = SignificantPointXMLReader.getAO(key);
					
					// exception if no ao found
					if(lastPoint == null) {
						throw new AoCreationException(" AirwayPortionXMLReader : lastPoint [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader ");
					}
				}
			}
		
			// ----- build AO -----
			ao = new AirwayPortion(
				airway,
				firstPoint,
				lastPoint
				);

		}
		catch(DOMException ex) {
			throw new AoCreationException(" AirwayPortionXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" AirwayPortionXMLReader : NumberFormatException ", ex);		
		}

		
		return ao;
		
	}
	
	/** @see com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element) */
	public AirwayPortionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
		
	}

}
