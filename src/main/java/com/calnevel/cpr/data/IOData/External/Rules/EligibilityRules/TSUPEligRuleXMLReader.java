/*
 * Builds TSUP eligibility rules from DOM elements and registers each one in a static map keyed by
 * the rule's key, from which getAO, getAllInstances and readAllItems serve them. buildAO reads the
 * theIndex attribute as the key and turns each direct child commands element into a
 * TSUPServiceType. It resolves each ref-allowedOes reference by name through OEXMLReader.getAO.
 * Because those references are looked up rather than built, OEXMLReader must already have
 * registered the OEs they name before a rule that cites them is built, or buildAO fails.
 * TSUPEligRulesColXMLReader calls buildAO once per rule element.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.TSUPServiceType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TSUPEligRuleXMLReader implements ConstValuesReader<TSUPEligRuleReadOnlyInterface>
{
     /**
      * One map for the whole class; a later rule with an equal key overwrites the earlier one.
      */
     private static Map <EligRuleKeyNameReadOnlyInterface, TSUPEligRuleReadOnlyInterface> map = new HashMap <EligRuleKeyNameReadOnlyInterface, TSUPEligRuleReadOnlyInterface>();

     public static final TSUPEligRuleReadOnlyInterface getAO(EligRuleKeyNameReadOnlyInterface key) 
     {		 
		return map.get(key); 
	 }
	 public static final Map <EligRuleKeyNameReadOnlyInterface, TSUPEligRuleReadOnlyInterface> getAllInstances() 
     {	 
        // The live map, not a copy, so changes made through it affect later lookups.
        return map; 
	 }

public static final TSUPEligRuleReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
            if (element==null)
            {
                throw new AoCreationException(" TSUPEligRuleXMLReader : element parameter is null ");
            }
			TSUPEligRuleReadOnlyInterface ao=null;
            Element elem=element;
            NodeList elements = null;
            EligRuleKeyNameReadOnlyInterface theIndex = null;
			ArrayList<TSUPServiceType> listcommands = new ArrayList<TSUPServiceType>();
            TSUPServiceType command=null;
			ArrayList<OEReadOnlyInterface> listallowedOes = new ArrayList<OEReadOnlyInterface>();
			OEReadOnlyInterface allowedOe = null;
            try
            {
                   String indexValue=null;
                   indexValue = element.getAttribute("theIndex");
                   theIndex = new EligRuleKeyName(indexValue);
                   // Matches are found at any depth, so the parent check below keeps nested
                   // commands elements out.
                   elements = element.getElementsByTagName("commands");
                   for(int i=0; i < elements.getLength(); i++)
                   {
                       elem = (Element) elements.item(i);
                       // only direct children of this element are taken into account
                       if(element.equals(elem.getParentNode()))
                       {
                          // Only exactly empty text is rejected; text holding only whitespace is
                          // handed on to valueOf.
                          if(elem.getTextContent().equals(""))
                          {
                             throw new AoCreationException(" TSUPEligRuleXMLReader : commands can not be resolved (no specified value) ");
                          }
                          // An IllegalArgumentException from valueOf is rewrapped as an
                          // AoCreationException by the handler below.
                          command = TSUPServiceType.valueOf(elem.getTextContent());
                          listcommands.add(command);
                       }
                    }
                   OENameReadOnlyInterface key_ = null;
                   // Unlike commands, references are collected at any depth, not only from direct
                   // children.
                   NodeList allowedOesNodeList = element.getElementsByTagName("ref-allowedOes");
                   if(allowedOesNodeList.getLength() > 0)
                   {
                       // each reference is resolved by its name through the already loaded OEs
                       for(int i=0; i<allowedOesNodeList.getLength();i++)
                       {
	                       // Only the first name element inside a reference is used; a reference
	                       // with no name element is skipped without error.
	                       NodeList keyList = ((Element)allowedOesNodeList.item(i)).getElementsByTagName("name");
	                       if (keyList.getLength() > 0) 
	                       {
	                          elem = (Element)keyList.item(0);
	                          String keyValue = (keyList.item(0)).getTextContent();
	                          key_ = new OEName(keyValue);
	                          // This is a lookup only: an OE that OEXMLReader has not yet
	                          // registered comes back null and aborts the whole rule.
	                          allowedOe = OEXMLReader.getAO(key_);
	                          if(allowedOe == null)
	                          {
	                             throw new AoCreationException(" TSUPEligRuleXMLReader : allowedOes [key= "+( keyValue)+"] can not be resolved by OEXMLReader ");
	                          }
	                          listallowedOes.add(allowedOe);
	                       }
                       }
                   }
                    // Both lists keep document order; an element with no commands and no
                    // references still yields a rule, with empty lists.
                    ao = new TSUPEligRule( theIndex, listcommands, listallowedOes);
                    map.put(ao.getKey(), ao);
               }                              
             catch(DOMException ex)
            {
			    throw new AoCreationException(" TSUPEligRuleXMLReader : DOMException : DOMString overloaded ", ex);
            }                    
            catch(NumberFormatException ex)
            {
			    throw new AoCreationException(" TSUPEligRuleXMLReader : NumberFormatException ", ex);
            } 
            catch(IllegalArgumentException ex)
            {
			    throw new AoCreationException(" TSUPEligRuleXMLReader : IllegalArgumentException ", ex);
            }

            return(ao);
   }

	public TSUPEligRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	public String getInstanceIdentifier() {
		return "TSUPEligRule";
	}


	@Override
	public List<TSUPEligRuleReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<TSUPEligRuleReadOnlyInterface> collection = getAllInstances().values();
		// A snapshot of the registered rules, in HashMap iteration order rather than document
		// order.
		return new java.util.ArrayList<TSUPEligRuleReadOnlyInterface>(collection);
	}

	@Override
	public void setParser() throws BadParameterException {
	}
}
