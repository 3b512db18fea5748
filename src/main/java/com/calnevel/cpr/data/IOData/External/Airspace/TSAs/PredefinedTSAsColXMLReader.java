/*
 * Reads the PredefinedTSAsCol element of an XML file through the XmlReader base class and turns
 * each of its direct theTSAs children into a predefined TSA. Each TSA built this way is also
 * registered in PredefinedTSAXMLReader's shared map. The result of the first successful read is
 * cached in static fields and returned to every later caller.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PredefinedTSAsColXMLReader extends XmlReader<com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAsColReadOnlyInterface> {
	private static boolean isInitialized = false;
	private static List<PredefinedTSAsColReadOnlyInterface> items = null;
	//------------------------------- Methods ---
	public PredefinedTSAsColXMLReader (java.lang.String XMLFilePath) throws BadParameterException {
		// The path expression matches the element either as the document root or as a child of the
		// root.
		super("PredefinedTSAsCol", XMLFilePath, "/PredefinedTSAsCol|/*/PredefinedTSAsCol");
	}
	
	public final static com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAsColReadOnlyInterface buildAO(Element pDOMElement) throws AoCreationException {
		if ( pDOMElement==null ) {throw new AoCreationException(" PredefinedTSAsColXMLReader : element parameter is null ");}
		//local variables
		com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAsColReadOnlyInterface ao = null;
		Element elem = pDOMElement;
		NodeList elements = null;
		
		ArrayList<com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAReadOnlyInterface> theTSAList = new ArrayList<>(); 
		com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAReadOnlyInterface theTSA = null; 

		try {
			// get theTSAs
			elements = pDOMElement.getElementsByTagName("theTSAs");
			// The parent check keeps only direct children, because getElementsByTagName also
			// returns deeper matches. A failing TSA aborts the whole collection, but TSAs built
			// before it stay registered in PredefinedTSAXMLReader.
			for (int index=0; index<elements.getLength(); index=index+1) {
				elem = (Element) elements.item(index);
				if (pDOMElement.equals(elem.getParentNode())) {
					theTSA = PredefinedTSAXMLReader.buildAO(elem);
					theTSAList.add(theTSA);
				}
			}//end for
			ao = new PredefinedTSAsCol(theTSAList);
			
		} catch (DOMException e) {//DOMString overloaded
			throw new AoCreationException(" PredefinedTSAsColXMLReader : DOMException : DOMString overloaded ", e);
		} catch (NumberFormatException e) {
			throw new AoCreationException(" PredefinedTSAsColXMLReader : NumberFormatException ", e);
		}
		return(ao);
	}
		
	@Override
	public PredefinedTSAsColReadOnlyInterface buildAOFromDomElement(org.w3c.dom.Element pElement) throws AoCreationException {
		return buildAO(pElement);
	}
	
	@Override 
	public synchronized List<PredefinedTSAsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The cache is static, so the class lock is needed; the method's own lock guards only this
		// instance. The first reader to call fills the cache from its own file path, and later
		// readers get that same list even if their paths differ. If the read throws, isInitialized
		// stays false and the next call tries again.
		synchronized (PredefinedTSAsColXMLReader.class) {
			if (!isInitialized) { 
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}
