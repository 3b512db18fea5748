package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Degrees;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <p>Description : BankAnglesXMLReader is a basic XML reader based upon DOM.</p>
 * <p>It is used to read BankAngles data from an XML Element
 * and to rebuild associated BankAngles id.ao<p>
 */
public class BankAnglesXMLReader {



    /**
     * Builds a BankAngles associated object from a domElement
     * @param element Element
     * @throws AoCreationException
     * @return BankAngles
       */


    public static final BankAnglesReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // Seven required attributes of the element itself, each parsed as an int and wrapped in
        // Degrees. Any missing or non-integer attribute aborts the build with AoCreationException.
        if (element == null) {
            throw new AoCreationException(" BankAnglesXMLReader : element parameter is null ");
        }
          BankAnglesReadOnlyInterface ao = null;
        // 2) Retrieving each field
        //  - the aggregated/flat reference fields
        DegreesReadOnlyInterface nomAngleCivTOLD = null;
        DegreesReadOnlyInterface nomAngleCivOthers = null;
        DegreesReadOnlyInterface nomAngleMil = null;
        DegreesReadOnlyInterface maxAngleCivTOLD = null;
        DegreesReadOnlyInterface maxAngleCivHold = null;
        DegreesReadOnlyInterface maxAngleCivOthers = null;
        DegreesReadOnlyInterface maxAngleMil = null;

        try {

            // Parsing the aggregated/flat reference
            int value_nomAngleCivTOLD = -1;
            // Integer.parseInt accepts whole numbers only. "25" gives Degrees(25), while "25.0" or
            // "25.5" throws NumberFormatException. The -1 starting value never reaches Degrees.
            value_nomAngleCivTOLD = Integer.parseInt(element.getAttribute("nomAngleCivTOLD"));
            nomAngleCivTOLD = new Degrees(value_nomAngleCivTOLD);

            // Parsing the aggregated/flat reference
            int value_nomAngleCivOthers = -1;
            value_nomAngleCivOthers = Integer.parseInt(element.getAttribute("nomAngleCivOthers"));
            nomAngleCivOthers = new Degrees(value_nomAngleCivOthers);

            // Parsing the aggregated/flat reference
            int value_nomAngleMil = -1;
            value_nomAngleMil = Integer.parseInt(element.getAttribute("nomAngleMil"));
            nomAngleMil = new Degrees(value_nomAngleMil);

            // Parsing the aggregated/flat reference
            int value_maxAngleCivTOLD = -1;
            value_maxAngleCivTOLD = Integer.parseInt(element.getAttribute("maxAngleCivTOLD"));
            maxAngleCivTOLD = new Degrees(value_maxAngleCivTOLD);

            // Parsing the aggregated/flat reference
            int value_maxAngleCivHold = -1;
            value_maxAngleCivHold = Integer.parseInt(element.getAttribute("maxAngleCivHold"));
            maxAngleCivHold = new Degrees(value_maxAngleCivHold);

            // Parsing the aggregated/flat reference
            int value_maxAngleCivOthers = -1;
            value_maxAngleCivOthers = Integer.parseInt(element.getAttribute("maxAngleCivOthers"));
            maxAngleCivOthers = new Degrees(value_maxAngleCivOthers);

            // Parsing the aggregated/flat reference
            int value_maxAngleMil = -1;
            // The constructor takes the three nominal angles first, then the four maximum angles,
            // in the order parsed here. Both lists must stay aligned, since every argument has the
            // same type and a swap would not fail to compile.
            value_maxAngleMil = Integer.parseInt(element.getAttribute("maxAngleMil"));
            maxAngleMil = new Degrees(value_maxAngleMil);

           //3) BankAngles creation
            ao = new BankAngles(nomAngleCivTOLD,nomAngleCivOthers,nomAngleMil,maxAngleCivTOLD,maxAngleCivHold,maxAngleCivOthers,maxAngleMil);

        }
        catch (DOMException ex) {
            throw new AoCreationException(" BankAnglesXMLReader : DOMException : DOMString overloaded ",ex);
        }
        catch (NumberFormatException ex) {
            throw new AoCreationException(" BankAnglesXMLReader : NumberFormatException ",ex);
        }

          // 4) Returns the created BankAngles
        return ao;
    }


    public BankAnglesReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
