/*
 * Reads a MacroCriteriasCol from an XML file through the XmlReader base class and turns its
 * element into a collection object. Each direct macroCriterias child goes through
 * MacroCriteriaXMLReader.buildAO, which also fills the static macro registry. Reading this file is
 * therefore what makes macros available to later name lookups. The result of the first successful
 * read is cached in static fields and shared by every instance.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MacroCriteriasColXMLReader extends XmlReader<MacroCriteriasColReadOnlyInterface> {

	/**
	 * Both cache fields are static, so they are shared by every instance whatever file path it was
	 * built with.
	 */
	private static boolean isInitialized = false;
	private static List<MacroCriteriasColReadOnlyInterface> items = null;

    public MacroCriteriasColXMLReader(String XMLFilePath) throws BadParameterException{
    	// The last argument selects the MacroCriteriasCol element either as the document root or
    	// one level below it.
    	super("MacroCriteriasCol",
    			XMLFilePath,
    			"/MacroCriteriasCol|/*/MacroCriteriasCol");
    }

    public final static MacroCriteriasColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null)
            throw new AoCreationException(" MacroCriteriasColXMLReader : element parameter is null ");
        MacroCriteriasColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        ArrayList<MacroCriteriaReadOnlyInterface> listmacroCriterias = new ArrayList();
        MacroCriteriaReadOnlyInterface macroCriteria = null;
        try {
            elements = element.getElementsByTagName("macroCriterias");
            for (int i = 0; i < elements.getLength(); i++) {
                elem = (Element) elements.item(i);
                // The parent test keeps only macroCriterias elements directly under the collection
                // element.
                if (element.equals(elem.getParentNode())) {
                    macroCriteria = MacroCriteriaXMLReader.buildAO(elem);
                    listmacroCriterias.add(macroCriteria);
                }
            }
            ao = new MacroCriteriasCol(listmacroCriterias);
        } catch (DOMException ex) {
            throw new AoCreationException(" MacroCriteriasColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" MacroCriteriasColXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }

    @Override
    public MacroCriteriasColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    // The file is read only once; later calls return the cached items
    @Override
    public synchronized List<MacroCriteriasColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    	// Also locks on the class, because the cache fields are static and the instance lock alone
    	// would not keep other instances out. If super.readAllItems throws, isInitialized stays
    	// false and the next call tries again. A reader built with a different path still receives
    	// the first list read.
    	synchronized (MacroCriteriasColXMLReader.class) {
	    	if(!isInitialized){
	    		items = super.readAllItems();
	    		isInitialized = true;
	    	}
	    	return items;
    	}
    }

}
