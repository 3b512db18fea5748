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

/**
 * This class allows to build an AO AerodromesCol from the corresponding XML Element.<br>
 */
public class AerodromesColXMLReader extends XmlReader<AerodromesColReadOnlyInterface> {
	


	// Attribute to synchronize
	// //////////////////////////////////////////
	private static boolean isInitialized = false;
	/**
	 * These fields are static, so every instance shares one cached list. A second reader given
	 * another file path still gets the first result.
	 */
	private static List<AerodromesColReadOnlyInterface> items = null;
	
	// Functional Interface
	// ///////////////////////////////////////////////
	
	/**
	 * Constructor. <br>
	 * Postcondition: the AerodromesColXMLReader is well initialized. <br>
	 * @param XMLFilePath: the path to the xml file that contains all the instances.<br> 
	 * @exception BadParameterException 
	 * If the parent reader rejects the parameters.
	 */
	public AerodromesColXMLReader(final String XMLFilePath) throws BadParameterException {
		// The path expression accepts AerodromesCol either as the document root or as a child of
		// the root.
		super("AerodromesCol", XMLFilePath, "/AerodromesCol|/*/AerodromesCol");		
	}
	
	
	// Utility method  
	/**
	 * Build an AerodromesColReadOnlyInterface from its xml counterpart passed as a DOM element.
	 * Precondition : element != null <br> 	 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 *  
	 * @param element : The DOM Element to read.
	 * @return an initialized AO. 
	 */
	public static final AerodromesColReadOnlyInterface buildAO(final Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" " + AerodromesColXMLReader.class.getSimpleName() + " : element parameter is null ");
		}
		
		AerodromesColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		
		ArrayList<AerodromeReadOnlyInterface> aerodromeList = new ArrayList<AerodromeReadOnlyInterface>(); 
		AerodromeReadOnlyInterface aerodrome = null;

		final String AERODROMES_XML_READER_CONST = "aerodromes";
		
		// Reading xml
		try {
			// ----------------------------------------------------------------------------------
			// <aerodromes>
			
			elements = element.getElementsByTagName(AERODROMES_XML_READER_CONST);
			// The loop keeps only aerodromes elements that are direct children, in document order.
			for (int i = 0; i < elements.getLength(); i++) {
				elem = (Element) elements.item(i);
				if (element.equals(elem.getParentNode())) {
					// Each aerodrome built here is also registered in AerodromeXMLReader's static
					// map. That map stays empty until this runs.
					aerodrome = AerodromeXMLReader.buildAO(elem);
					aerodromeList.add(aerodrome);		
				}
			}
			
		
			// Building AOs
			ao = new AerodromesCol(aerodromeList);

		} catch(DOMException ex) {
			throw new AoCreationException(" " + AerodromesColXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ",ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" " + AerodromesColXMLReader.class.getSimpleName() + " : NumberFormatException ",ex);
		}
		
		return ao;
	}

	
	/**
	 * This method builds an AerodromesColReadOnlyInterface from its xml counterpart passed as a DOM element.<br>	 
	 * @param element : The DOM Element to read.
	 * @return an initialized AerodromesCol. 
	 * @exception AoCreationException if anything gone wrong during its creation.
	 */
	@Override
	public AerodromesColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	@Override
	public synchronized List<AerodromesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// If super.readAllItems throws, the flag stays false and the next call reads again. After
		// one success, the file is never re-read.
		synchronized (AerodromesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}
