package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.ATSUCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemMission;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceProximity;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Builds {@link SystemInstanceReadOnlyInterface}
 * 
 * <br>PrimaryKey: name
 * 
 */
public class SystemInstanceXMLReader implements ConstValuesReader<SystemInstanceReadOnlyInterface>{

    /**
     * Registry shared for the life of the class, keyed by system instance name;
     * RegionOfSystemInstancesXMLReader resolves its references against it. An equal key built
     * later replaces the earlier entry.
     */
    private static Map<SystemInstanceNameReadOnlyInterface, SystemInstanceReadOnlyInterface> map=new HashMap<SystemInstanceNameReadOnlyInterface, SystemInstanceReadOnlyInterface>();

    /**
    * Retrieves instance of SystemInstanceReadOnlyInterface
    * corresponding to supplied primary key 
    * @param key the object primary key to retrieve the instance
    * @return the instance of SystemInstanceReadOnlyInterface corresponding to supplied
    * primary key
    */
    public final static SystemInstanceReadOnlyInterface getAO(SystemInstanceNameReadOnlyInterface key) {
            // Returns null when no instance was built under this key.
            return map.get(key);
    }

    /**
    * provide a Map of all created SystemInstanceReadOnlyInterface 
    * @return a Map of all created SystemInstanceReadOnlyInterface 
    * @category accessor
    */
    public final static Map<SystemInstanceNameReadOnlyInterface, SystemInstanceReadOnlyInterface> getAllInstances() {
            // The registry itself, not a copy; changes made through it affect every lookup.
            return map;
    }

    /**
    * Build instance of SystemInstanceReadOnlyInterface
    * from provided DOM element and register it by its primary key.
    * @param element of a DOM Document that holds the definition
    * of the instance to be created
    * @return the instance of SystemInstanceReadOnlyInterface
    * @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
    * throws  AoCreationException
    * @category static method
    */
    public final static SystemInstanceReadOnlyInterface buildAO(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {

            if (element == null) {
                    throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : element parameter is null ");
            }
            SystemInstanceReadOnlyInterface ao = null;
            NodeList elements =null;
            Element elem = element;

            //* object primary key attribute definition
            SystemInstanceNameReadOnlyInterface systemInstanceName=null;

            //**isInterOperable
            boolean isInterOperable= true ; 

            //**proximity
            SystemInstanceProximity proximity=null;

            //**mission
            SystemMission mission=null;

            //**theProtocolType
            ATSUCapability theProtocolType=null;

            //**isOCATS
            boolean isOCATS= true ; 

            ////* objects given by their associated XMLReaders
            //&ATSUs
            ArrayList<ATSUReadOnlyInterface> listATSUs = new ArrayList<ATSUReadOnlyInterface>();		
                    ATSUReadOnlyInterface atsu = null;
            //&systemLPs
            ArrayList<LPReadOnlyInterface> listsystemLPs = new ArrayList<LPReadOnlyInterface>();		
                    LPReadOnlyInterface systemLP = null;
            //&systemConfigurationUnits
            ArrayList<SystemConfigurationUnitReadOnlyInterface> listsystemConfigurationUnits = new ArrayList<SystemConfigurationUnitReadOnlyInterface>();		
                    SystemConfigurationUnitReadOnlyInterface systemConfigurationUnit = null;
            try {

                    //* basic attribute types definition
                            //& name
                            String nameValue = null ;
                            nameValue= element.getAttribute("name");
                            // The name and the two flags are not checked for emptiness. The flags
                            // go through parseBoolean, so a missing or non-true value gives false,
                            // and the initial true values are always overwritten.
                            systemInstanceName= new SystemInstanceName(nameValue);
                            //& isInterOperable
                            isInterOperable= Boolean.parseBoolean(element.getAttribute("isInterOperable"));
                            //& proximity
                            if(element.getAttribute("proximity").equals("")) throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : proximity can not be resolved (no specified value) ");
                            // The empty check gives a clear AoCreationException for a missing
                            // attribute. If valueOf rejects the text, its IllegalArgumentException
                            // is wrapped below.
                            proximity = SystemInstanceProximity.valueOf(( element.getAttribute("proximity")));
                            //& mission
                            if(element.getAttribute("mission").equals("")) throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : mission can not be resolved (no specified value) ");
                            // Same rule as proximity: emptiness is checked here, the value itself
                            // is left to valueOf.
                            mission = SystemMission.valueOf(( element.getAttribute("mission")));
                            //& theProtocolType
                            if(element.getAttribute("theProtocolType").equals("")) throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : theProtocolType can not be resolved (no specified value) ");
                            // Same rule for the protocol type.
                            theProtocolType = ATSUCapability.valueOf(( element.getAttribute("theProtocolType")));
                            //& isOCATS
                            isOCATS= Boolean.parseBoolean(element.getAttribute("isOCATS"));

                    // ATSUs referenced by their ATSU name, resolved through ATSUAirspaceXMLReader then ATSUXMLReader
                    NodeList ATSUsNodeList=element.getElementsByTagName("ref-ATSUs");
                    // ref-ATSUs are matched at any depth below this element, not only as direct
                    // children.
                    if(ATSUsNodeList.getLength()>0){
                    for (int i=0;i<ATSUsNodeList.getLength();i++){
                    // ref-ATSUs
                            NodeList keyList=((Element)ATSUsNodeList.item(i)).getElementsByTagName("ref-name");
                            // A reference without ref-name is skipped; only the first ref-name and
                            // its first name are read.
                            if(keyList.getLength()>0){
                                ATSUAirspaceReadOnlyInterface atsuAirspace=null;
                                NodeList nameList=((Element)keyList.item(0)).getElementsByTagName("name");
                                ATSUNameReadOnlyInterface atsuName=null;
                                String keyValue="";
                                        // Without a name child, atsuAirspace stays null and
                                        // keyValue stays empty for the message below; the null
                                        // airspace is passed on as is.
                                        if (nameList.getLength()>0){
                                            keyValue=nameList.item(0).getTextContent();
                                            atsuName= new ATSUName(keyValue);
                                            // The airspace must already be registered by
                                            // ATSUAirspaceXMLReader, so airspaces are read before
                                            // system instances.
                                            atsuAirspace = ATSUAirspaceXMLReader.getAO(atsuName);
                                            if(atsuAirspace == null){
                                                throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader: "
                                                        + "ATSUName [key=" + keyValue + "] can not be resolved by ATSUAirspaceXMLReader ");
                                            }
                                        }
                                // Second lookup step: the ATSU is found by its airspace, so
                                // ATSUXMLReader must also have built it beforehand.
                                atsu = ATSUXMLReader.getAO(atsuAirspace);
                                    if(atsu == null) 
                                    throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : ATSUs [key= " + keyValue + "] can not be resolved by ATSUXMLReader ");
                                // Document order is kept, and repeated references are added again.
                                listATSUs.add(atsu);
                            }
                    }
                    }
                    // systemLPs, direct children only
                    elements=element.getElementsByTagName("systemLPs");

                    for(int i=0;i<elements.getLength();i++) {

                            elem = (Element) elements.item(i);
                            // getElementsByTagName also returns nested matches; the parent test
                            // keeps direct children only, so systemLPs of inner objects are not
                            // taken.
                            if (element.equals(elem.getParentNode())) {
                                    //* build attribute list 
                                    systemLP = LPXMLReader.buildAO(elem);
                                    listsystemLPs.add(systemLP);
                            }
                    }	
                    // systemConfigurationUnits, direct children only
                    elements=element.getElementsByTagName("systemConfigurationUnits");

                    for(int i=0;i<elements.getLength();i++) {

                            elem = (Element) elements.item(i);
                            // Configuration units are built here rather than looked up, so each
                            // system instance gets its own new unit objects.
                            if (element.equals(elem.getParentNode())) {
                                    //* build attribute list 
                                    systemConfigurationUnit = SystemConfigurationUnitXMLReader.buildAO(elem);
                                    listsystemConfigurationUnits.add(systemConfigurationUnit);
                            }
                    }	
                // create ao 

                    ao=new SystemInstance(systemInstanceName,isInterOperable,proximity,mission,theProtocolType,isOCATS,listATSUs,listsystemLPs,listsystemConfigurationUnits);

                    // Registered only after every part has succeeded, so a failure leaves no
                    // partial entry. Regions can resolve this instance only from this point on.
                    map.put(ao.getKey(),ao);

                    return ao;

            } catch(org.w3c.dom.DOMException ex) {
                    // Only DOM, number format and illegal argument failures are wrapped; errors
                    // from nested readers and other runtime exceptions pass through unchanged.
                    throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : DOMException : DOMString overloaded ", ex);
            } catch(java.lang.NumberFormatException ex) {
                    throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : NumberFormatException ", ex);
            } catch(java.lang.IllegalArgumentException ex) {
                    throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstanceXMLReader : IllegalArgumentException ", ex);
            }

    }

    /**
    * Build instance of SystemInstanceReadOnlyInterface
    * from provided DOM element.
    * May be overridden in subclasses for XML Parser especial behaviors.
    * @param element of a DOM Document that holds the definition
    * of the instance to be created
    * @return the instance of SystemInstanceReadOnlyInterface
    * @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
    * throws  AoCreationException
    */
    public SystemInstanceReadOnlyInterface buildAOFromDomElement(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
            // Building also registers the instance in the static map.
            return buildAO(element);
    }

    /**
    * return the instance identifier attribute value of this ConstValues
    * @return the tag name of the instance
    * @category accessor
    */	
    public String getInstanceIdentifier () {
            return "SystemInstance";
    }

    public void setParser() throws com.calnevel.cpr.comw.commontech.BadParameterException {
            // nothing for this implementation
    }

    public List<SystemInstanceReadOnlyInterface> readAllItems() 
                    throws ReadException, AoCreationException {

            // Reads no file: returns a new list of the instances already built, in unspecified
            // HashMap order, and an empty list if none were built.
            Collection<SystemInstanceReadOnlyInterface> collection = SystemInstanceXMLReader.getAllInstances().values();
               // On dÃ©clare l'ArrayList
            return new java.util.ArrayList<SystemInstanceReadOnlyInterface>(collection);
    }
	
	
	    
}
