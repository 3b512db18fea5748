/*
 * Builds a CRLegPreDef from a DOM element: required course and VORRadial attributes, optional
 * directionOfTurn and typeOfTurn enum names, and an optional VOR fix referenced through
 * ref-VORFix. Unlike the CD and CF leg readers, this one assembles the fix key itself from the
 * significantPointUID element's name attribute and position child. It then resolves the key
 * through SignificantPointXMLReader.getAO, so the point must already be resolvable when this leg
 * is read.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CRLegPreDefXMLReader {

    public final static CRLegPreDefReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" CRLegPreDefXMLReader : element parameter is null ");
        }

        CRLegPreDefReadOnlyInterface ao = null;

        Element elem = element;

        AngleDegreesReadOnlyInterface course = null;

        TurnDirection directionOfTurn = null;

        AngleDegreesReadOnlyInterface vorRadial = null;

        TurnTypes typeOfTurn = null;

        SignificantPointReadOnlyInterface vorFix = null;

        try {

            short courseValue = -1;
            courseValue = Short.parseShort(element.getAttribute("course"));
            course = new AngleDegrees(courseValue);
            if (!element.getAttribute("directionOfTurn").equals("")) {
                directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
            }

            short vorRadialValue = -1;
            // VORRadial is required like course and goes through the same short parsing. An absent
            // attribute or a value such as "180.5" throws NumberFormatException.
            vorRadialValue = Short.parseShort(element.getAttribute("VORRadial"));
            vorRadial = new AngleDegrees(vorRadialValue);
            if (!element.getAttribute("typeOfTurn").equals("")) {
                typeOfTurn = TurnTypes.valueOf(element.getAttribute("typeOfTurn"));
            }

            NodeList VORFixNodeList = element.getElementsByTagName("ref-VORFix");
            if (VORFixNodeList.getLength() > 0)
            {
                // Only the first ref-VORFix and its first significantPointUID descendant are used.
                // When either is missing, vorFix stays null.
                NodeList keyList = ((Element) VORFixNodeList.item(0)).getElementsByTagName("significantPointUID");

                if (keyList.getLength() > 0) {
                    SignificantPointKeyReadOnlyInterface key = null;
                    elem = (Element) keyList.item(0);
                    String keyValue = keyList.item(0).getTextContent();
                    // the key is built from the name attribute and the optional position child
                    SignificantPointName name = null;
                    // An absent name attribute gives an empty string, so name stays null and the
                    // key carries only the position, if there is one.
                    if (!elem.getAttribute("name").equals("")) {
                        name = new SignificantPointName(elem.getAttribute("name"));
                    }
                    GeoPoint2D position = null;
                    // getElementsByTagName searches all descendants of the key element, so the
                    // first position element in document order is used. Without one, position
                    // stays null.
                    Element positionElem = (Element) (((Element) keyList.item(0)).getElementsByTagName("position").item(0));
                    if (positionElem != null) {
                        position = AODataFactory.getGeoPoint2D(positionElem);
                    }
                    // Both parts may be null, for example for a key element with neither a name
                    // nor a position; the lookup then decides whether such a key resolves.
                    key = new SignificantPointKey(name, position);
                    vorFix = SignificantPointXMLReader.getAO(key);
                    if (vorFix == null)
                    {
                        throw new AoCreationException(" CRLegPreDefXMLReader : VORFix [key= " + keyValue + "]"
                                + " can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }
            ao = new CRLegPreDef(course, directionOfTurn, vorRadial, typeOfTurn, vorFix);
        } catch(DOMException ex) {
            throw new AoCreationException(" CRLegPreDefXMLReader : DOMException : DOMString overloaded ", ex);
        } catch(NumberFormatException ex) {
            throw new AoCreationException(" CRLegPreDefXMLReader : NumberFormatException ", ex);
        } catch(IllegalArgumentException ex) {
            // This handler collects unknown directionOfTurn or typeOfTurn names. Parse errors in
            // course and VORRadial go to the NumberFormatException handler above, which must stay
            // first because it is a subclass.
            throw new AoCreationException(" CRLegPreDefXMLReader : IllegalArgumentException ", ex);
        }

        return ao;
    }

    public CRLegPreDefReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

}
