/*
 * Reads a collection object from an XML configuration through the XmlReader base class, assembling
 * it from the "aerodromeList" elements that are direct children of each matched element.
 * PreActiveAssigneAerodromeXMLReader.buildAO converts each child and also stores it in that
 * class's static map, and the results are wrapped in a PreActiveAssigneAerodromeCol. The file is
 * read only on the first readAllItems call, and the result is cached in static fields, so every
 * instance returns that same list afterwards, even if it was constructed with another path.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PreActiveAssigneAerodromeColXMLReader extends XmlReader<PreActiveAssigneAerodromeColReadOnlyInterface>{


    /**
     * Shared across instances; once set, no further reads of the configuration happen.
     */
    private static boolean isInitialized = false;
    /**
     * Holds the list from the first successful read and is null before it.
     */
    private static List<PreActiveAssigneAerodromeColReadOnlyInterface> items = null;

	/**
	 Constructor with one parameter (configuration file path)
	 */
	public PreActiveAssigneAerodromeColXMLReader(final String XMLFilePath) throws BadParameterException {
		// constructor XMLReader 
     	super("PreActiveAssigneAerodromeCol",XMLFilePath,"/PreActiveAssigneAerodromeCol|/*/PreActiveAssigneAerodromeCol");
	}


	/**
	 * Builds the collection from the direct "aerodromeList" children of the given element.
    */
	public static final PreActiveAssigneAerodromeColReadOnlyInterface buildAO(final Element element)throws AoCreationException{

		// Turns a null argument into an AoCreationException before any DOM call can fail.
		if (element == null) { 
             throw new AoCreationException(" PreActiveAssigneAerodromeColXMLReader : element parameter is null ");
        }
        PreActiveAssigneAerodromeColReadOnlyInterface ao = null;
        Element elem = element;
       
        NodeList elements = null;

		// Array List initialization 		
		@SuppressWarnings("unchecked")
		ArrayList<PreActiveAssigneAerodromeReadOnlyInterface>  listaerodromeList =  new ArrayList<PreActiveAssigneAerodromeReadOnlyInterface>(); 
	      
		int index_aerodromeList = 0;

  		PreActiveAssigneAerodromeReadOnlyInterface aerodromeList_0 = null;  
		
		
		try{
		
		// The returned list covers all descendants, not only children, so nested aerodromeList
		// elements also appear here.
		elements = element.getElementsByTagName("aerodromeList");
		
		// For example, if an element has two aerodromeList children and one more nested deeper,
		// only the two children are built.
		for(index_aerodromeList = 0;index_aerodromeList < elements.getLength(); index_aerodromeList++){
        	
        	elem = (Element)elements.item(index_aerodromeList);
       	 	
       	 // only direct children are taken into account
       	 if(element.equals(elem.getParentNode())) {
        		 	// Each built entry also lands in PreActiveAssigneAerodromeXMLReader's static
        		 	// map, and building fails if its aerodrome reference cannot be resolved.
        		 	aerodromeList_0 = PreActiveAssigneAerodromeXMLReader.buildAO(elem);
 	   				listaerodromeList.add(aerodromeList_0);
       	 }
        }
		// With no qualifying children the result is an empty collection, not null.
		ao = new PreActiveAssigneAerodromeCol(listaerodromeList);
		
		
		}catch(DOMException ex){
    		// Wraps DOM failures so only AoCreationException leaves this method.
    		throw new AoCreationException(" PreActiveAssigneAerodromeColXMLReader : DOMException : DOMString overloaded ",ex);
        }catch(NumberFormatException ex){
            throw new AoCreationException(" PreActiveAssigneAerodromeColXMLReader : NumberFormatException ",ex);
        }
			return ao;
	}
	

	/**
	 * Hook used by the XmlReader base for each matched element; it simply forwards to the static
	 * builder.
	 */
	@Override
	public PreActiveAssigneAerodromeColReadOnlyInterface buildAOFromDomElement(final Element element)throws AoCreationException{
		return buildAO(element);
	}
	
    
    /**
     * Reads and returns all the PreActiveAssigneAerodromeColReadOnlyInterface objects from the configuration file 
     */
	@Override
	public synchronized List<PreActiveAssigneAerodromeColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
	    
        // Locking on the class, not just the instance, keeps two instances from both reading the
        // file into the shared static cache.
        synchronized (PreActiveAssigneAerodromeColXMLReader.class) {
            if(!isInitialized){
                // A failed read leaves isInitialized false, so a later call tries again.
                items = super.readAllItems();
                isInitialized = true;
            
            }
            return items;
        }
	}

}
