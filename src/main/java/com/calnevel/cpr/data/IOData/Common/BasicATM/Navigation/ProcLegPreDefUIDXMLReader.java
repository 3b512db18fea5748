/*
 * Builds a predefined procedure-leg identifier from the procLegName attribute of the given
 * element, wrapping it first in a ProcLegName and then in a ProcLegPreDefUID.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ProcLegPreDefUIDXMLReader {


    public final static ProcLegPreDefUIDReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // A null element is rejected up front with AoCreationException rather than failing at the
        // attribute read.
        if (element == null)
            throw new AoCreationException(" ProcLegPreDefUIDXMLReader : element parameter is null ");

        ProcLegPreDefUIDReadOnlyInterface ao = null;
        ProcLegNameReadOnlyInterface procLegName = null;

        try {
            String designator = null;
            // Only the element's own attribute is read; its child elements are ignored.
            designator = element.getAttribute("procLegName");
            procLegName = new ProcLegName(designator);

            ao = new ProcLegPreDefUID(procLegName);
            return ao;

        } catch (DOMException ex) {
            throw new AoCreationException(" ProcLegPreDefUIDXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" ProcLegPreDefUIDXMLReader : NumberFormatException ", ex);
        }


    }


    /**
     * Delegates to the static builder.
     */
    public ProcLegPreDefUIDReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

        return buildAO(element);
    }


}
