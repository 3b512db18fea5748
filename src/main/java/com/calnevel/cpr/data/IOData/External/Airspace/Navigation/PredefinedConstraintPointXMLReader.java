/*
 * Turns a constraint-point element into a PredefinedConstraintPoint built from its distance and
 * isAfter attributes and its first referencePoint descendant, which PredefinedPointXMLReader
 * converts. Unlike the other readers here, it keeps no registry: each call returns a new object
 * and stores nothing for later lookup.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class PredefinedConstraintPointXMLReader{

    public static final PredefinedConstraintPointReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if(element == null){
            throw new AoCreationException(" PredefinedConstraintPointXMLReader : element parameter is null ");
        }

        PredefinedConstraintPointReadOnlyInterface ao = null;
        Element elem = element;

        DistanceNmReadOnlyInterface distance = null;
        boolean isAfter = true;
        PredefinedPointReadOnlyInterface referencePoint = null;

        try{
            
            float distanceValue = -1;
            // A missing or non-numeric distance attribute makes parseFloat throw
            // NumberFormatException, which becomes an AoCreationException below; for example,
            // distance="12.5" yields DistanceNm(12.5).
            distanceValue = Float.parseFloat(element.getAttribute("distance")); 
            distance = new DistanceNm(distanceValue);
                                    
            // Only the text true, in any letter case, gives true, while a missing or different
            // value gives false, so the initial true is always overwritten here.
            isAfter = Boolean.parseBoolean(element.getAttribute("isAfter"));            
            
            // Takes the first referencePoint element at any depth below the element, in document
            // order.
            elem = (Element) element.getElementsByTagName("referencePoint").item(0);
            referencePoint = PredefinedPointXMLReader.buildAO(elem);
            
            ao = new PredefinedConstraintPoint(distance, isAfter, referencePoint);
            
        } catch(DOMException ex){
            throw new AoCreationException(" PredefinedConstraintPointXMLReader : DOMException : DOMString overloaded ", ex);
        }catch(NumberFormatException ex){
            throw new AoCreationException(" PredefinedConstraintPointXMLReader : NumberFormatException ", ex);
        }

        return ao;
    }
    
    public PredefinedConstraintPointReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
