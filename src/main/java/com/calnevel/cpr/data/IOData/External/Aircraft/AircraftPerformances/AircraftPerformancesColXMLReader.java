package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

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
 * class AircraftPerformancesColXMLReader instantiates objects of class AircraftPerformancesCol from a "XML Element" source
 *  
 */
public class AircraftPerformancesColXMLReader extends XmlReader<AircraftPerformancesColReadOnlyInterface>
{

 	/**
	 * Static method that builds and returns an AircraftPerformancesColReadOnlyInterface reference
	 * @param element [DOMElement] The supplied XML element
	 * @return The newly created AircraftPerformancesColReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or has an incorrect format
	 */
 	public static final AircraftPerformancesColReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(" AircraftPerformancesColXMLReader : element parameter is null ");
		}

		AircraftPerformancesColReadOnlyInterface ao = null;			// The returned Object

		Element elem = element;
		
		/* Inner list needed to build the AircraftPerformancesCol object		 */
		NodeList elements = null;		// Sub-elements inside this object
		// Filled in document order from the direct aircraftPerformances children. It stays empty
		// if there are none, and an empty collection is still built.
		ArrayList<AircraftPerformanceReadOnlyInterface> listaircraftPerformances = new ArrayList<AircraftPerformanceReadOnlyInterface>();		// List of aircraftPerformances
		AircraftPerformanceReadOnlyInterface aircraftPerformances = null;

		try {
			/* 
			 * We need to retrieve all inner (sub-)elements of type aircraftPerformances (AircraftPerformanceReadOnlyInterface objects).
			 * It is guaranteed by the ArrayList generic input type that the only valid objects to be added
			 *  to it will be of type AircraftPerformanceReadOnlyInterface.
			 */ 
			elements = element.getElementsByTagName("aircraftPerformances");
			for(int index = 0; index < elements.getLength() ; index++ ) {
				 	// getElementsByTagName also returns nested matches, so only elements whose
				 	// parent is this element are kept. Deeper matches are skipped.
				 	elem = (Element) elements.item(index);
					// Only direct children of this element are taken
					if (element.equals(elem.getParentNode())) {
							// Each build also registers the performance in
							// AircraftPerformanceXMLReader's static map. An error in one child
							// aborts the whole collection, but children built before it stay
							// registered.
							aircraftPerformances = AircraftPerformanceXMLReader.buildAO(elem);
							listaircraftPerformances.add(aircraftPerformances);
					}

			}
			 
			 
			/* 
			 * The new object is instantiated with all read parameters.
			 */
			ao = new AircraftPerformancesCol(	listaircraftPerformances);
		} 
		catch (DOMException ex) {
			throw new AoCreationException(" AircraftPerformancesColXMLReader : DOMException : DOMString overloaded ", ex);
		} 
		catch (NumberFormatException ex) {
			throw new AoCreationException(" AircraftPerformancesColXMLReader : NumberFormatException ", ex);
		} 

		return ao;
	}

	/**
	 * Non static method called from an existing instance reference that returns another instance reference.
	 * @param element [DOMElement] The supplied XML element
	 * @return AircraftPerformancesColReadOnlyInterface [AircraftPerformancesColReadOnlyInterface] The newly created AircraftPerformancesColReadOnlyInterface reference
	 * @exception AoCreationException If XML element is null or element is an incorrect format
	 */
	@Override
	public AircraftPerformancesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
	}
	
    /** Single item or list of xml handled items */
    private static boolean isInitialized = false;
    private static List<AircraftPerformancesColReadOnlyInterface> items = null;
    
	/**
	 * Constructor.
	 * @param xmlFilePath [String] the pathname of the XML file to parse and read from
	 * @throws BadParameterException if the reader cannot be set up with the supplied parameters
	 */
	public AircraftPerformancesColXMLReader(String xmlFilePath) throws BadParameterException {
		// As an XPath union, the expression matches AircraftPerformancesCol either as the document
		// root or as a child of the root.
		super("AircraftPerformancesCol", xmlFilePath, "/AircraftPerformancesCol|/*/AircraftPerformancesCol");
	}
	
	/**
	 * readAllItems method overrides and calls to the real method on the first time. Read data always be unique
	 * */
	@Override
	public synchronized List<AircraftPerformancesColReadOnlyInterface> readAllItems() 
		throws ReadException, AoCreationException {
		
		// The cache is static and so shared by all instances: after the first successful read,
		// every instance returns that list whatever file path it was given. isInitialized is set
		// only after super.readAllItems() returns, so a failed read throws and the next call reads
		// again.
		synchronized (AircraftPerformancesColXMLReader.class) {
			if( !isInitialized ){
				items = super.readAllItems();
				isInitialized = true;
			}
			
			return items;
		}
	}
} // class AircraftPerformancesColXMLReader
