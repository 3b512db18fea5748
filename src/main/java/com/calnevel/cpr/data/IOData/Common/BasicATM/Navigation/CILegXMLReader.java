/*
 * Builds a CILeg purely from attributes of a DOM element and reads no child elements. Course is
 * required, while directionOfTurn and typeOfTurn are optional enum names. Parse failures are
 * rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class CILegXMLReader {

    public final static CILegReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" CILegXMLReader : element parameter is null ");
        }

        CILegReadOnlyInterface ao = null;

        AngleDegreesReadOnlyInterface course = null;

        TurnDirection directionOfTurn = null;

        TurnTypes typeOfTurn = null;

        try {

            short courseValue = -1;
            // A missing course attribute reads as the empty string, which parseShort rejects, so
            // course is mandatory; "045" parses as 45.
            courseValue = Short.parseShort(element.getAttribute("course"));
            course = new AngleDegrees(courseValue);
            // An empty directionOfTurn leaves the field null. Any other value must be an exact
            // TurnDirection constant name.
            if (!element.getAttribute("directionOfTurn").equals("")) {
                directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
            }

            // Same rule for typeOfTurn against TurnTypes; an unknown name makes valueOf throw
            // IllegalArgumentException, which is wrapped below.
            if (!element.getAttribute("typeOfTurn").equals("")) {
                typeOfTurn = TurnTypes.valueOf(element.getAttribute("typeOfTurn"));
            }

            ao = new CILeg(course, directionOfTurn, typeOfTurn);
        } catch(DOMException ex) {
            throw new AoCreationException(" CILegXMLReader : DOMException : DOMString overloaded ", ex);
        } catch(NumberFormatException ex) {
            throw new AoCreationException(" CILegXMLReader : NumberFormatException ", ex);
        } catch(IllegalArgumentException ex) {
            // NumberFormatException extends IllegalArgumentException, so the catch above must come
            // first for course errors to keep their own message. Unknown enum names land here.
            throw new AoCreationException(" CILegXMLReader : IllegalArgumentException ", ex);
        }

        return ao;
    }


    public CILegReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

}
