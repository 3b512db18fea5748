/*
 * Turns one ATSU XML element into an ATSU object and records it in a static map so other code can
 * look it up by key. buildAO reads the required and optional attributes and child elements. It
 * resolves the referenced airspace, aerodromes and responsibility through the static lookups of
 * other readers, then registers the result. Those referenced items must already be findable, or
 * the build raises AoCreationException. The instance methods only delegate to buildAO or read the
 * map, so every reader instance shares the same state.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.ControlAuthority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ATSUXMLReader implements ConstValuesReader<ATSUReadOnlyInterface>  {	
/**
 * Shared by all instances and filled only by buildAO, keyed by the key each built ATSU reports.
 */
private static Map<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> map = new HashMap<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface>();

/**
 * Returns null when no ATSU has been registered under an equal key.
 */
public static final ATSUReadOnlyInterface getAO(ATSUAirspaceReadOnlyInterface key) {
	return map.get(key);
}

/**
 * Returns the live map itself, not a copy, so callers see later registrations and can modify it.
 */
public static final Map<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> getAllInstances() {
	return map;
}

public static final ATSUReadOnlyInterface buildAO(Element element) throws AoCreationException {
if (element == null)
	throw new AoCreationException(" ATSUXMLReader : element parameter is null ");

ATSUReadOnlyInterface ao = null; 
Element elem = element;
SPDistanceNmReadOnlyInterface DCTMax = null;
ControlAuthority authority = null;
ControlType type = null;
// These defaults are always overwritten below: getAttribute returns an empty string for a missing
// attribute, and parseBoolean turns that into false.
boolean is833Required = true;
boolean isModeSEquipped = true;
RNAVCapabilityLevel itsRNAVCapabilityLevel = null;
boolean isRVSMRequired = true;
AltitudeWithUnitReadOnlyInterface defaultPFL = null;
Boolean reassessingPreActiveStateAfterRegression = null;
ATSUConfigurationUnitReadOnlyInterface configuration = null;
ATSUAirspaceReadOnlyInterface name = null;

ArrayList<AerodromeReadOnlyInterface> listcloseAerodromes = new ArrayList<AerodromeReadOnlyInterface>();
AerodromeReadOnlyInterface closeAerodrome = null;
ResponsibilityReadOnlyInterface defaultInitialResponsibilityOfAPLForATSU = null;
try {

// getElementsByTagName searches all descendants, so item(0) is the first DCTMax anywhere below
// this element in document order, not only a direct child.
elem = (Element)element.getElementsByTagName("DCTMax").item(0);
if (elem == null)
	throw new AoCreationException(" ATSUXMLReader : DCTMax can not be resolved (no specified value) ");
DCTMax = SPDistanceNmXMLReader.buildAO(elem);

if (element.getAttribute("authority").equals(""))
	throw new AoCreationException(" ATSUXMLReader : authority can not be resolved (no specified value) ");
// valueOf throws IllegalArgumentException for an unknown name, wrapped by the last catch below.
authority = ControlAuthority.valueOf(element.getAttribute("authority"));

if (element.getAttribute("type").equals(""))
	throw new AoCreationException(" ATSUXMLReader : type can not be resolved (no specified value) ");
type = ControlType.valueOf(element.getAttribute("type"));

// parseBoolean ignores case, so "TRUE" gives true, while "yes" or an absent attribute gives false.
is833Required = Boolean.parseBoolean(element.getAttribute("is833Required"));

isModeSEquipped = Boolean.parseBoolean(element.getAttribute("isModeSEquipped"));

if (element.getAttribute("itsRNAVCapabilityLevel").equals(""))
	throw new AoCreationException(" ATSUXMLReader : itsRNAVCapabilityLevel can not be resolved (no specified value) ");
itsRNAVCapabilityLevel = RNAVCapabilityLevel.valueOf(element.getAttribute("itsRNAVCapabilityLevel"));

isRVSMRequired = Boolean.parseBoolean(element.getAttribute("isRVSMRequired"));

// Optional: when the element is absent, defaultPFL stays null.
elem = (Element)element.getElementsByTagName("defaultPFL").item(0);
if (elem != null)
	defaultPFL = AltitudeWithUnitXMLReader.buildAO(elem);

// Kept as a nullable Boolean, so an absent attribute stays null instead of becoming false.
if (!element.getAttribute("reassessingPreActiveStateAfterRegression").equals(""))
	reassessingPreActiveStateAfterRegression = Boolean.parseBoolean(element.getAttribute("reassessingPreActiveStateAfterRegression"));

elem = (Element)element.getElementsByTagName("configuration").item(0);
if (elem != null)
	configuration = ATSUConfigurationUnitXMLReader.buildAO(elem);

// Only the first ref-name and its first name child are used; when either is missing, name stays
// null and no error is raised.
NodeList nameNodeList = element.getElementsByTagName("ref-name");
if (nameNodeList.getLength() > 0) {

	NodeList keyList = ((Element)nameNodeList.item(0)).getElementsByTagName("name");
	if ( keyList.getLength() > 0 ) {
		ATSUNameReadOnlyInterface key = null;
		elem = (Element)keyList.item(0);
		String keyValue = keyList.item(0).getTextContent();		
		key = new ATSUName(keyValue);
		name = ATSUAirspaceXMLReader.getAO(key);
		if (name == null)
			throw new AoCreationException(" ATSUXMLReader : name [key= " + keyValue 
							+ "] can not be resolved by ATSUAirspaceXMLReader "
							); 

	}
}


NodeList closeAerodromesNodeList = element.getElementsByTagName("ref-closeAerodromes");
if (closeAerodromesNodeList.getLength() > 0) {
	for (int i=0; i< closeAerodromesNodeList.getLength(); i++){

		// Each ref-closeAerodromes element adds at most one aerodrome, taken from its first
		// theAerodromeId; elements without one are skipped silently.
		NodeList keyList = ((Element)closeAerodromesNodeList.item(i)).getElementsByTagName("theAerodromeId");
		if ( keyList.getLength() > 0 ) {
			AirportUIDReadOnlyInterface key = null;
			elem = ((Element)keyList.item(0));
			// The text content appears only in the error message; the lookup key is built from the
			// two attributes below, each left null when empty.
			String keyValue = keyList.item(0).getTextContent();		
	
			AirportName icaoName = null;
			if (!elem.getAttribute("theIcaoName").equals(""))
				icaoName = new AirportName(elem.getAttribute("theIcaoName"));	
			AirportFullTextName fullTextName = null;
			if (!elem.getAttribute("theFullTextName").equals(""))
				fullTextName = new AirportFullTextName(elem.getAttribute("theFullTextName"));	

			// For example, with theIcaoName set and theFullTextName absent, the key carries a null
			// full-text name.
			key = new AirportUID(icaoName, fullTextName);
			closeAerodrome = AerodromeXMLReader.getAO(key);
			if (closeAerodrome == null)
				throw new AoCreationException(" ATSUXMLReader : closeAerodromes [key= " + keyValue 
								+ "] can not be resolved by AerodromeXMLReader "
								); 

			// The list keeps document order, so two resolvable references yield two entries in
			// that order.
			listcloseAerodromes.add(closeAerodrome);
		}
	}
}

// Resolved like name above, but with a RespName key against ResponsibilityXMLReader; an absent
// reference leaves the value null.
NodeList defaultInitialResponsibilityOfAPLForATSUNodeList = element.getElementsByTagName("ref-defaultInitialResponsibilityOfAPLForATSU");
if (defaultInitialResponsibilityOfAPLForATSUNodeList.getLength() > 0) {

	NodeList keyList = ((Element)defaultInitialResponsibilityOfAPLForATSUNodeList.item(0)).getElementsByTagName("name");
	if ( keyList.getLength() > 0 ) {
		RespNameReadOnlyInterface key = null;
		elem = (Element)keyList.item(0);
		String keyValue = keyList.item(0).getTextContent();		
		key = new RespName(keyValue);
		defaultInitialResponsibilityOfAPLForATSU = ResponsibilityXMLReader.getAO(key);
		if (defaultInitialResponsibilityOfAPLForATSU == null)
			throw new AoCreationException(" ATSUXMLReader : defaultInitialResponsibilityOfAPLForATSU [key= " + keyValue 
							+ "] can not be resolved by ResponsibilityXMLReader "
							); 

	}
}


ao = new ATSU(DCTMax,authority,type,is833Required,isModeSEquipped,itsRNAVCapabilityLevel,isRVSMRequired,defaultPFL,reassessingPreActiveStateAfterRegression,configuration,name,listcloseAerodromes,defaultInitialResponsibilityOfAPLForATSU);
// Registration happens only after every lookup has succeeded, so a failed build leaves this map
// unchanged; a later ATSU with an equal key replaces the earlier entry.
map.put(ao.getKey(), ao);
return ao;
}
catch ( DOMException ex) {
throw new AoCreationException(" ATSUXMLReader : DOMException : DOMString overloaded ", ex); 
}
catch (NumberFormatException ex) {
throw new AoCreationException(" ATSUXMLReader : NumberFormatException ", ex); 
}
catch (IllegalArgumentException ex) {
throw new AoCreationException(" ATSUXMLReader : IllegalArgumentException ", ex); 
}
}

public ATSUReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	return buildAO(element);
}

public String getInstanceIdentifier() {
	return "ATSU";
}

public void setParser() throws BadParameterException {
	// do nothing 
}

public List<ATSUReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
	Collection<ATSUReadOnlyInterface> collection = getAllInstances().values();
	// Copies the values into a new list, so callers get a snapshot whose order follows HashMap
	// iteration rather than build order.
	return new java.util.ArrayList<ATSUReadOnlyInterface>(collection);
}

}
