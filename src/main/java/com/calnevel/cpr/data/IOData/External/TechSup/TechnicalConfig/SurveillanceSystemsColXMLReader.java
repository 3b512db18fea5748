package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reader of "SurveillanceSystemsColReadOnlyInterface" instances for XML format
 * @see SurveillanceSystemsColReadOnlyInterface
 */
public class SurveillanceSystemsColXMLReader extends XmlReader<SurveillanceSystemsColReadOnlyInterface> {
	
	/**
	 * Stores whether the List "items" was initialized or not
	 */
	private static boolean isInitialized = false;
  
   /**
    * Store "SurveillanceSystemsColReadOnlyInterface" instances 
    */
   private static List<SurveillanceSystemsColReadOnlyInterface> items = null;
    
   /**
    * Class Constructor
    * @param XMLFilePath path of the xml to load
    */
   public SurveillanceSystemsColXMLReader(String XMLFilePath) throws BadParameterException {
     // The path selects SurveillanceSystemsCol either as the root element or as a direct child of
     // the root.
     super("SurveillanceSystemsCol", XMLFilePath, "/SurveillanceSystemsCol|/*/SurveillanceSystemsCol");
   }  
	

	/** 
	 * Build an instance of "SurveillanceSystemsCol" from a XML source represented by a DOM Element 
	 * @param element DOM Element
	 * @return a new instance of "SurveillanceSystemsCol" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	public static final SurveillanceSystemsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException (" SurveillanceSystemsColXMLReader : element parameter is null ");
  	    }
		
		SurveillanceSystemsColReadOnlyInterface ao = null;
		
		// Temporary DOM element to be used while parsing
		Element elem = element;
		NodeList elements = null;
		// attributes of the object to be built and then returned when calling to new() creation operator 
		ArrayList<SurveillanceSystemReadOnlyInterface> surveillanceSystemsList = new ArrayList<SurveillanceSystemReadOnlyInterface>(); 

		SurveillanceSystemReadOnlyInterface surveillanceSystem = null;

		try {
			// -- properties section --

		
			// surveillanceSystems property
			elements = element.getElementsByTagName("surveillanceSystems");

			// Only direct children named surveillanceSystems are built. Each build also stores the
			// system in the shared map of SurveillanceSystemXMLReader.
			for (int index= 0; index < elements.getLength(); index++) 
			{
				elem = (Element)elements.item(index);
				// to discriminate between first-level nodes and sub-nodes
				if (element.equals(elem.getParentNode())) 
				{
					surveillanceSystem = SurveillanceSystemXMLReader.buildAO(elem);
				    surveillanceSystemsList.add(surveillanceSystem);

				}
			}

			// When there are no child systems, the collection is built with an empty list.
			return new SurveillanceSystemsCol(surveillanceSystemsList);
	  	}
	  	catch (DOMException ex) {
	    	throw new AoCreationException (" SurveillanceSystemsColXMLReader : DOMException : DOMString overloaded ", ex);
	    }
	  	catch (NumberFormatException ex) {
	  		throw new AoCreationException (" SurveillanceSystemsColXMLReader : NumberFormatException ", ex);
	    }
	}
  	
 	 /** 
	 * Build an instance of "SurveillanceSystemsCol" from a XML source represented by a DOM Element 
	 * @param element DOM Element
	 * @return a new instance of "SurveillanceSystemsCol" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	@Override
	public SurveillanceSystemsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * This method return the items read by this reader.
	 * The values are read just once and there after this method always returns the same items.
	 * @return List<SurveillanceSystemsColReadOnlyInterface> all instances of the currentAo
	 * @throws ReadException Error while reading the XML
	 * @throws AoCreationException if some values can not be built
     */
	@Override
	public synchronized List<SurveillanceSystemsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		
        // The cache is static, so the first successful read is shared by every instance of this
        // class, whatever file path each was given.
        synchronized (SurveillanceSystemsColXMLReader.class) {
            if (!isInitialized) {          
                items = super.readAllItems();
                // This is set only after super.readAllItems returns, so a read that throws is tried
                // again on the next call.
                isInitialized = true;
            }
            return items;
        }
    }
}
