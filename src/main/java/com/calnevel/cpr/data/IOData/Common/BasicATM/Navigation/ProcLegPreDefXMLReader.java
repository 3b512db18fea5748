/*
 * Parses predefined procedure legs from DOM elements and keeps every leg it builds in a static map
 * keyed by identifier, where getAO and readAllItems find them later. buildAO reads the procLegName
 * attribute of the first identifier descendant into a ProcLegPreDefUID, passes the first
 * preDefType descendant to ProcLegPreDefTypeXMLReader, then registers the result. Lookups and
 * listings see only legs whose buildAO calls have already completed.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/* AO: ProcLegPreDef
* The ProcLegPreDefXMLReader is a static class effectively managing the AO
* ProcLegPreDef.  It is used to retrieve the representation of this AO. The source
* for this transformation is a xml Dom elements list. If the representation cannot
* be built, an AoCreationException is thrown.
*/
public class ProcLegPreDefXMLReader implements ConstValuesReader<ProcLegPreDefReadOnlyInterface> {


    /**
     * This map is shared by all instances and calls. A leg built with a key already present
     * replaces the earlier entry, because HashMap.put overwrites.
     */
    private static Map<ProcLegPreDefUIDReadOnlyInterface, ProcLegPreDefReadOnlyInterface> map =
            new HashMap<ProcLegPreDefUIDReadOnlyInterface, ProcLegPreDefReadOnlyInterface>();


    /**
     * Returns null when no leg with an equal key has been built.
     */
    public static final ProcLegPreDefReadOnlyInterface getAO(ProcLegPreDefUIDReadOnlyInterface key) {

        return map.get(key);
    }


    /**
     * Returns the live map itself, so changes made through it affect later lookups and listings.
     */
    public static final Map<ProcLegPreDefUIDReadOnlyInterface, ProcLegPreDefReadOnlyInterface> getAllInstances() {
        return map;
    }


    public final static ProcLegPreDefReadOnlyInterface buildAO(Element element) throws AoCreationException {

        if (element == null)
            throw new AoCreationException(" ProcLegPreDefXMLReader : element parameter is null ");

        ProcLegPreDefReadOnlyInterface ao = null;
        Element elem = element;

        ProcLegPreDefUIDReadOnlyInterface identifier = null;

        ProcLegPreDefTypeReadOnlyInterface preDefType = null;


        try {
            ProcLegNameReadOnlyInterface procLegName = null;
            String designator = null;
            // The identifier is read inline from the procLegName attribute, in the same way
            // ProcLegPreDefUIDXMLReader reads it.
            elem = (Element) element.getElementsByTagName("identifier").item(0);
            designator = elem.getAttribute("procLegName");
            procLegName = new ProcLegName(designator);
            identifier = new ProcLegPreDefUID(procLegName);

            elem = (Element) element.getElementsByTagName("preDefType").item(0);
            preDefType = ProcLegPreDefTypeXMLReader.buildAO(elem);

            ao = new ProcLegPreDef(identifier, preDefType);

            // Registration happens only after construction succeeds, so a failed build leaves the
            // map unchanged.
            map.put(ao.getKey(), ao);

            return ao;

        } catch (DOMException ex) {
            throw new AoCreationException(" ProcLegPreDefXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" ProcLegPreDefXMLReader : NumberFormatException ", ex);
        }


    }


    public ProcLegPreDefReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }


    //******************* Interface ConstValuesReader's implementation *******************

    @Override
    public String getInstanceIdentifier() {
        return "ProcLegPreDef";
    }

    /**
     * Does nothing; the items come from the map filled by buildAO, not from parsing here.
     */
    public void setParser() throws BadParameterException {
    }

    public List<ProcLegPreDefReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

        Collection<ProcLegPreDefReadOnlyInterface> collection = getAllInstances().values();
        // Copies the values into a new list in HashMap iteration order, which does not follow
        // insertion order; an empty map gives an empty list.
        return new ArrayList<ProcLegPreDefReadOnlyInterface>(collection);
    }


}
