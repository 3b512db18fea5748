/*
 * Turns one DOM element into an FALegPreDef from an optional start fix, a required course, an
 * optional directionOfTurn and an altitude. The start fix comes from the first significantPointUID
 * under the first ref-startFix element. Its name attribute and position child form a
 * SignificantPointKey resolved through SignificantPointXMLReader.getAO, and a key that cannot be
 * resolved stops the build. The course is parsed as a short, and the altitude is delegated to
 * AltitudeWithUnitXMLReader. DOM errors, number-format errors and unknown enum text leave as
 * AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Builds FALegPreDef instances from XML elements.
*/
public class FALegPreDefXMLReader {

    /*
     * Return an instance of FALegPreDefReadOnlyInterface built from an XML Element
     */
    public static final FALegPreDefReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // A null input is rejected here, before any DOM call on it.
        if (element == null) {
            throw new AoCreationException( " FALegPreDefXMLReader : element parameter is null " );
        }
        // Assigned only at the end of the try; every failure path throws instead of returning
        // null.
        FALegPreDefReadOnlyInterface ao = null;

        Element elem = element;
        // Left null when there is no ref-startFix, or when that element has no
        // significantPointUID.
        SignificantPointReadOnlyInterface  startFix = null;
        AngleDegreesReadOnlyInterface course = null;
        TurnDirection  directionOfTurn = null;
        AltitudeWithUnitReadOnlyInterface altitude = null;

        try {
            // The search covers all descendants, not only children; only the first match in
            // document order is used.
            NodeList startFixNodeList = element.getElementsByTagName("ref-startFix");
            if (startFixNodeList.getLength() > 0) {
                NodeList keyList = ((Element) startFixNodeList.item(0)).getElementsByTagName("significantPointUID");
                if (keyList.getLength() > 0) {
                    SignificantPointKeyReadOnlyInterface key = null;
                    elem = (Element) keyList.item(0);
                    // This text is kept only for the error message; the lookup uses the name and
                    // position, not this text.
                    String keyValue = keyList.item(0).getTextContent();
                    SignificantPointName startFixName = null;
                    if (!elem.getAttribute("name").equals("")) {
                        startFixName = new SignificantPointName(elem.getAttribute("name"));
                    }
                    GeoPoint2D startFixPosition = null;
                    // Only the first position element is read; with none, the key carries a null
                    // position.
                    Element positionElem = (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(0);
                    if (positionElem != null) {
                        startFixPosition = AODataFactory.getGeoPoint2D(positionElem);
                    }
                    // Name and position may each be null, e.g. a name with no position gives
                    // SignificantPointKey(name, null).
                    key = new SignificantPointKey(startFixName, startFixPosition);
                    startFix = SignificantPointXMLReader.getAO(key);
                    // An unresolved key is an error, unlike an absent ref-startFix, which only
                    // leaves startFix null.
                    if (startFix == null) {
                        throw new AoCreationException(" FALegPreDefXMLReader : startFix [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }

            short courseValue = -1;
            // The course is required. getAttribute gives "" when it is absent, and
            // Short.parseShort("") throws NumberFormatException, which is wrapped below. For
            // example, course="270" gives AngleDegrees(270), while "270.5", or "40000" (beyond the
            // short maximum of 32767), fails.
            courseValue = Short.parseShort( element.getAttribute( "course" ) );
            course = new AngleDegrees(courseValue);

            // Optional. Absent or empty leaves null; text matching no TurnDirection constant
            // throws IllegalArgumentException, wrapped below.
            if (!element.getAttribute("directionOfTurn").equals(""))
            {
                directionOfTurn = TurnDirection.valueOf(element.getAttribute("directionOfTurn"));
            }
            // The first altitude descendant is taken. If there is none, null is passed to
            // AltitudeWithUnitXMLReader.buildAO, and what happens then depends on that method.
            elem = (Element) element.getElementsByTagName("altitude").item(0);
            altitude = AltitudeWithUnitXMLReader.buildAO(elem);

            // The argument order must match the constructor: start fix, course, direction,
            // altitude.
            ao = new FALegPreDef ( startFix,course, directionOfTurn,altitude);

        } catch (DOMException ex) {
            throw new AoCreationException( " FALegPreDefXMLReader : DOMException : DOMString overloaded ", ex );
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" FALegPreDefXMLReader : NumberFormatException ", ex );
        } catch (IllegalArgumentException ex) {
            // Catches what valueOf throws for a directionOfTurn that matches no constant.
            throw new AoCreationException(" FALegPreDefXMLReader : IllegalArgumentException ", ex );
        }

        return ao;
    }

    /*
     * Builds an instance from the given XML element.
     */
    public FALegPreDefReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }
}
