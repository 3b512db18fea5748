/*
 * Builds the ProcessStaticCol object from an XML element. Each processesStatic element that is a
 * direct child is turned into a ProcessStatic by ProcessStaticXMLReader.buildAO, and the results
 * are collected into one list. readAllItems reads through the base XmlReader once and caches the
 * resulting list in static fields. Later calls, from any instance, then return that same list.
 */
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


public class ProcessStaticColXMLReader extends XmlReader<ProcessStaticColReadOnlyInterface> {
    /**
     * Static and shared by all instances. It is set only after super.readAllItems returns, so a
     * read that throws leaves it false and the next call tries again.
     */
    private static boolean isInitialized = false;
    
    private static List<ProcessStaticColReadOnlyInterface> items = null;
		
	
 public ProcessStaticColXMLReader(String XMLFilePath) throws BadParameterException{
		// The third argument is an XPath union that matches ProcessStaticCol either as the root
		// element or one level below it.
		super("ProcessStaticCol", XMLFilePath, "/ProcessStaticCol|/*/ProcessStaticCol");
  }

	
	
	public final static ProcessStaticColReadOnlyInterface buildAO(Element element) throws AoCreationException {		
		if (element == null) {
			throw new AoCreationException(" ProcessStaticColXMLReader : element parameter is null ");
		}
		
		ProcessStaticColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		
		ArrayList<ProcessStaticReadOnlyInterface> processesStaticList = new ArrayList<ProcessStaticReadOnlyInterface>();
		ProcessStaticReadOnlyInterface processesStatic = null;

		try {
			elements = element.getElementsByTagName("processesStatic");
	
			for ( int index=0; index < elements.getLength(); index++ ) {
				elem = (Element) elements.item(index);
				// getElementsByTagName returns descendants at any depth, so this parent check
				// keeps only direct children; processesStatic elements nested deeper are skipped.
				if ( element.equals(elem.getParentNode()) ) {
					// ProcessStaticXMLReader.buildAO also registers each item it builds in that
					// reader's static map.
					processesStatic = ProcessStaticXMLReader.buildAO(elem);

					processesStaticList.add(processesStatic);
				}
			}

			ao = new ProcessStaticCol(processesStaticList);
		}
		catch (DOMException ex)  {
			throw new AoCreationException(" ProcessStaticColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {  
			throw new AoCreationException(" ProcessStaticColXMLReader : NumberFormatException ", ex);
		}		
	
		return ao;	
	}
	
	
	
	@Override
	public ProcessStaticColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}
	
	
	
	@Override
	public synchronized List<ProcessStaticColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// Locks on the class because the cache is static; the synchronized modifier alone only
		// locks this instance.
		synchronized (ProcessStaticColXMLReader.class) {
			if (isInitialized == false) {
				items = super.readAllItems();
				isInitialized = true;
			}
			
			return items;
		}
	}
}
