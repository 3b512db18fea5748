/*
 * Builds a CDLegPreDef from a DOM element. The course and DMEDistance attributes are required
 * numbers, directionOfTurn is an optional TurnDirection name, and an optional ref-DMEFix child
 * names a significant point. That point is not built here but looked up through
 * SignificantPointXMLReader.getAO, so it must already be resolvable when this leg is read; an
 * unresolved key fails the whole leg.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CDLegPreDefXMLReader {

    public final static CDLegPreDefReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" CDLegPreDefXMLReader : element parameter is null ");
        }

        CDLegPreDefReadOnlyInterface ao = null;

        Element elem = element;

        AngleDegreesReadOnlyInterface course = null;

        TurnDirection directionOfTurn = null;

        DistanceNmReadOnlyInterface dmeDistance = null;

        SignificantPointReadOnlyInterface dmeFix = null;

        try {

            short courseValue = -1;
            courseValue = Short.parseShort(element.getAttribute("course"));
            course = new AngleDegrees(courseValue);
            // An absent attribute reads as the empty string, which leaves directionOfTurn null.
            // Any other value must match a TurnDirection constant name exactly, or valueOf throws.
            if (!element.getAttribute("directionOfTurn").equals("")) {
                directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
            }
            float dmeDistanceValue = -1;
            // DMEDistance is required, because an empty attribute throws NumberFormatException.
            // Unlike parseShort, parseFloat trims whitespace and accepts decimals, so " 12.5 "
            // yields 12.5.
            dmeDistanceValue = Float.parseFloat(element.getAttribute("DMEDistance"));
            dmeDistance = new DistanceNm(dmeDistanceValue);

            NodeList DMEFixNodeList = element.getElementsByTagName("ref-DMEFix");
            // Only the first ref-DMEFix and its first significantPointUID descendant are used. If
            // either is missing, dmeFix stays null and the leg is built without a fix.
            if (DMEFixNodeList.getLength() > 0) {
                NodeList keyList = ((Element) DMEFixNodeList.item(0)).getElementsByTagName("significantPointUID");

                if (keyList.getLength() > 0) {
                    SignificantPointKeyReadOnlyInterface key = null;
                    elem = (Element) keyList.item(0);
                    // The text content of the key element is used only in the error message below.
                    String keyValue = keyList.item(0).getTextContent();
                    key = SignificantPointKeyXMLReader.buildAO(elem);
                    dmeFix = SignificantPointXMLReader.getAO(key);
                    if (dmeFix == null)
                    {
                        throw new AoCreationException(" CDLegPreDefXMLReader : DMEFix [key= " + keyValue + "]"
                                + " can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }

            ao = new CDLegPreDef(course, directionOfTurn, dmeDistance, dmeFix);

        } catch (DOMException ex) {
            throw new AoCreationException(" CDLegPreDefXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" CDLegPreDefXMLReader : NumberFormatException ", ex);
        } catch (IllegalArgumentException ex) {
            throw new AoCreationException(" CDLegPreDefXMLReader : IllegalArgumentException ", ex);
        }

        return ao;
    }

    public CDLegPreDefReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

}
