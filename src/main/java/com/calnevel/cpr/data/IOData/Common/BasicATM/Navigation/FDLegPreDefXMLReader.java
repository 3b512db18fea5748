/*
 * Turns one XML leg element into an FDLegPreDef value. It resolves an optional start fix and an
 * optional DME fix through SignificantPointXMLReader.getAO, parses the course and DME distance
 * attributes, and maps the two turn attributes onto the TurnDirection and TurnTypes enums. Both
 * fix lookups follow the same steps: read the first significantPointUID under the reference
 * element, build a SignificantPointKey from its name attribute and optional position child, and
 * fail when the lookup finds nothing. The static buildAO does the work, and buildAOFromDomElement
 * only forwards to it for callers that hold an instance.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * class which supports XML deserialization of FDLegPreDefAO.
 */
public class FDLegPreDefXMLReader {

    /**
     * Builds an FDLegPreDef from its XML element. The course and DMEDistance attributes are
     * required, because a missing attribute reads as "" and fails to parse. Both fixes and both
     * turn values are optional and stay null when absent. DOM, number-parse and unknown turn
     * value errors are wrapped as AoCreationException.
     */
    public static final FDLegPreDefReadOnlyInterface buildAO(final Element inputElement) throws AoCreationException {

        // A null element is rejected before the try block, so this exception reaches the caller as
        // it is rather than wrapped.
        if (inputElement == null) {
            throw new AoCreationException(
                    " FDLegPreDefXMLReader : element parameter is null ");
        }

        FDLegPreDefReadOnlyInterface ao = null;

        // local element used to read input element
        Element elem = inputElement;

        // FDLegPreDef attributes
        SignificantPointReadOnlyInterface startFix = null;
        // Only course and dmeDistance are always set on a successful return; the two fixes and two
        // turn values stay null when their XML is absent.
        AngleDegreesReadOnlyInterface course = null;
        TurnDirection directionOfTurn = null;
        DistanceNmReadOnlyInterface dmeDistance = null;
        TurnTypes typeOfTurn = null;
        SignificantPointReadOnlyInterface dmeFix = null;

        try {

            // startFix
            final NodeList startFixNodeList = inputElement.getElementsByTagName("ref-startFix");

            // getElementsByTagName searches every descendant in document order, not only direct
            // children, so item(0) is the first ref-startFix anywhere below the leg element; with
            // none, startFix stays null.
            if (startFixNodeList.getLength() > 0) {

                final NodeList keyList = ((Element) startFixNodeList.item(0)).getElementsByTagName("significantPointUID");

                // A ref-startFix without a significantPointUID inside it is skipped without error,
                // which leaves startFix null.
                if (keyList.getLength() > 0) {

                    SignificantPointKeyReadOnlyInterface key = null;

                    // elem now points at the UID element. Its text content, read next, joins the
                    // text of all its descendants, position included, and serves only as the label
                    // in the error message below.
                    elem = (Element) keyList.item(0);

                    // use UID as lable for error logs
                    final String keyValue = keyList.item(0).getTextContent();

                    SignificantPointName startFixName = null;

                    // An absent or empty name attribute reads as "", so the key gets a null name
                    // instead of an empty one.
                    if (!elem.getAttribute("name").equals("")) {

                        startFixName = new SignificantPointName(elem.getAttribute("name"));
                    }

                    // key position
                    GeoPoint2D startFixPosition = null;
                    // item(0) returns null when no position descendant exists, and casting null
                    // succeeds, so the key is then built with a null position.
                    final Element positionElem = (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(0);
                    if (positionElem != null) {
                        startFixPosition = AODataFactory.getGeoPoint2D(positionElem);
                    }

                    // Either part of the key may be null here; what such a key resolves to is
                    // decided by SignificantPointXMLReader.getAO.
                    key = new SignificantPointKey(startFixName, startFixPosition);

                    startFix = SignificantPointXMLReader.getAO(key);

                    // An unresolved reference is a hard failure, unlike a missing reference, which
                    // only leaves the fix null.
                    if (startFix == null) {
                        throw new AoCreationException(
                                " FDLegPreDefXMLReader : startFix [key= " + keyValue
                                + "] can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }
            // course
            short courseValue = -1;
            // Short.parseShort accepts only whole numbers from -32768 to 32767 with no surrounding
            // spaces: "270" gives 270, while "270.5", " 270" or an absent attribute throw
            // NumberFormatException, caught below.
            courseValue = Short.parseShort(inputElement.getAttribute("course"));
            course = new AngleDegrees(courseValue);

            // directionOfTurn
            if (!inputElement.getAttribute("directionOfTurn").equals("")) {
                // valueOf needs the exact constant name. An unknown value throws
                // IllegalArgumentException, which is wrapped below.
                directionOfTurn = TurnDirection.valueOf(inputElement.getAttribute("directionOfTurn"));
            }

            // dmeDistance
            float dmeDistanceValue = -1;
            // Float.parseFloat trims surrounding whitespace and accepts decimals, so " 12.5 "
            // gives 12.5; an empty or absent attribute still throws NumberFormatException.
            dmeDistanceValue = Float.parseFloat(inputElement.getAttribute("DMEDistance"));
            dmeDistance = new DistanceNm(dmeDistanceValue);

            // typeOfTurn
            if (!inputElement.getAttribute("typeOfTurn").equals("")) {
                // Matching is case sensitive here too: a value that differs from a TurnTypes
                // constant name only by case throws IllegalArgumentException.
                typeOfTurn = TurnTypes.valueOf(inputElement.getAttribute("typeOfTurn"));
            }

            // DMEFix
            final NodeList DMEFixNodeList = inputElement.getElementsByTagName("ref-DMEFix");

            // Same resolution as the start fix, using the first ref-DMEFix descendant.
            if (DMEFixNodeList.getLength() > 0) {

                final NodeList keyList = ((Element) DMEFixNodeList.item(0)).getElementsByTagName("significantPointUID");

                if (keyList.getLength() > 0) {

                    SignificantPointKeyReadOnlyInterface key = null;

                    elem = (Element) keyList.item(0);

                    // use UID as lable for error logs
                    final String keyValue = keyList.item(0).getTextContent();

                    SignificantPointName dmeFixName = null;

                    if (!elem.getAttribute("name").equals("")) {

                        dmeFixName = new SignificantPointName(elem.getAttribute("name"));
                    }

                    // key position
                    GeoPoint2D dmeFixPosition = null;
                    final Element positionElem = (Element) ((Element) keyList.item(0)).getElementsByTagName("position").item(0);
                    if (positionElem != null) {
                        dmeFixPosition = AODataFactory.getGeoPoint2D(positionElem);
                    }

                    key = new SignificantPointKey(dmeFixName, dmeFixPosition);

                    dmeFix = SignificantPointXMLReader.getAO(key);

                    // A missing ref-DMEFix leaves dmeFix null, but one that names an unknown point
                    // stops the whole build.
                    if (dmeFix == null) {
                        throw new AoCreationException(
                                " FDLegPreDefXMLReader : DMEFix [key= " + keyValue
                                + "] can not be resolved by SignificantPointXMLReader ");
                    }
                }
            }

            // build the AO
            ao = new FDLegPreDef(startFix, course, directionOfTurn, dmeDistance, typeOfTurn, dmeFix);

            return ao;

        } catch (final org.w3c.dom.DOMException e) {
            // Each catch passes the cause on, so the DOM, parse or enum error stays reachable
            // through the wrapping exception.
            throw new AoCreationException(" FDLegPreDefXMLReader : DOMException : DOMString overloaded "
                    , e);
        } catch (final java.lang.NumberFormatException e) {
            throw new AoCreationException(" FDLegPreDefXMLReader : NumberFormatException "
                    , e);
        } catch (final java.lang.IllegalArgumentException e) {
            // NumberFormatException is a subclass of IllegalArgumentException, so its clause has
            // to come before this one to keep its own message; this clause then takes the enum
            // valueOf failures.
            throw new AoCreationException(" FDLegPreDefXMLReader : IllegalArgumentException "
                    , e);
        }
    }

    /**
     * Instance wrapper over the static buildAO, with the same checks and exceptions.
     */
    public FDLegPreDefReadOnlyInterface buildAOFromDomElement(final Element ele) throws AoCreationException {
        return buildAO(ele);
    }
}
