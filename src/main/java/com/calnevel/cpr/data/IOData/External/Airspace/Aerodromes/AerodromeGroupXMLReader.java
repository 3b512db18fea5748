/*
 * Builds aerodrome group objects from DOM elements and keeps each one in a static registry keyed
 * by the group's own key. buildAO reads the identifier and AMANEquipped attributes and builds the
 * predefined configurations through AerodromeGroupConfigurationXMLReader. It then looks up
 * referenced aerodromes and ATSUs in registries that other readers have already filled. getAO,
 * getAllInstances and readAllItems only read this registry, so they return something only after
 * buildAO has run, for example from AerodromeGroupsColXMLReader. Aerodromes and ATSUs must be
 * built by their own readers first, or buildAO fails.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AerodromeGroupXMLReader implements ConstValuesReader<AerodromeGroupReadOnlyInterface> {
 /**
  * Static registry shared by every instance of this reader. A later group with an equal key
  * replaces the earlier one, because HashMap.put overwrites.
  */
 private  static Map<AerodromeGroupNameReadOnlyInterface,AerodromeGroupReadOnlyInterface> map = new HashMap<AerodromeGroupNameReadOnlyInterface,AerodromeGroupReadOnlyInterface>();
 
 /**
  * Returns null when no group with this key has been built yet.
  */
 public static final AerodromeGroupReadOnlyInterface getAO(AerodromeGroupNameReadOnlyInterface key){
  return map.get(key);
 }
 
 /**
  * Returns the registry map itself rather than a copy, so callers see later registrations.
  */
 public static final Map<AerodromeGroupNameReadOnlyInterface,AerodromeGroupReadOnlyInterface> getAllInstances()
 {
  return map;
 }
 
 public static final AerodromeGroupReadOnlyInterface buildAO(Element element) throws AoCreationException {
  if (element == null) {
   throw new AoCreationException(" AerodromeGroupXMLReader : element parameter is null ");
  }
  AerodromeGroupReadOnlyInterface ao = null;
  Element elem = element;
  NodeList elements = null;
  // Basic properties
  AerodromeGroupNameReadOnlyInterface identifier = null;
  boolean amanEquipped = true;

  
  // Collections -> new not null list (to be put in instance)
  ArrayList<AerodromeGroupConfigurationReadOnlyInterface> listpredefinedConfigurations = new ArrayList<AerodromeGroupConfigurationReadOnlyInterface>();
  AerodromeGroupConfigurationReadOnlyInterface predefinedConfiguration = null;
  ArrayList<AerodromeReadOnlyInterface> listGroupAerodromes = new ArrayList<AerodromeReadOnlyInterface>();
  AerodromeReadOnlyInterface groupAerodrome = null;
  ArrayList<ATSUReadOnlyInterface> listATSUsForAerodromeGroup = new ArrayList<ATSUReadOnlyInterface>();
  ATSUReadOnlyInterface atsuForAerodromeGroup = null;
  
  try
  {
   String identifierValue = null;
   identifierValue = element.getAttribute("identifier");
   AerodromeGroupName name= new AerodromeGroupName(identifierValue);
   
   // parseBoolean gives true only for "true" in any letter case; an absent attribute (getAttribute
   // returns "") or text such as "yes" gives false.
   amanEquipped = Boolean.parseBoolean((element.getAttribute("AMANEquipped")));
   
   // getElementsByTagName matches descendants at any depth, so the parent check below keeps only
   // direct children and skips nested elements with the same tag.
   elements = element.getElementsByTagName("predefinedConfigurations"); 
   for(int index=0;index<elements.getLength();index++)
   {
    elem = (Element) elements.item(index);
    if(element.equals(elem.getParentNode()))
    {
     // we consider only the direct children to avoid fused logic
     predefinedConfiguration=AerodromeGroupConfigurationXMLReader.buildAO(elem);
     listpredefinedConfigurations.add(predefinedConfiguration);
    }
   }

   // This search has no direct-child check, so ref-GroupAerodromes elements at any depth count.
   // Each one adds at most one aerodrome, taken from its first theAerodromeId; a ref with no
   // theAerodromeId is skipped without error.
   NodeList GroupAerodromesNodeList = element.getElementsByTagName("ref-GroupAerodromes");
   if (GroupAerodromesNodeList.getLength() > 0) {
    for (int i = 0; i < GroupAerodromesNodeList.getLength(); i++) {
     NodeList keyList = ((Element) GroupAerodromesNodeList.item(i)).getElementsByTagName("theAerodromeId");
     if (keyList.getLength() > 0) {
      AirportUIDReadOnlyInterface airportKey = null;
      
      elem = ((Element) keyList.item(0));
      // The text content appears only in the error message; the lookup key is built from the
      // theIcaoName and theFullTextName attributes.
      String keyValue = keyList.item(0).getTextContent();
      
      AirportName icaoName = null;
      // An absent or empty attribute leaves this part of the key null, so the AirportUID may carry
      // one or both parts as null.
      if (!elem.getAttribute("theIcaoName").equals("")) {
       icaoName = new AirportName(elem.getAttribute("theIcaoName"));
      }
      AirportFullTextName fullTextName = null;
      if (!elem.getAttribute("theFullTextName").equals("")) {
       fullTextName = new AirportFullTextName(elem.getAttribute("theFullTextName"));
      }

      airportKey = new AirportUID(icaoName, fullTextName);
      // The aerodrome must already be registered by AerodromeXMLReader. A miss aborts the whole
      // group with AoCreationException, and the group is never registered.
      groupAerodrome = AerodromeXMLReader.getAO(airportKey);
      if ((null == groupAerodrome)) {
       throw new AoCreationException(" AerodromeGroupXMLReader : GroupAerodromes [key= " + keyValue + "] can not be resolved by AerodromeXMLReader ");
      } else {
       listGroupAerodromes.add(groupAerodrome);
      }

     }
    }
   }

   
   
   // ATSUs resolve in two steps: the text of the first name inside the first ref-name becomes an
   // ATSUName, ATSUAirspaceXMLReader maps it to an airspace, and ATSUXMLReader maps that airspace
   // to the ATSU.
   NodeList ATSUsForAerodromeGroupNodeList = element.getElementsByTagName("ref-ATSUsForAerodromeGroup");
   if (ATSUsForAerodromeGroupNodeList.getLength() > 0) {
    for (int i = 0; i < ATSUsForAerodromeGroupNodeList.getLength(); i++) {
     NodeList keyList = ((Element) ATSUsForAerodromeGroupNodeList.item(i)).getElementsByTagName("ref-name");
     if (keyList.getLength() > 0) {
      ATSUAirspaceReadOnlyInterface atsuKey = null;
      NodeList keyList2 = ((Element) keyList.item(0)).getElementsByTagName("name");
      ATSUNameReadOnlyInterface atsuName = null;
      // Stays "" when there is no name element, and is used only in the error messages.
      String keyValue = "";
      if (keyList2.getLength() > 0) {
       keyValue = keyList2.item(0).getTextContent();
       atsuName = new ATSUName(keyValue);
       atsuKey = ATSUAirspaceXMLReader.getAO(atsuName);
       if (null == atsuKey) {
        throw new AoCreationException(" AerodromeGroupXMLReader: ATSUName [key=" + keyValue + "] can not be resolved by ATSUAirspaceXMLReader ");
       }
      }

      // When the name element is missing, atsuKey is still null here and is passed on as is; a
      // null result from this lookup raises AoCreationException.
      atsuForAerodromeGroup = ATSUXMLReader.getAO(atsuKey);
      if ((null == atsuForAerodromeGroup)) {
       throw new AoCreationException(" AerodromeGroupXMLReader : ATSUsForAerodromeGroup [key= " + keyValue + "] can not be resolved by ATSUXMLReader ");
      } else {
       listATSUsForAerodromeGroup.add(atsuForAerodromeGroup);
      }

     }
    }
   }

   // Construction and registration happen only after every reference has resolved, so a failed
   // lookup never leaves a partial group in the registry.
   ao = new AerodromeGroup(name,amanEquipped,listpredefinedConfigurations,listGroupAerodromes,listATSUsForAerodromeGroup);
   map.put(ao.getKey(), ao);
   return ao;
  } 
  catch (DOMException ex)
  {
   // Only DOMException and NumberFormatException are wrapped; other runtime exceptions, such as a
   // ClassCastException from the Element casts, propagate unchanged.
   throw new AoCreationException(" AerodromeGroupXMLReader : DOMException : DOMString overloaded ", ex);
  } 
  catch (NumberFormatException ex)
  {
   throw new AoCreationException(" AerodromeGroupXMLReader : NumberFormatException ", ex);
  }
 }

 /**
  * Delegates to the static builder, so building through an instance also registers the group.
  */
 public AerodromeGroupReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
  return buildAO(element);

 }

 @Override
 public String getInstanceIdentifier() {
  return "AerodromeGroup";
 }

 @Override
 public List<AerodromeGroupReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
  // Copies the current registry values into a new list. Its order follows HashMap iteration, not
  // document order, and it is empty if nothing has been built.
  Collection<AerodromeGroupReadOnlyInterface> collection = getAllInstances().values();
  return new java.util.ArrayList<AerodromeGroupReadOnlyInterface>(collection);
 }

 /**
  * Because no parser is set, readAllItems reads no file and depends entirely on earlier buildAO
  * calls.
  */
 @Override
 public void setParser() throws BadParameterException {
  // does nothing just override the default parameters one
 }

}
