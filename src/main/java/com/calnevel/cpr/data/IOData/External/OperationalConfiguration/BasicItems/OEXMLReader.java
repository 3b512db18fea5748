package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndex;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * <code>OEXMLReader</code> is a class implementing <code>ConstValuesReader</code> for <code>OEReadOnlyInterface</code>.<br>
 * It reads XML elements and generates complex OE objects (<code>OE</code>).<br>
 * Each OE object is identified with it's OENameReadOnlyInterface attribute and is stored into
 * a table, so no OE with same name can not be supported by this class.
 */

public class OEXMLReader implements ConstValuesReader<OEReadOnlyInterface>{

        
        /**
         * <b><code>map</code></b> is a static Map containing all <code>OEReadOnlyInterface</code>
         * objects which are build by the buildAO() function and keyed by their <code>OENameReadOnlyInterface</code>.
         */

        private static Map<OENameReadOnlyInterface,OEReadOnlyInterface> map = new HashMap<OENameReadOnlyInterface, OEReadOnlyInterface>();
        
        /**
         * @param key <code>OENameReadOnlyInterface</code>
         * @return <code>OEReadOnlyInterface</code> requested instance. Null if not previously defined by
         * <code>buildAO</code> or <code>buildAOFromDomElement</code>
         * methods. Warning: a getAO method call is not enough to build an <code>OEReadOnlyInterface</code> object,
         * a call to <code>buildAO</code> or <code>buildAOFromDomElement</code> is necessary before.
         */


        public static final OEReadOnlyInterface getAO(OENameReadOnlyInterface key)
        {
          
          // Only objects already stored by buildAO are found; a name not yet built gives null.
          // Building a second element with an equal key replaces the earlier entry in the map.
          return map.get(key);
        }
  

        /**
         * @return map of created objects, keyed by name
         */

        public static final Map<OENameReadOnlyInterface, OEReadOnlyInterface> getAllInstances()
        {
          
          // The static map itself is returned, not a copy, so later buildAO calls show through it
          // and changes made by a caller affect later lookups.
          return map;
        }
        

        /**
         * @param element <code>Element</code> representing the requested <code>OE</code>
         * @return <code>OEReadOnlyInterface</code> built from <code>Element</code>
         * @throws <code>AoCreationException</code>
         */

        public static final OEReadOnlyInterface buildAO(Element element) throws AoCreationException
        {
          
           // null Element test

           if( element == null) 
                { 
                  throw new AoCreationException(" OEXMLReader : element parameter is null ");
                }
           
           // definition of return result
        
           OEReadOnlyInterface ao = null; 


           // definition  and init of parameters
           
           OENameReadOnlyInterface name = null;
           OEIndexReadOnlyInterface theOEIndex = null;
           // responsibleOf and roleOf stay null when the element carries no usable reference, and
           // the OE is then created with null for them.
           ResponsibilityReadOnlyInterface responsibleOf = null;
           RoleReadOnlyInterface roleOf = null;
           
           // basic attributes mapping and components creation
        
           try 
           {
       
            // ***** BASIC PART *****
        
            // ***** FIELD NAME:name MANAGEMENT ****
        
                   String nameValue = null;
                   nameValue = element.getAttribute("name");
                   name = new OEName(nameValue);
                   
        
            // ***** FIELD NAME:theOEIndex MANAGEMENT ****
        
                   //************** NOT NULL **************
        
                   short theOEIndexValue = -1; // short not null default init
                   // A missing, non-numeric or out-of-range index (outside -32768..32767, e.g.
                   // "40000") makes parseShort throw; the catch below reports it as an
                   // AoCreationException and nothing is stored.
                   theOEIndexValue = Short.parseShort(element.getAttribute("theOEIndex"));
                   OEIndex index = new OEIndex(theOEIndexValue);
                   
        
            // ***** COMPLEX PART *****
        
            // ***** FIELD NAME:responsibleOf MANAGEMENT ****
        
                   // get all ref-responsibleOf 
                   NodeList responsibleOfNodeList = element.getElementsByTagName("ref-responsibleOf"); 
                   // getElementsByTagName searches all descendants, not only direct children, and
                   // only the first ref-responsibleOf and its first name are read; any further
                   // ones are ignored.
                   if ( responsibleOfNodeList.getLength() > 0 )
                   {

                       // get the first ref-responsibleOf 
                       NodeList keyList = ((Element)responsibleOfNodeList.item(0)).getElementsByTagName("name");
                       // A reference with no name element is skipped without error, leaving
                       // responsibleOf null.
                       if (keyList.getLength() > 0 )
                       {
        
                         // get the byKey or value
                         RespNameReadOnlyInterface respKey = null;
                         String keyValue = keyList.item(0).getTextContent();
                         respKey = new RespName(keyValue);
                 
                         // get the instance
                         responsibleOf = ResponsibilityXMLReader.getAO(respKey);
                 
                         // AO creation exception if not a key identification
                         if(responsibleOf == null)
                         {
                             // Responsibilities must be built before any OE that refers to them;
                             // otherwise the lookup gives null and this whole OE is rejected.
                             throw new AoCreationException(" OEXMLReader : responsibleOf [key= "+keyValue+"] can not be resolved by ResponsibilityXMLReader ");
        
                         } // end if (ref-responsibleOf <> null)
                       } // end if (name length > 0 )
                       
                   } // end if (ref-responsibleOf length > 0 )
                   
        
            // ***** FIELD NAME:roleOf MANAGEMENT ****
        
                   // get all ref-roleOf 
                   NodeList roleOfNodeList = element.getElementsByTagName("ref-roleOf"); 
                   // Same rules as responsibleOf: first ref-roleOf found at any depth, first name
                   // inside it, none means null.
                   if ( roleOfNodeList.getLength() > 0 )
                   {

                       // get the first ref-roleOf 
                       NodeList keyList = ((Element)roleOfNodeList.item(0)).getElementsByTagName("name");
                       if (keyList.getLength() > 0 )
                       {
        
                         // get the byKey or value
                         RoleNameReadOnlyInterface roleKey = null;
                         String keyValue = keyList.item(0).getTextContent();
                         roleKey = new RoleName(keyValue);
                 
                         // get the instance
                         roleOf = RoleXMLReader.getAO(roleKey);
                 
                         // AO creation exception if not a key identification
                         if(roleOf == null)
                         {
                             // Roles must be built before the OEs that refer to them.
                             throw new AoCreationException(" OEXMLReader : roleOf [key= "+keyValue+"] can not be resolved by RoleXMLReader ");
        
                         } // end if (ref-roleOf <> null)
                       } // end if (name length > 0 )
                       
                   } // end if (ref-roleOf length > 0 )
                   

            // ***** CREATION PART ****
        
            // create the OE with parameters

            ao = new OE( name,  index, responsibleOf, roleOf) ;
          
            // Store created instance
            map.put(ao.getKey(), ao);
            
           } // end try
           
           // catch DOM exception
          catch (DOMException ex) 
              {
                // getTextContent may raise a DOMException when the text is too long for a
                // DOMString; it is rethrown wrapped.
                throw new AoCreationException(" OEXMLReader : DOMException : DOMString overloaded ", ex); 
              } 

           // catch Integer format exception
          catch (NumberFormatException ex) 
             {
              throw new AoCreationException(" OEXMLReader : NumberFormatException ", ex); 
             } 
           
           // *** end  CREATION PART ****

           
         // return result 
         return ao;
        } // end buildAO
  

        /**
         * @param element
         * @return <code>AO</code> created from element
         * @throws <code>AoCreationException</code>
         */
        
        public OEReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
        {
          
          // Delegates to the static builder, so objects built through a reader instance land in
          // the same shared map as static calls.
          return buildAO(element);
        }

        /**
         * @return <code>String</code> - XML name representing class instances.
         */

        public String getInstanceIdentifier()
        {
          
          return "OE";
        }


        
        // setParser() is not Implemented: no extern data file used to set reader
        
        /**
         * @set parser not implemented
         */
        
        public void setParser() throws BadParameterException
        {
          // Does nothing; this reader takes no configuration of its own.
          return;
        }

        
        //************************************** ReadMethods ********************************************

        /**
         * <code>OE</code> list management.<br>
         * Returns, as a new list, the <code>OE</code> instances already built by buildAO(element).
         *
         * @return list of <code>OEReadOnlyInterface</code>
         * @throws <code>ReadException</code>
         * @throws <code>AoCreationException</code>
         */

        public List<OEReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
        {
          
            // The values are copied into a new list, so changing the list leaves the map
            // untouched; the order follows HashMap iteration, not the document order.
            Collection<OEReadOnlyInterface> collection = getAllInstances().values();
            return new ArrayList<OEReadOnlyInterface>(collection);
        }
}
