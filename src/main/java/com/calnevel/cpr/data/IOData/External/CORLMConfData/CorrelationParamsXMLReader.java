/*
 * Builds correlation parameters from XML: a DummyKey flag and a list of no-check airspace volumes,
 * each found by name through AirspaceVolumeXMLReader. DummyKey is true only for the text true in
 * any letter case; a missing or other value gives false. Every built object is stored in a static
 * map under its key. getAO, getAllInstances and readAllItems only read that map, so they see data
 * only after buildAO has run, for instance from CorrelationParamsColXMLReader. Volume names must
 * already resolve through AirspaceVolumeXMLReader, or the build fails.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CorrelationParamsXMLReader implements
        ConstValuesReader<CorrelationParamsReadOnlyInterface> {

    /**
     * Keyed by Boolean, so it holds one entry per distinct key, and a later build with the same
     * key replaces the earlier one. It is never cleared.
     */
    private static Map<Boolean, CorrelationParamsReadOnlyInterface> map = new HashMap<Boolean, CorrelationParamsReadOnlyInterface>();

    /**
     * Returns null when nothing has been built under that key.
     */
    static final public CorrelationParamsReadOnlyInterface getAO(Boolean key) {
        return map.get(key);
    }

    /**
     * Hands out the live map, so callers can change what getAO and readAllItems see.
     */
    static final public Map<Boolean, CorrelationParamsReadOnlyInterface> getAllInstances() {
        return map;
    }

    static public final CorrelationParamsReadOnlyInterface buildAO(
            Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(
                    " CorrelationParamsXMLReader : element parameter is null ");
        }

        CorrelationParamsReadOnlyInterface ao = null;

        // /////////////////////////////////////////////////// Local fields
        // variables

        boolean dummyKey = true;

        // Collects resolved volumes in document order. Duplicates are kept, so naming a volume
        // twice adds it twice.
        ArrayList<AirspaceVolumeReadOnlyInterface> noCheckVolumeList = new ArrayList<AirspaceVolumeReadOnlyInterface>();
        AirspaceVolumeReadOnlyInterface noCheckVolume = null;

        // //////////////////////////////////////////////// General try_catch
        // block

        try {
            // //////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ////////////////////////////////////////////////////////////////////
            // ///////////////////////////////////////////////////////////////////////// Read
            // dummyKey

            dummyKey = Boolean.parseBoolean(element.getAttribute("DummyKey"));

            // ///////////////////////////////////////////////////////////////////////// Read
            // noCheckVolumList

            NodeList noCheckVolumListNodeList = element
                    .getElementsByTagName("ref-noCheckVolumList");
            if (noCheckVolumListNodeList.getLength() > 0) {
                // Each ref-noCheckVolumList element contributes at most one volume, taken from its
                // first name descendant.
                for (int i = 0; i < noCheckVolumListNodeList.getLength(); i++) {
                    // The tag search reaches any depth, so a name nested deeper inside the
                    // reference still counts.
                    NodeList keyList = ((Element) noCheckVolumListNodeList
                            .item(i)).getElementsByTagName("name");
                    // A reference without any name element is skipped silently rather than failing
                    // the build.
                    if (keyList.getLength() > 0) {
                        AirspaceVolumeNameReadOnlyInterface key = null;
                        String keyValue = keyList.item(0).getTextContent();
                        key = new AirspaceVolumeName(keyValue);
                        // Example: two references naming V1 and V2 give [V1, V2]. If V2 is unknown
                        // to AirspaceVolumeXMLReader, the whole build fails and nothing is stored
                        // in the map.
                        noCheckVolume = AirspaceVolumeXMLReader.getAO(key);
                        if (noCheckVolume == null) {
                            throw new AoCreationException(
                                    " CorrelationParamsXMLReader : noCheckVolumList [key= "
                                            + keyValue
                                            + "] can not be resolved by AirspaceVolumeXMLReader ");
                        }
                        noCheckVolumeList.add(noCheckVolume);
                    }
                }
            }

            // ////////////////////////////////////////////// Create AO

            ao = new CorrelationParams(dummyKey, noCheckVolumeList);

            // Stored only after every volume has resolved and the object has been built.
            map.put(ao.getKey(), ao);

        }
        catch (DOMException ex) {
            // DOM and number errors both become AoCreationException, with the original exception
            // kept as the cause.
            throw new AoCreationException(
                    " CorrelationParamsXMLReader : DOMException : DOMString overloaded ",
                    ex);
        }

        catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " CorrelationParamsXMLReader : NumberFormatException ", ex);
        }

        return ao;
    } // end of static method

    /**
     * Instance form required by ConstValuesReader. It shares the static map with every other
     * caller.
     */
    public CorrelationParamsReadOnlyInterface buildAOFromDomElement(
            Element element) throws AoCreationException {
        return buildAO(element);
    }

    public String getInstanceIdentifier() {
        return "CorrelationParams";
    }

    /**
     * Copies the current values into a new java.util.ArrayList, so later builds do not change a
     * list already returned. The order follows the HashMap, not the XML.
     */
    public List<CorrelationParamsReadOnlyInterface> readAllItems()
            throws ReadException, AoCreationException {
        Collection<CorrelationParamsReadOnlyInterface> collection = getAllInstances()
                .values();
        return new java.util.ArrayList<CorrelationParamsReadOnlyInterface>(
                collection);
    }

    public void setParser() throws BadParameterException {
    }

}// End of class
