/*
 * Reads ControlVolumesCol collections from an XML file through the XmlReader base class. The
 * buildAOFromDomElement hook delegates to the static buildAO. buildAO builds a control volume from
 * each direct controlVolumes child through ControlVolumeXMLReader.buildAO, which also registers
 * each one, and wraps the list in a ControlVolumesCol. The first successful readAllItems result is
 * cached in static fields shared by all instances.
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

public class ControlVolumesColXMLReader
			extends XmlReader<ControlVolumesColReadOnlyInterface> {


 	/**
       * A boolean used to indicate if the XML file has been read.
       */
    private static boolean isInitialized = false;
    
    /**
     * Cache the list of <code>ControlVolumesColReadOnlyInterface</code> after reading: <tt>readAllItems()</tt>
     */
    private static List<ControlVolumesColReadOnlyInterface> items = null;
    
    /**
     * Constructs the reader
     * 
     */
    
  	public ControlVolumesColXMLReader(String XMLFilePath) throws BadParameterException {
		// The selector, in XPath union form, matches a ControlVolumesCol element at the document
		// root or one level below it.
		super("ControlVolumesCol", XMLFilePath, "/ControlVolumesCol|/*/ControlVolumesCol");
	}

    static final public ControlVolumesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" ControlVolumesColXMLReader : element parameter is null ");
        }
        // Variables to keep readonly interface
        ControlVolumesColReadOnlyInterface ao = null;
    	Element elem = element;
        NodeList elements = null;
        // Variables for used objects
        ArrayList<ControlVolumeReadOnlyInterface> controlVolumeList = new ArrayList<ControlVolumeReadOnlyInterface>();
    	ControlVolumeReadOnlyInterface controlVolume = null;  
    	// Exception handling
        try {
	    	//get control volumes that are direct children of the element
	        elements = element.getElementsByTagName("controlVolumes");
	    	for (int index = 0; index < elements.getLength(); index++) {
	    		elem = (Element)elements.item(index) ;
	    		// Descendants at any depth come back from getElementsByTagName, and this parent
	    		// test keeps only direct children. If no direct child matches, the collection is
	    		// empty.
	    		if (element.equals(elem.getParentNode())){
	    			controlVolume = ControlVolumeXMLReader.buildAO(elem);
	            	controlVolumeList.add(controlVolume);
	    		}
	    	}

            ao = new ControlVolumesCol(controlVolumeList) ;
        } catch (DOMException ex) {
            // Only DOM and number-format failures are wrapped. An AoCreationException from
            // ControlVolumeXMLReader, such as an unresolved airspace volume, propagates unchanged
            // and aborts the collection.
            throw new AoCreationException(
                    " ControlVolumesColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " ControlVolumesColXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }



	//  
    //  Implements XmlReader
    //


    @Override
    public ControlVolumesColReadOnlyInterface buildAOFromDomElement(Element element)
	        throws AoCreationException {
	
	    return ControlVolumesColXMLReader.buildAO(element);
	
	}

	/**
	 * Locks the class because the cache is static and shared by all instances. Only the first call
	 * reads the file. Later calls on any instance return that same list regardless of their file
	 * path. A failed read leaves isInitialized false, so the next call tries again.
	 */
	@Override
	public synchronized List<ControlVolumesColReadOnlyInterface> readAllItems() throws ReadException,
	        AoCreationException {
	
	    synchronized (ControlVolumesColXMLReader.class) {
	        if(!isInitialized) {
	            items = super.readAllItems();
	            isInitialized = true;
	        }
	        return items;
	    }
	}




}
