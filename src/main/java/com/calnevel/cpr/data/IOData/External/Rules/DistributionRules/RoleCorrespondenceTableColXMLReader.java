/*
 * Builds a RoleCorrespondenceTableCol from its XML element. Every direct tableOfDistributedRoles
 * child is turned into a role by RoleForDistributionXMLReader.buildAO, in document order, and the
 * list is wrapped in the collection. readAllItems runs the inherited XmlReader read once and then
 * serves that result from static fields shared by all instances.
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

public class RoleCorrespondenceTableColXMLReader extends XmlReader<RoleCorrespondenceTableColReadOnlyInterface> { 
    
    private static boolean isInitialized = false;    
    /**
     * Static cache, filled by the first readAllItems that returns without throwing and not reread
     * after that.
     */
    private static List<RoleCorrespondenceTableColReadOnlyInterface> items = null;
    
    public RoleCorrespondenceTableColXMLReader(String XMLFilePath) throws BadParameterException {
        // Matches RoleCorrespondenceTableCol as the root element or one level below it.
        super( "RoleCorrespondenceTableCol",XMLFilePath,"/RoleCorrespondenceTableCol|/*/RoleCorrespondenceTableCol" );
    }
    
    public static final RoleCorrespondenceTableColReadOnlyInterface buildAO( Element element ) throws AoCreationException {
        
        if( element == null ) throw new AoCreationException( " RoleCorrespondenceTableColXMLReader : element parameter is null " );        
        
        RoleCorrespondenceTableColReadOnlyInterface ao = null;
        
        Element elem = element;
        
        NodeList elements = null;
        
        ArrayList<RoleForDistributionReadOnlyInterface> tableOfDistributedRolesList =
            new ArrayList<RoleForDistributionReadOnlyInterface>() ;        
        RoleForDistributionReadOnlyInterface tableOfDistributedRole = null;
        
        try {
            
            // Descendants at any depth match this tag. The parent check below drops all but direct
            // children, and zero children still yields a collection over an empty list.
            elements = element.getElementsByTagName( "tableOfDistributedRoles" );
            for( int index = 0; index < elements.getLength(); index++ ) {
                elem = (Element) elements.item( index );
                if( element.equals( elem.getParentNode() ) ) {
                    // An AoCreationException from a role is not wrapped here and ends the whole
                    // table build. DOMException and NumberFormatException are wrapped with this
                    // reader's message.
                    tableOfDistributedRole = RoleForDistributionXMLReader.buildAO( elem );
                    tableOfDistributedRolesList.add( tableOfDistributedRole );
                }
            }
            
            ao = new RoleCorrespondenceTableCol( tableOfDistributedRolesList );
        }
        catch( DOMException ex ) { throw new AoCreationException( " RoleCorrespondenceTableColXMLReader : DOMException : DOMString overloaded ", ex );}
        catch( NumberFormatException ex ) { throw new AoCreationException( " RoleCorrespondenceTableColXMLReader : NumberFormatException ", ex );}
        
        return ao;
    }
    
    
    public RoleCorrespondenceTableColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        
        return buildAO( element );
        
    }    
    
     public synchronized List<RoleCorrespondenceTableColReadOnlyInterface> readAllItems () throws ReadException, AoCreationException {
        
        // The static cache is guarded by the class monitor, since the synchronized method only
        // locks one instance. A second reader built on another file path still gets the first
        // list.
        synchronized (RoleCorrespondenceTableColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
        
    } 
    
    
    
    
} // public class RoleCorrespondenceTableColXMLReader
