package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class CruisePreferenceXMLReader {

    /**
     * Builds a CruisePreference from the first lowAltitudeCruiseSpeed, highAltitudeCruiseSpeed and
     * standardCruiseMachNumber elements found anywhere below the given element. The speed sets go
     * to SpeedsPerMassXMLReader and the Mach set to MachsPerMassXMLReader, and DOM or
     * number-format failures become AoCreationException. Unlike the performance readers, it keeps
     * no map of what it builds.
     */
    public static final CruisePreferenceReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        if (element == null)
            throw new AoCreationException(" CruisePreferenceXMLReader : element parameter is null ");
         CruisePreferenceReadOnlyInterface ao = null;
         Element elem = element;

         SpeedsPerMassReadOnlyInterface lowAltitudeCruiseSpeed = null;
         SpeedsPerMassReadOnlyInterface highAltitudeCruiseSpeed = null;
         MachsPerMassReadOnlyInterface standardCruiseMachNumber = null;

        try {
            //lowAltitudeCruiseSpeed
            elem = (Element) element.getElementsByTagName("lowAltitudeCruiseSpeed").item(0);
            // A missing lowAltitudeCruiseSpeed element gives a null from item(0), which is handed
            // to SpeedsPerMassXMLReader as is, with no check here.
            lowAltitudeCruiseSpeed = SpeedsPerMassXMLReader.buildAO(elem);

            //highAltitudeCruiseSpeed
            elem = (Element) element.getElementsByTagName("highAltitudeCruiseSpeed").item(0);
            highAltitudeCruiseSpeed = SpeedsPerMassXMLReader.buildAO(elem);

            //standardCruiseMachNumber
            elem = (Element) element.getElementsByTagName("standardCruiseMachNumber").item(0);
            // Document order decides which element is used, so a same-named element nested in an
            // earlier sibling wins over a later direct child.
            standardCruiseMachNumber = MachsPerMassXMLReader.buildAO(elem);

            ao = new CruisePreference(lowAltitudeCruiseSpeed, highAltitudeCruiseSpeed, standardCruiseMachNumber);

        } catch (DOMException ex) {
            throw new AoCreationException(" CruisePreferenceXMLReader : DOMException : DOMString overloaded ",ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" CruisePreferenceXMLReader : NumberFormatException ",ex);
        }

        return ao;
    }

    public CruisePreferenceReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {
        return buildAO(element);
    }

}
