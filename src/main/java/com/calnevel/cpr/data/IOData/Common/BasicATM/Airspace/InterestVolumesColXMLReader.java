/*
 * Reads InterestVolumesCol collections from an XML file through the XmlReader base class.
 * buildAOFromDomElement delegates to the static buildAO. buildAO builds an interest volume from
 * each direct interestVolumes child through InterestVolumeXMLReader.buildAO, which also registers
 * each one, and wraps the list in an InterestVolumesCol. The first successful readAllItems result
 * is cached in static fields that every instance shares.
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

public class InterestVolumesColXMLReader
			extends XmlReader<InterestVolumesColReadOnlyInterface> {


 	/**
       * A boolean used to indicate if the XML file has been read.
       */
    private static boolean isInitialized = false;
    
    /**
     * Cache the list of <code>InterestVolumesColReadOnlyInterface</code> after reading: <tt>readAllItems()</tt>
     */
    private static List<InterestVolumesColReadOnlyInterface> items = null;
    
    /**
     * Constructs the reader
     * 
     */
    
  	public InterestVolumesColXMLReader(String XMLFilePath) throws BadParameterException {
		// The selector, written in XPath union form, matches an InterestVolumesCol element placed
		// at the document root or one level beneath it.
		super("InterestVolumesCol", XMLFilePath, "/InterestVolumesCol|/*/InterestVolumesCol");
	}

    static final public InterestVolumesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" InterestVolumesColXMLReader : element parameter is null ");
        }
        // Variables to keep readonly interface
        InterestVolumesColReadOnlyInterface ao = null;
    	Element elem = element;
        NodeList elements = null;
        // Variables for used objects
        ArrayList<InterestVolumeReadOnlyInterface> InterestVolumeList = new ArrayList<InterestVolumeReadOnlyInterface>();
    	InterestVolumeReadOnlyInterface InterestVolume = null;  
    	// Exception handling
        try {
	    	//get interest volumes that are direct children of the element
	        elements = element.getElementsByTagName("interestVolumes");
	    	for (int index = 0; index < elements.getLength(); index++) {
	    		elem = (Element)elements.item(index) ;
	    		// getElementsByTagName searches every depth, so this parent check keeps direct
	    		// children only. A nested interestVolumes element further down is skipped, and
	    		// with no direct match the collection is empty.
	    		if (element.equals(elem.getParentNode())){
	    			InterestVolume = InterestVolumeXMLReader.buildAO(elem);
	            	InterestVolumeList.add(InterestVolume);
	    		}
	    	}

            ao = new InterestVolumesCol(InterestVolumeList) ;
        } catch (DOMException ex) {
            // Only DOM and number-format failures are wrapped here. An AoCreationException from
            // InterestVolumeXMLReader, for example an unknown airspace volume name, passes through
            // and aborts the collection.
            throw new AoCreationException(
                    " InterestVolumesColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " InterestVolumesColXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }



	//  
    //  Implements XmlReader
    //


    @Override
    public InterestVolumesColReadOnlyInterface buildAOFromDomElement(Element element)
	        throws AoCreationException {
	
	    return InterestVolumesColXMLReader.buildAO(element);
	
	}

	/**
	 * Synchronizes on the class because the cached list is static and shared across instances. The
	 * file is read on the first call only, and every later call on any instance returns the same
	 * list, whatever path it was given. If the read fails, isInitialized stays false so the next
	 * call retries.
	 */
	@Override
	public synchronized List<InterestVolumesColReadOnlyInterface> readAllItems() throws ReadException,
	        AoCreationException {
	
	    synchronized (InterestVolumesColXMLReader.class) {
	        if(!isInitialized) {
	            items = super.readAllItems();
	            isInitialized = true;
	        }
	        return items;
	    }
	}




}
