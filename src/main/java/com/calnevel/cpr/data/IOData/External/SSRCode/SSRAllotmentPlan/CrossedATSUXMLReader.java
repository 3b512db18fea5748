package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * The class is intended to represent the XML Reader for CrossedATSU.
 */
public class CrossedATSUXMLReader
    
{


    /**
     * This static method builds an Application Object from the XML DOM element element.
     * 
     * @param element
     *          is the parameter which represents the DOM element containing
     *          the XML description of the Application Object to be built.
     * 
     * @return the Application Object that was build from the DOM element
     * 
     * @throws AoCreationException
     *             is raised during the creation of the requested Application Object
     */
    public static final CrossedATSUReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                " CrossedATSUXMLReader "
                +": element parameter is null ");
        }

        CrossedATSUReadOnlyInterface ao = null;


        // Placeholder that is always replaced before use, because a parse failure exits through
        // the handlers.
        int order = -1;

        ATSUFilterNameReadOnlyInterface filterName = null;

        // The order attribute must hold a decimal int. A missing value or one like "2.5" makes
        // parseInt throw NumberFormatException, rethrown as AoCreationException.
        try {

            // parse mandatory attributes
            order = Integer.parseInt(element.getAttribute("order"));

            String filterNameValue = null;
            // The filter name is not checked here. Whatever getAttribute returns is passed to
            // ATSUFilterName.
            filterNameValue = element.getAttribute("theATSUFilterName");
            filterName = new ATSUFilterName(filterNameValue);

            ao = new CrossedATSU(order,filterName);

            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                " CrossedATSUXMLReader"
                +" : DOMException : DOMString overloaded ",
                ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                " CrossedATSUXMLReader"
                +" : NumberFormatException ",
                ex);
        }
    }

    /**
     * Creates a new Ao from an XML DOM element.
     * 
     * @param element - the XML element.
     * 
     * @exception AoCreationException
     *    is raised if it is not possible to build the Ao.
     * 
     * @return the newly created Ao
     */
    public CrossedATSUReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    


 
}
