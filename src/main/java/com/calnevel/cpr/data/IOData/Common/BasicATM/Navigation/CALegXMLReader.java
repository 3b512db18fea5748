/*
 * Builds a CALeg from a DOM element. The course attribute becomes an AngleDegrees, the optional
 * directionOfTurn attribute becomes a TurnDirection, and the first altitude descendant is handed
 * to AltitudeWithUnitXMLReader. Parsing failures are rethrown as AoCreationException with the
 * cause attached.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class CALegXMLReader {

    public final static CALegReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" CALegXMLReader : element parameter is null ");
        }

        CALegReadOnlyInterface ao = null;

        Element elem = element;

        AngleDegreesReadOnlyInterface course = null;

        TurnDirection directionOfTurn = null;

        AltitudeWithUnitReadOnlyInterface altitude = null;

        try {

            short courseValue = -1;
            // Course is required, because a missing attribute reads as an empty string and
            // parseShort throws. parseShort also rejects decimals, surrounding spaces and values
            // outside -32768..32767, so "90" works while "90.0" or " 90" fail.
            courseValue = Short.parseShort(element.getAttribute("course"));
            course = new AngleDegrees(courseValue);
            // directionOfTurn is optional. A given value must equal a TurnDirection constant name
            // exactly; otherwise valueOf throws IllegalArgumentException, which is wrapped below.
            if (!element.getAttribute("directionOfTurn").equals("")) {
                directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
            }
            elem = (Element) element.getElementsByTagName("altitude").item(0);
            altitude = AltitudeWithUnitXMLReader.buildAO(elem);

            ao = new CALeg(course, directionOfTurn, altitude);

        } catch (DOMException ex) {
            throw new AoCreationException(" CALegXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" CALegXMLReader : NumberFormatException ", ex);
        } catch (IllegalArgumentException ex) {
            // NumberFormatException extends IllegalArgumentException and is caught first above, so
            // this message covers the remaining cases, such as an unknown directionOfTurn name.
            throw new AoCreationException(" CALegXMLReader : IllegalArgumentException ", ex);
        }

        return ao;
    }

    public CALegReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

}
