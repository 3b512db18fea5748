package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUIdentifier;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespIdentifier;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * <code>ResponsibilityXMLReader</code> is a class implementing <code>ConstValuesReader</code> for <code>ResponsibilityReadOnlyInterface</code>.<br>
 * It reads XML elements and generates complex Responsibility objects (<code>Responsibility</code>).<br>
 * Each Responsibility object is identified with it's RespNameReadOnlyInterface attribute and is stored into
 * a table, so no Responsibility with same name can not be supported by this class.
 */

public class ResponsibilityXMLReader implements ConstValuesReader<ResponsibilityReadOnlyInterface>{

  
        // EXCEPTION MESSAGES
      
        private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ResponsibilityXMLReader : element parameter is null ";
        /**
         * Shared by the catch blocks below, so every failure of one kind gives the same text.
         */
        private static final String DOM_EXCEPTION_MESSAGE = " ResponsibilityXMLReader : DOMException : DOMString overloaded ";
        private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ResponsibilityXMLReader : NumberFormatException ";

        // XML management for class.
        
        private static final String CONTROL_XML_READER_CONST="control";
        /**
         * These strings must match the XML attribute names exactly; changing one changes which
         * attribute is read.
         */
        private static final String NAME_XML_READER_CONST="name";
        private static final String REQUIRINGFREQ_XML_READER_CONST="requiringFreq";
        private static final String ATSUIDENTIFIER_XML_READER_CONST="theATSUIdentifier";
        private static final String RESPIDENTIFIER_XML_READER_CONST="theRespIdentifier";
       
        /**
         * <b><code>map</code></b> is a static Map containing all <code>ResponsibilityReadOnlyInterface</code>
         * objects which are build by the buildAO() function and keyed by their <code>RespNameReadOnlyInterface</code>.
         */

        private static Map<RespNameReadOnlyInterface,ResponsibilityReadOnlyInterface> map = new HashMap<RespNameReadOnlyInterface, ResponsibilityReadOnlyInterface>();

        /**
         * @param key <code>RespNameReadOnlyInterface</code>
         * @return <code>ResponsibilityReadOnlyInterface</code> requested instance. Null if not previously defined by
         * <code>buildAO</code> or <code>buildAOFromDomElement</code>
         * methods. Warning: a getAO method call is not enough to build an <code>ResponsibilityReadOnlyInterface</code> object,
         * a call to <code>buildAO</code> or <code>buildAOFromDomElement</code> is necessary before.
         */


        public static final ResponsibilityReadOnlyInterface getAO(RespNameReadOnlyInterface key)
        {
          
          // Only responsibilities already stored by buildAO are found; anything else gives null. A
          // later element with an equal key replaces the earlier entry.
          return map.get(key);
        }
  

        /**
         * @return map of created objects, keyed by name
         */

        public static final Map<RespNameReadOnlyInterface, ResponsibilityReadOnlyInterface> getAllInstances()
        {
          
          // The static map itself is returned, not a copy.
          return map;
        }
        

        /**
         * @param element <code>Element</code> representing the requested <code>Responsibility</code>
         * @return <code>ResponsibilityReadOnlyInterface</code> built from <code>Element</code>
         * @throws <code>AoCreationException</code>
         */

        public static final ResponsibilityReadOnlyInterface buildAO(Element element) throws AoCreationException
        {
          
           // null Element test

           if( element == null) 
                { 
                  throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
                }
           
           // definition of return result
        
           ResponsibilityReadOnlyInterface ao = null; 

           // definition  and init of parameters
           
           RespNameReadOnlyInterface name = null;
           // Both defaults are always replaced by parseBoolean below, which gives true only for
           // "true" in any letter case; a missing attribute or "yes" gives false.
           boolean control = true;
           boolean requiringFreq = true;
           // The lists start empty, so a responsibility with no compatibleRoles or eligibilityArea
           // references is built with empty lists rather than null.
           ArrayList<RoleReadOnlyInterface> compatibleRolesList = new ArrayList<RoleReadOnlyInterface>();
           RoleReadOnlyInterface compatibleRole = null;
           ArrayList<ControlVolumeReadOnlyInterface> eligibilityAreaList = new ArrayList<ControlVolumeReadOnlyInterface>();
           ControlVolumeReadOnlyInterface eligibilityArea = null;
           ATSUIdentifier atsuIdentifier = null;
           RespIdentifier respIdentifier = null;
           
           // basic attributes mapping and components creation
        
           try 
           {
            // ***** BASIC PART *****
        
            // ***** FIELD NAME:name MANAGEMENT ****
        
                   String nameValue = null;
                   nameValue = element.getAttribute(NAME_XML_READER_CONST);
                   name = new RespName(nameValue);
                   
        
            // ***** FIELD NAME:control MANAGEMENT ****
        
                    control = Boolean.parseBoolean(element.getAttribute(CONTROL_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:requiringFreq MANAGEMENT ****
        
                    requiringFreq = Boolean.parseBoolean(element.getAttribute(REQUIRINGFREQ_XML_READER_CONST));
                   
        
            // ***** FIELD NAME:theATSUIdentifier MANAGEMENT ****
        
                   // ************** NULL VALUE IS POSSIBLE **************
        
                   // get value of field
                   
                   String atsuIdentifierValue = null;
                   atsuIdentifierValue = element.getAttribute(ATSUIDENTIFIER_XML_READER_CONST);
        
                   // an empty value leaves the identifier null
                   if(!atsuIdentifierValue.equals(""))
                   {
                     // A non-empty value must parse as a short, e.g. "12"; "abc" or "70000" throws
                     // NumberFormatException, reported as an AoCreationException.
                     atsuIdentifier = new ATSUIdentifier(Short.parseShort(atsuIdentifierValue));
                   }
                   
        
            // ***** FIELD NAME:theRespIdentifier MANAGEMENT ****
        
                   // ************** NULL VALUE IS POSSIBLE **************
        
                   // get value of field
                   
                   String respIdentifierValue = null;
                   respIdentifierValue = element.getAttribute(RESPIDENTIFIER_XML_READER_CONST);
        
                   // an empty value leaves the identifier null
                   if(!respIdentifierValue.equals(""))
                   {
                     // Same parsing rule as theATSUIdentifier: a non-empty value must fit in a
                     // short.
                     respIdentifier = new RespIdentifier(Short.parseShort(respIdentifierValue));
                   }
                   

            // ***** COMPLEX PART *****
        
            // ***** FIELD NAME:compatibleRoles MANAGEMENT ****
        
                   // get all ref-compatibleRoles 
                   NodeList compatibleRolesNodeList = element.getElementsByTagName("ref-compatibleRoles"); 
                   // getElementsByTagName also returns ref-compatibleRoles nested at any depth;
                   // every one found is resolved and added, and the same role listed twice is
                   // added twice.
                   if ( compatibleRolesNodeList.getLength() > 0 )
                   {

         // get all ref
                       for ( int i=0; i < compatibleRolesNodeList.getLength(); i++)
                       {
                         NodeList keyList = ((Element)compatibleRolesNodeList.item(i)).getElementsByTagName("name");
                         // A reference without a name element is skipped without error.
                         if (keyList.getLength() > 0 )
                         {
        
                           // get the byKey or value
                           RoleNameReadOnlyInterface key = null;
                           String keyValue = keyList.item(0).getTextContent();
                           key = new RoleName(keyValue);
                   
                           // get the instance
                           compatibleRole = RoleXMLReader.getAO(key);
                   
                           // AO creation exception if not a key identification
                           if(compatibleRole == null)
                           {
                               // Roles must be built before the responsibilities that refer to
                               // them; one unknown role aborts the whole element and nothing is
                               // stored for it.
                               String MESSAGE = " ResponsibilityXMLReader : compatibleRoles [key= "+keyValue+"] can not be resolved by RoleXMLReader ";
                               throw new AoCreationException( MESSAGE);
                           }
        
                           // adds the resolved object
                           compatibleRolesList.add(compatibleRole);
        
                         } // end if (name length >0 )
                       } // end for (i)
                       
                   } // end if (ref-compatibleRoles length > 0 )
                   
        
            // ***** FIELD NAME:eligibilityArea MANAGEMENT ****
        
                   // get all ref-eligibilityArea 
                   NodeList eligibilityAreaNodeList = element.getElementsByTagName("ref-eligibilityArea"); 
                   if ( eligibilityAreaNodeList.getLength() > 0 )
                   {

         // get all ref
                       for ( int i=0; i < eligibilityAreaNodeList.getLength(); i++)
                       {
                         // Only the first ref-airspaceVolume inside each ref-eligibilityArea is
                         // used; a ref-eligibilityArea without one is skipped.
                         NodeList keyList = ((Element)eligibilityAreaNodeList.item(i)).getElementsByTagName("ref-airspaceVolume");
                         if (keyList.getLength() > 0 )
                         {
                            // a foreign key on a ControlVolume is a foreign key on an AirspaceVolume

        
                           // get the byKey or value 
        
                           // get name field of the key item :
                           AirspaceVolumeReadOnlyInterface airspaceVolume = null;
                           NodeList airspaceVolumeKeyList = ((Element)keyList.item(0)).getElementsByTagName("name");
                           AirspaceVolumeNameReadOnlyInterface airspaceVolumeName = null;
                           // keyValue starts as "" so the messages below can still be built when
                           // the reference carries no name element.
                           String keyValue = "";
                           if( airspaceVolumeKeyList.getLength() > 0 )
                           {
                             keyValue = airspaceVolumeKeyList.item(0).getTextContent();
                             airspaceVolumeName = new AirspaceVolumeName(keyValue);
                        
                             // get the instance
                             airspaceVolume = AirspaceVolumeXMLReader.getAO(airspaceVolumeName); 
                        
                             // AO creation exception if not a key identification
                             if(airspaceVolume == null)
                             {
                                // The airspace volume must already have been built by
                                // AirspaceVolumeXMLReader.
                                String MESSAGE = " ResponsibilityXMLReader: AirspaceVolumeName [key=" + keyValue + "] can not be resolved by AirspaceVolumeXMLReader ";
                                throw new AoCreationException( MESSAGE );
                            
                             } // end if(airspaceVolume == null)
                             
        
                           } // end if (airspaceVolumeKeyList > 0 )
        
                         // The control volume is looked up by the resolved airspace volume object
                         // rather than by name, so control volumes must be built before this
                         // responsibility.
                         eligibilityArea = ControlVolumeXMLReader.getAO(airspaceVolume);
                   
                           // AO creation exception if not a key identification
                           if(eligibilityArea == null)
                           {
                               // keyValue here is the airspace volume name, because no separate
                               // control volume key is read.
                               String MESSAGE = " ResponsibilityXMLReader : eligibilityArea [key= "+keyValue+"] can not be resolved by ControlVolumeXMLReader ";
                               throw new AoCreationException( MESSAGE );
                           }
        
                           // adds the resolved object
                           eligibilityAreaList.add(eligibilityArea);
        
                         } // end if (ref-airspaceVolume length >0 )
                       } // end for (i)
                       
                   } // end if (ref-eligibilityArea length > 0 )
                   

            // ***** CREATION PART ****
        
            // create the Responsibility with parameters

            ao = new Responsibility( name,  control,  requiringFreq,  compatibleRolesList,  eligibilityAreaList, atsuIdentifier, respIdentifier) ;
          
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
              // Covers the two identifier parses above; the Boolean parses never throw it.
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
        
        public ResponsibilityReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
        {
          
          // Delegates to the static builder, so both paths share the same map.
          return buildAO(element);
        }

        /**
         * @return <code>String</code> - XML name representing class instances.
         */

        public String getInstanceIdentifier()
        {
          
         // XML element name for Responsibility instances.
         return "Responsibility";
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
         * <code>Responsibility</code> list management.<br>
         * Returns, as a new list, the <code>Responsibility</code> instances already built by buildAO(element).
         *
         * @return list of <code>ResponsibilityReadOnlyInterface</code>
         * @throws <code>ReadException</code>
         * @throws <code>AoCreationException</code>
         */

        public List<ResponsibilityReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
        {
          Collection<ResponsibilityReadOnlyInterface> collection = getAllInstances().values();
          // A new list built from the map values, so changing it leaves the map untouched; the
          // order follows HashMap iteration.
          return new ArrayList<ResponsibilityReadOnlyInterface>(collection);
        }
}
