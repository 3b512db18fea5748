package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This utility class builds {@link AFLegPreDef} objects from DOM elements.
 * Referenced significant points are resolved through SignificantPointXMLReader.
 */
public class AFLegPreDefXMLReader  {
	
	/**
	 * Build {@link AFLegPreDefReadOnlyInterface} AO from the given element.
	 * @param element - a DOM element corresponding to the XML entity to build
	 * @return a {@link AFLegPreDefReadOnlyInterface} object, not null
	 * @throws AoCreationException <li> if the given element is null </li>
	 * 			<li> if DOMException occur </li>
	 * 			<li> if NumberFormatException occur </li>
	 * 			<li> if a referenced fix can not be resolved </li>
	 */
	public static final AFLegPreDefReadOnlyInterface buildAO(Element element) throws AoCreationException {
		
		// return object
		AFLegPreDefReadOnlyInterface ao = null;
		
		// check parameter
		if(element == null) {
			throw new AoCreationException(" AFLegPreDefXMLReader : element parameter is null ");
		}
		
		// Local variables
		Element elem = element;
		DistanceNmReadOnlyInterface dmeDistance = null;
		AngleDegreesReadOnlyInterface startRadial = null;
		TurnTypes typeOfTurn = null;
		TurnDirection directionOfTurn = null;
		SignificantPointReadOnlyInterface dmeFix = null;
		SignificantPointReadOnlyInterface endFix = null;
		
		try {
			
	
	
			// --- mandatory float attribute ---
			float dmeDistanceValue = -1f;
			// getAttribute returns "" for a missing attribute, so an absent DMEDistance fails
			// parseFloat and becomes an AoCreationException; the attribute is required. Example:
			// "12.5" gives a 12.5 NM distance.
			dmeDistanceValue = Float.parseFloat(element.getAttribute("DMEDistance"));
			dmeDistance = new DistanceNm(dmeDistanceValue);
	
			// --- mandatory short attribute ---
			short startRadialValue = -1;
			// Only whole numbers from -32768 to 32767 parse, so "270" works but "45.5" or "40000"
			// raise NumberFormatException.
			startRadialValue = Short.parseShort(element.getAttribute("startRadial"));
			startRadial = new AngleDegrees(startRadialValue);

			// --- optional enum attribute ---
			if(!element.getAttribute("typeOfTurn").equals("")) {
				// An empty attribute counts as absent and leaves the field null. valueOf needs an
				// exact, case-sensitive constant name, and an unknown name raises
				// IllegalArgumentException, which the last catch block below wraps.
				typeOfTurn = TurnTypes.valueOf(element.getAttribute("typeOfTurn"));
			}
			
			// --- optional enum attribute ---
			if(!element.getAttribute("directionOfTurn").equals("")) {
				directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
			}
					
			// --- optional Fix Reference ---
			NodeList DMEFixNodeList = element.getElementsByTagName("ref-DMEFix");
			if(DMEFixNodeList.getLength() > 0) {
				// get the first child
				NodeList keyList = ((Element)DMEFixNodeList.item(0)).getElementsByTagName("significantPointUID");
				// A ref element without a significantPointUID child leaves the fix null without
				// error; only a key that fails to resolve throws.
				if(keyList.getLength() > 0) {
					// --- generate significantPointKey from the first child
					SignificantPointKeyReadOnlyInterface key = null;
					// --- save local attributes for error message
					elem = (Element)keyList.item(0);
					// The raw text is kept only for the error message below.
					String keyValue = keyList.item(0).getTextContent();
					key = SignificantPointKeyXMLReader.buildAO(elem);
				
					// ask SignificantPointXMLReader for the ao
					dmeFix = SignificantPointXMLReader.getAO(key);
					
					// exception if no ao found
					if(dmeFix == null) {
						throw new AoCreationException(" AFLegPreDefXMLReader : DMEFix [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader ");
					}
				}
			}
					
			// --- optional Fix Reference ---
			NodeList endFixNodeList = element.getElementsByTagName("ref-endFix");
			if(endFixNodeList.getLength() > 0) {
				// get the first child
				NodeList keyList = ((Element)endFixNodeList.item(0)).getElementsByTagName("significantPointUID");
				if(keyList.getLength() > 0) {
					// --- generate significantPointKey from the first child
					SignificantPointKeyReadOnlyInterface key = null;
					// --- save local attributes for error message
					elem = (Element)keyList.item(0);
					String keyValue = keyList.item(0).getTextContent();
					key = SignificantPointKeyXMLReader.buildAO(elem);
				
					// ask SignificantPointXMLReader for the ao
					endFix = SignificantPointXMLReader.getAO(key);
					
					// exception if no ao found
					if(endFix == null) {
						throw new AoCreationException(" AFLegPreDefXMLReader : endFix [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader ");
					}
				}
			}		
		
			// ----- build AO -----
			ao = new AFLegPreDef(
				dmeDistance,
				startRadial,
				typeOfTurn,
				directionOfTurn,
				dmeFix,
				endFix
				);

		}
		catch(DOMException ex) {
			throw new AoCreationException(" AFLegPreDefXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" AFLegPreDefXMLReader : NumberFormatException ", ex);		
		}
		catch (IllegalArgumentException ex) {
			throw new AoCreationException(" AFLegPreDefXMLReader : IllegalArgumentException ", ex);
		}

		
		return ao;
		
	}
	
	/** @see com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element) */
	public AFLegPreDefReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
		
	}

}
