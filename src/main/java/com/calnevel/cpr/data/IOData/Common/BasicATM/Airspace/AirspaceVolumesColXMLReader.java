/*
 * Reads AirspaceVolumesCol collections from an XML file. buildAOFromDomElement is the XmlReader
 * hook, and it delegates to the static buildAO. buildAO turns each direct airspaceVolumes child
 * into an airspace volume through AirspaceVolumeXMLReader.buildAO and wraps the resulting list in
 * an AirspaceVolumesCol. The result of the first successful readAllItems is kept in static fields
 * that every instance of the class shares.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AirspaceVolumesColXMLReader
			extends XmlReader<AirspaceVolumesColReadOnlyInterface> {

	
	
 	/**
     * A boolean used to indicate if the XML file has been read.
     */
    private static boolean isInitialized = false;
    
    /**
     * Cache the list of <code>AirspaceVolumesColReadOnlyInterface</code> after reading: <tt>readAllItems()</tt>
     */
    private static List<AirspaceVolumesColReadOnlyInterface> items = null;
    
    /**
     * Constructs the reader
     * 
     */
    
  	public AirspaceVolumesColXMLReader(String XMLFilePath) throws BadParameterException {
		// Passes the tag name, the file path and a selector in XPath union form. The selector
		// matches an AirspaceVolumesCol element either at the document root or one level below it.
		super("AirspaceVolumesCol", XMLFilePath, "/AirspaceVolumesCol|/*/AirspaceVolumesCol");
	}

    static final public AirspaceVolumesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" AirspaceVolumesColXMLReader : element parameter is null ");
        }
        // Variables to keep readonly interface
        AirspaceVolumesColReadOnlyInterface ao = null;
    	Element elem = element;
        NodeList elements = null;
        // Variables for used objects
        ArrayList<AirspaceVolumeReadOnlyInterface> airspaceVolumeList = new ArrayList<AirspaceVolumeReadOnlyInterface>();
    	AirspaceVolumeReadOnlyInterface airspaceVolume = null;  
    	// Exception handling
        try {
	    	//get airspace volumes that are direct children of the element
	        elements = element.getElementsByTagName("airspaceVolumes");
	    	for (int index = 0; index < elements.getLength(); index++) {
	    		elem = (Element)elements.item(index) ;
	    		// getElementsByTagName returns matches at any depth, so this parent test keeps
	    		// only direct children. An airspaceVolumes element nested inside another child is
	    		// skipped. When nothing matches, the collection is built empty.
	    		if (element.equals(elem.getParentNode())){
	    			airspaceVolume = AirspaceVolumeXMLReader.buildAO(elem);
	            	airspaceVolumeList.add(airspaceVolume);
	    		}
	    	}

            ao = new AirspaceVolumesCol(airspaceVolumeList) ;
        } catch (DOMException ex) {
            // Only DOM and number-format failures are wrapped here. An AoCreationException from
            // AirspaceVolumeXMLReader.buildAO passes through unchanged and aborts the whole
            // collection.
            throw new AoCreationException(
                    " AirspaceVolumesColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " AirspaceVolumesColXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }



	//  
    //  Implements XmlReader
    //


    @Override
    public AirspaceVolumesColReadOnlyInterface buildAOFromDomElement(Element element)
	        throws AoCreationException {
	
	    return AirspaceVolumesColXMLReader.buildAO(element);
	
	}

	/**
	 * The class lock guards the static cache across instances, because the method's own
	 * synchronized keyword only locks this instance. The file is read on the first call only.
	 * Every later call on any instance returns the same list, whatever path that instance was
	 * built with. If super.readAllItems throws, isInitialized stays false and the next call reads
	 * again.
	 */
	@Override
	public synchronized List<AirspaceVolumesColReadOnlyInterface> readAllItems() throws ReadException,
	        AoCreationException {
	
	    synchronized (AirspaceVolumesColXMLReader.class) {
	        if(!isInitialized) {
	            items = super.readAllItems();
	            isInitialized = true;
	        }
	        return items;
	    }
	}



}
