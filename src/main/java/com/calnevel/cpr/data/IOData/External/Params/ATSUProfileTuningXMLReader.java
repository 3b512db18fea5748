package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* This class is used to get  ATSUProfileTuning anObject from a given DOM Element
* @note the XSD Class is : ATSUProfileTuning
*/

public class ATSUProfileTuningXMLReader implements ConstValuesReader<ATSUProfileTuningReadOnlyInterface>
{

/**
* This Map binds the key of an anObject of ATSUProfileTuning class and the anObject itselt
*/

private static Map<ATSUReadOnlyInterface, ATSUProfileTuningReadOnlyInterface> map =  new HashMap<ATSUReadOnlyInterface, ATSUProfileTuningReadOnlyInterface>();

/**
* this function return an anObject of ATSUProfileTuning class from the map using a given key
* @param key key of a ATSUProfileTuning anObject
* @return ao ATSUProfileTuningReadOnlyInterface anObject from the map if exists, null otherwise
*/

public static final ATSUProfileTuningReadOnlyInterface getAO(ATSUReadOnlyInterface key) 
{
 // The map is keyed by the resolved ATSU object, so lookups depend on that type's equals and
 // hashCode.
 return map.get(key);
}

/**
* This function returns all the instanciated ATSUProfileTuning objects 
* @return map returns an instance of the ATSUProfileTuning bucket (identifier-object)   
*/


public static final Map<ATSUReadOnlyInterface,ATSUProfileTuningReadOnlyInterface> getAllInstances() 
{
	return map;
}

/**
* This function create an anObject of a ATSUProfileTuning from a given DOM Element
* @param _anElement DOM Element
* @return ao ATSUProfileTuningReadOnlyInterface
* @throw  AoCreationException
*/

public static final ATSUProfileTuningReadOnlyInterface buildAO(Element _anElement) throws AoCreationException 
{
if (_anElement == null) 
{
       throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningXMLReader : element parameter is null ").toString()) ;
}

ATSUProfileTuningReadOnlyInterface ao = null;
//Defining the ListItem variables			
Element elem =  _anElement ;
NodeList elements =  null ;

// Both flags are overwritten below. Boolean.parseBoolean gives true only for "true" in any letter
// case, so a missing or misspelled attribute gives false.
boolean allowsCDRReplacement = true;
boolean allowsAlternateRoutesReplacement = true;
ArrayList<MainCoordState> listCDRReplacementCoordStatesList =  new ArrayList<MainCoordState>();
MainCoordState coordState =  null  ;
SPDistanceNmReadOnlyInterface cdrReplacementMinDist =  null  ;
SPDurationMinutesReadOnlyInterface cdrReplacementMinTime =  null  ;
ATSUReadOnlyInterface theATSU =  null  ;
NodeList theATSUNodeList =  null ;


try 
{
   allowsCDRReplacement = Boolean.parseBoolean(_anElement.getAttribute("allowsCDRReplacement"));
   allowsAlternateRoutesReplacement = Boolean.parseBoolean(_anElement.getAttribute("allowsAlternateRoutesReplacement"));
	//iterating the list field
	elements =  _anElement.getElementsByTagName("CDRReplacementCoordStatesList");
	for(int i = 0 ; i < elements.getLength();i++)
	{
		elem = (Element)elements.item(i);	
		// Only direct children of this element count. Each must hold the exact name of a
		// MainCoordState constant, and surrounding whitespace counts as part of it.
		if ( _anElement.equals (elem.getParentNode()) )
		{
            // An empty element is reported as AoCreationException. Any other unknown text makes
            // valueOf throw IllegalArgumentException, which the last catch below wraps.
            if ( elem.getTextContent().equals("") == true)
            {
                throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningXMLReader : CDRReplacementCoordStatesList can not be resolved (no specified value) ").toString()) ;
            }
            coordState = MainCoordState.valueOf(elem.getTextContent());
            listCDRReplacementCoordStatesList.add(coordState);
		}				
	}					

	// This takes the first match at any depth. When the tag is absent, item(0) returns null and
	// that null goes straight to SPDistanceNmXMLReader.buildAO.
	elem = (Element)_anElement.getElementsByTagName("CDRReplacementMinDist").item( 0 );
	cdrReplacementMinDist = SPDistanceNmXMLReader.buildAO(elem);
	// The same first-match and absent-tag rule applies as for the distance above.
	elem = (Element)_anElement.getElementsByTagName("CDRReplacementMinTime").item( 0 );
	cdrReplacementMinTime = SPDurationMinutesXMLReader.buildAO(elem);


   // The ATSU reference is optional. With no ref-theATSU, or no ref-name inside it, theATSU stays
   // null.
   theATSUNodeList = _anElement.getElementsByTagName("ref-theATSU");   
   if ( theATSUNodeList.getLength()  > 0 )
   {
      NodeList keyList = ((Element)theATSUNodeList.item(0)).getElementsByTagName("ref-name");
      if (keyList.getLength() > 0)
      {
      ATSUAirspaceReadOnlyInterface airspaceKey = null;
      NodeList keyList2 = ((Element)keyList.item(0)).getElementsByTagName("name");
      ATSUNameReadOnlyInterface atsuName  = null;
      String keyValue = "";
         // Resolution takes two lookups: the name gives an airspace, and that airspace is the key
         // ATSUXMLReader uses. Both readers must therefore have built their items first.
         if (keyList2.getLength() > 0)
         {
            keyValue = keyList2.item( 0 ).getTextContent();
            atsuName = new ATSUName(keyValue);
            airspaceKey = ATSUAirspaceXMLReader.getAO(atsuName);
            if (airspaceKey == null)
            {
               throw new  AoCreationException (new StringBuffer().append(" ATSUProfileTuningXMLReader: ATSUName [key=").append(keyValue).append("] can not be resolved by ATSUAirspaceXMLReader ").toString()) ;
            }
         }
         // If no name element was found, airspaceKey is still null here and the error message
         // shows an empty key.
         theATSU = ATSUXMLReader.getAO(airspaceKey);
         if (theATSU == null)
         {
            throw new  AoCreationException (new StringBuffer().append(" ATSUProfileTuningXMLReader : theATSU [key= ").append(keyValue).append("] can not be resolved by ATSUXMLReader ").toString()) ;
         }
      }
   }

// map.put replaces any earlier tuning with an equal key, so the last one read wins.
ao = new ATSUProfileTuning(allowsCDRReplacement,allowsAlternateRoutesReplacement,listCDRReplacementCoordStatesList,cdrReplacementMinDist,cdrReplacementMinTime,theATSU);
//Adding the AO in the map structure
map.put(ao.getKey(),ao);
}
catch (DOMException ex)
{
	throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningXMLReader : DOMException : DOMString overloaded ").toString(),ex);
}
catch (java.lang.NumberFormatException ex)
{
	throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningXMLReader : NumberFormatException ").toString(),ex);
}
catch (IllegalArgumentException ex)
{
	throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningXMLReader : IllegalArgumentException ").toString(),ex);
}
return ao;
}

/**
 * this function create a anObject of type of this reader (Helper function)
 * @param _anElement DOM Element 
 * @return ATSUProfileTuningReadOnlyInterface
 * @throw AoCreationException
 */

public ATSUProfileTuningReadOnlyInterface buildAOFromDomElement(Element _anElement) throws AoCreationException 
{
	// The instance entry point shares the static map, so all instances see the same tunings.
    return buildAO(_anElement);
}

/**
 * getInstanceIdentifier : this function returns the identifier of an anObject of type of this reader
 * @return String : parameter type 
 */

public String getInstanceIdentifier() 
{
	return "ATSUProfileTuning";
}

/** 
* readAllItems Returns a List of all the valid items
* Precondition, collection is accessed in a serialized fashion
* @return List<ATSUProfileTuningReadOnlyInterface> 
* @throws ReadException
* @throws AoCreationException
*/


public java.util.List<ATSUProfileTuningReadOnlyInterface> readAllItems() throws ReadException,AoCreationException
{
	Collection<ATSUProfileTuningReadOnlyInterface> collection = ATSUProfileTuningXMLReader.getAllInstances().values();
	// This returns a fresh copy in HashMap order. Changing the list does not change the map.
	return new java.util.ArrayList<ATSUProfileTuningReadOnlyInterface>(collection) ;
}

public void setParser() throws BadParameterException {
	// no parser needed: items are taken from the map filled by buildAO
}

}
