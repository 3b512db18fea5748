/*
 * Reads a TODRemindersTuningCol element into a TODRemindersTuningCol that wraps at most one
 * reminder tuning. buildAO takes the first TODReminders descendant and, when one exists, hands it
 * to TODRemindersTuningXMLReader.buildAO, which also stores the result in that class's static map.
 * readAllItems caches the list produced by XmlReader in static fields, so every instance of this
 * class shares the first list read.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TODRemindersTuningColXMLReader extends
    XmlReader<TODRemindersTuningColReadOnlyInterface> {

    public TODRemindersTuningColXMLReader(String XMLFilePath) throws
        BadParameterException {
        // The XPath accepts TODRemindersTuningCol either as the document root or as a child of a
        // root of any name.
        super("TODRemindersTuningCol", XMLFilePath,
              "/TODRemindersTuningCol|/*/TODRemindersTuningCol");
    }

    /**
     * String exception label
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " TODRemindersTuningColXMLReader : element parameter is null ";

    /**
     * String exception label
     */
    private static final String DOM_EXCEPTION_MESSAGE = " TODRemindersTuningColXMLReader : DOMException : DOMString overloaded ";

    /**
     * String exception label
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
        " TODRemindersTuningColXMLReader : NumberFormatException ";

    public static final TODRemindersTuningColReadOnlyInterface buildAO(Element
        element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        TODRemindersTuningColReadOnlyInterface ao = null;

        Element elem = element;

        TODRemindersTuningReadOnlyInterface tODReminders = null;

        try {

            //TODReminders
            elem = (Element) element.getElementsByTagName("TODReminders").item(
                0);
            // A missing TODReminders element is not an error: the collection is still built,
            // holding a null reminder tuning.
            if (elem != null) {
               tODReminders = TODRemindersTuningXMLReader.buildAO(elem);
            }
            return new TODRemindersTuningCol(tODReminders);

        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE,
                                          ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
    }

    public TODRemindersTuningColReadOnlyInterface buildAOFromDomElement(
        Element element) throws
        AoCreationException {
        return buildAO(element);
    }

    // items are read once and then cached for all instances
    static private boolean isInitialized = false;
    static private List<TODRemindersTuningColReadOnlyInterface> items = null;

    /**
     * The method and the inner block both lock, but only the class lock guards the static cache
     * across instances. The first call reads through XmlReader and sets isInitialized. Later calls
     * on any instance, even one built with another file path, return that same list object.
     */
    public synchronized List<TODRemindersTuningColReadOnlyInterface>
        readAllItems()
        throws ReadException, AoCreationException {
        synchronized (TODRemindersTuningColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
}
