/*
 * Builds InterestVolume objects from DOM elements and registers each one in a static map, which
 * getAO, getAllInstances and readAllItems serve from later. buildAO takes the name inside the
 * first ref-airspaceVolume reference and resolves it to an airspace volume already built by
 * AirspaceVolumeXMLReader, so those volumes must exist first. readAllItems reads no file and only
 * returns what buildAO has registered so far.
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

public class InterestVolumeXMLReader implements ConstValuesReader<InterestVolumeReadOnlyInterface>{
	
    /**
	 * Map where instantiated objects are stored.
	 */
	private static Map<AirspaceVolumeReadOnlyInterface, InterestVolumeReadOnlyInterface> map = new HashMap<AirspaceVolumeReadOnlyInterface, InterestVolumeReadOnlyInterface>();
	
	/**
	 * Returns null when no interest volume has been registered for this airspace volume. Lookup
	 * relies on the key type's equals and hashCode.
	 */
	public static final InterestVolumeReadOnlyInterface getAO(AirspaceVolumeReadOnlyInterface key){
		return map.get(key);
	}
	
	/**
	 * Returns the live static map itself. Later registrations appear in it, and any change a
	 * caller makes is seen by every other lookup.
	 */
	public static final Map<AirspaceVolumeReadOnlyInterface, InterestVolumeReadOnlyInterface> getAllInstances(){
		return map;
	}
	

    static final public InterestVolumeReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" InterestVolumeXMLReader : element parameter is null ");
        }
        // Variables to keep readonly interface
        InterestVolumeReadOnlyInterface ao = null;
        // Variables to keep attributes
    	Element elem = element;
    	AirspaceVolumeReadOnlyInterface airspaceVolume = null;  
    	// Exception handling
        try {
        	 //get AirspaceVolumeName
            NodeList airspaceVolumeNodeList = element.getElementsByTagName("ref-airspaceVolume");
            if (airspaceVolumeNodeList.getLength() > 0){
            			// Only the first ref-airspaceVolume and the first name under it are
            			// considered. When either is absent, airspaceVolume remains null and an
            			// InterestVolume is still built with it.
            			NodeList keyList = ((Element)airspaceVolumeNodeList.item(0)).getElementsByTagName("name");
            			if (keyList.getLength() > 0){
	            	   		AirspaceVolumeNameReadOnlyInterface key = null;
			    	        //Retrieving the element
			    	        elem = (Element)keyList.item(0);
			    	        //Retrieving text value for name
			    	        String keyValue = elem.getTextContent();
				    	    key = new AirspaceVolumeName(keyValue);                  
				    		// An unknown name raises AoCreationException instead of leaving a null
				    		// reference, so airspace volumes must be read before interest volumes.
				    		airspaceVolume = AirspaceVolumeXMLReader.getAO(key);
				    		if (airspaceVolume == null){
				    	        throw new AoCreationException(" InterestVolumeXMLReader : airspaceVolume [key= " +
				    	        								keyValue + "] can not be resolved by AirspaceVolumeXMLReader ");
				    		}
				    								       
            			}
		           	}
		        // After construction, the object is stored under ao.getKey(). An equal key already
		        // in the map is replaced, while each object is still returned to its caller.
		        ao = new InterestVolume(airspaceVolume) ;
		
		        //Store Instance in the map
		        map.put(ao.getKey(), ao);
            }
         catch (DOMException ex) {
            throw new AoCreationException(
                    " InterestVolumeXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " InterestVolumeXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }


    public InterestVolumeReadOnlyInterface buildAOFromDomElement(Element element)
	        throws AoCreationException {
	
	    return InterestVolumeXMLReader.buildAO(element);
	
	}

    /**
    * @return returns the tag identifier of InterestVolumeReadOnlyInterface instances.
    */
   public String getInstanceIdentifier() {
       return "InterestVolume";
   }


   /**
    * Returns a list of the InterestVolumeReadOnlyInterface instances built so far.
    *
    * @return the list of InterestVolumeReadOnlyInterface instances.
    */
	public List<InterestVolumeReadOnlyInterface> readAllItems() throws ReadException,
	        AoCreationException {

	    // The values are copied into a new java.util.ArrayList, giving a snapshot that later
	    // buildAO calls do not alter. Element order follows HashMap iteration and is unspecified.
	    Collection<InterestVolumeReadOnlyInterface> collection = getAllInstances().values();
	    return new ArrayList<InterestVolumeReadOnlyInterface>(collection);
	}


    /**
     * Empty, because this reader keeps no parser of its own.
     */
    public void setParser() throws BadParameterException {}

	
}
