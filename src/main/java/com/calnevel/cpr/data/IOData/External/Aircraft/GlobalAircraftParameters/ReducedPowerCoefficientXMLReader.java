package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <p>Description : ReducedPowerCoefficientXMLReader is a basic XML reader based upon DOM.</p>
 * <p>It is used to read ReducedPowerCoefficient data from an XML Element
 * and to rebuild associated ReducedPowerCoefficient id.ao<p>
 */
public class ReducedPowerCoefficientXMLReader {



    /**
     * Builds a ReducedPowerCoefficient associated object from a domElement
     * @param element Element
     * @throws AoCreationException
     * @return ReducedPowerCoefficient
       */


    public static final ReducedPowerCoefficientReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // Three required float attributes of the element itself. A missing or non-numeric value
        // makes parseFloat throw, and the build is reported as AoCreationException.
        if (element == null) {
            throw new AoCreationException(" ReducedPowerCoefficientXMLReader : element parameter is null ");
        }
          ReducedPowerCoefficientReadOnlyInterface ao = null;
        // 2) Retrieving each field
        //  - the plain data fields
        float maxRedTurbo = -1;
        float maxRedPistons = -1;
        float maxReductionJets = -1;

        // Any parse failure leaves through the catch blocks, so the -1 defaults never reach the
        // constructor.
        try {

            // Retrieving the plain data field
            maxRedTurbo = Float.parseFloat(element.getAttribute("maxRedTurbo"));

            // Retrieving the plain data field
            maxRedPistons = Float.parseFloat(element.getAttribute("maxRedPistons"));

            // Retrieving the plain data field
            maxReductionJets = Float.parseFloat(element.getAttribute("maxReductionJets"));

           //3) ReducedPowerCoefficient creation
            ao = new ReducedPowerCoefficient(maxRedTurbo,maxRedPistons,maxReductionJets);

        }
        catch (DOMException ex) {
            throw new AoCreationException(" ReducedPowerCoefficientXMLReader : DOMException : DOMString overloaded ",ex);
        }
        catch (NumberFormatException ex) {
            throw new AoCreationException(" ReducedPowerCoefficientXMLReader : NumberFormatException ",ex);
        }

          // 4) Returns the created ReducedPowerCoefficient
        return ao;
    }


    public ReducedPowerCoefficientReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
