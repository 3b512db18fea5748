/*
 * Builds a CFLegPreDef from a DOM element: the required course attribute, the optional
 * directionOfTurn and typeOfTurn enum names, and an optional end fix referenced through
 * ref-endFix. The fix is not built here. Its key is built by SignificantPointKeyXMLReader and
 * resolved through SignificantPointXMLReader.getAO, so the point must already be resolvable when
 * this leg is read.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CFLegPreDefXMLReader {

    public final static CFLegPreDefReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" CFLegPreDefXMLReader : element parameter is null ");
        }

        CFLegPreDefReadOnlyInterface ao = null;

        Element elem = element;

        AngleDegreesReadOnlyInterface course = null;

        TurnDirection directionOfTurn = null;

        TurnTypes typeOfTurn = null;

        SignificantPointReadOnlyInterface endFix = null;

        try {

            short courseValue = -1;
            // Course is required and parsed as a short, so "270" becomes AngleDegrees(270). An
            // absent attribute, "270.0" or padded text throws NumberFormatException.
            courseValue = Short.parseShort(element.getAttribute("course"));
            course = new AngleDegrees(courseValue);
            if (!element.getAttribute("directionOfTurn").equals("")) {
                directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
            }

            // typeOfTurn is optional like directionOfTurn; an unknown name makes valueOf throw
            // IllegalArgumentException, which is wrapped below.
            if (!element.getAttribute("typeOfTurn").equals("")) {
                typeOfTurn = TurnTypes.valueOf(element.getAttribute("typeOfTurn"));
            }

            NodeList endFixNodeList = element.getElementsByTagName("ref-endFix");
            // Only the first ref-endFix and its first significantPointUID descendant count. If
            // either is missing, endFix stays null and no lookup happens.
            if (endFixNodeList.getLength() > 0)
            {
                NodeList keyList = ((Element) endFixNodeList.item(0)).getElementsByTagName("significantPointUID");

                if (keyList.getLength() > 0) {
                    SignificantPointKeyReadOnlyInterface key = null;
                    elem = (Element) keyList.item(0);
                    String keyValue = keyList.item(0).getTextContent();
                    key = SignificantPointKeyXMLReader.buildAO(elem);
                    endFix = SignificantPointXMLReader.getAO(key);
                    // A key that resolves to nothing stops the build, with the key text in the
                    // message, instead of creating a leg with a null end fix.
                    if (endFix == null) {
                        throw new AoCreationException(" CFLegPreDefXMLReader : endFix [key= " + keyValue + "]"
                                + " can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }

            ao = new CFLegPreDef(course, directionOfTurn, typeOfTurn, endFix);

        } catch (DOMException ex) {
            throw new AoCreationException(" CFLegPreDefXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" CFLegPreDefXMLReader : NumberFormatException ", ex);
        } catch (IllegalArgumentException ex) {
            // This handler is reached by an unknown directionOfTurn or typeOfTurn name.
            // NumberFormatException is a subclass of IllegalArgumentException, so it is caught
            // first above and keeps its own message.
            throw new AoCreationException(" CFLegPreDefXMLReader : IllegalArgumentException ", ex);
        }

        return ao;
    }

    public CFLegPreDefReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

}
