package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Feet;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Miles;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleOrder;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleOrderReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * This class implements all function to provide read only access for
 * instances of <code>ShortCrossedVolRule</code>. 
 *
 */
public class ShortCrossedVolRuleXMLReader 
implements
ConstValuesReader<ShortCrossedVolRuleReadOnlyInterface> {
	
	/**
	 * context map to store instances of
	 * <code>ShortCrossedVolRule</code> and the corresponding object 
	 * references to this instances. 
	 */
	private static Map<
	RuleKeyNameReadOnlyInterface, 
	ShortCrossedVolRuleReadOnlyInterface> map =
		new HashMap<
		RuleKeyNameReadOnlyInterface, 
		ShortCrossedVolRuleReadOnlyInterface>();

	/**
	 * This method give access to an instance of this class by
	 * the key attribute of the class. 
	 * @param key the keys to get the reference
	 * of an instance.
	 * @return reference to an instance of this class.
	 */
	public static final ShortCrossedVolRuleReadOnlyInterface getAO(final RuleKeyNameReadOnlyInterface key) {
		// Returns null for a key that no buildAO call has stored yet.
		return map.get(key);
	}

	/**
	 * This method gives access for all instances of this class to the user
	 * @return the context map.
	 */
	public static final Map<RuleKeyNameReadOnlyInterface,
	ShortCrossedVolRuleReadOnlyInterface> getAllInstances() {
		// Returns the live map, not a copy, so changes made by a caller alter what getAO and
		// readAllItems see.
		return map;
	}
	
	/**
     * This method builds an ShortCrossedVolRule by the information provided.
     *  
     * @param element Dom representation of an Java Object.  
     * @return ShortCrossedVolRuleAO of type <code>ShortCrossedVolRule</code>.
     * @throws AoCreationException if an error occurred
     * while create an AO.
     */
	public static final ShortCrossedVolRuleReadOnlyInterface buildAO(final Element element) 
	throws  AoCreationException {

		if (element == null) {
			throw new AoCreationException(" ShortCrossedVolRuleXMLReader : " +
			"element parameter is null ");
		}

		ShortCrossedVolRuleReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;

		RuleKeyNameReadOnlyInterface theIndex = null;
		RuleOrderReadOnlyInterface order  = null;
		DurationSecondsReadOnlyInterface shortCrossingTime   = null;
		MilesReadOnlyInterface shortCrossingHorizontalDistance  = null;
		FeetReadOnlyInterface shortCrossingVerticalDistance = null;
		UpDownIndication upOrDown = null;
		
		ArrayList<ControlVolumeReadOnlyInterface> associatedVolumes = new ArrayList<ControlVolumeReadOnlyInterface>();
		ControlVolumeReadOnlyInterface associatedVolume = null;
		
		ArrayList<ShortCrossedVolRuleDataReadOnlyInterface> rulesList = new ArrayList<ShortCrossedVolRuleDataReadOnlyInterface>();
		ShortCrossedVolRuleDataReadOnlyInterface ruleData = null;
		

		try {
			
			//collecting data for ShortCrossedVolRule's key
			String theIndexValue = null;
			// A missing attribute reads as the empty string, not null, so in that case the key is
			// built from "".
			theIndexValue = 
				element.getAttribute("theIndex");
			RuleKeyName name = new RuleKeyName(theIndexValue);
			theIndex = name;
                        
                        //collecting data for ShortCrossedVolRuleś order
			short orderValue = -1;
			// A missing or non-numeric "order", or one outside the short range -32768..32767 (e.g.
			// "40000"), throws NumberFormatException, which is rewrapped below as
			// AoCreationException.
			orderValue = 
				Short.parseShort(element.getAttribute("order"));
			RuleOrder ruleOrder = new RuleOrder(orderValue);
			order = ruleOrder;
                        
                        //collecting data for ShortCrossedVolRuleś shortCrossingTime
			int shortCrossingTimeSeconds = -1;
			// Attribute names are case-sensitive; this one and the two distance attributes start
			// with a capital letter, unlike the other attributes.
			shortCrossingTimeSeconds = 
				Integer.parseInt(element.getAttribute("ShortCrossingTime"));
			DurationSeconds timeValue = 
				new DurationSeconds(shortCrossingTimeSeconds);
			shortCrossingTime = timeValue;
                        
                        //collecting data for ShortCrossedVolRuleś shortCrossingHorizontalDistance
			float shortCrossingHorizontalDistanceValue = -1;
			// Float.parseFloat trims surrounding whitespace and also accepts "NaN" and "Infinity";
			// an empty value throws.
			shortCrossingHorizontalDistanceValue = 
				Float.parseFloat(element.getAttribute("ShortCrossingHorizontalDistance"));
			Miles miles = 
				new Miles(shortCrossingHorizontalDistanceValue);
			shortCrossingHorizontalDistance = miles;
                        
                        //collecting data for ShortCrossedVolRuleś shortCrossingVerticalDistance
			float shortCrossingVerticalDistanceValue = -1;
			shortCrossingVerticalDistanceValue = 
				Float.parseFloat(element.getAttribute("ShortCrossingVerticalDistance"));
			Feet feet = 
				new Feet(shortCrossingVerticalDistanceValue);
			shortCrossingVerticalDistance = feet;
                        
			//collecting data for ShortCrossedVolRuleś upOrDown
			if(!element.getAttribute("upOrDown").equals("")) {
				try {
					upOrDown = UpDownIndication.valueOf(element.getAttribute("upOrDown"));
				} catch (IllegalArgumentException ex) {
					throw new AoCreationException(" ShortCrossedVolRuleXMLReader : " +
							"upOrDown [value=" + element.getAttribute("upOrDown") +
							"] is not a valid UpDownIndication ", ex);
				}
			}
                        
			//collecting data for ShortCrossedVolRuleś associatedVolumes
			NodeList associatedVolumesNodeList = element.getElementsByTagName("ref-associatedVolumes");
			// This tag search reaches all descendants, not only direct children.
			if(associatedVolumesNodeList.getLength() > 0) {
				for(int i=0; i<associatedVolumesNodeList.getLength(); i++) {
					// Only the first ref-airspaceVolume of each entry is used; an entry with none
					// is skipped without error.
					NodeList keyList = ((Element)associatedVolumesNodeList.item(i)).getElementsByTagName("ref-airspaceVolume");
					if(keyList.getLength() > 0) {
						AirspaceVolumeReadOnlyInterface airspaceVolume = null;
						NodeList nameList = 
							((Element)keyList.item(0)).getElementsByTagName("name");
						AirspaceVolumeNameReadOnlyInterface airspaceVolumeName = null;
						String keyValue = "";
						if(nameList.getLength() > 0) {
							keyValue = 
								nameList.item(0).getTextContent();
							airspaceVolumeName = new AirspaceVolumeName(keyValue);
							// The volume has to be resolvable by AirspaceVolumeXMLReader before
							// this rule is read, because a null result aborts the whole rule.
							airspaceVolume = 
								AirspaceVolumeXMLReader.getAO(airspaceVolumeName);
							if(airspaceVolume == null) {
								throw new AoCreationException(" ShortCrossedVolRuleXMLReader: " +
										"AirspaceVolumeName [key=" + 
										keyValue + "] can not be resolved by " +
										"AirspaceVolumeXMLReader ");
							}
						}	
						
						// The control volume for the resolved airspace volume must also be
						// resolvable, or the rule is rejected.
						associatedVolume = ControlVolumeXMLReader.getAO(airspaceVolume);
						
						if(associatedVolume == null) {
							throw new AoCreationException(" ShortCrossedVolRuleXMLReader : " +
									"associatedVolumes [key= " 
									+ keyValue + "] can not be resolved by " +
									"ControlVolumeXMLReader ");
						}
						//add the new incoming associated volumes to the collection to which all
						//existing associated volumes have already been added 
						associatedVolumes.add(associatedVolume);
					}
				}
			}
			
			//collecting data for ShortCrossedVolRuleś rules
			elements = element.getElementsByTagName("rules");
			for (int rulesIndex = 0; rulesIndex < elements.getLength(); rulesIndex++) {
				elem = (Element)elements.item(rulesIndex);
				// getElementsByTagName also returns "rules" elements nested deeper. The parent
				// check keeps only direct children, in document order.
				if (element.equals(elem.getParentNode())) {
					ruleData = 
						ShortCrossedVolRuleDataXMLReader.buildAO(elem);
					//add the new incoming rule to the collection to which all
					//existing rule has already been added 
					rulesList.add(ruleData);
				}
			}
			
			// Only a fully built rule reaches the map put below, so any exception above leaves the
			// map unchanged. A rule with an equal key replaces the stored one.
			ao = new ShortCrossedVolRule(theIndex, 
					order, 
					shortCrossingTime, 
					shortCrossingHorizontalDistance, 
					shortCrossingVerticalDistance, 
					upOrDown, 
					associatedVolumes, 
					rulesList
					);
                        
			//...store to context
			map.put(ao.getKey(), ao);

			} catch (DOMException ex) {
			throw new AoCreationException(" ShortCrossedVolRuleXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" ShortCrossedVolRuleXMLReader : NumberFormatException ",
					ex);
		}

		return ao;
	}
	
	/**
	 * This method calls buildAO with the given element.
	 * @param element Dom representation of an Java Object.
	 * @return AO of type <code>ShortCrossedVolRuleReadOnlyInterface</code>.
	 * @throws AoCreationException if an error occurred
	 * while create an AO.
	 */
	public ShortCrossedVolRuleReadOnlyInterface buildAOFromDomElement(
			final Element element) 
	throws  AoCreationException {
		
		return buildAO(element);
	}
	
	public void setParser() throws BadParameterException {}
	/**
	 * This operation returns the instance identifier for the current execution
	 * context.
	 * @return instance identifier for the current execution context.
	 */
	public String getInstanceIdentifier() {
		return "ShortCrossedVolRule";
	}

	/**
	 * This operation returns a List of all ShortCrossedVolRuleReadOnlyInterface instances
	 * already stored in the static map by the buildAO method.
	 * @return List of ShortCrossedVolRuleReadOnlyInterface.
	 * @throws ReadException if an error occurs while reading from or initializing the source.
	 * @throws AoCreationException if an error occurred while creating an AO.
	 */
	public List<ShortCrossedVolRuleReadOnlyInterface> readAllItems() 
	throws  ReadException, 
	AoCreationException  {
		//ShortCrossedVolRulesColXMLReader is calling buildAO of this class, so all instances of ShortCrossedVolRule will be stored
		//additionally in the static map variable of this class
		Collection<ShortCrossedVolRuleReadOnlyInterface> collection = ShortCrossedVolRuleXMLReader.getAllInstances().values();
		// The values are copied into a new list, so callers can change it without touching the
		// map. Order follows HashMap iteration, not document order, and the list is empty until
		// rules have been built.
		return new java.util.ArrayList<ShortCrossedVolRuleReadOnlyInterface>(collection);
	}

}
