/*
 * Builds single NonRetainableCodeWarn objects from XML elements and keeps each one in a static map
 * under the object's key, so other code can later look it up by its pair of ATSUs. The reader does
 * not read a file itself: the collection reader calls buildAO for each interATSUList element, and
 * readAllItems only copies out what those calls stored. Objects built with an equal key replace
 * earlier ones, so the map holds the last one built for each key.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class NonRetainableCodeWarnXMLReader implements
		ConstValuesReader<NonRetainableCodeWarnReadOnlyInterface>{
	/**
	 * Static registry shared by all instances and filled only by buildAO; key matching follows the
	 * equals and hashCode of the key type.
	 */
	private static Map<PairOfAtsusReadOnlyInterface, NonRetainableCodeWarnReadOnlyInterface> map = new HashMap<PairOfAtsusReadOnlyInterface, NonRetainableCodeWarnReadOnlyInterface>(); 
	
	/**
	 * Returns null when no object with an equal key has been built yet.
	 */
	public static final NonRetainableCodeWarnReadOnlyInterface getAO( final PairOfAtsusReadOnlyInterface key){
		return map.get(key);
	}
	
	/**
	 * Returns the live map rather than a copy, so changes made through it are also seen by getAO.
	 */
	public static final Map<PairOfAtsusReadOnlyInterface, NonRetainableCodeWarnReadOnlyInterface> getAllInstances (){
		return map;
	}
	

	/**
	 * Builds the object from the given element and registers it under its key.
    */
	public static final NonRetainableCodeWarnReadOnlyInterface buildAO(final Element element)throws AoCreationException{

		if (element == null) { 
             throw new AoCreationException(" NonRetainableCodeWarnXMLReader : element parameter is null ");
        }
        NonRetainableCodeWarnReadOnlyInterface ao = null;
        Element elem = element;
       
		boolean  nonRetainable_0 = true;
    		
		PairOfAtsusReadOnlyInterface   theCoupleOfATSUs_1 = null; 
		
		// Boolean.parseBoolean yields true only for "true" in any letter case, and getAttribute
		// gives an empty string for a missing attribute, so an absent nonRetainable reads as
		// false.
		try{
        	// Atributes
			  nonRetainable_0 = Boolean.parseBoolean(element.getAttribute("nonRetainable"));

		    	// Complex Type
		    	elem = (Element)element.getElementsByTagName("theCoupleOfATSUs").item(0);
   				// Only the first theCoupleOfATSUs descendant is used; if there is none, item(0) is
   				// null and that null is handed to PairOfAtsusXMLReader.buildAO.
   				theCoupleOfATSUs_1 = PairOfAtsusXMLReader.buildAO(elem);
 	  			          			
    				ao = new NonRetainableCodeWarn(nonRetainable_0,theCoupleOfATSUs_1);

			// Registration happens only after construction succeeds, and an equal key overwrites
			// the earlier entry.
			map.put(ao.getKey(), ao);
			return ao;
		}catch(DOMException ex){
    		throw new AoCreationException(" NonRetainableCodeWarnXMLReader : DOMException : DOMString overloaded ",ex);
        }catch(NumberFormatException ex){
            throw new AoCreationException(" NonRetainableCodeWarnXMLReader : NumberFormatException ",ex);
        }
	}
	

	/**
	 * Instance entry point required by ConstValuesReader, delegating to the static builder.
	 */
	public NonRetainableCodeWarnReadOnlyInterface buildAOFromDomElement(final Element element)throws AoCreationException{
		return buildAO(element);
	}
	
    
    /**
     * @return The identifier used in the XML file to specified the XMLReader
     */
    public String getInstanceIdentifier(){
        return "NonRetainableCodeWarn";
    } 

	/**
     * Does nothing.
     * @throws BadParameterException 
     */
    public void setParser()throws BadParameterException{
    }

    /**
     * @return all the instances built so far
     */
    public List<NonRetainableCodeWarnReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{                     
        // The values come out in HashMap iteration order, not in document order.
        Collection<NonRetainableCodeWarnReadOnlyInterface> collection = getAllInstances().values();
        // Copying keeps callers who change the returned list from altering the registry.
        return new java.util.ArrayList<NonRetainableCodeWarnReadOnlyInterface>(collection);
    }

}
