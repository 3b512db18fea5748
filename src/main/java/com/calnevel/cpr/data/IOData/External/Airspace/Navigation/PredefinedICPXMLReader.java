/*
 * Builds predefined ICP objects from DOM elements and registers each one in a static map under its
 * key, which is of the ICP UID type. buildAO reads the isDefault attribute, converts each
 * direct-child legs element with OrderedProcLegPreDefXMLReader and the first uid with
 * PredefinedICPUIDXMLReader, and then constructs a PredefinedICP. The lookup and bulk-read methods
 * see only what buildAO has stored so far, so building must happen before reading.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PredefinedICPXMLReader implements ConstValuesReader<PredefinedICPReadOnlyInterface>{

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PredefinedICPXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " PredefinedICPXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PredefinedICPXMLReader : NumberFormatException ";
    private static final String UID_XML_READER_CONST = "uid";
    private static final String IS_DEFAULT_XML_READER_CONST = "isDefault";
    private static final String LEGS_XML_READER_CONST = "legs";
    
    /**
     * Shared by every instance and by the static methods, and filled only by buildAO; a later ICP
     * with an equal key overwrites the earlier entry.
     */
    private static Map<PredefinedICPUIDReadOnlyInterface,PredefinedICPReadOnlyInterface> map = new HashMap<PredefinedICPUIDReadOnlyInterface,PredefinedICPReadOnlyInterface> ();

    public static final PredefinedICPReadOnlyInterface getAO(PredefinedICPUIDReadOnlyInterface key) {        
        return map.get(key);
    }

    public static final Map<PredefinedICPUIDReadOnlyInterface, PredefinedICPReadOnlyInterface> getAllInstances() {
        return map;
    }
    
    public static final PredefinedICPReadOnlyInterface buildAO(Element element) throws  AoCreationException {        
        if(element==null){
            throw new  AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        PredefinedICPReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        
        boolean isDefault = true;
        ArrayList<OrderedProcLegPreDefReadOnlyInterface> listlegs = new ArrayList<OrderedProcLegPreDefReadOnlyInterface>();
        OrderedProcLegPreDefReadOnlyInterface leg = null;
        PredefinedICPUIDReadOnlyInterface uid = null;
        
        try{
            
            // parseBoolean returns true only for the text true, ignoring case; a missing attribute
            // yields false.
            isDefault = Boolean.parseBoolean(element.getAttribute(IS_DEFAULT_XML_READER_CONST));
            
            // The tag search covers all descendants, so the parent check in the loop keeps only
            // legs that sit directly under this element, preserving their document order; an
            // element with no direct legs gives an empty list.
            elements = element.getElementsByTagName(LEGS_XML_READER_CONST);     
            for(int index_leg = 0; index_leg < elements.getLength(); index_leg++){
                elem = (Element) elements.item(index_leg);
                if(element.equals(elem.getParentNode())){
                    leg = OrderedProcLegPreDefXMLReader.buildAO(elem);
                    listlegs.add(leg);
                }
            }
            
            // Uses the first uid found at any depth, in document order.
            elem = (Element) element.getElementsByTagName(UID_XML_READER_CONST).item(0);
            uid = PredefinedICPUIDXMLReader.buildAO(elem);
               
            // The uid comes first here, unlike the IAP constructor, where it follows the legs.
            ao = new PredefinedICP(uid, isDefault, listlegs );
            // Reached only when every part has been built, so a failure leaves the registry
            // untouched.
            map.put(ao.getKey(),ao);   
        } catch(DOMException ex){
            // Only DOMException and NumberFormatException are wrapped; an AoCreationException from
            // the nested readers propagates unchanged.
            throw new  AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        }catch(NumberFormatException ex){
            throw new  AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }       
        return ao;
    }
    
    public PredefinedICPReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
    
    @Override
    public String getInstanceIdentifier(){
        return "PredefinedICP";
    }
    
    @Override
    public List<PredefinedICPReadOnlyInterface> readAllItems() throws ReadException, AoCreationException{
        final Collection<PredefinedICPReadOnlyInterface> collection = getAllInstances().values();
        // Copies the registry values into a new java.util.ArrayList, so the returned list is a
        // snapshot in HashMap iteration order that later buildAO calls do not alter.
        return new java.util.ArrayList<PredefinedICPReadOnlyInterface>(collection);
    }

    @Override
    public void setParser() throws BadParameterException {
        
    }
}
