/*
 * Builds predefined vicinity distribution rules from DOM elements and keeps each built rule in a
 * static map keyed by its rule key, shared by every instance of the reader. buildAO reads the key,
 * reason, priority and status attributes, then resolves each referenced role and role family
 * through the RoleXMLReader and RoleFamilyXMLReader registries, then optionally builds a nested
 * multiCriteria expression. getAO, getAllInstances and readAllItems only read that map, so they
 * see a rule only after buildAO has built it, for example while the vicinity collection reader
 * walks its children. Referenced roles and role families must already be resolvable when buildAO
 * runs.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriority;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PredefinedDistributionRuleForVicinityXMLReader implements ConstValuesReader<PredefinedDistributionRuleForVicinityReadOnlyInterface>{ 

	// map to hold all instances of PredefinedDistributionRuleForVicinity
	private static Map<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForVicinityReadOnlyInterface> map = new HashMap<>();
	
    /**
     * Returns null when no rule with an equal key has been built yet.
     */
    public static final PredefinedDistributionRuleForVicinityReadOnlyInterface getAO(RuleKeyNameReadOnlyInterface key) { 
        return map.get(key); 
    } 
     
    /**
     * Hands out the registry map object itself, so rules built later by buildAO also appear in a
     * map a caller already holds.
     */
    public static final Map<RuleKeyNameReadOnlyInterface,PredefinedDistributionRuleForVicinityReadOnlyInterface> getAllInstances(){
    	return map; 
    }
    
	/**
	 * Builds one rule and registers it. Registration is the last step in the try block, so any
	 * failure before it ends in an AoCreationException and leaves the map without that rule.
	 */
	public static final PredefinedDistributionRuleForVicinityReadOnlyInterface buildAO(Element element) throws AoCreationException { 
		
		if (element == null) {
			throw new AoCreationException(" PredefinedDistributionRuleForVicinityXMLReader : element parameter is null ");
		}
		
    	PredefinedDistributionRuleForVicinityReadOnlyInterface ao = null; 
    	Element elem = element;
    	RuleKeyNameReadOnlyInterface theIndex = null;
    	DistributionReasonTextReadOnlyInterface reason = null;
    	DistribRulePriorityReadOnlyInterface priorityReadOnly = null;
    	RuleStatus status = null;
    	ArrayList<RoleReadOnlyInterface> roleList = new ArrayList<>();
    	RoleReadOnlyInterface role = null;
    	ArrayList<RoleFamilyReadOnlyInterface> roleFamilyList = new ArrayList<>();
    	RoleFamilyReadOnlyInterface roleFamily = null;
    	RuleItemReadOnlyInterface multiCriteria = null;
    	
	    try { 
	    	String indexValue = null;
	    	indexValue = element.getAttribute("theIndex"); 
	    	RuleKeyName name = new RuleKeyName(indexValue);
	    	DistributionReasonText text = new DistributionReasonText(element.getAttribute("reason"));
	    	short priorityValue = -1;
	    	// Short.parseShort accepts only -32768 to 32767. A missing priority (DOM getAttribute
	    	// yields an empty string) or a value such as 40000 throws NumberFormatException, which
	    	// is wrapped below, so the initial -1 never survives.
	    	priorityValue = Short.parseShort(element.getAttribute("priority"));
	    	DistribRulePriority priority = new DistribRulePriority(priorityValue);
	    	// An empty status is rejected here with its own message. A non-empty name that
	    	// RuleStatus does not define makes valueOf throw IllegalArgumentException, which is
	    	// wrapped below.
	    	if (element.getAttribute("status").equals("")) {
	    		throw new AoCreationException(" PredefinedDistributionRuleForVicinityXMLReader : status can not be resolved (no specified value) ");
	    	}
	    	status = RuleStatus.valueOf(element.getAttribute("status"));

            // getElementsByTagName searches all descendants in document order, not only direct
            // children. Each ref-roles element contributes only its first name element, and one
            // without any name is skipped.
            NodeList rolesNodeList = element.getElementsByTagName("ref-roles");
            if (rolesNodeList.getLength() > 0) {
                for (int i = 0; i < rolesNodeList.getLength(); i++) {
                    NodeList keyList = ((Element) rolesNodeList.item(i)).getElementsByTagName("name");
                    if (keyList.getLength() > 0) {
                        RoleNameReadOnlyInterface key = null;
                        elem = (Element) keyList.item(0);
            			String keyValue = keyList.item(0).getTextContent();
            			key = new RoleName(keyValue);
                        // A name not yet registered with RoleXMLReader aborts the whole rule, so
                        // the role registry must be filled before this rule is built.
                        role = RoleXMLReader.getAO(key);
                        if (role == null) {
                            throw new AoCreationException(" PredefinedDistributionRuleForVicinityXMLReader : roles [key= "+keyValue+"] can not be resolved by RoleXMLReader ");
                        }
                        roleList.add(role);
                    }
                }
            }
            // Role families follow the same pattern as roles: the first name inside each
            // ref-roleFamilies is resolved through RoleFamilyXMLReader, and an unknown name fails
            // the rule.
            NodeList roleFamiliesNodeList = element.getElementsByTagName("ref-roleFamilies");
            if (roleFamiliesNodeList.getLength() > 0) {
                for (int i = 0; i < roleFamiliesNodeList.getLength(); i++) {
                    NodeList keyList = ((Element) roleFamiliesNodeList.item(i)).getElementsByTagName("name");
                    if (keyList.getLength() > 0) {
                    	RoleFamilyNameReadOnlyInterface key = null;
                        elem = (Element) keyList.item(0);
            			String keyValue = keyList.item(0).getTextContent();
            			key = new RoleFamilyName(keyValue);
                        roleFamily = RoleFamilyXMLReader.getAO(key);
                        if (roleFamily == null) {
                            throw new AoCreationException(" PredefinedDistributionRuleForVicinityXMLReader : roleFamilies [key= "+keyValue+"] can not be resolved by RoleFamilyXMLReader ");
                        }
                        roleFamilyList.add(roleFamily);
                    }
                }
            }
            // Only the first multiCriteria descendant is used. When there is none, the rule is
            // built with a null multiCriteria.
            elem = (Element) element.getElementsByTagName("multiCriteria").item(0);
            if (elem != null) {
            	multiCriteria = RuleItemXMLReader.buildAO(elem);
            }
	    	// Roles and role families keep document order in their lists, and a reference repeated
	    	// in the XML is added twice.
	    	ao = new PredefinedDistributionRuleForVicinity(name,
	  				                                       text,
	  				                                       priority,
            		                                       status,
	                                                       roleList,
	                                                       roleFamilyList,
	                                                       multiCriteria);
	        // With HashMap put, a later rule whose key equals an earlier one replaces it in the
	        // registry, although the earlier object was already returned to its own caller.
	        map.put(ao.getKey(), ao); 
	    } 
	    catch (DOMException ex) { 
	    	throw new AoCreationException(" PredefinedDistributionRuleForVicinityXMLReader : DOMException : DOMString overloaded ", ex); 
	    }catch (NumberFormatException ex){
	    	// This catch must come before the IllegalArgumentException one, because
	    	// NumberFormatException is its subclass. A bad priority therefore reports
	    	// NumberFormatException, while an unknown status reports IllegalArgumentException.
	    	throw new AoCreationException(" PredefinedDistributionRuleForVicinityXMLReader : NumberFormatException ", ex); 
	    }catch (IllegalArgumentException ex){
	    	throw new AoCreationException(" PredefinedDistributionRuleForVicinityXMLReader : IllegalArgumentException ", ex);
	    }
        
		return ao;
	}
      
	/**
	 * Instance entry point required by ConstValuesReader. It delegates to the static builder, so
	 * every instance fills the same registry.
	 */
	public PredefinedDistributionRuleForVicinityReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
 		return PredefinedDistributionRuleForVicinityXMLReader.buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "PredefinedDistributionRuleForVicinity";
	}

	@Override
	public void setParser() throws BadParameterException {
	
	}

	/**
	 * Copies the registry values into a new list: a snapshot in HashMap iteration order rather
	 * than document order, and empty if no rule has been built yet.
	 */
	@Override
	public List<PredefinedDistributionRuleForVicinityReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<PredefinedDistributionRuleForVicinityReadOnlyInterface> collection = getAllInstances().values();
		return new java.util.ArrayList<>(collection);
	}
}
