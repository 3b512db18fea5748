package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerSecondSquared;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerSecondSquaredReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <p>Description : MaxAccelerationXMLReader is a basic XML reader based upon DOM.</p>
 * <p>It is used to read MaxAcceleration data from an XML Element
 * and to rebuild associated MaxAcceleration id.ao<p>
 */
public class MaxAccelerationXMLReader {



    /**
     * Builds a MaxAcceleration associated object from a domElement
     * @param element Element
     * @throws AoCreationException
     * @return MaxAcceleration
       */


    public static final MaxAccelerationReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // Both accelerations are required float attributes of the element, wrapped in
        // FeetPerSecondSquared. A missing or non-numeric value raises AoCreationException.
        if (element == null) {
            throw new AoCreationException(" MaxAccelerationXMLReader : element parameter is null ");
        }
          MaxAccelerationReadOnlyInterface ao = null;
        // 2) Retrieving each field
        //  - the aggregated/flat reference fields
        FeetPerSecondSquaredReadOnlyInterface maxLongAcceleration = null;
        FeetPerSecondSquaredReadOnlyInterface maxNormalAcceleration = null;

        try {

            // Parsing the aggregated/flat reference
            float value_maxLongAcceleration = -1;
            // parseFloat also accepts forms such as "1e1" (10.0), "NaN" and "Infinity", and these
            // pass through unchecked. "3.5" gives 3.5.
            value_maxLongAcceleration = Float.parseFloat(element.getAttribute("maxLongAcceleration"));
            maxLongAcceleration = new FeetPerSecondSquared(value_maxLongAcceleration);

            // Parsing the aggregated/flat reference
            float value_maxNormalAcceleration = -1;
            value_maxNormalAcceleration = Float.parseFloat(element.getAttribute("maxNormalAcceleration"));
            maxNormalAcceleration = new FeetPerSecondSquared(value_maxNormalAcceleration);

           //3) MaxAcceleration creation
            ao = new MaxAcceleration(maxLongAcceleration,maxNormalAcceleration);

        }
        catch (DOMException ex) {
            throw new AoCreationException(" MaxAccelerationXMLReader : DOMException : DOMString overloaded ",ex);
        }
        catch (NumberFormatException ex) {
            throw new AoCreationException(" MaxAccelerationXMLReader : NumberFormatException ",ex);
        }

          // 4) Returns the created MaxAcceleration
        return ao;
    }


    public MaxAccelerationReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
