/*
 * Reads POGOsCol objects. buildAO turns each direct "POGOs" child into a POGO through
 * POGOXMLReader, which also registers it in that class's map, and wraps the list in a POGOsCol.
 * readAllItems caches what XmlReader.readAllItems returns in static fields, so the first
 * successful read is reused by later calls.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public class POGOsColXMLReader extends XmlReader<POGOsColReadOnlyInterface>{
	  /**
	   * Static, so one cache serves every instance, whatever file path each was built with.
	   */
	  private static boolean isInitialized = false; 
	  private static List<POGOsColReadOnlyInterface> items = null; 
	  public POGOsColXMLReader(String XMLFilePath) throws BadParameterException {
			super("POGOsCol", XMLFilePath, "/POGOsCol|/*/POGOsCol");
	  }

	public static final POGOsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
  	if (element == null) {
			throw new AoCreationException (" POGOsColXMLReader : element parameter is null ");
		}
		
		POGOsColReadOnlyInterface ao = null;
		
		Element elem = element;
		NodeList elements = null;
		ArrayList<POGOReadOnlyInterface> listPOGOs = new ArrayList<POGOReadOnlyInterface>();
		POGOReadOnlyInterface pogo = null;
    
        try {			


			elements = element.getElementsByTagName("POGOs");
			for (int index_POGOs = 0; index_POGOs < elements.getLength(); index_POGOs++ ) {
				elem = (Element)(elements.item(index_POGOs));
				// POGOs elements nested further down are skipped; an element with no direct POGOs
				// child gives an empty POGOsCol.
				if(element.equals(elem.getParentNode())) {
					pogo = POGOXMLReader.buildAO(elem);
						listPOGOs.add(pogo);
				}
			}
			
			ao =  
				new POGOsCol(
					listPOGOs
				);
        } catch (DOMException ex) {
            throw new AoCreationException (" POGOsColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
        	throw new AoCreationException (" POGOsColXMLReader : NumberFormatException ", ex);
        }
		
		return ao ; 
	}

	public POGOsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}	
	
	/**
	 * Both the instance lock and the class lock are held, so reads through different instances
	 * also run one at a time. If super.readAllItems throws, isInitialized stays false and the next
	 * call tries again.
	 */
	public synchronized List<POGOsColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{

		synchronized (POGOsColXMLReader.class) {
			if (!isInitialized){
				items = super.readAllItems();
				isInitialized = true;
			}
			return items;
		}
	}
}
