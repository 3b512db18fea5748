/*
 * Turns the rule-target part of a control responsibility rule from XML into a
 * ControlRespRuleTarget. The tag name of the first child element picks a
 * ControlRespRuleTargetType, and that choice decides which single reference is read: a control
 * volume found through its airspace volume name, or a departure or destination aerodrome found
 * through a key built from two attributes. The referenced objects are fetched from other readers'
 * static getAO lookups, not parsed here. An unresolvable reference fails the build with
 * AoCreationException, while an absent reference element just leaves that part null.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class builds an instance of ControlRespRuleTarget from an XML DOM Element argument.
 */
public class ControlRespRuleTargetXMLReader {

	/**
	 * buildAO is static, so an instance is only needed to call buildAOFromDomElement.
	 */
	public ControlRespRuleTargetXMLReader() {

	}
	/**
	 * This method creates and returns an instance of ControlRespRuleTarget object 
	 * from an XML DOM Element argument.<br>
	 * The argument must be the parent Node of ControlRespRuleTarget element.
	 * @param element negative parent - Node of ControlRespRuleTarget element
	 * @return ControlRespRuleTargetReadOnlyInterface 
	 * @throws AoCreationException negative element or subelements  could not be parsed 
	 */
	public static final ControlRespRuleTargetReadOnlyInterface buildAO (Element element) throws AoCreationException {

		if ( element == null ) {
			throw new AoCreationException(" ControlRespRuleTargetXMLReader : element parameter is null ");
		}

		ControlRespRuleTargetReadOnlyInterface ao = null;

		Element elem = element;
		
		ControlVolumeReadOnlyInterface controlVolume = null;
		AerodromeReadOnlyInterface  departureAerodrome = null;
		AerodromeReadOnlyInterface  destinationAerodrome = null;

		try {

			// getElementsByTagName("*") lists descendants in document order, so item(0) is the
			// first child element; its tag name, not any attribute, carries the kind.
			elem = (Element)element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" ControlRespRuleTargetXMLReader : discriminant can not be resolved (no element) ");
			}
			ControlRespRuleTargetType discriminant;
			try {
				// The tag must spell a ControlRespRuleTargetType constant exactly, for example an
				// element named VOL gives VOL; any other name ends in IllegalArgumentException,
				// rewrapped below.
				discriminant = ControlRespRuleTargetType.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" ControlRespRuleTargetXMLReader : discriminant has an unknown value ", ex);
			}

			// Only the branch for the chosen kind fills its variable, so the other two references
			// reach the constructor as null.
			switch (discriminant) {
				case VOL:
				{
					// The search covers the whole subtree of element, not only the discriminant
					// child, and only the first match is used.
					NodeList controlVolumeNodeList = element.getElementsByTagName("ref-controlVolume");

					if ( controlVolumeNodeList.getLength() > 0 ) {

						// If ref-airspaceVolume or ref-controlVolume is missing, controlVolume
						// stays null and the target is still built without error.
						NodeList keyList = ((Element)controlVolumeNodeList.item(0)).getElementsByTagName("ref-airspaceVolume");

						if (keyList.getLength() > 0) {
							AirspaceVolumeReadOnlyInterface key = null;
							NodeList nameList = 
								((Element)keyList.item(0)).getElementsByTagName("name");
								AirspaceVolumeNameReadOnlyInterface airspaceVolumeName = null;
								String keyValue = "";
								// Without a name element, key stays null and keyValue stays empty,
								// so the control volume lookup below receives null and its error
								// message shows an empty key.
								if (nameList.getLength() > 0) {

									keyValue = nameList.item(0).getTextContent();
									airspaceVolumeName = new AirspaceVolumeName(keyValue);
									key = AirspaceVolumeXMLReader.getAO(airspaceVolumeName);
		
									if (key == null) {
										throw new AoCreationException(" ControlRespRuleTargetXMLReader: AirspaceVolumeName [key="
											+keyValue+"] can not be resolved by AirspaceVolumeXMLReader ");
									}
								}
								
							// The control volume is looked up by the airspace volume object just
							// resolved, so both lookups must succeed for a VOL target.
							controlVolume = ControlVolumeXMLReader.getAO(key);
							
							
							if(controlVolume == null ) {
								throw new AoCreationException(" ControlRespRuleTargetXMLReader : controlVolume [key= "
								+keyValue+"] can not be resolved by ControlVolumeXMLReader ");
						
							}

						}
					}
					break;
				}
				case ADEP:
				{
					NodeList departureAerodromeNodeList = element.getElementsByTagName("ref-departureAerodrome");

					if ( departureAerodromeNodeList.getLength() > 0 ) {

						// Only the first theAerodromeId under the first ref-departureAerodrome is
						// used.
						NodeList keyList = ((Element)departureAerodromeNodeList.item(0)).getElementsByTagName("theAerodromeId");

						if (keyList.getLength() > 0) {
							AirportUIDReadOnlyInterface key = null;
							elem = (Element) keyList.item(0);
							// The element's text serves only to label the error message; the
							// lookup key comes from the attributes.
							String keyValue = keyList.item(0).getTextContent();
							AirportName icaoName = null;
							// DOM getAttribute returns an empty string both when the attribute is
							// absent and when it is empty, so either case leaves that part of the
							// key null.
							if (!elem.getAttribute("theIcaoName").equals("")){
								icaoName = new AirportName(elem.getAttribute("theIcaoName"));								
							}
							AirportFullTextName fullTextName = null;
							if (!elem.getAttribute("theFullTextName").equals("")){
								fullTextName = new AirportFullTextName(elem.getAttribute("theFullTextName"));
							}
							// For example, theIcaoName set and theFullTextName absent gives
							// AirportUID(icaoName, null), and AerodromeXMLReader must find an
							// aerodrome under exactly that key.
							key = new AirportUID(icaoName, fullTextName);
							departureAerodrome = AerodromeXMLReader.getAO(key);
							
							if(departureAerodrome == null ) {
								throw new AoCreationException(" ControlRespRuleTargetXMLReader : departureAerodrome [key= " 
								+keyValue+"] can not be resolved by AerodromeXMLReader ");
						
							}
						}	
					}	
					break;		
				}
				
				case ADES:
				{
					// Same steps as the ADEP branch, but read from ref-destinationAerodrome and
					// stored as the destination.
					NodeList destinationAerodromeNodeList = element.getElementsByTagName("ref-destinationAerodrome");

					if ( destinationAerodromeNodeList.getLength() > 0 ) {

						NodeList keyList = ((Element)destinationAerodromeNodeList.item(0)).getElementsByTagName("theAerodromeId");

						if (keyList.getLength() > 0) {
							AirportUIDReadOnlyInterface key = null;
							elem = (Element) keyList.item(0);
							String keyValue = keyList.item(0).getTextContent();
							AirportName icaoName = null;
							if (!elem.getAttribute("theIcaoName").equals("")){
								icaoName = new AirportName(elem.getAttribute("theIcaoName"));								
							}
							AirportFullTextName fullTextName = null;
							if (!elem.getAttribute("theFullTextName").equals("")){
								fullTextName = new AirportFullTextName(elem.getAttribute("theFullTextName"));
							}
							key = new AirportUID(icaoName, fullTextName);
							destinationAerodrome = AerodromeXMLReader.getAO(key);
							
							if(destinationAerodrome == null ) {
								throw new AoCreationException(" ControlRespRuleTargetXMLReader : destinationAerodrome [key= " 
								+keyValue + "] can not be resolved by AerodromeXMLReader ");
						
							}
						}	
					}	
					break;		
				}

				// Reached only by a ControlRespRuleTargetType constant that has no branch above.
				default:
				{
					throw new AoCreationException(" ControlRespRuleTargetXMLReader : discriminant has an unknown value ");
				}
			}		

			ao = new ControlRespRuleTarget(discriminant, controlVolume, departureAerodrome, destinationAerodrome);


		}
		catch (DOMException ex) {
			// DOM and number-format errors from any step are rethrown as AoCreationException with
			// the original exception as cause, so callers handle a single exception type.
			throw new AoCreationException(" ControlRespRuleTargetXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (java.lang.NumberFormatException ex) {
			throw new AoCreationException(" ControlRespRuleTargetXMLReader : NumberFormatException ", ex);
		}

		return ao;		
	}

	/** 
	 * This method calls buildAO(Element) method.
	 * @param element negative parent - Node of ControlRespRuleTarget element
	 * @return ControlRespRuleTargetReadOnlyInterface
	 * @throws AoCreationException negative element or subelements  could not be parsed
	 */
	public ControlRespRuleTargetReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException { 

		return buildAO(element);
	}
}
