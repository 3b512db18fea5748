/*
 * Builds the key under which airline performance preferences are filed. The key pairs an optional
 * airline, looked up by name among the airlines AirlineXMLReader has already built, with an
 * aircraft type taken from the refAircraftClass attribute. Keys are not stored here, only
 * returned.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AirlinePreferenceKeyXMLReader {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AirlinePreferenceKeyXMLReader : element parameter is null ";

    private static final String DOM_EXCEPTION_MESSAGE = " AirlinePreferenceKeyXMLReader : DOMException : DOMString overloaded ";

    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AirlinePreferenceKeyXMLReader : NumberFormatException ";

    private static final String REF_AIRCRAFT_CLASS_XML_READER_CONST = "refAircraftClass";

    /**
     * Looked up anywhere under the element; only its first occurrence, and the first name element
     * inside that, count.
     */
    private static final String AIRLINE_XML_READER_CONST = "ref-airline";

    private static final String AIRLINE_NAME_XML_READER_CONST = "name";

    public static final AirlinePreferenceKeyReadOnlyInterface buildAO(
        final Element element) throws AoCreationException {
        if (element == null)
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

        AirlinePreferenceKeyReadOnlyInterface ao = null;
        AirlineReadOnlyInterface airline = null;
        ICAOAircraftTypeDesignatorReadOnlyInterface refAircraftClass = null;

        try {

            NodeList airlineNodeList =
                    element
                        .getElementsByTagName(AIRLINE_XML_READER_CONST);
            // Without a ref-airline element the key carries a null airline and no error is raised.
            if (airlineNodeList.getLength() > 0) {
                NodeList keyList =
                        ((Element) airlineNodeList.item(0))
                            .getElementsByTagName(AIRLINE_NAME_XML_READER_CONST);
                // A ref-airline without a name element also leaves the airline null.
                if (keyList.getLength() > 0) {
                    AirlineNameReadOnlyInterface key_ = null;
                    // getTextContent gives all text under the name node, including any whitespace
                    // around it, and AirlineName receives it as found.
                    String keyValue = keyList.item(0).getTextContent();
                    key_ = new AirlineName(keyValue);

                    // This is a lookup only, so the airline must already be in AirlineXMLReader's
                    // registry and airlines must be read before any preferences that name them; a
                    // name not found there stops the build.
                    airline = AirlineXMLReader.getAO(key_);
                    if (airline == null)
                        throw new AoCreationException(
                                " AirlinePreferenceKeyXMLReader : airline [key= "
                                        + keyValue
                                        + "] can not be resolved by AirlineXMLReader ");
                }

            }
            String refAircraftClassValue = null;
            refAircraftClassValue =
                    element
                        .getAttribute(REF_AIRCRAFT_CLASS_XML_READER_CONST);
            // An absent refAircraftClass attribute reaches the designator as the empty string that
            // getAttribute returns.
            refAircraftClass = new ICAOAircraftTypeDesignator(
                    refAircraftClassValue);

            ao = new AirlinePreferenceKey(airline, refAircraftClass);
        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }

        return ao;
    }

    public AirlinePreferenceKeyReadOnlyInterface buildAOFromDomElement(
        final Element element) throws AoCreationException {
        return buildAO(element);
    }

}
