/*
 * Builds the collection of predefined control distribution rules from a
 * PredefinedDistributionRulesForControlCol element, handing each direct predefinedRulesForControl
 * child to PredefinedDistributionRuleForControlXMLReader.buildAO. The XmlReader base class
 * supplies readAllItems, and this class caches its result in static fields, so every later call on
 * any instance returns the first successful result.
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

public class PredefinedDistributionRulesForControlColXMLReader extends XmlReader<PredefinedDistributionRulesForControlColReadOnlyInterface> {

	private static boolean isInitialized = false;
	private static List<PredefinedDistributionRulesForControlColReadOnlyInterface> items = null;
	
	public PredefinedDistributionRulesForControlColXMLReader(String XMLFilePath) throws BadParameterException {
		// The path expression passed to the base class names the element either as the document
		// root or one level below it.
		super("PredefinedDistributionRulesForControlCol", XMLFilePath, "/PredefinedDistributionRulesForControlCol|/*/PredefinedDistributionRulesForControlCol");
	}

	public static final PredefinedDistributionRulesForControlColReadOnlyInterface buildAO(Element element) throws AoCreationException { 
	
		if (element == null) {
			throw new AoCreationException(" PredefinedDistributionRulesForControlColXMLReader : element parameter is null ");
		}
		
		PredefinedDistributionRulesForControlColReadOnlyInterface ao = null;  
		Element elem= element;
		NodeList elements = null;
	    ArrayList<PredefinedDistributionRuleForControlReadOnlyInterface> listpredefinedRulesForControl = new ArrayList<>();
	    PredefinedDistributionRuleForControlReadOnlyInterface predefinedRule = null;
	    
	    try { 
			elements = element.getElementsByTagName("predefinedRulesForControl");

		    // getElementsByTagName also returns deeper descendants with the same tag. The parent
		    // check keeps only direct children of element, so only those are built here, in
		    // document order.
		    for(int index = 0; index < elements.getLength(); index++) {
				elem=(Element) elements.item(index);
				if(element.equals(elem.getParentNode())) {
					// A failure in any child build stops the loop, so no partial collection is
					// ever returned.
					predefinedRule = PredefinedDistributionRuleForControlXMLReader.buildAO(elem);
				    listpredefinedRulesForControl.add(predefinedRule);
				}
		    }
	    	ao = new PredefinedDistributionRulesForControlCol(listpredefinedRulesForControl);
	    } 
	    catch (DOMException ex) { 
	    	throw new AoCreationException(" PredefinedDistributionRulesForControlColXMLReader : DOMException : DOMString overloaded ", ex); 
	    }catch (NumberFormatException ex){
	    	throw new AoCreationException(" PredefinedDistributionRulesForControlColXMLReader : NumberFormatException ", ex); 
	    }
		
		return ao;
	}

	@Override
	public PredefinedDistributionRulesForControlColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
  		return buildAO(element);
	}
	
	/**
	 * @return A list of all available instances
	 * @throws ReadException
	 * @throws AoCreationException
	 */
	@Override
	public synchronized List<PredefinedDistributionRulesForControlColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// The class lock, not just the instance lock of the synchronized method, guards the static
		// cache across all instances. If super.readAllItems throws, isInitialized stays false and
		// the next call reads again.
		synchronized (PredefinedDistributionRulesForControlColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();
				// Because the cache is static, a second reader built with a different XMLFilePath
				// still returns the items from the first successful read.
				isInitialized = true;
			}
			return items;
		}
	}
}
