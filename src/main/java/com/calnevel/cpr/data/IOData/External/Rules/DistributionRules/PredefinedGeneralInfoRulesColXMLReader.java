/*
 * Turns a PredefinedGeneralInfoRulesCol XML element into its collection object. Each direct
 * predefinedGeneralInfoRules child is built by PredefinedGeneralInfoRuleXMLReader.buildAO, and the
 * results are wrapped in a PredefinedGeneralInfoRulesCol. readAllItems keeps the first result of
 * the inherited XmlReader read in static fields, so all instances share one list once it has been
 * read.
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

public class PredefinedGeneralInfoRulesColXMLReader extends XmlReader<PredefinedGeneralInfoRulesColReadOnlyInterface> { 
    
    private static boolean isInitialized = false;    
    /**
     * Static cache for readAllItems; isInitialized turns true only after a read that did not
     * throw.
     */
    private static List<PredefinedGeneralInfoRulesColReadOnlyInterface> items = null;
    
    public PredefinedGeneralInfoRulesColXMLReader(String XMLFilePath) throws BadParameterException {
        // The third argument is an XPath union that matches the element either as the document
        // root or as a child of the root.
        super( "PredefinedGeneralInfoRulesCol",XMLFilePath,"/PredefinedGeneralInfoRulesCol|/*/PredefinedGeneralInfoRulesCol" );
    }
    
    public static final PredefinedGeneralInfoRulesColReadOnlyInterface buildAO( Element element ) throws AoCreationException {
        
        if( element == null ) throw new AoCreationException( " PredefinedGeneralInfoRulesColXMLReader : element parameter is null " );        
        
        PredefinedGeneralInfoRulesColReadOnlyInterface ao = null;
        
        Element elem = element;
        
        NodeList elements = null;
        
        ArrayList<PredefinedGeneralInfoRuleReadOnlyInterface> predefinedGeneralInfoRulesList =
            new ArrayList<PredefinedGeneralInfoRuleReadOnlyInterface>() ;        
        PredefinedGeneralInfoRuleReadOnlyInterface predefinedGeneralInfoRule = null;
        
        try {
            
            // getElementsByTagName returns matching descendants at every depth, so the parent test
            // below keeps only direct children; with none, the collection is built over an empty
            // list.
            elements = element.getElementsByTagName( "predefinedGeneralInfoRules" );
            for( int index = 0; index < elements.getLength(); index++ ) {
                elem = (Element) elements.item( index );
                if( element.equals( elem.getParentNode() ) ) {
                    // A child failure comes back as AoCreationException and ends the whole
                    // collection build, since only DOMException and NumberFormatException are
                    // wrapped here.
                    predefinedGeneralInfoRule = PredefinedGeneralInfoRuleXMLReader.buildAO( elem );
                    predefinedGeneralInfoRulesList.add( predefinedGeneralInfoRule );
                }
            }
            
            ao = new PredefinedGeneralInfoRulesCol( predefinedGeneralInfoRulesList );
            
            
        }
        catch( DOMException ex ) { throw new AoCreationException( " PredefinedGeneralInfoRulesColXMLReader : DOMException : DOMString overloaded ", ex );}
        
        catch( NumberFormatException ex ) { throw new AoCreationException( " PredefinedGeneralInfoRulesColXMLReader : NumberFormatException ", ex );}
        
        return ao;
        
    }
    
    
    public PredefinedGeneralInfoRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        
        return buildAO( element );
        
    }    
    
    
    public synchronized List<PredefinedGeneralInfoRulesColReadOnlyInterface> readAllItems () throws ReadException, AoCreationException {
        
        // The class lock, not the instance lock taken by synchronized, is what guards the static
        // cache across instances. Later calls return the first list even on a reader made with
        // another file path.
        synchronized (PredefinedGeneralInfoRulesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
        
    } 
    
    
    
    
    
    
} // public class PredefinedGeneralInfoRulesColXMLReader
