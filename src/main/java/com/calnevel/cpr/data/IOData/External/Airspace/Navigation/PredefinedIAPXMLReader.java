/*
 * Builds predefined IAP objects from DOM elements and registers each one in a static map under its
 * key, which is of the IAP UID type. buildAO reads the isDefault attribute, an optional mapp, the
 * direct-child legs and alternativeMapps elements, and a uid, handing each part to its own reader.
 * It then assembles a PredefinedIAP from them. getAO, getAllInstances and readAllItems return only
 * what earlier buildAO calls stored, so building must come first.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PredefinedIAPXMLReader implements ConstValuesReader<PredefinedIAPReadOnlyInterface>{

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PredefinedIAPXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " PredefinedIAPXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PredefinedIAPXMLReader : NumberFormatException ";
    private static final String UID_XML_READER_CONST = "uid";
    private static final String ALTERNATIVE_MAPPS_XML_READER_CONST = "alternativeMapps";
    private static final String IS_DEFAULT_XML_READER_CONST = "isDefault";
    private static final String MAPP_XML_READER_CONST = "mapp";

    /**
     * Shared by every instance and by the static methods; only buildAO writes to it, and an IAP
     * whose key equals an earlier one replaces it.
     */
    private static Map<PredefinedIAPUIDReadOnlyInterface,PredefinedIAPReadOnlyInterface> map = new HashMap<PredefinedIAPUIDReadOnlyInterface,PredefinedIAPReadOnlyInterface>();

    public static final PredefinedIAPReadOnlyInterface getAO(PredefinedIAPUIDReadOnlyInterface key) {        
        return map.get(key);
    }

    public static final Map<PredefinedIAPUIDReadOnlyInterface, PredefinedIAPReadOnlyInterface> getAllInstances() {
        return map;
    }
    
    public static final PredefinedIAPReadOnlyInterface buildAO(Element element) throws AoCreationException {        
        if(element==null){
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        PredefinedIAPReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;

        boolean isDefault = true;
        MAPPReadOnlyInterface mapp = null;
        ArrayList<OrderedProcLegPreDefReadOnlyInterface> listlegs = new ArrayList<OrderedProcLegPreDefReadOnlyInterface>();
        OrderedProcLegPreDefReadOnlyInterface leg = null;
        PredefinedIAPUIDReadOnlyInterface uid = null;
        AlternativeMAPPReadOnlyInterface alternativeMapp = null;
        ArrayList<AlternativeMAPPReadOnlyInterface> alternativeMapps = new ArrayList<AlternativeMAPPReadOnlyInterface>();

        try{
            
            // Gives true only for the text true in any letter case; an absent attribute gives
            // false, not the initial true.
            isDefault = Boolean.parseBoolean(element.getAttribute(IS_DEFAULT_XML_READER_CONST)); 
            
            // mapp is optional; without one it stays null and is passed to the constructor as
            // null.
            elem = (Element) element.getElementsByTagName(MAPP_XML_READER_CONST).item(0);
            if(elem != null){
                mapp = MAPPXMLReader.buildAO(elem);
            }
            
            // getElementsByTagName also returns legs nested deeper in the tree, so the parent
            // check keeps only direct children. For example, two direct legs plus one legs inside
            // a child element give a list of two, in document order.
            elements = element.getElementsByTagName("legs");
            for(int index_leg = 0; index_leg < elements.getLength(); index_leg++){
                elem = (Element) elements.item(index_leg);
                if(element.equals(elem.getParentNode())){
                    leg=OrderedProcLegPreDefXMLReader.buildAO(elem);
                    listlegs.add(leg);
                }
            }
            
            // Takes the first uid element anywhere below the element, in document order; the key
            // under which the IAP is registered comes from the built object.
            elem = (Element) element.getElementsByTagName(UID_XML_READER_CONST).item(0);
            uid = PredefinedIAPUIDXMLReader.buildAO(elem);
            
            // Uses the same direct-child filter as the legs loop, so alternativeMapps nested
            // inside other children are not read again at this level.
            elements = element.getElementsByTagName(ALTERNATIVE_MAPPS_XML_READER_CONST);
            for(int index_alternativeMapps = 0; index_alternativeMapps < elements.getLength(); index_alternativeMapps++){
                elem = (Element) elements.item(index_alternativeMapps);
                if(element.equals(elem.getParentNode())){
                    alternativeMapp = AlternativeMAPPXMLReader.buildAO(elem);
                    alternativeMapps.add(alternativeMapp);
                }
            }
          
            ao = new PredefinedIAP(isDefault, mapp, listlegs, uid, alternativeMapps);
            // Runs only after every part has been built; an exception earlier in the method leaves
            // the registry unchanged.
            map.put(ao.getKey(),ao);   
        } catch(DOMException ex){
            // Only DOM and number-format failures are wrapped; an AoCreationException from a
            // nested reader passes through unchanged.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }catch(NumberFormatException ex){
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }

        return ao;
    }

    
    public PredefinedIAPReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
    
    @Override
    public String getInstanceIdentifier(){
        return "PredefinedIAP";
    }
    
    @Override
    public List<PredefinedIAPReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
        // Values come out in HashMap iteration order, not in the order the elements were read.
        final Collection<PredefinedIAPReadOnlyInterface> collection = getAllInstances().values();
        return new ArrayList<PredefinedIAPReadOnlyInterface>(collection);
    }

    @Override
    public void setParser() throws BadParameterException {
        
    }
}
