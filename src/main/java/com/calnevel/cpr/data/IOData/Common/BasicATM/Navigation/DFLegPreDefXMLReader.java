/*
 * Turns one DOM element into a DFLegPreDef from two optional enum attributes, directionOfTurn and
 * typeOfTurn, and an optional end fix. The end fix comes from the first significantPointUID under
 * the first ref-endFix element. Its name attribute and position child form a SignificantPointKey,
 * which is resolved through SignificantPointXMLReader.getAO. A key that cannot be resolved stops
 * the build. DOM errors, number-format errors and unknown enum text all leave as
 * AoCreationException, and the instance method only forwards to the static one.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Builds DFLegPreDef instances from XML elements.
*/
public class DFLegPreDefXMLReader {

    /*
     * Return an instance of DFLegPreDefReadOnlyInterface built from an XML Element
     */
    public static final DFLegPreDefReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // A null input is rejected here, before any getAttribute call would fail with a
        // NullPointerException.
        if (element == null) {
            throw new AoCreationException( " DFLegPreDefXMLReader : element parameter is null " );
        }
        // Stays null until the constructor call at the end of the try; it is only returned on
        // success, since every failure path throws.
        DFLegPreDefReadOnlyInterface ao = null;

        Element elem = element;
        TurnDirection  directionOfTurn = null;
        TurnTypes  typeOfTurn = null;
        // Left null when there is no ref-endFix, or when that element has no significantPointUID;
        // the leg is then built without an end fix.
        SignificantPointReadOnlyInterface  endFix = null;

        try {
            // getAttribute gives "" for an absent attribute, so a missing or empty directionOfTurn
            // leaves it null. Any other text must match a TurnDirection constant exactly.
            // Otherwise valueOf throws IllegalArgumentException, which the last catch below wraps.
            if (!element.getAttribute("directionOfTurn").equals(""))
            {
                directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
            }
            if (!element.getAttribute("typeOfTurn").equals(""))
            {
                // Same rule as directionOfTurn: optional, but when present it must name a
                // TurnTypes constant exactly, case included.
                typeOfTurn = TurnTypes.valueOf(element.getAttribute("typeOfTurn"));
            }

            // getElementsByTagName searches all descendants, not only children, so a deeper
            // ref-endFix also matches; only the first one in document order is used.
            NodeList endFixNodeList = element.getElementsByTagName("ref-endFix");
            if (endFixNodeList.getLength() > 0) {
                NodeList keyList = ((Element) endFixNodeList.item(0)).getElementsByTagName("significantPointUID");
                if (keyList.getLength() > 0) {
                    SignificantPointKeyReadOnlyInterface key = null;
                    // elem is reused to hold the key element, whose name attribute is read next.
                    elem = (Element) keyList.item(0);
                    // This text is kept only for the error message; the lookup key is made from
                    // the name and position, not from it.
                    String keyValue = keyList.item(0).getTextContent();
                    SignificantPointName endFixName = null;
                    if (!elem.getAttribute("name").equals("")) {
                        endFixName = new SignificantPointName(elem.getAttribute("name"));
                    }
                    GeoPoint2D endFixPosition = null;
                    // Only the first position element under the key is read; with none, the key
                    // carries a null position.
                    Element positionElem = (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(0);
                    if (positionElem != null) {
                        endFixPosition = AODataFactory.getGeoPoint2D(positionElem);
                    }
                    // Name and position may each be null, e.g. a key with a name but no position
                    // gives SignificantPointKey(name, null).
                    key = new SignificantPointKey(endFixName, endFixPosition);
                    endFix = SignificantPointXMLReader.getAO(key);
                    // An unresolved key is an error, unlike an absent ref-endFix, which only
                    // leaves endFix null.
                    if (endFix == null) {
                        throw new AoCreationException(" DFLegPreDefXMLReader : endFix [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }

            ao = new DFLegPreDef ( directionOfTurn, typeOfTurn, endFix);

        } catch (DOMException ex) {
            throw new AoCreationException( " DFLegPreDefXMLReader : DOMException : DOMString overloaded ", ex );
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" DFLegPreDefXMLReader : NumberFormatException ", ex );
        } catch (IllegalArgumentException ex) {
            // Catches what valueOf throws for enum text matching no constant.
            throw new AoCreationException(" DFLegPreDefXMLReader : IllegalArgumentException ", ex );
        }

        return ao;
    }

    /*
     * Builds an instance from the given XML element.
     */
    public DFLegPreDefReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }
}
