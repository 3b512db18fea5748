/*
 * Builds an OrderedProcLegPreDef that pairs a numeric order attribute with a procedure leg found
 * through ProcLegPreDefXMLReader.getAO. The leg is looked up by a ProcLegPreDefUID made from the
 * procLegName attribute of the first identifier element under the first ref-procLegPreDef
 * descendant. The order attribute is required, whereas a missing reference or identifier leaves
 * the leg null; a reference that resolves to nothing fails. The static buildAO does the work, and
 * buildAOFromDomElement forwards to it.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *  Class which supports XML deserialization of Ordered ProcLegPreDefAO
 */
public class OrderedProcLegPreDefXMLReader {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " OrderedProcLegPreDefXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " OrderedProcLegPreDefXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ProcLegPreDefXMLReader : NumberFormatException ";
    /**
     * Tag and attribute names read from the XML; changing any of them changes the input format
     * this reader accepts.
     */
    private static final String REF_PROC_LEG_PRE_DEF_XML_READER_CONST = "ref-procLegPreDef";
    private static final String PROC_LEG_NAME_XML_READER_CONST = "procLegName";
    private static final String IDENTIFIER_XML_READER_CONST = "identifier";
    private static final String ORDER_XML_READER_CONST = "order";    

    /**
     * Builds an OrderedProcLegPreDefAO from a DOM tree.
     * 
     * @param element the DOM tree object
     * @return an OrderedProcLegPreDefAO as  OrderedProcLegPreDefReadOnlyInterface
     * @throws AoCreationException
     */
    public static final OrderedProcLegPreDefReadOnlyInterface buildAO(final Element element) throws AoCreationException {

        // check parameter definition
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        // AO reference object
        OrderedProcLegPreDefReadOnlyInterface ao = null;

        // local element used to read DOM tree
        Element elem = element;

        // order
        int order = -1;
        
        // OrderedProcLegPreDefAO
        ProcLegPreDefReadOnlyInterface procLegPreDef = null;
        
        // The order attribute is parsed before any lookup, so a bad order fails fast: "3" gives 3,
        // while an absent attribute, "3.0" or " 3" throw NumberFormatException, which is wrapped
        // below.
        try {
        	// order
            order = Integer.parseInt(element.getAttribute(ORDER_XML_READER_CONST));
        	// The search covers all descendants, so the first ref-procLegPreDef at any depth is
        	// used and any later ones are ignored.
        	NodeList refProcLegPreDefNodeList = element.getElementsByTagName(REF_PROC_LEG_PRE_DEF_XML_READER_CONST);            
            if (refProcLegPreDefNodeList.getLength() > 0) {
                final NodeList keyList = ((Element) refProcLegPreDefNodeList.item(0)).getElementsByTagName(IDENTIFIER_XML_READER_CONST);
                if (keyList.getLength() > 0) {
                    ProcLegPreDefUIDReadOnlyInterface key = null;
                    // Here the error label is the procLegName attribute rather than the element
                    // text, so it shows as empty in the message when that attribute is absent.
                    elem = (Element) keyList.item(0);
                     
                    // use UID as lable for error logs
                    final String keyValue = elem.getAttribute(PROC_LEG_NAME_XML_READER_CONST);
                    ProcLegNameReadOnlyInterface procLegName = null;
                    // An empty or absent procLegName gives a null name, and the UID is still built
                    // and looked up with it.
                    if (!elem.getAttribute(PROC_LEG_NAME_XML_READER_CONST).equals("")) {
                    	procLegName = new ProcLegName(elem.getAttribute(PROC_LEG_NAME_XML_READER_CONST));
                    }
                    key = new ProcLegPreDefUID(procLegName);                        	
                    procLegPreDef = ProcLegPreDefXMLReader.getAO(key);                    
                    // Only a failed lookup throws here; the message is built inline because it has
                    // to carry the key.
                    if (procLegPreDef == null) {
                        final String MESSAGE = " OrderedProcLegPreDefXMLReader : ProcLegPreDef [key= " + keyValue + "] can not be resolved by ProcLegPreDefXMLReader ";
                        throw new AoCreationException(MESSAGE);
                    }
                }
            }            
            // build the AO
            ao = new OrderedProcLegPreDef(order,
                                          procLegPreDef);
            return ao;

        } catch (DOMException e) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, e);            
        } catch (NumberFormatException e) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, e);                        
        }
    }


    public OrderedProcLegPreDefReadOnlyInterface buildAOFromDomElement(final Element ele) throws AoCreationException {
        return buildAO(ele);
    }

}
