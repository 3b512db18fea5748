/*
 * Builds a flight level layer element from a DOM element by pairing a level range, read through
 * FlightLevelRangeXMLReader, with a flight level type parsed from the flType attribute. The static
 * buildAO does all the work, the instance method only delegates to it, and failures from the DOM,
 * number parsing or the enum lookup are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader;

import org.w3c.dom.Element;

/**
 * Support class for XML deserialization of FlightLevelLayerElementAO.
 */
public class FlightLevelLayerElementXMLReader {

    /**
     * Requires flType. levelRange comes from the first levelRange descendant at any depth, and
     * null is passed on when there is none.
     */
    public static final FlightLevelLayerElementReadOnlyInterface buildAO(final Element inputElement) throws AoCreationException {

        if (inputElement == null) {
            throw new AoCreationException(
                    " FlightLevelLayerElementXMLReader : element parameter is null ");
        }

        FlightLevelLayerElementReadOnlyInterface ao = null;

        // local element used to read input element
        Element elem = inputElement;

        FlightLevelRangeReadOnlyInterface levelRange = null;
        FlightLevelType flType = null;

        try {

            // levelRange
            elem = (Element) inputElement.getElementsByTagName("levelRange").item(0);
            // The range is read before flType is checked, so a bad range fails first even when
            // flType is also missing.
            levelRange = FlightLevelRangeXMLReader.buildAO(elem);

            // flType
            if (inputElement.getAttribute("flType").equals("")) {

                // An absent attribute reads as "", so this gives a specific message instead of
                // letting valueOf fail on the empty string.
                throw new AoCreationException(
                        " FlightLevelLayerElementXMLReader : flType can not be resolved (no specified value) ");
            }

            // valueOf needs the exact constant name. Any other spelling throws
            // IllegalArgumentException, which is reported below as an unknown value.
            flType = FlightLevelType.valueOf(inputElement.getAttribute("flType"));

            // build the AO
            ao = new FlightLevelLayerElement(levelRange, flType);

            return ao;

        } catch (final org.w3c.dom.DOMException e) {
            throw new AoCreationException(" FlightLevelLayerElementXMLReader : DOMException : DOMString overloaded "
                    , e);
        } catch (final java.lang.NumberFormatException e) {
            throw new AoCreationException(" FlightLevelLayerElementXMLReader : NumberFormatException "
                    , e);
        } catch (final java.lang.IllegalArgumentException e) {
            // NumberFormatException is a subclass of IllegalArgumentException but is caught by the
            // clause above first, so only other IllegalArgumentExceptions reach this message.
            throw new AoCreationException(" FlightLevelLayerElementXMLReader : flType can not be resolved (unknown value) "
                    , e);
        }
    }

    /**
     * Delegates to the static buildAO.
     */
    public FlightLevelLayerElementReadOnlyInterface buildAOFromDomElement(final Element ele) throws AoCreationException {
        return buildAO(ele);
    }
}
