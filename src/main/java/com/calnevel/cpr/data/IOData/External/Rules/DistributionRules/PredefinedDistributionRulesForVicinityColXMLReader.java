/*
 * Builds the collection of predefined vicinity distribution rules from a
 * PredefinedDistributionRulesForVicinityCol element, handing each direct
 * predefinedRulesForVicinity child to PredefinedDistributionRuleForVicinityXMLReader.buildAO. That
 * builder also stores each rule in its own static registry, so building this collection is what
 * fills the map that the rule reader's getAO and readAllItems serve. The result of readAllItems is
 * cached in static fields and shared by all instances.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PredefinedDistributionRulesForVicinityColXMLReader extends XmlReader<PredefinedDistributionRulesForVicinityColReadOnlyInterface> {

	private static boolean isInitialized = false;
	private static List<PredefinedDistributionRulesForVicinityColReadOnlyInterface> items = null;
	
	public PredefinedDistributionRulesForVicinityColXMLReader(String XMLFilePath) throws BadParameterException {
		// The path expression passed to the base class names the element either as the document
		// root or one level below it.
		super("PredefinedDistributionRulesForVicinityCol", XMLFilePath, "/PredefinedDistributionRulesForVicinityCol|/*/PredefinedDistributionRulesForVicinityCol");
	}

	public static final PredefinedDistributionRulesForVicinityColReadOnlyInterface buildAO(Element element) throws AoCreationException { 
	
		if (element == null) {
			throw new AoCreationException(" PredefinedDistributionRulesForVicinityColXMLReader : element parameter is null ");
		}
		
		PredefinedDistributionRulesForVicinityColReadOnlyInterface ao = null;  
		Element elem= element;
		NodeList elements = null;
	    ArrayList<PredefinedDistributionRuleForVicinityReadOnlyInterface> listpredefinedRulesForVicinity = new ArrayList<>();
	    PredefinedDistributionRuleForVicinityReadOnlyInterface predefinedRule = null;
	    
	    try { 
			elements = element.getElementsByTagName("predefinedRulesForVicinity");

		    // Descendant search can return nested elements with the same tag. Only those whose
		    // parent is element are built, in document order.
		    for(int index = 0; index < elements.getLength(); index++) {
				elem=(Element) elements.item(index);
				if(element.equals(elem.getParentNode())) {
					// Each call registers the rule under its key, so a rule built here is
					// afterwards reachable through
					// PredefinedDistributionRuleForVicinityXMLReader.getAO. A failure aborts the
					// whole collection.
					predefinedRule = PredefinedDistributionRuleForVicinityXMLReader.buildAO(elem);
				    listpredefinedRulesForVicinity.add(predefinedRule);
				}
		    }
	    	ao = new PredefinedDistributionRulesForVicinityCol(listpredefinedRulesForVicinity);
	    } 
	    catch (DOMException ex) { 
	    	throw new AoCreationException(" PredefinedDistributionRulesForVicinityColXMLReader : DOMException : DOMString overloaded ", ex); 
	    }catch (NumberFormatException ex){
	    	throw new AoCreationException(" PredefinedDistributionRulesForVicinityColXMLReader : NumberFormatException ", ex); 
	    }
		
		return ao;
	}

	@Override
	public PredefinedDistributionRulesForVicinityColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
  		return buildAO(element);
	}
	
	/**
	 * @return A list of all available instances
	 * @throws ReadException
	 * @throws AoCreationException
	 */
	@Override
	public synchronized List<PredefinedDistributionRulesForVicinityColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The static cache is guarded by the class lock so that separate instances share one read.
		// A failed super.readAllItems leaves isInitialized false, and the next call retries.
		synchronized (PredefinedDistributionRulesForVicinityColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				// Later calls return this same list even from readers created with another
				// XMLFilePath.
				isInitialized = true;
			}
			return items;
		}
	}
}
