/*
 * Reads a collection object from an XML configuration through the XmlReader base class, building
 * it from the "interATSUList" elements that are direct children of each matched element.
 * NonRetainableCodeWarnXMLReader.buildAO turns each such child into an item and also records it in
 * that class's static map, and the items are then wrapped in a NonRetainableCodeWarnCol.
 * readAllItems reads the file once and caches the result in static fields shared by all instances,
 * so later calls on any instance return the same list whatever path was passed to its constructor.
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

public class NonRetainableCodeWarnColXMLReader extends XmlReader<NonRetainableCodeWarnColReadOnlyInterface>{


    /**
     * Static flag shared by every instance; once it is true, readAllItems stops reading the file.
     */
    private static boolean isInitialized = false;
    /**
     * Cached result of the first successful read; it stays null until then.
     */
    private static List<NonRetainableCodeWarnColReadOnlyInterface> items = null;

	/**
     * Constructor with one parameter (configuration file path)
	 */
	public NonRetainableCodeWarnColXMLReader(final String XMLFilePath) throws BadParameterException {
		// constructor XMLReader 
     	super("NonRetainableCodeWarnCol",XMLFilePath,"/NonRetainableCodeWarnCol|/*/NonRetainableCodeWarnCol");
	}


	/**
	 * Builds the collection from the direct "interATSUList" children of the given element.
    */
	public static final NonRetainableCodeWarnColReadOnlyInterface buildAO(final Element element)throws AoCreationException{

		// Reports a null argument as an AoCreationException rather than letting a
		// NullPointerException surface later in the loop.
		if (element == null) { 
             throw new AoCreationException(" NonRetainableCodeWarnColXMLReader : element parameter is null ");
        }
        NonRetainableCodeWarnColReadOnlyInterface ao = null;
        Element elem = element;
       
        NodeList elements = null;

		// Array List initialization 		
		@SuppressWarnings("unchecked")
		ArrayList<NonRetainableCodeWarnReadOnlyInterface>  listinterATSUList =  new ArrayList<NonRetainableCodeWarnReadOnlyInterface>(); 
	      
		int index_interATSUList = 0;

  		NonRetainableCodeWarnReadOnlyInterface interATSUList_0 = null;  
		
		
		try{
		
		// getElementsByTagName returns every descendant with this tag in document order, nested
		// ones included, which is why the loop tests the parent.
		elements = element.getElementsByTagName("interATSUList");
		
		// For example, with three interATSUList descendants where one sits inside another child
		// element, the loop visits three but adds only two.
		for(index_interATSUList = 0;index_interATSUList < elements.getLength(); index_interATSUList++){
        	
        	elem = (Element)elements.item(index_interATSUList);
       	 	
       	 // only direct children are taken into account
       	 if(element.equals(elem.getParentNode())) {
        		 	// Building an item also registers it in NonRetainableCodeWarnXMLReader's
        		 	// static map under its key.
        		 	interATSUList_0 = NonRetainableCodeWarnXMLReader.buildAO(elem);
 	   				listinterATSUList.add(interATSUList_0);
       	 }
        }
		// An element with no direct interATSUList children still yields a collection, an empty
		// one, never null.
		ao = new NonRetainableCodeWarnCol(listinterATSUList);
		
		
		}catch(DOMException ex){
    		// DOM errors are wrapped so callers only have to handle AoCreationException.
    		throw new AoCreationException(" NonRetainableCodeWarnColXMLReader : DOMException : DOMString overloaded ",ex);
        }catch(NumberFormatException ex){
            throw new AoCreationException(" NonRetainableCodeWarnColXMLReader : NumberFormatException ",ex);
        }
			return ao;
	}
	

	/**
	 * The XmlReader base calls this for each matching element, and it delegates to the static
	 * buildAO so other readers can reuse the same logic without an instance.
	 */
	@Override
	public NonRetainableCodeWarnColReadOnlyInterface buildAOFromDomElement(final Element element)throws AoCreationException{
		return buildAO(element);
	}
	
    
    /**
     * Reads and returns all the NonRetainableCodeWarnColReadOnlyInterface objects from the configuration file 
     */
	@Override
	public synchronized List<NonRetainableCodeWarnColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
	    
        // The synchronized method only locks this instance; the class lock makes the
        // check-then-read atomic across all instances, because the cache is static.
        synchronized (NonRetainableCodeWarnColXMLReader.class) {
            if(!isInitialized){
                // If the read throws, isInitialized stays false and the next call reads again.
                items = super.readAllItems();
                isInitialized = true;
            
            }
            return items;
        }
	}

}
