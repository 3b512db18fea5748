package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class DataLinkTuningColXMLReader.
 */
public class DataLinkTuningColXMLReader extends
        XmlReader<DataLinkTuningColReadOnlyInterface> {

    /**
     * Store the XML file path, Instantiate entities and give to them class
     * name, xml file path and xml file node containing their source data
     *
     * @param XMLFilePath
     * @throws BadParameterException 
     */
    public DataLinkTuningColXMLReader(String XMLFilePath) throws BadParameterException {
        // The path expression accepts DataLinkTuningCol either as the document root or one level
        // below it.
        super(DataLinkTuningCol.class.getSimpleName(),XMLFilePath,
                "/DataLinkTuningCol|/*/DataLinkTuningCol");
    }

    /**
     * Create the AO object for DataLinkTuningCol instantiating it's
     * collection of values(entities)
     *
     * @param element
     * @return DataLinkTuningColReadOnlyInterface
     * @throws AoCreationException
     */
    public static final DataLinkTuningColReadOnlyInterface
    buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(
                    " DataLinkTuningColXMLReader : element parameter is null ");
        }
        DataLinkTuningColReadOnlyInterface ao = null;

        Element elem = element;

        DataLinkTuningReadOnlyInterface dataLinkParams = null;

        try {

            // *************** Analysing <dataLinkParams>
            elem = (Element) element
                    .getElementsByTagName("dataLinkParams").item(0);

            // dataLinkParams is optional. When no such descendant exists, the collection is built
            // with null instead of failing.
            if (elem != null) {
                dataLinkParams = DataLinkTuningXMLReader.buildAO(elem);
            }

            ao = new DataLinkTuningCol(dataLinkParams);

        } catch (DOMException ex) {
            throw new AoCreationException(
                    " DataLinkTuningColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " DataLinkTuningColXMLReader : NumberFormatException ", ex);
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
    public DataLinkTuningColReadOnlyInterface buildAOFromDomElement(
            final Element element) throws AoCreationException {

        return buildAO(element);
    }
}
