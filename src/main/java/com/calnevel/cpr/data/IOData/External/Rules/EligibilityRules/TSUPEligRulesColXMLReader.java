/*
 * Reads the TSUPEligRulesCol element from an XML file and builds a collection of TSUP eligibility
 * rules from it. buildAO hands each direct child TSUPEligRules element to
 * TSUPEligRuleXMLReader.buildAO, which also registers each rule in that reader's static map.
 * readAllItems caches the result of the inherited read in static fields. After one successful
 * read, every later call on any instance returns that cached list.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TSUPEligRulesColXMLReader extends XmlReader<TSUPEligRulesColReadOnlyInterface>
{
	private static boolean isInitialized = false;
	private static List<TSUPEligRulesColReadOnlyInterface> items = null;
	
	public TSUPEligRulesColXMLReader(String XMLFilePath) throws BadParameterException 
	{
		// The path expression accepts the element either as the document root or as a child of the
		// root.
		super("TSUPEligRulesCol", XMLFilePath, "/TSUPEligRulesCol|/*/TSUPEligRulesCol");
	}
	
	public static final TSUPEligRulesColReadOnlyInterface buildAO(Element element) throws AoCreationException
    {
        if (element == null)
        {
            throw new AoCreationException(" TSUPEligRulesColXMLReader : element parameter is null ");
        }
        TSUPEligRulesColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        ArrayList <TSUPEligRuleReadOnlyInterface> listTSUPEligRules = new ArrayList<TSUPEligRuleReadOnlyInterface>();
        TSUPEligRuleReadOnlyInterface tsupEligRule = null;
        try
        {
            elements = element.getElementsByTagName("TSUPEligRules");

            for (int index = 0; index < elements.getLength(); index++)
            {
                elem = (Element)elements.item(index);
                
                // only direct children of this element are taken into account
                if (element.equals(elem.getParentNode()))
                {
                    // An IllegalArgumentException inside a rule is already wrapped by
                    // TSUPEligRuleXMLReader, which is why only the two exceptions below are caught
                    // here.
                    tsupEligRule = TSUPEligRuleXMLReader.buildAO(elem);

                    listTSUPEligRules.add(tsupEligRule);
                }
            }
            
            // Rules keep document order; with no matching children the collection is built with an
            // empty list.
            ao = new TSUPEligRulesCol(listTSUPEligRules);

       } catch(DOMException ex)
       {
          throw new AoCreationException(" TSUPEligRulesColXMLReader : DOMException : DOMString overloaded ", ex);
       } catch(NumberFormatException ex)
       {
          throw new AoCreationException(" TSUPEligRulesColXMLReader : NumberFormatException ", ex);
       }
        
       return(ao);
    }

	@Override
	public TSUPEligRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	@Override
    public synchronized List<TSUPEligRulesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
        // The class lock, not the instance lock taken by synchronized, is what serialises calls
        // across instances that share the static cache.
        synchronized (TSUPEligRulesColXMLReader.class)
        {
            if (!isInitialized)
            {
                // Later calls return this same list even on an instance built with another file
                // path; if this read throws, isInitialized stays false and the next call tries
                // again.
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
}
