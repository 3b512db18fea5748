/*
 * Builds a PredefinedMaintainedDuplicationRulesCol from its XML element by passing each direct
 * predefinedMaintainedDuplicationRules child to
 * PredefinedMaintainedDuplicationRuleXMLReader.buildAO, which also registers every rule in that
 * reader's static map as a side effect. The OEs and responsibilities those rules name must already
 * be built by their readers, or the first unresolved name aborts the collection. readAllItems
 * caches the first inherited read in static fields shared by all instances.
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

public class PredefinedMaintainedDuplicationRulesColXMLReader extends XmlReader<PredefinedMaintainedDuplicationRulesColReadOnlyInterface> { 
    
    private static boolean isInitialized = false;    
    /**
     * Shared by every instance; set once by the first readAllItems that completes without
     * throwing.
     */
    private static List<PredefinedMaintainedDuplicationRulesColReadOnlyInterface> items = null;
    
    public PredefinedMaintainedDuplicationRulesColXMLReader(String XMLFilePath) throws BadParameterException {
        // XPath union that matches the collection element as the document root or as a child of
        // the root.
        super( "PredefinedMaintainedDuplicationRulesCol",XMLFilePath,"/PredefinedMaintainedDuplicationRulesCol|/*/PredefinedMaintainedDuplicationRulesCol" );
    }
    
    
    public static final PredefinedMaintainedDuplicationRulesColReadOnlyInterface buildAO( Element element ) throws AoCreationException {
        
        if( element == null ) throw new AoCreationException( " PredefinedMaintainedDuplicationRulesColXMLReader : element parameter is null " );        
        
        PredefinedMaintainedDuplicationRulesColReadOnlyInterface ao = null;
        
        Element elem = element;
        
        NodeList elements = null;
        
        ArrayList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> predefinedMaintainedDuplicationRulesList =
            new ArrayList<PredefinedMaintainedDuplicationRuleReadOnlyInterface>() ;        
        PredefinedMaintainedDuplicationRuleReadOnlyInterface predefinedMaintainedDuplicationRule = null;
        
        try {
            
            // Only children whose parent is this element are built, and a matching element nested
            // deeper is left out. Children are taken in document order; for example, three direct
            // children give a three-element list in that order.
            elements = element.getElementsByTagName( "predefinedMaintainedDuplicationRules" );
            for( int index = 0; index < elements.getLength(); index++ ) {
                elem = (Element) elements.item( index );
                if( element.equals( elem.getParentNode() ) ) {
                    predefinedMaintainedDuplicationRule = PredefinedMaintainedDuplicationRuleXMLReader.buildAO( elem );
                    predefinedMaintainedDuplicationRulesList.add( predefinedMaintainedDuplicationRule );
                }
            }
            
            // With no matching children, the collection wraps an empty list rather than failing.
            ao = new PredefinedMaintainedDuplicationRulesCol( predefinedMaintainedDuplicationRulesList );
            
        }
        catch( DOMException ex ) { throw new AoCreationException( " PredefinedMaintainedDuplicationRulesColXMLReader : DOMException : DOMString overloaded ", ex );}
        
        catch( NumberFormatException ex ) { throw new AoCreationException( " PredefinedMaintainedDuplicationRulesColXMLReader : NumberFormatException ", ex );}
        
        return ao;
        
    }
    
    
    public PredefinedMaintainedDuplicationRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        
        return buildAO( element );
        
    }    
    
    
    public synchronized List<PredefinedMaintainedDuplicationRulesColReadOnlyInterface> readAllItems () throws ReadException, AoCreationException {
        
        // Locks the class so that readers on different instances share one cache. If
        // super.readAllItems throws, the flag stays false and the next call reads again.
        synchronized (PredefinedMaintainedDuplicationRulesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
        
    } 
    
    
    
    
} // public class PredefinedMaintainedDuplicationRulesColXMLReader
