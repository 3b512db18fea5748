/*
 * Builds a ClimbPreference from the first lowAltitudeClimbSpeed, highAltitudeClimbSpeed and
 * standardClimbMachNumber elements found at any depth under the given element.
 * SpeedsPerMassXMLReader handles the two speed sets and MachsPerMassXMLReader the Mach set. DOM
 * and number-format failures are rethrown as AoCreationException, and nothing is cached.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ClimbPreferenceXMLReader {

    public static final ClimbPreferenceReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        if (element == null)
            throw new AoCreationException(" ClimbPreferenceXMLReader : element parameter is null ");
         ClimbPreferenceReadOnlyInterface ao = null;
         Element elem = element;

         SpeedsPerMassReadOnlyInterface lowAltitudeClimbSpeed = null;
         SpeedsPerMassReadOnlyInterface highAltitudeClimbSpeed = null;
         MachsPerMassReadOnlyInterface standardClimbMachNumber = null;

        try {
            //lowAltitudeClimbSpeed
            elem = (Element) element.getElementsByTagName("lowAltitudeClimbSpeed").item(0);
            // When no such element exists, item(0) gives null and that null is passed to
            // SpeedsPerMassXMLReader unchanged; this reader adds no check of its own.
            lowAltitudeClimbSpeed = SpeedsPerMassXMLReader.buildAO(elem);

            //highAltitudeClimbSpeed
            elem = (Element) element.getElementsByTagName("highAltitudeClimbSpeed").item(0);
            highAltitudeClimbSpeed = SpeedsPerMassXMLReader.buildAO(elem);

            //standardClimbMachNumber
            elem = (Element) element.getElementsByTagName("standardClimbMachNumber").item(0);
            // The search covers all descendants, so a standardClimbMachNumber nested inside
            // another child is taken if it comes first in document order.
            standardClimbMachNumber = MachsPerMassXMLReader.buildAO(elem);

            ao = new ClimbPreference(lowAltitudeClimbSpeed, highAltitudeClimbSpeed, standardClimbMachNumber);

        } catch (DOMException ex) {
            throw new AoCreationException(" ClimbPreferenceXMLReader : DOMException : DOMString overloaded ",ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" ClimbPreferenceXMLReader : NumberFormatException ",ex);
        }

        return ao;
    }

    public ClimbPreferenceReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {
        return buildAO(element);
    }

}
