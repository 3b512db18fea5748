package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class allows to build an AO AirportUID from the corresponding XML Element.<br>
 */
public class AirportUIDXMLReader {

	// Utility method  
	/**
	 * Build an AirportUIDReadOnlyInterface from its xml counterpart passed as a DOM element.
	 * Precondition : element != null <br> 	 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 *  
	 * @param element : The DOM Element to read.
	 * @return an initialized AO. 
	 */
	public static final AirportUIDReadOnlyInterface buildAO(final Element element) throws AoCreationException {
		// AerodromeXMLReader passes item(0) unchecked, so a missing theAerodromeId is reported
		// here as a null element.
		if (element == null) {
			throw new AoCreationException(" " + AirportUIDXMLReader.class.getSimpleName() + " : element parameter is null ");
		}
		
		AirportUIDReadOnlyInterface ao = null;
		AirportNameReadOnlyInterface icaoName = null;
		AirportFullTextNameReadOnlyInterface fullTextName = null;
		
		final String AIRPORT_NAME_XML_READER_CONST = "theIcaoName";
		final String AIRPORT_FULLTEXTNAME_XML_READER_CONST = "theFullTextName";
		
		// Reading xml
		try {			
		
			// icaoName
			String icaoNameValue = null;
			// A missing attribute yields "", not null, and it is passed to AirportName unchecked.
			icaoNameValue = element.getAttribute(AIRPORT_NAME_XML_READER_CONST);
			icaoName = new AirportName(icaoNameValue);

			// fullTextName
			String fullTextNameValue = null;
			fullTextNameValue = element.getAttribute(AIRPORT_FULLTEXTNAME_XML_READER_CONST);
			// theFullTextName gets the same treatment: absent becomes "".
			fullTextName = new AirportFullTextName(fullTextNameValue);

			// Building AOs
			ao = new AirportUID(icaoName, fullTextName);
		} catch(DOMException ex) {
			throw new AoCreationException(" " + AirportUIDXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ",ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" " + AirportUIDXMLReader.class.getSimpleName() + " : NumberFormatException ",ex);
		}
		
		return ao;
	}

	
	/**
	 * This method builds an AirportUIDReadOnlyInterface from its xml counterpart passed as a DOM element.<br>	 
	 * @param element : The DOM Element to read.
	 * @return an initialized AirportUID. 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 */
	public AirportUIDReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return buildAO(element);
	}

}
