package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <p>Description : AltitudeThresholdXMLReader is a basic XML reader based upon DOM.</p>
 * <p>It is used to read AltitudeThreshold data from an XML Element
 * and to rebuild associated AltitudeThreshold id.ao<p>
 */
public class AltitudeThresholdXMLReader {



    /**
     * Builds a AltitudeThreshold associated object from a domElement
     * @param element Element
     * @throws AoCreationException
     * @return AltitudeThreshold
       */


    public static final AltitudeThresholdReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // All four altitudes are required attributes of the element itself, read as floats and
        // wrapped in AltitudeFeet. A missing or non-numeric one aborts the whole build with
        // AoCreationException, so no partial AltitudeThreshold is ever returned.
        if (element == null) {
            throw new AoCreationException(" AltitudeThresholdXMLReader : element parameter is null ");
        }
          AltitudeThresholdReadOnlyInterface ao = null;
        // 2) Retrieving each field
        //  - the aggregated/flat reference fields
        AltitudeFeetReadOnlyInterface takeOffAltitude = null;
        AltitudeFeetReadOnlyInterface initialClimbAltitude = null;
        AltitudeFeetReadOnlyInterface approachAltitude = null;
        AltitudeFeetReadOnlyInterface landingAltitude = null;

        try {

            // Parsing the aggregated/flat reference
            float value_takeOffAltitude = -1;
            // The -1 starting value is always overwritten, or the method leaves by exception, so
            // -1 never reaches AltitudeFeet. For example, takeOffAltitude="1500" gives
            // AltitudeFeet(1500.0f).
            value_takeOffAltitude = Float.parseFloat(element.getAttribute("takeOffAltitude"));
            takeOffAltitude = new AltitudeFeet(value_takeOffAltitude);

            // Parsing the aggregated/flat reference
            float value_initialClimbAltitude = -1;
            value_initialClimbAltitude = Float.parseFloat(element.getAttribute("initialClimbAltitude"));
            initialClimbAltitude = new AltitudeFeet(value_initialClimbAltitude);

            // Parsing the aggregated/flat reference
            float value_approachAltitude = -1;
            value_approachAltitude = Float.parseFloat(element.getAttribute("approachAltitude"));
            approachAltitude = new AltitudeFeet(value_approachAltitude);

            // Parsing the aggregated/flat reference
            float value_landingAltitude = -1;
            value_landingAltitude = Float.parseFloat(element.getAttribute("landingAltitude"));
            landingAltitude = new AltitudeFeet(value_landingAltitude);

           //3) AltitudeThreshold creation
            ao = new AltitudeThreshold(takeOffAltitude,initialClimbAltitude,approachAltitude,landingAltitude);

        }
        catch (DOMException ex) {
            throw new AoCreationException(" AltitudeThresholdXMLReader : DOMException : DOMString overloaded ",ex);
        }
        catch (NumberFormatException ex) {
            throw new AoCreationException(" AltitudeThresholdXMLReader : NumberFormatException ",ex);
        }

          // 4) Returns the created AltitudeThreshold
        return ao;
    }


    public AltitudeThresholdReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
