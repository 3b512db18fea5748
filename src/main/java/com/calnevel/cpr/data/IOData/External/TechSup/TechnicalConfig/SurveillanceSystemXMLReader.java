package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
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
 * Reader of "SurveillanceSystem" instances for XML format
 * @see SurveillanceSystemReadOnlyInterface
 */
public class SurveillanceSystemXMLReader implements ConstValuesReader<SurveillanceSystemReadOnlyInterface> {

	/** 
	 * Map storing instances read with this reader
	 */  
	private static Map<SurvSystNameReadOnlyInterface, SurveillanceSystemReadOnlyInterface> map = new HashMap<SurvSystNameReadOnlyInterface, SurveillanceSystemReadOnlyInterface>();
    
	/**
	 * return an instance from its primary key 
	 * @param key The object's primary key
	 * @return The instance
	 */
	public static final SurveillanceSystemReadOnlyInterface getAO(SurvSystNameReadOnlyInterface key){
      // Returns null when no system with this name has been built yet. SurveillanceCommXMLReader
      // relies on this lookup to resolve its references.
      return map.get(key);
    }
  
	/**
	 * Returns all instances read with this reader
	 * @return A Map containing all instances read
	 */
	public static final Map<SurvSystNameReadOnlyInterface, SurveillanceSystemReadOnlyInterface> getAllInstances(){
	  // This is the live static map, not a copy.
	  return map;	
	}

	/** 
	 * Build an instance of "SurveillanceSystem" from a XML source represented by a DOM Element
	 * and store it in the map of instances read
	 * @param element DOM Element
	 * @return a new instance of "SurveillanceSystem" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	public static final SurveillanceSystemReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException (" SurveillanceSystemXMLReader : element parameter is null ");
  	    }
		
		SurveillanceSystemReadOnlyInterface ao = null;
		
		// attributes of the object to be built and then returned when calling to new() creation operator 
		SurvSystNameReadOnlyInterface name = null; 
		// This value is overwritten below. parseBoolean gives false for a missing attribute or any
		// text other than "true".
		boolean isFpmPrimary = true; 
		OEReadOnlyInterface theOe = null; 
		ArrayList<ATSUReadOnlyInterface> concernedAtsusList =  new ArrayList<ATSUReadOnlyInterface>(); 
		ATSUReadOnlyInterface concernedAtsus = null; 

		try {
			// -- key section --  		
			String nameValue = null;
			
			// name property
			nameValue = element.getAttribute("name");
			// An absent attribute gives an empty string, so a name object is always built.
			name = new SurvSystName(nameValue);

			// isFpmPrimary property
			isFpmPrimary = Boolean.parseBoolean(element.getAttribute("isFpmPrimary"));

			// The OE reference is optional. With no ref-theOe or no name inside it, theOe stays
			// null without error.
			NodeList theOeNodeList = element.getElementsByTagName("ref-theOe");
			if (theOeNodeList.getLength() > 0) {
				NodeList keyList = ((Element)theOeNodeList.item(0)).getElementsByTagName("name");
				if (keyList.getLength() > 0) {
					// -- key section --  		
					OENameReadOnlyInterface key = null; 

					// name property
					String keyValue = keyList.item(0).getTextContent();
					key = new OEName(keyValue);
  
					// The OE must already be loaded in OEXMLReader, so OEs have to be read before
					// surveillance systems.
					theOe = OEXMLReader.getAO(key);
					if (theOe == null ) {
						// The referenced object is mandatory
						throw new AoCreationException (" SurveillanceSystemXMLReader : theOe [key= " + keyValue + "] can not be resolved by OEXMLReader ");
					}
				}
			}

			// Every ref-concernedAtsus descendant is handled in document order. A repeated
			// reference adds the same ATSU twice.
			NodeList concernedAtsusNodeList = element.getElementsByTagName("ref-concernedAtsus");
			if (concernedAtsusNodeList.getLength() > 0) {
				for(int i = 0; i < concernedAtsusNodeList.getLength(); i++) {
					// A reference without a ref-name child is skipped silently.
					NodeList keyList = ((Element)concernedAtsusNodeList.item(i)).getElementsByTagName("ref-name");
					if (keyList.getLength() > 0) {
						// -- key section --  		
						ATSUAirspaceReadOnlyInterface key = null; 

						// name property, resolved to the airspace that keys the ATSU
						NodeList nameList = ((Element)keyList.item(0)).getElementsByTagName("name");
						ATSUNameReadOnlyInterface atsuName = null;
						// This starts empty so the error message below can still be built when no
						// name child is present.
						String keyValue = "";
						if (nameList.getLength() > 0) {
							keyValue = nameList.item(0).getTextContent();
							atsuName = new ATSUName(keyValue);
							// An ATSU is found in two steps: name to airspace through
							// ATSUAirspaceXMLReader, then airspace to ATSU through ATSUXMLReader.
							// Both readers must be loaded first.
							key = ATSUAirspaceXMLReader.getAO(atsuName);
							if (key == null) {
								throw new AoCreationException (" SurveillanceSystemXMLReader: ATSUName [key=" + keyValue + "] can not be resolved by ATSUAirspaceXMLReader ");
							}
						}

						concernedAtsus = ATSUXMLReader.getAO(key);
						if (concernedAtsus == null ) {
							// The referenced object is mandatory
							throw new AoCreationException (" SurveillanceSystemXMLReader : concernedAtsus [key= " + keyValue + "] can not be resolved by ATSUXMLReader ");
						}
						concernedAtsusList.add(concernedAtsus);
					}
				}
			}

			// When there are no references, the list passed here is empty, not null.
			ao = new SurveillanceSystem(name, isFpmPrimary, theOe, concernedAtsusList);
			
			// A later system with the same name replaces the earlier entry.
			map.put(ao.getKey(), ao);	
			
			return ao;
		  }
		  catch (DOMException ex) {
		    throw new AoCreationException (" SurveillanceSystemXMLReader : DOMException : DOMString overloaded ", ex);
		  }
		  catch (NumberFormatException ex) {
		    throw new AoCreationException (" SurveillanceSystemXMLReader : NumberFormatException ", ex);
		  }
	}
  	
 	 /** 
	 * Build an instance of "SurveillanceSystem" from a XML source represented by a DOM Element 
	 * @param element DOM Element
	 * @return a new instance of "SurveillanceSystem" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	public SurveillanceSystemReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	/**
	 * Returns the type of this reader
	 * @return The type identifier
	 */
	public String getInstanceIdentifier() {
		return "SurveillanceSystem";
	}	 
    
	/**
	 * Returns a List containing all instances read with this reader
	 * @return The instances read
	 * @throws ReadException declared by the reader interface
	 * @throws AoCreationException declared by the reader interface
	 */
	public List<SurveillanceSystemReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
	  Collection<SurveillanceSystemReadOnlyInterface> collection = getAllInstances().values();
	  // The values are copied into a new list in HashMap order, not document order.
	  return new java.util.ArrayList<SurveillanceSystemReadOnlyInterface>(collection);
	}
  
	/**
	 * Does nothing: no parser is needed by this reader
	 * @throws BadParameterException declared by the reader interface
	 */
  public void setParser() throws BadParameterException {
    
  }
}
