package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class XMLReader for {@link ContextComms}
 */
public class ContextCommsXMLReader implements
        ConstValuesReader<ContextCommsReadOnlyInterface> {

    /** static hashmap of all built Instances. */
    private static Map<ContextIdReadOnlyInterface, ContextCommsReadOnlyInterface> map =
            new HashMap<ContextIdReadOnlyInterface, ContextCommsReadOnlyInterface>();

    /**
     * Singleton getAO method.
     * @param key being searched for in set of elements
     *
     * @return the ContextComms with the corresponding key or null if not found
     */
    public final static ContextCommsReadOnlyInterface getAO(ContextIdReadOnlyInterface key) {
        // Returns null until buildAO has stored an object under an equal key.
        return map.get(key);
    }

    /**
     * @return collection of all Instances.
     *
     */
    public final static Map<ContextIdReadOnlyInterface, ContextCommsReadOnlyInterface> getAllInstances() {
        // Returns the live map, not a copy, so a caller's changes alter what getAO and
        // readAllItems see.
        return map;
    }

    /**
     * Builds the Context Comms from the specified XML element, stores it in map
     * and returns it.
     * @param element Xml element to parse
     *
     * @return the built ContextComms
     *
     * @throws AoCreationException if an error occurred during the building of the instance
     */
    public final static ContextCommsReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                    " ContextCommsXMLReader : element parameter is null ");
        }

        ContextCommsReadOnlyInterface ao = null;
        Element elem = element;
        ContextIdReadOnlyInterface theContextId = null;
        ContextNameReadOnlyInterface contextName = null;
        TestConfiguration theConfiguration = null;
        SystemCommsReadOnlyInterface theComms = null;
        EnabledInterfacesReadOnlyInterface theStatusOfExternalInterfaces = null;

        try {
            // Extract the attributes
            short theContextIdValue = -1;
            // The value must fit a short (-32768..32767). "40000" or a missing attribute throws
            // NumberFormatException, which is wrapped below.
            theContextIdValue = Short.parseShort(element
                    .getAttribute("theContextId"));
            theContextId = new ContextId(theContextIdValue);

            String nameValue = null;
            nameValue = element.getAttribute("name");
            // new name to create instance never used in
            // ContextCommsXMLReader.getAO()
            ContextName name = new ContextName(nameValue);

            if (element.getAttribute("theConfiguration").equals("")) {
                // An absent theConfiguration is rejected with its own message before it can reach
                // valueOf.
                throw new AoCreationException(
                        " ContextCommsXMLReader : theConfiguration can not be resolved (no specified value) ");
            } else {
                // An unknown name throws IllegalArgumentException, which is wrapped below.
                theConfiguration = TestConfiguration.valueOf(element
                        .getAttribute("theConfiguration"));
            }

            // sub-elements
            elem = (Element) element.getElementsByTagName("theComms").item(0);
            theComms = SystemCommsXMLReader.buildAO(elem);

            // Only the first matching descendant is taken, at any depth. If there is none, item(0)
            // gives null and EnabledInterfacesXMLReader rejects it.
            elem = (Element) element.getElementsByTagName(
                    "theStatusOfExternalInterfaces").item(0);
            theStatusOfExternalInterfaces = EnabledInterfacesXMLReader
                    .buildAO(elem);

            // The map is updated only after every part has been built, so a failing element leaves
            // earlier entries untouched. An element with a key equal to an earlier one replaces
            // it, so the last one read wins.
            ao = new ContextComms(theContextId, name, theConfiguration,
                    theComms, theStatusOfExternalInterfaces);

            // Add AO in map (Singleton)
            map.put(ao.getKey(), ao);

            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                    " ContextCommsXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                    " ContextCommsXMLReader : NumberFormatException ", ex);
        } catch (IllegalArgumentException ex) {
            throw new AoCreationException(
                    " ContextCommsXMLReader : theConfiguration can not be resolved ", ex);
        }
    }

    /**
     * Builds the AO from the specified DOM Element.
     *
     * @param element DOM element
     *
     * @return The built AO
     *
     * @throws AoCreationException if an error occurred during the building of the instance
     */
    public ContextCommsReadOnlyInterface
            buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    @Override
    public String getInstanceIdentifier() {
        return "ContextComms";
    }

    @Override
    public List<ContextCommsReadOnlyInterface> readAllItems()
            throws com.calnevel.cpr.comw.proxy.common.ReadException,
            com.calnevel.cpr.comw.proxy.common.AoCreationException {
        // Nothing is parsed here. This is a snapshot of what buildAO has stored so far, empty if
        // nothing was built, and later builds do not change a returned list.
        Collection<ContextCommsReadOnlyInterface> collection = ContextCommsXMLReader
                .getAllInstances().values();
        return new ArrayList<ContextCommsReadOnlyInterface>(
                collection);
    }

    /**
     * Items come only from buildAO filling the map, so no parser is set up.
     */
    @Override
    public void setParser() throws BadParameterException {
        // does nothing
    }

}
