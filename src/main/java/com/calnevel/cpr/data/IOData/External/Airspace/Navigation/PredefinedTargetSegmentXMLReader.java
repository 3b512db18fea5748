package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class contains implementation of methods used to build AO from XML file.
 * 
 * 
 */
public class PredefinedTargetSegmentXMLReader  {

    /**
     * Local, non-public, constants repository.
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PredefinedTargetSegmentXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " PredefinedTargetSegmentXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PredefinedTargetSegmentXMLReader : NumberFormatException ";

    /**
     * Non AO attributes and AO chield's XML readers keys definitions
     */
    private static final String TARGET_START_POINT_XML_READER_CONST = "targetStartPoint";
    private static final String LENGTH_XML_READER_CONST = "length";

    /**
     * Builds the predefinedTargetSegment AO from the domElement.
     * 
     * @param element
     * 
     * @return the built predefinedTargetSegment AO
     * 
     * @exception AoCreationException
     *                if an unexpected exception occurred.
     */
    public final static PredefinedTargetSegmentReadOnlyInterface buildAO(
            Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        //
        // Local members initialization
        //
        PredefinedTargetSegmentReadOnlyInterface ao = null;
        Element elem = element;
        DistanceNmReadOnlyInterface length = null;
        PredefinedConstraintPointReadOnlyInterface targetStartPoint = null;

        try {
            //
            // 1. Reading of scalar members of the item
            //

            float valueLength = -1;
            // length is mandatory. A missing attribute gives an empty string, which parseFloat
            // rejects with NumberFormatException, rethrown below as AoCreationException. For
            // example, "12.5" becomes 12.5f.
            valueLength =
                    Float.parseFloat(element.getAttribute(LENGTH_XML_READER_CONST));

            // The parsed number is wrapped as a distance in NM without range checking here.
            length = new DistanceNm(valueLength);
            //
            // 2. Builds the attribute value objects (AVOs)
            //

            // 2.1 targetStartPoint

            elem =
                    (Element) element.getElementsByTagName(TARGET_START_POINT_XML_READER_CONST).item(0);
            // The first targetStartPoint at any depth is used, and it is passed on even when
            // item(0) returned null.
            targetStartPoint =
                    PredefinedConstraintPointXMLReader.buildAO(elem);

            // 3. Building instance of Ao
            //
            ao =

            new PredefinedTargetSegment(length, targetStartPoint);

            return ao;

        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (java.lang.NumberFormatException ex) {
            // Reached mainly from the length attribute, the only number parsed in this method.
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
    }

   
    /**
     * Instance wrapper around the static builder. No state is kept on the instance.
     */
    public PredefinedTargetSegmentReadOnlyInterface buildAOFromDomElement(
            Element element) throws AoCreationException {

        return PredefinedTargetSegmentXMLReader.buildAO(element);
    }
}
