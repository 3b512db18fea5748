/*
 * Builds SFPL eligibility rule objects from DOM elements and keeps each built rule in a static map
 * shared by the whole class, keyed by the rule's own key. buildAO reads the theIndex attribute as
 * the key and turns each direct child transactions element into an FDPSServiceType. It then
 * optionally builds a nested multiCriteria rule item and registers the result in the map. getAO,
 * getAllInstances and readAllItems only expose what earlier buildAO calls have registered, so they
 * return nothing until elements have been built.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SFPLEligibilityRulesXMLReader implements ConstValuesReader<SFPLEligibilityRulesReadOnlyInterface>
{
     /**
      * Shared by every caller of this class; a rule whose key equals an earlier one replaces it,
      * since put overwrites the entry.
      */
     private static Map <EligRuleKeyNameReadOnlyInterface, SFPLEligibilityRulesReadOnlyInterface> map = new HashMap <EligRuleKeyNameReadOnlyInterface, SFPLEligibilityRulesReadOnlyInterface>();

     public static final SFPLEligibilityRulesReadOnlyInterface getAO(EligRuleKeyNameReadOnlyInterface key) 
     {		 
		return map.get(key); 
	 }
	 public static final Map <EligRuleKeyNameReadOnlyInterface, SFPLEligibilityRulesReadOnlyInterface> getAllInstances() 
     {	 
        // Returns the live map itself, not a copy, so a caller that changes it changes what getAO
        // and readAllItems see.
        return map; 
	 }

public static final SFPLEligibilityRulesReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
            if (element==null)
            {
                throw new AoCreationException(" SFPLEligibilityRulesXMLReader : element parameter is null ");
            }
			SFPLEligibilityRulesReadOnlyInterface ao=null;
            Element elem=element;
            NodeList elements = null;
            EligRuleKeyNameReadOnlyInterface theIndex = null;
			ArrayList<FDPSServiceType> listtransactions = new ArrayList<FDPSServiceType>();
            FDPSServiceType transaction=null;
			RuleItemReadOnlyInterface multiCriteria = null;
            try
            {
                   String indexValue=null;
                   indexValue = element.getAttribute("theIndex");
                   theIndex = new EligRuleKeyName(indexValue);
                   // getElementsByTagName returns matches at any depth in document order, hence
                   // the parent check below that keeps nested transactions out.
                   elements = element.getElementsByTagName("transactions");
                   for(int i=0; i < elements.getLength(); i++)
                   {
                       elem = (Element) elements.item(i);
                       // only direct children of this element are taken into account
                       if(element.equals(elem.getParentNode()))
                       {
                          // Only exactly empty text is rejected here; text holding only whitespace
                          // goes on to valueOf.
                          if(elem.getTextContent().equals(""))
                          {
                             throw new AoCreationException(" SFPLEligibilityRulesXMLReader : transactions can not be resolved (no specified value) ");
                          }
                          // If valueOf rejects the text with an IllegalArgumentException, the
                          // handler below rewraps it as an AoCreationException.
                          transaction = FDPSServiceType.valueOf(elem.getTextContent());
                          listtransactions.add(transaction);
                       }
                    }
                    // Unlike transactions, this takes the first multiCriteria element at any
                    // depth, not only a direct child; when there is none, multiCriteria stays
                    // null.
                    elem = (Element) element.getElementsByTagName("multiCriteria").item(0);
					if (elem != null) 
					{
						multiCriteria = RuleItemXMLReader.buildAO(elem);
					}
                    ao = new SFPLEligibilityRules( theIndex, listtransactions, multiCriteria);
                    // Registering here is what makes the rule visible to getAO and readAllItems.
                    map.put(ao.getKey(), ao);
               }                              
             catch(DOMException ex)
            {
			    throw new AoCreationException(" SFPLEligibilityRulesXMLReader : DOMException : DOMString overloaded ", ex);
            }                    
            catch(NumberFormatException ex)
            {
			    throw new AoCreationException(" SFPLEligibilityRulesXMLReader : NumberFormatException ", ex);
            } 
            catch(IllegalArgumentException ex)
            {
			    throw new AoCreationException(" SFPLEligibilityRulesXMLReader : IllegalArgumentException ", ex);
            }

            return(ao);
   }

	public SFPLEligibilityRulesReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	public String getInstanceIdentifier() {
		return "SFPLEligibilityRules";
	}


	@Override
	public List<SFPLEligibilityRulesReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<SFPLEligibilityRulesReadOnlyInterface> collection = getAllInstances().values();
		// Copies the values so the returned list does not follow later changes to the map; its
		// order is HashMap iteration order, not document order.
		return new java.util.ArrayList<SFPLEligibilityRulesReadOnlyInterface>(collection);
	}

	@Override
	public void setParser() throws BadParameterException {
	}
}
