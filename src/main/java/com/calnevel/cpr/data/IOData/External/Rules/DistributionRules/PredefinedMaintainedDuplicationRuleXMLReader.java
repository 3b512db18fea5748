/*
 * Builds PredefinedMaintainedDuplicationRule objects from XML elements and registers each one in a
 * static map keyed by its rule key, which getAO, getAllInstances and readAllItems then serve.
 * buildAO reads the key, reason, priority and status attributes. It resolves the source OE, target
 * OEs and target responsibilities by name through OEXMLReader.getAO and
 * ResponsibilityXMLReader.getAO, and builds an optional segment filter through RuleItemXMLReader.
 * Those lookups only find objects the other readers have already built, so their elements must be
 * processed first or buildAO fails. readAllItems does no XML reading of its own; it reports
 * whatever buildAO has registered.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;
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

public class PredefinedMaintainedDuplicationRuleXMLReader implements ConstValuesReader<PredefinedMaintainedDuplicationRuleReadOnlyInterface> {
    
    // every instance built so far, by rule key
    private static Map<RuleKeyNameReadOnlyInterface, PredefinedMaintainedDuplicationRuleReadOnlyInterface> map = 
        new HashMap<RuleKeyNameReadOnlyInterface, PredefinedMaintainedDuplicationRuleReadOnlyInterface>();    
    
    
    /**
     * Returns null when no rule with this key has been built yet, or when buildAO for it failed.
     */
    public static final PredefinedMaintainedDuplicationRuleReadOnlyInterface getAO(RuleKeyNameReadOnlyInterface key) {
        return map.get(key);
    }    
    
    /**
     * Hands out the live map itself rather than a copy, so callers see rules registered after the
     * call.
     */
    public static final Map<RuleKeyNameReadOnlyInterface, PredefinedMaintainedDuplicationRuleReadOnlyInterface> getAllInstances() {
        return map; 
    }    
    
    
    
    /**
     * Returns the new rule after registering it. A failure at any step throws before the map is
     * touched, so the registry never holds a half-read rule.
     */
    public static final PredefinedMaintainedDuplicationRuleReadOnlyInterface buildAO( Element element ) throws AoCreationException {
        
        if( element == null ) throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : element parameter is null " );
        
        PredefinedMaintainedDuplicationRuleReadOnlyInterface ao = null;
        
        Element elem = element;
        
        RuleKeyNameReadOnlyInterface ruleKey = null;
        DistributionReasonTextReadOnlyInterface reasonText = null;
        DistribRulePriorityReadOnlyInterface priorityValue = null;
        RuleStatus status = null;
        OEReadOnlyInterface sourceOE = null;
        ArrayList<OEReadOnlyInterface> targetOEsList = new ArrayList<OEReadOnlyInterface>();// here it is an list 
        OEReadOnlyInterface targetOE = null;
        
        ArrayList<ResponsibilityReadOnlyInterface> targetResponsibilitiesList = 
            new ArrayList<ResponsibilityReadOnlyInterface>(); // here it is an list                    
        ResponsibilityReadOnlyInterface targetResponsibility = null;
        
        RuleItemReadOnlyInterface segmentFilter = null;
        
        // Failures in this block are wrapped in AoCreationException by the catches below.
        // NumberFormatException must stay listed before IllegalArgumentException because it is a
        // subclass, and the reversed order would not compile.
        try {
            
            //  Process the attributes             
            
            // the Key 
            String theIndex = null;
            // Per DOM, a missing theIndex attribute comes back from getAttribute as an empty
            // string, not null, and is used for the key as read.
            theIndex = element.getAttribute( "theIndex" );
            RuleKeyName name = new RuleKeyName( theIndex );                
            
            // the DistributionReasonText
            DistributionReasonText text = new DistributionReasonText( element.getAttribute("reason") );
            
            // the DistribRulePriority
            short priorityNumber = -1;
            // Short.parseShort accepts only -32768 to 32767, so values such as "40000" or "2.5",
            // or a missing attribute read as "", throw NumberFormatException, which is wrapped
            // below.
            priorityNumber = Short.parseShort(element.getAttribute("priority"));
            DistribRulePriority priority = new DistribRulePriority(priorityNumber);
            
            // the RuleStatus
            if ( element.getAttribute("status").equals("") ) throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : status can not be resolved (no specified value) " );        
            // Only the empty case is checked above; whatever valueOf throws for an unknown name is
            // wrapped below.
            status = RuleStatus.valueOf( element.getAttribute("status") );
            
            // the OE as a sourceOE         
            NodeList sourceOENodeList = element.getElementsByTagName("ref-sourceOE");
            // getElementsByTagName searches descendants at any depth, and only the first
            // ref-sourceOE in document order is used. With none, the rule is built with a null
            // source OE.
            if (  sourceOENodeList.getLength() >0  ) {
                NodeList keyList = ((Element)sourceOENodeList.item(0)).getElementsByTagName( "name" );  
                // the 'ref-sourceOE' tag has a 'name' child holding the key
                if (  keyList.getLength() >0  ) {
                    
                    OENameReadOnlyInterface key = null;
                    elem = (Element) keyList.item(0);
                    // getTextContent joins all text under the name element and does not trim
                    // whitespace; the text is passed to OEName as read.
                    String keyValue = keyList.item(0).getTextContent();
                    key = new OEName(keyValue);

                    // look up the instance already built by OEXMLReader
                    sourceOE = OEXMLReader.getAO(key);
                    // An unresolved name stops the whole build, so the OE elements must have gone
                    // through OEXMLReader before this rule is read.
                    if( sourceOE == null ) throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : sourceOE [key= "+keyValue+"] can not be resolved by OEXMLReader " );        
                    
                }
            }
                  
            // the OEs as targetOEs : there can be many 'ref-targetOEs' tags
            NodeList targetOEsNodeList = element.getElementsByTagName("ref-targetOEs");
            if (  targetOEsNodeList.getLength() >0   ) {
                
                // Each ref-targetOEs element contributes at most one OE, taken from its first name
                // child; one without a name child is skipped silently. For example, three
                // ref-targetOEs naming A, B and A give the list A, B, A, because duplicates are
                // not removed.
                for ( int i=0; i  < targetOEsNodeList.getLength(); i++) {                     
                    
                    NodeList keyList = ((Element)targetOEsNodeList.item(i)).getElementsByTagName( "name" );
                    
                    if (  keyList.getLength() >0   ) {
                        OENameReadOnlyInterface key = null;
                        elem = (Element) keyList.item(0);
                        String keyValue = keyList.item(0).getTextContent();
                        key = new OEName(keyValue);                        
                        // look up the instance already built by OEXMLReader
                        targetOE = OEXMLReader.getAO(key);
                        // One missing OE aborts the rule even if the other targets resolved, and
                        // the OEs already collected are dropped with the local list.
                        if( targetOE == null ) throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : targetOEs [key= "+keyValue+"] can not be resolved by OEXMLReader " );        
                        targetOEsList.add(targetOE);
                    }                    
                }
            }
            

            //Responsibilities
            
            // the Responsibilities as targetResponsibilities         
            NodeList targetResponsibilitiesNodeList = element.getElementsByTagName("ref-targetResponsibilities");
            // Same pattern as the target OEs: one responsibility per ref-targetResponsibilities
            // element, from its first name child, in document order.
            if (  targetResponsibilitiesNodeList.getLength() >0   ) {
                
                for ( int i=0; i  < targetResponsibilitiesNodeList.getLength(); i++) {                     
                    
                    NodeList keyList = ((Element)targetResponsibilitiesNodeList.item(i)).getElementsByTagName( "name" );
                    
                    if (  keyList.getLength() >0   ) {
                        RespNameReadOnlyInterface key = null;
                        elem = (Element) keyList.item(0);                    
                        String keyValue = keyList.item(0).getTextContent();                    
                        key = new RespName(keyValue);                        
                        targetResponsibility = ResponsibilityXMLReader.getAO(key);
                        // ResponsibilityXMLReader must already have built the responsibility with
                        // this name, otherwise the rule cannot be created.
                        if( targetResponsibility == null ) throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : targetResponsibilities [key= "+keyValue+"] can not be resolved by ResponsibilityXMLReader " );   
                        targetResponsibilitiesList.add(targetResponsibility);
                    }
                }
                
            }            
            
            
            
            // item(0) returns null when no segmentFilter descendant exists, which leaves the
            // filter null; when several exist, only the first in document order is built.
            elem = (Element) element.getElementsByTagName("segmentFilter").item(0);            
            if( elem != null ) {
                segmentFilter = RuleItemXMLReader.buildAO(elem);                
            }
            
            
            // Target lists with no entries are passed as empty lists, never null, while sourceOE
            // and segmentFilter may be null. The rule is then registered under the key it reports
            // through getKey, not the raw attribute string.
            ao = new PredefinedMaintainedDuplicationRule  (
                name, 
                text, 
                priority, 
                status, 
                sourceOE, 
                targetOEsList, 
                targetResponsibilitiesList,
                segmentFilter
                );
            
            // store this new instance in the map   
            map.put( ao.getKey(), ao );           
            
        }        
        catch( DOMException ex ) { throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : DOMException : DOMString overloaded ", ex );}
        
        catch( NumberFormatException ex ) { throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : NumberFormatException ", ex );}
        
        catch( IllegalArgumentException ex ) { throw new AoCreationException( " PredefinedMaintainedDuplicationRuleXMLReader : IllegalArgumentException ", ex );}
        
        return ao;
        
    }
    
    
    
    /**
     * Instance entry point that delegates to the static builder, so it also registers the rule in
     * the shared static map.
     */
    public  PredefinedMaintainedDuplicationRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        
        return buildAO( element );
        
    }
    
    
    public String getInstanceIdentifier() {
        
        return "PredefinedMaintainedDuplicationRule";
    }
    
    
    public void setParser() throws BadParameterException {
        
    }
    
    
    /**
     * Reads nothing from XML. It returns a new java.util.ArrayList copied from the registry's
     * values, so changing the list leaves the map alone. The list is empty until buildAO has run,
     * and its order follows HashMap iteration, not document order.
     */
    public List<PredefinedMaintainedDuplicationRuleReadOnlyInterface> readAllItems () throws ReadException, AoCreationException {
        
        Collection<PredefinedMaintainedDuplicationRuleReadOnlyInterface> collection = getAllInstances().values();
        
        return new java.util.ArrayList<PredefinedMaintainedDuplicationRuleReadOnlyInterface>(collection);
        
    }
    
    
} // public class PredefinedMaintainedDuplicationRuleXMLReader
