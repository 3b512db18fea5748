/*
 * Turns one rule element into an ENVEligRule: the theIndex attribute names the category and each
 * direct commands child names one ENVServiceType, kept in document order. Every rule built is put
 * into a static map keyed by category, shared by all instances and never cleared. readAllItems
 * only copies that map's values, so it returns an empty list until buildAO has run, normally
 * through ENVEligRulesColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ENVServiceType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds ENV eligibility rules from DOM elements and records each one in a static registry keyed
 * by its ENV data category. ENVEligRulesColXMLReader reaches it through buildAO.
 */
public class ENVEligRuleXMLReader implements ConstValuesReader<ENVEligRuleReadOnlyInterface>
{
     /**
      * Filled only by buildAO. A rule whose category is already present replaces the earlier one.
      */
     private static Map <EnvDataCateg, ENVEligRuleReadOnlyInterface> map = new HashMap <EnvDataCateg, ENVEligRuleReadOnlyInterface>();

	 /**
	  * Returns the live registry map itself, not a copy.
	  */
	 private static final Map <EnvDataCateg, ENVEligRuleReadOnlyInterface> getAllInstances()
     {
        return map;
	 }

public static final ENVEligRuleReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
            if (element==null)
            {
                throw new AoCreationException(" ENVEligRuleXMLReader : element parameter is null ");
            }
			ENVEligRuleReadOnlyInterface ao=null;
            Element elem=element;
            NodeList elements = null;
            EnvDataCateg theIndex = null;
			ArrayList<ENVServiceType> listcommands = new ArrayList<ENVServiceType>();
            ENVServiceType command=null;
            // A missing theIndex attribute reads as empty text, so valueOf throws
            // IllegalArgumentException and the catch below reports it.
            try
            {
                   // The category is the constant name, e.g. theIndex="ASP".
                   theIndex = EnvDataCateg.valueOf(element.getAttribute("theIndex"));
                   // getElementsByTagName searches all descendants, which is why the loop keeps
                   // only direct children.
                   elements = element.getElementsByTagName("commands");
                   for(int i=0; i < elements.getLength(); i++)
                   {
                       elem = (Element) elements.item(i);
                       // only direct children of this element are taken into account
                       if(element.equals(elem.getParentNode()))
                       {
                          // Only truly empty text is caught here; text such as " ASP " passes this
                          // test and then fails in valueOf.
                          if(elem.getTextContent().equals(""))
                          {
                             throw new AoCreationException(" ENVEligRuleXMLReader : commands can not be resolved (no specified value) ");
                          }
                          // valueOf needs the exact constant name, case and spacing included.
                          command = ENVServiceType.valueOf(elem.getTextContent());
                          listcommands.add(command);
                       }
                    }
                    ao = new ENVEligRule( theIndex, listcommands);
                    // Registered before returning; a later rule with the same category replaces
                    // this one, so two ASP rules leave only the second.
                    map.put(ao.getKey(), ao);
               }
             catch(DOMException ex)
            {
			    throw new AoCreationException(" ENVEligRuleXMLReader : DOMException : DOMString overloaded ", ex);
            }
            catch(IllegalArgumentException ex)
            {
			    // Unknown category or command name (valueOf).
			    throw new AoCreationException(" ENVEligRuleXMLReader : IllegalArgumentException ", ex);
            }

            // Never null here, since every failure path above throws.
            return(ao);
   }

	@Override
	public String getInstanceIdentifier() {
		return "ENVEligRule";
	}


	@Override
	public List<ENVEligRuleReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<ENVEligRuleReadOnlyInterface> collection = getAllInstances().values();
		// A fresh list, so callers cannot change the registry through it; its order follows the
		// HashMap, not the XML.
		return new java.util.ArrayList<ENVEligRuleReadOnlyInterface>(collection);
	}

	/**
	 * Nothing to set up, because rules arrive only through buildAO.
	 */
	@Override
	public void setParser() throws BadParameterException {
	}
}
