/*
 * Builds a predefined point from a DOM element. The tag of the element's first descendant names
 * the point's kind, and only the one payload that kind needs is filled. A range-and-bearing kind
 * is passed to RangeBearingPredefinedPointXMLReader and a geographical kind to
 * GeoPoint2DXMLReader. A published kind is resolved by rebuilding a significant point key from the
 * XML and looking it up in SignificantPointXMLReader. The two payloads not chosen reach the
 * constructor as null, and every failure detected here, including DOM and number-format errors,
 * leaves as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointKind;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/* AO: PredefinedPoint
 * The PredefinedPointXMLReader is a static class effectively managing the AO
 * PredefinedPoint.  It is used to retrieve the representation of this AO. The source
 * for this transformation is a xml Dom elements list. If the representation cannot
 * be built, an AoCreationException is thrown.
 * PointKind enumeration indicating the predefined point kind, and as a consequence
 * indicating which of the 3 optional data has been described.
 */
public class PredefinedPointXMLReader {


    /**
     * The first descendant decides the kind. The payload element for that kind is then found
     * anywhere below element, because getElementsByTagName searches the whole subtree, and the
     * first match in document order is used.
     */
    public final static PredefinedPointReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // This check comes before any DOM call, so a null input is reported as AoCreationException
        // rather than as a NullPointerException.
        if (element == null)
            throw new AoCreationException(" PredefinedPointXMLReader : element parameter is null ");

        PredefinedPointReadOnlyInterface ao = null;
        Element elem = element;

        // Of these three payload slots only the one matching the discriminant is set; the other
        // two reach the constructor as null.
        RangeBearingPredefinedPointReadOnlyInterface rangeBearingDesc = null;

        GeoPoint2DReadOnlyInterface geoCoordinates = null;

        SignificantPointReadOnlyInterface pointId = null;


        try {
            // This is the first descendant in document order, not necessarily a direct child. Its
            // tag must spell a PointKind constant exactly; any other name makes valueOf throw
            // IllegalArgumentException, rethrown as AoCreationException.
            elem = (Element) element.getElementsByTagName("*").item(0);
            // An element with no child elements at all has no discriminant and is rejected here.
            if (elem == null) {
                throw new AoCreationException(" PredefinedPointXMLReader : discriminant can not be resolved (no element) ");
            }
            PointKind discriminant;
            try {
                discriminant = PointKind.valueOf(elem.getTagName());
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" PredefinedPointXMLReader : discriminant has an unknown value ", ex);
            }
            switch (discriminant) {

                case RANGE_BEARING:
                    // If no rangeBearingDesc exists, item(0) is null and the range-bearing reader
                    // rejects it with its own AoCreationException.
                    elem = (Element) element.getElementsByTagName("rangeBearingDesc").item(0);
                    rangeBearingDesc = RangeBearingPredefinedPointXMLReader.buildAO(elem);
                    break;

                case GEOGRAPHICAL:
                    elem = (Element) element.getElementsByTagName("geoCoordinates").item(0);
                    geoCoordinates = GeoPoint2DXMLReader.buildAO(elem);
                    break;

                case PUBLISHED:
                    // A published point without ref-pointId, or with one that lacks
                    // significantPointUID, is not an error: pointId stays null and the point is
                    // still built.
                    NodeList pointIdNodeList = element.getElementsByTagName("ref-pointId");
                    if (pointIdNodeList.getLength() > 0) {
                        NodeList keyList = ((Element) pointIdNodeList.item(0)).getElementsByTagName("significantPointUID");
                        if (keyList.getLength() > 0) {
                            SignificantPointKeyReadOnlyInterface key = null;
                            elem = (Element) keyList.item(0);
                            // The text content is kept only to identify the key in the error
                            // message below; the lookup key is built from the name attribute and
                            // the position child instead.
                            String keyValue = keyList.item(0).getTextContent();
                            SignificantPointName pointName = null;
                            // An empty or absent name attribute leaves pointName null, so the key
                            // is built with a null name.
                            if (!elem.getAttribute("name").equals("")) {
                                pointName = new SignificantPointName(elem.getAttribute("name"));
                            }
                            GeoPoint2DReadOnlyInterface position = GeoPoint2DXMLReader.buildAO((Element) elem.getElementsByTagName("position").item(0));
                            key = new SignificantPointKey(pointName, position);
                            pointId = SignificantPointXMLReader.getAO(key);
                            // A key with no registered significant point fails the whole build
                            // instead of yielding a published point with no reference.
                            if (pointId == null) {
                                throw new AoCreationException(" PredefinedPointXMLReader : pointId [key= " + keyValue + "] can not be resolved by SignificantPointXMLReader ");
                            }
                        }
                    }
                    break;

                default:
                    // Reached by any PointKind constant that has no case above.
                    throw new AoCreationException(" PredefinedPointXMLReader : discriminant has an unknown value ");

            }
            ao = new PredefinedPoint(discriminant, rangeBearingDesc, geoCoordinates, pointId);
            return ao;

        } catch (DOMException ex) {
            // DOM and number-format errors raised during parsing are wrapped, so callers deal with
            // a single checked exception type.
            throw new AoCreationException(" PredefinedPointXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PredefinedPointXMLReader : NumberFormatException ", ex);
        }


    }


    /**
     * Instance entry point that delegates to the static builder, for callers that hold a reader
     * object.
     */
    public PredefinedPointReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }





}
