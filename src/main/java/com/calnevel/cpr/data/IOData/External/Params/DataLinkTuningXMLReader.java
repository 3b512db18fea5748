/*
 * Turns one dataLinkParams DOM element into a DataLinkTuning object. It reads a dummyKey flag from
 * the element's attributes, and three minute durations and two nautical-mile distances from the
 * first descendant element of each name. The static buildAO does the work: the constructor tells
 * the inherited XmlReader where these elements sit in the file, buildAOFromDomElement forwards to
 * buildAO, and DataLinkTuningColXMLReader calls buildAO for the dataLinkParams child it finds.
 * Nothing is kept between calls; each one returns a new object.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DataLinkTuningXMLReader extends
        XmlReader<DataLinkTuningReadOnlyInterface> {

    /**
     * Messages and tag names live in constants so each appears once; the tag values must match the
     * XML element names exactly, since the DOM lookup compares names case-sensitively.
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " DataLinkTuningXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " DataLinkTuningXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " DataLinkTuningXMLReader : NumberFormatException ";
    private static final String TIME_FORLOF_SENDING_XML_READER_CONST = "timeForLOFSending";
    private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";
    private static final String TIME_FORNDA_SENDING_XML_READER_CONST = "timeForNDASending";
    private static final String DISTANCE_FORLOF_SENDING_XML_READER_CONST = "distanceForLOFSending";
    private static final String TIME_FORCDPLC_TRIGGER_SETTING_XML_READER_CONST = "timeForCPDLCTriggerSetting";
    private static final String DISTANCE_FORNDA_SENDING_XML_READER_CONST = "distanceForNDASending";

    /**
     * Store the XML file path, Instantiate entities and give to them class
     * name, xml file path and xml file node containing their source data
     *
     * @param XMLFilePath path of the XML
     * @throws BadParameterException
     */
    public DataLinkTuningXMLReader(String XMLFilePath) throws BadParameterException {
        // The third argument is an XPath union matching dataLinkParams under a DataLinkTuningCol
        // that is either the document root or a direct child of the root.
        super(DataLinkTuning.class.getSimpleName(),
                XMLFilePath,
                "/DataLinkTuningCol/dataLinkParams|/*/DataLinkTuningCol/dataLinkParams");
    }

    /**
     * Create the AO object for DataLinkTuning from its attributes and
     * child elements.
     *
     * @param element
     * @return DataLinkTuningReadOnlyInterface
     * @throws AoCreationException
     */
    public static final DataLinkTuningReadOnlyInterface buildAO(
            final Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        DataLinkTuningReadOnlyInterface ao = null;

        Element elem = element;

        boolean dummyKey = true;
        SPDurationMinutesReadOnlyInterface timeForLOFSending = null;
        SPDistanceNmReadOnlyInterface distanceForLOFSending = null;
        SPDurationMinutesReadOnlyInterface timeForNDASending = null;
        SPDistanceNmReadOnlyInterface distanceForNDASending = null;
        SPDurationMinutesReadOnlyInterface timeForCDPLCTriggerSetting = null;

        try {

            // parseBoolean gives false for a missing attribute or for any text other than true in
            // some letter case, so the initial true of dummyKey never survives this line.
            dummyKey = Boolean.parseBoolean(element
                    .getAttribute(DUMMY_KEY_XML_READER_CONST));
            // *************** Analysing
            // <timeForLOFSending>
            elem = (Element) element
                    .getElementsByTagName(
                            TIME_FORLOF_SENDING_XML_READER_CONST).item(0);

            // A missing child makes item(0) null, and that null goes straight to the nested
            // reader, which decides what happens with it.
            timeForLOFSending = SPDurationMinutesXMLReader.buildAO(elem);
            elem = (Element) element
                    .getElementsByTagName(
                            DISTANCE_FORLOF_SENDING_XML_READER_CONST)
                    .item(0);

            // getElementsByTagName searches all depths in document order, so if another child
            // contained a distanceForLOFSending element ahead of this one, that nested element
            // would be read instead.
            distanceForLOFSending = SPDistanceNmXMLReader.buildAO(elem);

            // *************** Analysing
            // <timeForNDASending>
            elem = (Element) element
                    .getElementsByTagName(
                            TIME_FORNDA_SENDING_XML_READER_CONST).item(0);

            timeForNDASending = SPDurationMinutesXMLReader.buildAO(elem);
            elem = (Element) element.getElementsByTagName(
                    DISTANCE_FORNDA_SENDING_XML_READER_CONST).item(0);

            distanceForNDASending = SPDistanceNmXMLReader.buildAO(elem);

            // *************** Analysing
            // <timeForCPDLCTriggerSetting>
            elem = (Element) element
                    .getElementsByTagName(
                            TIME_FORCDPLC_TRIGGER_SETTING_XML_READER_CONST)
                    .item(0);

            timeForCDPLCTriggerSetting = SPDurationMinutesXMLReader
                    .buildAO(elem);
            // Positional arguments: after dummyKey, the LOF time and distance come first, then the
            // NDA pair, then the trigger time; swapping two values of the same type still
            // compiles.
            ao = new DataLinkTuning(dummyKey, timeForLOFSending,
                    distanceForLOFSending, timeForNDASending,
                    distanceForNDASending, timeForCDPLCTriggerSetting);
        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            // Only DOMException and NumberFormatException are wrapped here; any other runtime
            // exception from the nested readers leaves buildAO unchanged.
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }

        return ao;
    } // end of buildAO

    /**
     *
     * @param element
     * @return
     * @throws AoCreationException
     */
    @Override
    public DataLinkTuningReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {

        // Overrides XmlReader's per-element hook and forwards to the static buildAO, so both paths
        // build identical objects.
        return buildAO(element);
    }

    /**
     * Returns the instance identifier of this reader.
     *
     * @return
     */
    public String getInstanceIdentifier() {
        // Returns "DataLinkTuning", the same simple name the constructor passes to XmlReader.
        return DataLinkTuning.class.getSimpleName();
    }

}
