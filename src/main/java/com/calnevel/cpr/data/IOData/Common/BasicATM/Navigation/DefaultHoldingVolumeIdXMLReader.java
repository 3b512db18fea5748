/*
 * Builds a DefaultHoldingVolumeId from two significant point keys found under one element. For the
 * entryPoint and exitPoint tags in turn, buildPoint takes the first descendant with that name and
 * hands it to SignificantPointKeyXMLReader.buildAO. The two keys are then paired, entry first. DOM
 * and number-format errors raised while doing so are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
* Builds DefaultHoldingVolumeId instances from XML elements.
*/
public class DefaultHoldingVolumeIdXMLReader {

    //Public methods

    /**
     * Method which build a DefaultHoldingVolumeIdReadOnlyInterface from an XML element.
     *
     * @param element  Element : element where are stocked all informations.
     * @return DefaultHoldingVolumeIdReadOnlyInterface :The DefaultHoldingVolumeIdReadOnlyInterface.
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException
     */
    public static DefaultHoldingVolumeIdReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // A null input is rejected here, before buildPoint would call getElementsByTagName on it.
        if (element == null) {
            throw new AoCreationException(" DefaultHoldingVolumeIdXMLReader : element parameter is null ");
        }
        DefaultHoldingVolumeIdReadOnlyInterface ao = null;

        // attributes
        SignificantPointKeyReadOnlyInterface entryPoint = null;
        SignificantPointKeyReadOnlyInterface exitPoint = null;
        try {

            // The entry point is built before the exit point, so when both are bad, the failure
            // reported concerns the entry point.
            entryPoint = buildPoint(element, "entryPoint");
            exitPoint = buildPoint(element, "exitPoint");

            // The argument order, entry then exit, must match the constructor.
            ao = new DefaultHoldingVolumeId(entryPoint, exitPoint);
        } catch (DOMException ex) {

            throw new AoCreationException(" DefaultHoldingVolumeIdXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {

            throw new AoCreationException(" DefaultHoldingVolumeIdXMLReader : NumberFormatException ", ex);
        }

        return ao;
    }

    private static SignificantPointKeyReadOnlyInterface buildPoint(Element element, String elementName) throws AoCreationException {
        Element temporaryElement;
        // item(0) gives null when no element with that tag exists, and that null is passed on to
        // SignificantPointKeyXMLReader.buildAO. The search covers all descendants, so the first
        // match in document order is used, even a nested one.
        temporaryElement = (Element) element.getElementsByTagName(elementName).item(0);
        return SignificantPointKeyXMLReader.buildAO(temporaryElement);
    }
}
