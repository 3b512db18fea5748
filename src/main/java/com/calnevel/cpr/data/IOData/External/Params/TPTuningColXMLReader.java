/*
 * Reads a TPTuningCol element, found as the document root or one level below it, into a
 * TPTuningCol that wraps at most one TP tuning. buildAO takes the first TPParams descendant and
 * passes it to TPTuningXMLReader.buildAO when it exists; otherwise it builds the collection with
 * null. buildAOFromDomElement is the instance route to the same static method.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TPTuningColXMLReader extends
    XmlReader<TPTuningColReadOnlyInterface> {

    public TPTuningColXMLReader(String XMLFilePath) throws
        BadParameterException {
        super("TPTuningCol", XMLFilePath,
              "/TPTuningCol|/*/TPTuningCol");
    }

    /**
     * String exception label
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " TPTuningColXMLReader : element parameter is null ";

    /**
     * String exception label
     */
    private static final String DOM_EXCEPTION_MESSAGE = " TPTuningColXMLReader : DOMException : DOMString overloaded ";

    /**
     * String exception label
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
        " TPTuningColXMLReader : NumberFormatException ";

    static public final TPTuningColReadOnlyInterface buildAO(Element element) throws
        AoCreationException {

        // A null element is rejected before the DOM lookup, which would otherwise throw
        // NullPointerException.
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        TPTuningColReadOnlyInterface ao = null;

        Element elem = element;

        TPTuningReadOnlyInterface tPParams = null;

        try {

            //TPParams
            elem = (Element) element.getElementsByTagName("TPParams").item(0);

            // A missing TPParams element is not an error: the collection is still created, holding
            // null.
            if (elem != null) {
                tPParams = TPTuningXMLReader.buildAO(elem);
            }
            //create and return the object built from XML properties.
            return new TPTuningCol(tPParams);
        } catch (DOMException ex) {
            // DOM and number-format failures, including those raised inside TPTuningXMLReader, are
            // rethrown as AoCreationException with the original exception as cause.
            throw new AoCreationException(
                DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
    }

    public TPTuningColReadOnlyInterface buildAOFromDomElement(Element
        element) throws
        AoCreationException {
        return buildAO(element);
    }
}
