package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceWithUnitXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Class OrientedDirectionalFlowXMLReader from the IOData component
 *  <p>
 *  Class for build the OrientedDirectionalFlow AO from a XML file
 */
public class OrientedDirectionalFlowXMLReader {
    
    
    /** buildAO
     *   Builds an AO OrientedDirectionalFlow from a Dom element describing the ODF.
     *  @param element The Dom element representing an ODF.
     *  @return An AO OrientedDirectionalFlow.  
     *  @throws AoCreationException
     *   - In case the given element is null.
     *   - In case of unexpected internal exception from DOMAPI.
     *   - In case of wrong data in the xml file for identification attribute. 
     */
    public static final OrientedDirectionalFlowReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // A null element is rejected before any DOM call is made on it.
        if (element == null) {
            throw new AoCreationException(" OrientedDirectionalFlowXMLReader : element parameter is null "); //$NON-NLS-1$
        }
        OrientedDirectionalFlowReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        DistanceWithUnitReadOnlyInterface distance = null;
        ArrayList<OrderedSignificantPointReadOnlyInterface> listPointsSequence = new ArrayList<OrderedSignificantPointReadOnlyInterface>();
        OrderedSignificantPointReadOnlyInterface pointsSequence =null;
        try {
            // Only the first "distance" element is used. The search looks at any depth below this
            // element, not just at direct children.
            elem = (Element) element.getElementsByTagName("distance").item(0);
            distance = DistanceWithUnitXMLReader.buildAO(elem);            
            elements = element.getElementsByTagName("pointsSequence");
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                // getElementsByTagName returns descendants at any depth. This check keeps only
                // direct children, so a pointsSequence nested inside another child is ignored.
                if (element.equals(elem.getParentNode())) {
                    pointsSequence= OrderedSignificantPointXMLReader.buildAO(elem);
                    listPointsSequence.add(pointsSequence);
                }  
            }
                // At least one direct pointsSequence child is required. An element with none fails
                // here and never yields a flow with an empty sequence.
                if(listPointsSequence.isEmpty()){
                    throw new AoCreationException(" OrientedDirectionalFlowXMLReader : no Points Sequence in element parameter "); //$NON-NLS-1$
                }
            ao = new OrientedDirectionalFlow(distance, listPointsSequence);
        } catch (DOMException ex) {
            // DOM and number-parsing failures from the nested readers are rewrapped, so callers
            // only have to handle AoCreationException.
            throw new AoCreationException(" OrientedDirectionalFlowXMLReader : DOMException : DOMString overloaded ", ex); //$NON-NLS-1$
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" OrientedDirectionalFlowXMLReader : NumberFormatException ", ex); //$NON-NLS-1$
        }
        return ao;
    }
    
    /** buildAOFromDomElement
     *  Builds an AO OrientedDirectionalFlow from a Dom element describing the ODF.
     *  @param element The Dom element representing an ODF.
     *  @return An AO OrientedDirectionalFlow.  
     *  @throws AoCreationException
     *   - In case the given element is null.
     *   - In case of unexpected internal exception from DOMAPI.
     *   - In case of wrong data in the xml file for identification attribute. 
     */
    public OrientedDirectionalFlowReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        // Same contract as buildAO, including the rejection of a null element.
        return buildAO(element);
    }
}
