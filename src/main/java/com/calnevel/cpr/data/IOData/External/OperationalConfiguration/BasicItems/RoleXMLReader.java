package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * <code>RoleXMLReader</code> is a class implementing <code>ConstValuesReader</code> for <code>RoleReadOnlyInterface</code>.<br>
 * It reads XML elements and generates complex Role objects (<code>Role</code>).<br>
 * Each Role object is identified with it's RoleNameReadOnlyInterface attribute and is stored into
 * a table, so no Role with same name can not be supported by this class.
 */

public class RoleXMLReader implements ConstValuesReader<RoleReadOnlyInterface>{

  
        // EXCEPTION MESSAGES
      
        private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " RoleXMLReader : element parameter is null ";
        private static final String DOM_EXCEPTION_MESSAGE = " RoleXMLReader : DOMException : DOMString overloaded ";
        private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " RoleXMLReader : NumberFormatException ";

        // XML management for class.
        
        private static final String ISAMAN_XML_READER_CONST="isAMAN";
        /**
         * These strings must match the XML attribute names exactly; changing one changes which
         * attribute is read.
         */
        private static final String CONTROL_XML_READER_CONST="control";
        private static final String TACTICAL_XML_READER_CONST="tactical";
        private static final String IS_DATALINK_XML_READER_CONST="isDatalink";
        private static final String ISDMAN_XML_READER_CONST="isDMAN";
        private static final String MAPPING_TYPE_XML_READER_CONST="mappingType";
        private static final String ISFDO_XML_READER_CONST="isFDO";
        private static final String IS_TECH_SUP_XML_READER_CONST="isTechSup";
        private static final String NAME_XML_READER_CONST="name";
       
        /**
         * <b><code>map</code></b> is a static Map containing all <code>RoleReadOnlyInterface</code>
         * objects which are build by the buildAO() function and keyed by their <code>RoleNameReadOnlyInterface</code>.
         */

        private static Map<RoleNameReadOnlyInterface,RoleReadOnlyInterface> map = new HashMap<RoleNameReadOnlyInterface, RoleReadOnlyInterface>();

        /**
         * @param key <code>RoleNameReadOnlyInterface</code>
         * @return <code>RoleReadOnlyInterface</code> requested instance. Null if not previously defined by
         * <code>buildAO</code> or <code>buildAOFromDomElement</code>
         * methods. Warning: a getAO method call is not enough to build an <code>RoleReadOnlyInterface</code> object,
         * a call to <code>buildAO</code> or <code>buildAOFromDomElement</code> is necessary before.
         */


        public static final RoleReadOnlyInterface getAO(RoleNameReadOnlyInterface key)
        {
          
          // Only roles already stored by buildAO are found, otherwise null. Responsibility, OE and
          // RolesCol readers resolve roles through this lookup, so roles must be built first.
          return map.get(key);
        }
  

        /**
         * @return map of created objects, keyed by name
         */

        public static final Map<RoleNameReadOnlyInterface, RoleReadOnlyInterface> getAllInstances()
        {
          
          // The static map itself is returned, not a copy.
          return map;
        }
        

        /**
         * @param element <code>Element</code> representing the requested <code>Role</code>
         * @return <code>RoleReadOnlyInterface</code> built from <code>Element</code>
         * @throws <code>AoCreationException</code>
         */

        public static final RoleReadOnlyInterface buildAO(Element element) throws AoCreationException
        {
          
           // null Element test

           if( element == null) 
                { 
                  throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
                }
           
           // definition of return result
        
           RoleReadOnlyInterface ao = null; 

           // definition  and init of parameters
           
           boolean control = true;
           // All these Boolean defaults are always replaced by parseBoolean below, which gives
           // true only for "true" in any letter case; a missing attribute or any other text gives
           // false.
           boolean isAMAN = true;
           boolean isDMAN = true;
           boolean isFDO = true;
           boolean isTechSup = true;
           RoleMappingType mappingType = null;
           RoleNameReadOnlyInterface name = null;
           boolean tactical = true;
           boolean isDatalink = true;
           
           // basic attributes mapping and components creation
        
           try 
           {
            // ***** BASIC PART *****
        
            // ***** FIELD NAME:control MANAGEMENT ****
        
                    control = Boolean.parseBoolean(element.getAttribute(CONTROL_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:isAMAN MANAGEMENT ****
        
                    isAMAN = Boolean.parseBoolean(element.getAttribute(ISAMAN_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:isDMAN MANAGEMENT ****
        
                    isDMAN = Boolean.parseBoolean(element.getAttribute(ISDMAN_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:isFDO MANAGEMENT ****
        
                    isFDO = Boolean.parseBoolean(element.getAttribute(ISFDO_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:isTechSup MANAGEMENT ****
        
                    isTechSup = Boolean.parseBoolean(element.getAttribute(IS_TECH_SUP_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:mappingType MANAGEMENT ****
        
                  if (element.getAttribute(MAPPING_TYPE_XML_READER_CONST).equals(""))
                  {
                      // A missing or empty mappingType is rejected here with its own message, so
                      // the lookup below only sees non-empty text.
                      throw new AoCreationException( " RoleXMLReader : mappingType can not be resolved (no specified value) ");
                  }
                  // The attribute text goes to RoleMappingType.valueOf untrimmed, so surrounding
                  // spaces are kept.
                  try
                  {
                      mappingType = RoleMappingType.valueOf(element.getAttribute(MAPPING_TYPE_XML_READER_CONST));
                  }
                  catch (IllegalArgumentException ex)
                  {
                      throw new AoCreationException( " RoleXMLReader : mappingType can not be resolved ", ex);
                  }

        
            // ***** FIELD NAME:name MANAGEMENT ****
        
                   String nameValue = null;
                   // The name becomes the map key; a later role with an equal name replaces this
                   // one.
                   nameValue = element.getAttribute(NAME_XML_READER_CONST);
                   name = new RoleName(nameValue);
                   
        
            // ***** FIELD NAME:tactical MANAGEMENT ****
        
                    tactical = Boolean.parseBoolean(element.getAttribute(TACTICAL_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:isDatalink MANAGEMENT ****
        
                    isDatalink = Boolean.parseBoolean(element.getAttribute(IS_DATALINK_XML_READER_CONST));
                   
        

            // ***** CREATION PART ****
        
            // create the Role with parameters

            ao = new Role( control,  isAMAN,  isDMAN,  isFDO,  isTechSup,  mappingType,  name,  tactical,  isDatalink) ;
          
            // Store created instance
            map.put(ao.getKey(), ao);
            
           } // end try
           
           // catch DOM exception
          catch (DOMException ex) 
              {
                throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex); 
              } 

           // catch Integer format exception
          catch (NumberFormatException ex) 
             {
              // No attribute is parsed as a number here; this branch only wraps a
              // NumberFormatException raised from the calls made above.
              throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex); 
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
        
        public RoleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
        {
          
          // Delegates to the static builder, so both paths share the same map.
          return buildAO(element);
        }

        /**
         * @return <code>String</code> - XML name representing class instances.
         */

        public String getInstanceIdentifier()
        {
          
         // XML element name for Role instances.
         return "Role";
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
         * <code>Role</code> list management.<br>
         * Returns, as a new list, the <code>Role</code> instances already built by buildAO(element).
         *
         * @return list of <code>RoleReadOnlyInterface</code>
         * @throws <code>ReadException</code>
         * @throws <code>AoCreationException</code>
         */

        public List<RoleReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
        {
          Collection<RoleReadOnlyInterface> collection = getAllInstances().values();
          // A new list built from the map values; the order follows HashMap iteration, not the
          // document order.
          return new ArrayList<RoleReadOnlyInterface>(collection);
        }
}
