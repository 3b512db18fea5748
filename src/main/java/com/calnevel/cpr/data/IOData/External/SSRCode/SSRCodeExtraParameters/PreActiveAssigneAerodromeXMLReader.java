/*
 * Builds PreActiveAssigneAerodrome objects from XML elements that refer to an aerodrome by key
 * instead of containing it, and keeps each in a static map under the object's key. The referenced
 * aerodrome is looked up in AerodromeXMLReader's registry, so aerodromes must be built before
 * these elements are read, or the build fails. The collection reader calls buildAO for each
 * aerodromeList element, and readAllItems only returns copies of what has been stored.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PreActiveAssigneAerodromeXMLReader implements
		ConstValuesReader<PreActiveAssigneAerodromeReadOnlyInterface>{
	/**
	 * Static registry keyed by aerodrome, shared by all instances and written only by buildAO.
	 */
	private static Map<AerodromeReadOnlyInterface, PreActiveAssigneAerodromeReadOnlyInterface> map = new HashMap<AerodromeReadOnlyInterface, PreActiveAssigneAerodromeReadOnlyInterface>(); 
	
	/**
	 * Gives null when nothing has been built for an equal aerodrome key.
	 */
	public static final PreActiveAssigneAerodromeReadOnlyInterface getAO( final AerodromeReadOnlyInterface key){
		return map.get(key);
	}
	
	/**
	 * Exposes the live map, so changes through it affect later lookups.
	 */
	public static final Map<AerodromeReadOnlyInterface, PreActiveAssigneAerodromeReadOnlyInterface> getAllInstances (){
		return map;
	}
	

	/**
	 * Builds the object from the given element, resolving the referenced aerodrome
	 * through AerodromeXMLReader, and registers it under its key.
    */
	public static final PreActiveAssigneAerodromeReadOnlyInterface buildAO(final Element element)throws AoCreationException{
		
		// Rejects a null element as an AoCreationException before any DOM access.
		if (element == null) { 
             throw new AoCreationException(" PreActiveAssigneAerodromeXMLReader : element parameter is null ");
        }
        PreActiveAssigneAerodromeReadOnlyInterface ao = null;
        Element elem = element;
       
		// Stays null when the element has no ref-aerodrome or no theAerodromeId inside it, and the
		// object is then built with a null aerodrome.
		AerodromeReadOnlyInterface   aerodrome_0 = null; 
		
		
		try{
        	// Only the first ref-aerodrome descendant is considered; any later ones are ignored.
        	NodeList aerodromeNodeList = element.getElementsByTagName("ref-aerodrome");
 			if(aerodromeNodeList.getLength() > 0){
				// Likewise, only the first theAerodromeId inside that reference is used.
				NodeList keyList = ((Element)aerodromeNodeList.item(0)).getElementsByTagName("theAerodromeId");
 			
				if(keyList.getLength() > 0){
					AirportUIDReadOnlyInterface key_= null;
 					elem = (Element)keyList.item(0);
					// The text content serves only in the error message; the lookup key is built
					// from the two attributes.
					String keyValue=keyList.item(0).getTextContent();
					
					// Key different to String 
					AirportName  theIcaoName_aerodrome_0  = null;
					// getAttribute returns an empty string for a missing attribute, so an absent
					// name leaves that part of the key null; with only theIcaoName present, the
					// key is built from that name and a null full-text name.
					if(!elem.getAttribute("theIcaoName").equals("")) {
						theIcaoName_aerodrome_0 = new AirportName( elem.getAttribute("theIcaoName"));
					}
					// Key different to String 
					AirportFullTextName  theFullTextName_aerodrome_1  = null;
					if(!elem.getAttribute("theFullTextName").equals("")) {
						theFullTextName_aerodrome_1 = new AirportFullTextName( elem.getAttribute("theFullTextName"));
					}
					// look the aerodrome up by its key
					key_ = new AirportUID( theIcaoName_aerodrome_0,theFullTextName_aerodrome_1);
					// Resolution goes through AerodromeXMLReader's registry, so it only finds
					// aerodromes that reader has already built.
					aerodrome_0=AerodromeXMLReader.getAO(key_);
					// An unresolved reference aborts the whole build instead of producing an
					// object with a null aerodrome.
					if (aerodrome_0 == null) { 
						throw new AoCreationException(" PreActiveAssigneAerodromeXMLReader : aerodrome [key= "+keyValue+"] can not be resolved by AerodromeXMLReader ");
					}
					}
					}
			
    				ao = new PreActiveAssigneAerodrome(aerodrome_0);

			// Registration follows successful construction, and an equal key overwrites the
			// previous entry.
			map.put(ao.getKey(), ao);
			return ao;
		}catch(DOMException ex){
    		// DOM errors reach callers as AoCreationException.
    		throw new AoCreationException(" PreActiveAssigneAerodromeXMLReader : DOMException : DOMString overloaded ",ex);
        }catch(NumberFormatException ex){
            throw new AoCreationException(" PreActiveAssigneAerodromeXMLReader : NumberFormatException ",ex);
        }
	}
	

	/**
	 * Instance entry point required by ConstValuesReader, forwarding to the static builder.
	 */
	public PreActiveAssigneAerodromeReadOnlyInterface buildAOFromDomElement(final Element element)throws AoCreationException{
		return buildAO(element);
	}
	
    
    /**
     * @return The identifier used in the XML file to specified the XMLReader
     */
    public String getInstanceIdentifier(){
        return "PreActiveAssigneAerodrome";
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
    public List<PreActiveAssigneAerodromeReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{                     
        // The order follows HashMap iteration, not the order of the XML elements.
        Collection<PreActiveAssigneAerodromeReadOnlyInterface> collection = getAllInstances().values();
        // A fresh list keeps callers from modifying the registry through the result.
        return new java.util.ArrayList<PreActiveAssigneAerodromeReadOnlyInterface>(collection);
    }

}
