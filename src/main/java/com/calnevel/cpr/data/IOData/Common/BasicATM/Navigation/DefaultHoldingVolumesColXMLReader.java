package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Reads DefaultHoldingVolumesCol instances from an XML file.
*/
public class DefaultHoldingVolumesColXMLReader extends XmlReader<DefaultHoldingVolumesColReadOnlyInterface> {

    /**
     * Both fields are static, so the first successful readAllItems fixes the list for every
     * instance in the JVM, whatever file path later instances are given.
     */
    private static boolean isInitialized = false;
    private static List<DefaultHoldingVolumesColReadOnlyInterface> items = null;

    /**
     * DefaultHoldingVolumesColXMLReader constructor.
     *
     * @param XMLFilePath  String : path of the XML file which will be readed.
     * @throws com.calnevel.cpr.comw.commontech.BadParameterException BadParameterException:
     * the node ID or filePath are malformed.
     */
    public DefaultHoldingVolumesColXMLReader(String XMLFilePath) throws BadParameterException {
        // The path accepts the collection either as the document root or one level below it.
        super("DefaultHoldingVolumesCol", XMLFilePath, "/DefaultHoldingVolumesCol|/*/DefaultHoldingVolumesCol");

    }

    //public methods
    @Override
    // use this method with one entry. It builds an instance from the current XML instance
    public DefaultHoldingVolumesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    /**
     * Reads all items once and returns the cached list on later calls.
     */
    @Override
    public synchronized List<DefaultHoldingVolumesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // If super.readAllItems throws, the flag stays false and the next call reads again.
        synchronized (DefaultHoldingVolumesColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }

    /**
     * Method which build DefaultHoldingVolumesColReadOnlyInterface from an XML element.
     *
     * @param element  Element : element where are stocked all informations.
     * @return DefaultHoldingVolumesColReadOnlyInterface DefaultHoldingVolumesColReadOnlyInterface.
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException AoCreationException : exception if the creation fails.
     */
    public static DefaultHoldingVolumesColReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(" DefaultHoldingVolumesColXMLReader : element parameter is null ");
        }
        try {
            ReadOnlyList<DefaultHoldingVolumeReadOnlyInterface> listOfDefaultHoldingVolumes =  buildDefaultHoldingVolumeList(element);
            
            // Building the list also registers every volume in DefaultHoldingVolumeXMLReader's
            // shared table as a side effect.
            return new DefaultHoldingVolumesCol(listOfDefaultHoldingVolumes);            
        } catch (DOMException ex) {
            throw new AoCreationException(" PredefinedHoldingAreasColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" PredefinedHoldingAreasColXMLReader : NumberFormatException ", ex);
        }
    }

    // only direct children of the element are taken
    private static ReadOnlyList<DefaultHoldingVolumeReadOnlyInterface> buildDefaultHoldingVolumeList(Element element) throws AoCreationException {
        ArrayList<DefaultHoldingVolumeReadOnlyInterface> listOfDefaultHoldingVolumes = new ArrayList<DefaultHoldingVolumeReadOnlyInterface>();
        
        // getElementsByTagName returns matches at any depth. The parent check below keeps volumes
        // nested inside other children from being added to this collection.
        NodeList defaultHoldingVolumes =  element.getElementsByTagName("defaultHoldingVolumes");
        for (int index = 0; index < defaultHoldingVolumes.getLength(); index++) { 
            Element defaultHoldingVolume = (Element) defaultHoldingVolumes.item(index);
            if (element.equals(defaultHoldingVolume.getParentNode())) {
                // One bad volume aborts the whole collection. Volumes built before it stay
                // registered in the shared table.
                listOfDefaultHoldingVolumes.add(DefaultHoldingVolumeXMLReader.buildAO(defaultHoldingVolume));
            }
        }
        
        return listOfDefaultHoldingVolumes;
    }
}
