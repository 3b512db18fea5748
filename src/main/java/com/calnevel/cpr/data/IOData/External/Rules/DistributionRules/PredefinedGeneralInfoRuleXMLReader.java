/*
 * Builds predefined general-information distribution rules from DOM elements and registers each in
 * a static map keyed by rule key, shared by every reader instance. buildAO reads the key, reason,
 * priority and status attributes, then resolves an optional ATSU for the segment filter through
 * two registry lookups. It then resolves each target OE through OEXMLReader and optionally builds
 * a segmentFilter expression through RuleItemXMLReader. getAO, getAllInstances and readAllItems
 * only read the map, so they return rules only after buildAO has run, and ATSU airspaces, ATSUs
 * and OEs must already be registered before buildAO is called.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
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

public class PredefinedGeneralInfoRuleXMLReader implements ConstValuesReader<PredefinedGeneralInfoRuleReadOnlyInterface>{ 

	// map to hold all instances of PredefinedGeneralInfoRule
	private static Map<RuleKeyNameReadOnlyInterface, PredefinedGeneralInfoRuleReadOnlyInterface> map = new HashMap<>();
	
    /**
     * Returns null when no rule with an equal key has been built yet.
     */
    public static final PredefinedGeneralInfoRuleReadOnlyInterface getAO(RuleKeyNameReadOnlyInterface key) { 
        return map.get(key); 
    } 
     
    /**
     * Hands out the registry map object itself, so later buildAO calls show up in a map a caller
     * already holds.
     */
    public static final Map<RuleKeyNameReadOnlyInterface,PredefinedGeneralInfoRuleReadOnlyInterface> getAllInstances(){
    	return map; 
    }
    
	/**
	 * Builds one rule and registers it as the last step of the try block. Any failure before that
	 * ends in an AoCreationException and leaves the map without the rule.
	 */
	public static final PredefinedGeneralInfoRuleReadOnlyInterface buildAO(Element element) throws AoCreationException { 
		
		if (element == null) {
			throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader : element parameter is null ");
		}
		
    	PredefinedGeneralInfoRuleReadOnlyInterface ao = null; 
    	Element elem = element;
    	RuleKeyNameReadOnlyInterface theIndex = null;
    	DistributionReasonTextReadOnlyInterface reason = null;
    	DistribRulePriorityReadOnlyInterface priorityReadOnly = null;
    	RuleStatus status = null;
    	ATSUReadOnlyInterface atsuForSegmentFilter = null;
    	ArrayList<OEReadOnlyInterface> targetOEList = new ArrayList<>();
    	OEReadOnlyInterface targetOE   = null;
    	RuleItemReadOnlyInterface segmentFilter = null;
    	
	    try { 
	    	String indexValue = null;
	    	indexValue = element.getAttribute("theIndex"); 
	    	RuleKeyName name = new RuleKeyName(indexValue);
	    	DistributionReasonText text = new DistributionReasonText(element.getAttribute("reason"));
	    	short priorityValue = -1;
	    	// Short.parseShort accepts only -32768 to 32767. A missing priority (empty attribute)
	    	// or a value such as 40000 throws NumberFormatException, wrapped below, so the initial
	    	// -1 never survives.
	    	priorityValue = Short.parseShort(element.getAttribute("priority"));
	    	DistribRulePriority priority = new DistribRulePriority(priorityValue);
	    	// An empty status is rejected here with its own message. A non-empty name that
	    	// RuleStatus does not define makes valueOf throw IllegalArgumentException, which is
	    	// wrapped below.
	    	if (element.getAttribute("status").equals("")) {
	    		throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader : status can not be resolved (no specified value) ");
	    	}
	    	status = RuleStatus.valueOf(element.getAttribute("status"));
	    	
	    	
	    	// Only the first ref-atsuForSegmentFilter is read. The ATSU name is taken from the
	    	// first name element inside its first ref-name, and without a ref-name the rule has no
	    	// ATSU.
	    	NodeList atsuForSegmentFilterNodeList = element.getElementsByTagName("ref-atsuForSegmentFilter");
            if (atsuForSegmentFilterNodeList.getLength() > 0) {
                NodeList keyList = ((Element) atsuForSegmentFilterNodeList.item(0)).getElementsByTagName("ref-name");
                if (keyList.getLength() > 0) {
                    ATSUAirspaceReadOnlyInterface key = null;
                    NodeList atsuKeyList = ((Element) keyList.item(0)).getElementsByTagName("name");
                    ATSUNameReadOnlyInterface atsuName = null;
                    String keyValue = "";
                    if (atsuKeyList.getLength() > 0) {
                        keyValue = atsuKeyList.item(0).getTextContent();
                        atsuName = new ATSUName(keyValue);
                        // Resolution takes two steps: the name text first maps to an ATSU
                        // airspace, which then becomes the key for ATSUXMLReader. An unknown name
                        // fails here, before the second lookup.
                        key = ATSUAirspaceXMLReader.getAO(atsuName);
                        if (key == null) {
                            throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader: ATSUName [key="+ keyValue + "] can not be resolved by ATSUAirspaceXMLReader ");
                        }
                    }
                    // An airspace that ATSUXMLReader cannot resolve also fails the rule, with the
                    // name text in the message.
                    atsuForSegmentFilter = ATSUXMLReader.getAO(key);
                    if (atsuForSegmentFilter == null) {
                        throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader : atsuForSegmentFilter [key= "+keyValue+"] can not be resolved by ATSUXMLReader ");
                    }
                }
            }
	    	
            // Descendant search in document order. Only the first name in each ref-targetsOEs is
            // used, and one without a name is skipped.
            NodeList targetsOEsNodeList = element.getElementsByTagName("ref-targetsOEs");
            if (targetsOEsNodeList.getLength() > 0) {
                for (int i = 0; i < targetsOEsNodeList.getLength(); i++) {
                    NodeList keyList = ((Element) targetsOEsNodeList.item(i)).getElementsByTagName("name");
                    if (keyList.getLength() > 0) {
                    	OENameReadOnlyInterface key = null;
                        elem = (Element) keyList.item(0);
            			String keyValue = keyList.item(0).getTextContent();
            			key = new OEName(keyValue);
                        // An OE name not yet registered with OEXMLReader aborts the whole rule, so
                        // OEs must be read before these rules.
                        targetOE = OEXMLReader.getAO(key);
                        if (targetOE == null) {
                            throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader : targetsOEs [key= "+keyValue+"] can not be resolved by OEXMLReader ");
                        }
                        targetOEList.add(targetOE);
                    }
                }
            }
            // Only the first segmentFilter descendant is used. When there is none, segmentFilter
            // stays null.
            elem = (Element) element.getElementsByTagName("segmentFilter").item(0);
            if (elem != null) {
            	segmentFilter = RuleItemXMLReader.buildAO(elem);
            }
	    	// Target OEs keep document order, and repeated references are added twice.
	    	ao = new PredefinedGeneralInfoRule(name,
	  				                           text,
	  				                           priority,
            		                           status,
            		                           atsuForSegmentFilter,
	                                           targetOEList,
	                                           segmentFilter);
	        // A later rule whose key equals an earlier one replaces it in the registry. The
	        // earlier object stays with whoever received it.
	        map.put(ao.getKey(), ao); 
	    } 
	    catch (DOMException ex) { 
	    	throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader : DOMException : DOMString overloaded ", ex); 
	    }catch (NumberFormatException ex){
	    	// This catch must come before the IllegalArgumentException one, since
	    	// NumberFormatException is its subclass. A bad priority and an unknown status are
	    	// therefore reported under different messages.
	    	throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader : NumberFormatException ", ex); 
	    }catch (IllegalArgumentException ex){
	    	throw new AoCreationException(" PredefinedGeneralInfoRuleXMLReader : IllegalArgumentException ", ex);
	    }
        
		return ao;
	}
      
	/**
	 * Delegates to the static builder, so every instance fills the same shared registry.
	 */
	public PredefinedGeneralInfoRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
 		return PredefinedGeneralInfoRuleXMLReader.buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "PredefinedGeneralInfoRule";
	}

	@Override
	public void setParser() throws BadParameterException {
	
	}

	/**
	 * Returns a new list copied from the registry: a snapshot in HashMap iteration order, empty
	 * until some rule has been built.
	 */
	@Override
	public List<PredefinedGeneralInfoRuleReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<PredefinedGeneralInfoRuleReadOnlyInterface> collection = getAllInstances().values();
		return new java.util.ArrayList<>(collection);
	}
}
