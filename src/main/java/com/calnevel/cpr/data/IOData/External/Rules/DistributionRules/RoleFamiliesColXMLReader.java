/*
 * Builds a RoleFamiliesCol from its XML element by handing each direct rolesFamilies child to
 * RoleFamilyXMLReader.buildAO and wrapping the families in document order. readAllItems performs
 * the inherited XmlReader read once and keeps the result in static fields for all instances.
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

public class RoleFamiliesColXMLReader extends XmlReader<RoleFamiliesColReadOnlyInterface> { 
    
    private static boolean isInitialized = false;    
    /**
     * Shared cache for readAllItems; items stays null until a first read succeeds.
     */
    private static List<RoleFamiliesColReadOnlyInterface> items = null;
    
    public RoleFamiliesColXMLReader(String XMLFilePath) throws BadParameterException {
        // XPath union that matches RoleFamiliesCol as the document root or as a child of the root.
        super( "RoleFamiliesCol",XMLFilePath,"/RoleFamiliesCol|/*/RoleFamiliesCol" );
    }
    
    public static final RoleFamiliesColReadOnlyInterface buildAO( Element element ) throws AoCreationException {
        if( element == null ) throw new AoCreationException( " RoleFamiliesColXMLReader : element parameter is null " );        
        RoleFamiliesColReadOnlyInterface ao = null;
        Element elem = element;        
        NodeList elements = null;
        ArrayList<RoleFamilyReadOnlyInterface> rolesFamiliesList = new ArrayList<RoleFamilyReadOnlyInterface>() ;        
        RoleFamilyReadOnlyInterface roleFamily = null;
        
        try {
            
            // Matches at every depth, and the parent check keeps direct children only; a
            // rolesFamilies element nested inside a child is not added here.
            elements = element.getElementsByTagName( "rolesFamilies" );
            for( int index = 0; index < elements.getLength(); index++ ) {
                elem = (Element) elements.item( index );
                if( element.equals( elem.getParentNode() ) ) {
                    roleFamily = RoleFamilyXMLReader.buildAO( elem );
                    rolesFamiliesList.add( roleFamily );
                }
            }
            // No direct children gives a collection over an empty list. A failing family has
            // already aborted the build with AoCreationException.
            ao = new RoleFamiliesCol( rolesFamiliesList );
            
        }
        catch( DOMException ex ) { throw new AoCreationException( " RoleFamiliesColXMLReader : DOMException : DOMString overloaded ", ex );}
        catch( NumberFormatException ex ) { throw new AoCreationException( " RoleFamiliesColXMLReader : NumberFormatException ", ex );}
        
        return ao;
        
    }    
    
    
    public RoleFamiliesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        
        return buildAO( element );        
    }    
    
    
    public synchronized List<RoleFamiliesColReadOnlyInterface> readAllItems () throws ReadException, AoCreationException {
        // Class-level lock around the static cache. A failed read leaves isInitialized false so
        // the next call retries, and after a success every instance gets the same list.
        synchronized (RoleFamiliesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
        
    } 
    
    
    
    
} // public class RoleFamiliesColXMLReader
