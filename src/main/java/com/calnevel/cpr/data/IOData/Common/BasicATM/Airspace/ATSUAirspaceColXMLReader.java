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
 * The ATSUAirspaceColXMLReader provides a manner to read from an folder of XML files the values of a ATSUAirspace collection
 * and to build this collection.
 */
public class ATSUAirspaceColXMLReader extends XmlReader<ATSUAirspaceColReadOnlyInterface> {
	/**
	 * Tells whether the collection has already been read.
	 */
	private static boolean isInitialized = false;
	/**
	 * The collection of ATSUAirspaceCol instances.
	 */
	private static List<ATSUAirspaceColReadOnlyInterface> items = null;
	
	/**
	 * @see XmlReader#XmlReader
	 */
	public ATSUAirspaceColXMLReader(String XMLFilePath) throws BadParameterException{
		// The path expression accepts an ATSUAirspaceCol element at the document root or one level
		// below it.
		super("ATSUAirspaceCol",XMLFilePath,"/ATSUAirspaceCol|/*/ATSUAirspaceCol");
	}

	/**
	 * Returns an AO from the provided Element.
	 * @param element the Dom Element describing the AO.
	 * @return the created AO.
	 * @throws AoCreationException
	 */
	public static final  ATSUAirspaceColReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		
		if(element==null){
			throw new AoCreationException(" ATSUAirspaceColXMLReader"+" : "+"element parameter is null ");
		}
			
		ATSUAirspaceColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		ArrayList<ATSUAirspaceReadOnlyInterface> listATSUsAirspaces = new ArrayList<ATSUAirspaceReadOnlyInterface>();
		ATSUAirspaceReadOnlyInterface airspace = null;
		try{
			
			//listATSUsAirspaces: only the direct children are read
			{
				// getElementsByTagName returns every descendant. The parent check below keeps only
				// direct children, so nested ATSUsAirspaces elements are not read into this
				// collection.
				elements = element.getElementsByTagName("ATSUsAirspaces");
				for(int index=0; index<elements.getLength(); index++){
					elem = (Element) elements.item(index);
					if (element.equals(elem.getParentNode())){
						// Building each airspace also registers it in ATSUAirspaceXMLReader's
						// static map, together with its AOI in ATSUAOIXMLReader's map.
						airspace = ATSUAirspaceXMLReader.buildAO(elem);
						listATSUsAirspaces.add(airspace);
					}
				}
			}
			
			ao = new ATSUAirspaceCol(listATSUsAirspaces);
			
		}catch(DOMException ex1){
			throw new AoCreationException(" ATSUAirspaceColXMLReader"+" : "
		     +"DOMException : DOMString overloaded ",ex1);
		}
	    catch(NumberFormatException ex2){
	     	throw new AoCreationException(" ATSUAirspaceColXMLReader"+" : "
	     	+"NumberFormatException ",ex2);	
	    }
	     
		return ao;
	}
	
	/**
	 * Returns an AO from the Dom Element describing the AO.
	 * Implements a one-pass instantiation.
	 * @param element
	 * @return the created AO
	 * @throws AoCreationException
	 */
	@Override
	public ATSUAirspaceColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return ATSUAirspaceColXMLReader.buildAO(element);
	}
	
	/***********************************/
	/**  Overrides the reader          **/
	/***********************************/
	
	/**
	 * @see XmlReader#readAllItems()
	 * The items are read only once and then shared by all instances.
	 */
	@Override
	synchronized public List<ATSUAirspaceColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
		// The cache is static. The first successful read is returned by every instance afterwards,
		// whatever file path that instance was constructed with.
		synchronized (ATSUAirspaceColXMLReader.class) {
			if (!isInitialized){
				// If the read throws, isInitialized stays false and the next call reads again.
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}
