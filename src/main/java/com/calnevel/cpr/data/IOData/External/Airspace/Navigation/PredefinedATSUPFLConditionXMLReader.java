/*
 * Builds predefined PFL-condition objects from DOM elements and keeps each one in a static map
 * under the object's own key, so later lookups and bulk reads see everything built so far. buildAO
 * reads an optional directionalFlow and PFLConditionRule through their own readers. It then
 * resolves the ref-concernedATSU / ref-name / name chain, first through ATSUAirspaceXMLReader and
 * then through ATSUXMLReader. Those readers must already hold the referenced entries, or the build
 * stops with an AoCreationException. getAO, getAllInstances and readAllItems only return what
 * earlier buildAO calls registered.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.PFLConditionRules.PFLConditionRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.PFLConditionRules.PFLConditionRuleXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PredefinedATSUPFLConditionXMLReader implements ConstValuesReader<PredefinedATSUPFLConditionReadOnlyInterface>{
    
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PredefinedATSUPFLConditionXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " PredefinedATSUPFLConditionXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PredefinedATSUPFLConditionXMLReader : NumberFormatException ";
    private static final String NAME_XML_READER_CONST = "name";
    private static final String REF_CONCERNEDATSU_XML_READER_CONST = "ref-concernedATSU";
    private static final String PFL_CONDITION_RULE_XML_READER_CONST = "PFLConditionRule";
    private static final String DIRECTIONAL_FLOW_XML_READER_CONST = "directionalFlow";
    private static final String REF_NAME_XML_READER_CONST = "ref-name";

    /**
     * Shared by every instance and by the static methods for the life of the class, and written
     * only by buildAO; a second condition with an equal key replaces the first.
     */
    private static Map<ATSUReadOnlyInterface,PredefinedATSUPFLConditionReadOnlyInterface> map = new HashMap<ATSUReadOnlyInterface,PredefinedATSUPFLConditionReadOnlyInterface>();

    /**
     * Returns null when no condition with this key has been built yet.
     */
    public static final PredefinedATSUPFLConditionReadOnlyInterface getAO(ATSUReadOnlyInterface key) {        
        return map.get(key);
    }

    /**
     * Hands out the live registry map itself, so changes made through it are also seen by getAO
     * and readAllItems.
     */
    public static final Map<ATSUReadOnlyInterface, PredefinedATSUPFLConditionReadOnlyInterface> getAllInstances() {
        return map;
    }
    
    /**
     * Every nested part is optional: a missing directionalFlow or PFLConditionRule leaves that
     * value null, and a missing ref-concernedATSU leaves concernedATSU null, yet the object is
     * still built and registered.
     */
    public static final PredefinedATSUPFLConditionReadOnlyInterface buildAO(Element element) throws AoCreationException {        
        if(element==null){
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        PredefinedATSUPFLConditionReadOnlyInterface ao = null;
        Element elem = element;
        OrientedDirectionalFlowReadOnlyInterface directionalFlow = null;
        PFLConditionRuleReadOnlyInterface pflConditionRule = null;
        ATSUReadOnlyInterface concernedATSU = null;
        
        try{
            
            // getElementsByTagName searches all descendants in document order, so item(0) is the
            // first match at any depth, or null when there is none.
            elem = (Element) element.getElementsByTagName(DIRECTIONAL_FLOW_XML_READER_CONST).item(0);
            if(elem != null){
                directionalFlow = OrientedDirectionalFlowXMLReader.buildAO(elem);
            }
            
            elem = (Element) element.getElementsByTagName(PFL_CONDITION_RULE_XML_READER_CONST).item(0);
            if(elem != null){
                pflConditionRule = PFLConditionRuleXMLReader.buildAO(elem);
            }
            // Only the first ref-concernedATSU is used, and inside it only the first ref-name and
            // that element's first name; any further occurrences are ignored.
            NodeList concernedATSUNodeList = element.getElementsByTagName(REF_CONCERNEDATSU_XML_READER_CONST);
            if(concernedATSUNodeList.getLength() > 0){
                NodeList refNameNodes = ((Element)concernedATSUNodeList.item(0)).getElementsByTagName(REF_NAME_XML_READER_CONST);
                if(refNameNodes.getLength() > 0){
                    ATSUAirspaceReadOnlyInterface atsuAirspace = null;
                    NodeList nameNodes = ((Element)refNameNodes.item(0)).getElementsByTagName(NAME_XML_READER_CONST);
                    ATSUNameReadOnlyInterface atsuName = null;
                    String keyValue = "";
                    if(nameNodes.getLength() > 0){
                        // The name text becomes the lookup key; for example, <name>X</name> gives
                        // ATSUName("X"), and the lookup must find an airspace that
                        // ATSUAirspaceXMLReader has already built.
                        keyValue =  nameNodes.item(0).getTextContent();
                        atsuName = new ATSUName(keyValue);                      
                        atsuAirspace = ATSUAirspaceXMLReader.getAO(atsuName);
                        if (atsuAirspace == null) {
                            String MESSAGE = " PredefinedATSUPFLConditionXMLReader: ATSUName [key=" + keyValue + "] can not be resolved by ATSUAirspaceXMLReader ";
                            throw new AoCreationException(MESSAGE);  
                        }
                    }
                    // The concerned ATSU is looked up by its airspace, so the airspace step must
                    // succeed first, and a null result aborts the build with the name text in the
                    // message. When ref-name has no name child, this lookup runs with a null
                    // airspace and keyValue stays unset in any message.
                    concernedATSU = ATSUXMLReader.getAO(atsuAirspace); 
                    if (concernedATSU== null){
                        final String MESSAGE = " PredefinedATSUPFLConditionXMLReader : concernedATSU [key= " + keyValue + "] can not be resolved by ATSUXMLReader ";
                        throw new AoCreationException(MESSAGE);
                    }
                }
            }            
            ao = new com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedATSUPFLCondition(directionalFlow, pflConditionRule, concernedATSU);
            // The object is registered only after every reference has resolved; if a lookup fails,
            // the map is left unchanged.
            map.put(ao.getKey(),ao);              

        } catch(DOMException ex){
            // Only DOM and number-format failures are wrapped here; any AoCreationException,
            // including the ones thrown above, propagates unchanged.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }catch(NumberFormatException ex){
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }       
        return ao;
    }
    
    public PredefinedATSUPFLConditionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
    
    @Override
    public String getInstanceIdentifier(){
        return "PredefinedATSUPFLCondition";
    }
    
    @Override
    public List<PredefinedATSUPFLConditionReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
        // Returns the registry's current values, in HashMap iteration order rather than document
        // order.
        final Collection<PredefinedATSUPFLConditionReadOnlyInterface> collection = getAllInstances().values();
        return new ArrayList(collection);
    }

    @Override
    public void setParser() throws BadParameterException {
        
    }
}
