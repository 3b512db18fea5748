/*
 * Builds ControlVolume objects from DOM elements and registers each one in a static map, which
 * getAO, getAllInstances and readAllItems serve from later. buildAO does not parse the airspace
 * volume itself. It reads the name inside the first ref-airspaceVolume reference and resolves it
 * through AirspaceVolumeXMLReader, so airspace volumes must be built first. readAllItems reads no
 * file and only reports what buildAO has registered so far.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ControlVolumeXMLReader implements ConstValuesReader<ControlVolumeReadOnlyInterface>{
	
    /**
	 * Map where instantiated objects are stored.
	 */
	private static Map<AirspaceVolumeReadOnlyInterface, ControlVolumeReadOnlyInterface> map = new HashMap<AirspaceVolumeReadOnlyInterface, ControlVolumeReadOnlyInterface>();
	
	/**
	 * Returns null when no control volume is registered under this airspace volume. Matching
	 * follows the key type's equals and hashCode.
	 */
	public static final ControlVolumeReadOnlyInterface getAO(AirspaceVolumeReadOnlyInterface key){
		return map.get(key);
	}
	
	/**
	 * Hands out the live static map, not a copy. Entries added later by buildAO show through it,
	 * and changes made by callers affect every later lookup.
	 */
	public static final Map<AirspaceVolumeReadOnlyInterface, ControlVolumeReadOnlyInterface> getAllInstances(){
		return map;
	}
	

    static final public ControlVolumeReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" ControlVolumeXMLReader : element parameter is null ");
        }
        // Variables to keep readonly interface
        ControlVolumeReadOnlyInterface ao = null;
        // Variables to keep attributes
    	Element elem = element;
    	AirspaceVolumeReadOnlyInterface airspaceVolume = null;  
    	// Exception handling
        try {
        	 //get AirspaceVolumeName
            NodeList airspaceVolumeNodeList = element.getElementsByTagName("ref-airspaceVolume");
            if (airspaceVolumeNodeList.getLength() > 0){
            			// Only the first ref-airspaceVolume and the first name beneath it are
            			// read. If either is missing, airspaceVolume stays null and a
            			// ControlVolume is still built with it.
            			NodeList keyList = ((Element)airspaceVolumeNodeList.item(0)).getElementsByTagName("name");
            			if (keyList.getLength() > 0){
	            	   		AirspaceVolumeNameReadOnlyInterface key = null;
			    	        //Retrieving the element
			    	        elem = (Element)keyList.item(0);
			    	        //Retrieving text value for name
			    	        String keyValue = elem.getTextContent();
				    	    key = new AirspaceVolumeName(keyValue);                  
				    		// A name that AirspaceVolumeXMLReader does not know is an error rather
				    		// than a null reference, so the order in which readers run matters.
				    		airspaceVolume = AirspaceVolumeXMLReader.getAO(key);
				    		if (airspaceVolume == null){
				    	        throw new AoCreationException(" ControlVolumeXMLReader : airspaceVolume [key= " +
				    	        								keyValue + "] can not be resolved by AirspaceVolumeXMLReader ");
				    		}
				    								       
            			}
		           	}
		        // map.put replaces any entry with an equal key. A second control volume over the
		        // same airspace volume therefore overwrites the first in the registry, although
		        // each object is still returned to its caller.
		        ao = new ControlVolume(airspaceVolume) ;
		
		        //Store Instance in the map
		        map.put(ao.getKey(), ao);
            }
         catch (DOMException ex) {
            throw new AoCreationException(
                    " ControlVolumeXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " ControlVolumeXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }


    public ControlVolumeReadOnlyInterface buildAOFromDomElement(Element element)
	        throws AoCreationException {
	
	    return ControlVolumeXMLReader.buildAO(element);
	
	}

    /**
    * @return returns the tag identifier of ControlVolumeReadOnlyInterface instances.
    */
   public String getInstanceIdentifier() {
       return "ControlVolume";
   }


   /**
    * Returns a list of the ControlVolumeReadOnlyInterface instances built so far.
    *
    * @return the list of ControlVolumeReadOnlyInterface instances.
    */
	public List<ControlVolumeReadOnlyInterface> readAllItems() throws ReadException,
	        AoCreationException {

	    // Copies the map's values into a new java.util.ArrayList, so the returned list is a
	    // snapshot that later registrations do not change. Its order follows HashMap iteration and
	    // is unspecified.
	    Collection<ControlVolumeReadOnlyInterface> collection = getAllInstances().values();
	    return new ArrayList<ControlVolumeReadOnlyInterface>(collection);
	}


    /**
     * Does nothing, because this reader keeps no parser of its own.
     */
    public void setParser() throws BadParameterException {}

	
}
