package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.MultiAssignSubFlowCoupleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.MultiAssignSubFlowCoupleNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a couple from two sub-flow definitions and holds no state.
 */
public class MultiAssignSubFlowCoupleXMLReader {

    /**
     * Builds an object of type <code>MultiAssignSubFlowCouple</code> from the element.
     * //@ pre the passed parameter is not null.
     *
     * @param element Element object which contains parameters for constructing an object of type
     *                <code>MultiAssignSubFlowCouple</code>.
     * @return <code>MultiAssignSubFlowCoupleReadOnlyInterface</code> instance.
     * @throws AoCreationException this is thrown when the passed parameter is null
     */
    public static final MultiAssignSubFlowCoupleReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // checking null pointer
        if (element == null) {
            throw new AoCreationException(" MultiAssignSubFlowCoupleXMLReader : element parameter is null ");
        }

        MultiAssignSubFlowCoupleReadOnlyInterface ao = null;
        Element elem = element;

        /*
        the following attributes of the class are declared and constructed
         */
        MultiAssignSubFlowCoupleNameReadOnlyInterface name = null;
        SubFlowDefinitionReadOnlyInterface firstSubFlow = null;
        SubFlowDefinitionReadOnlyInterface secondSubFlow = null;

        try {

            /*
            the attributes are (re)initialized from the Element object
             */
            // name
            String nameValue = null;
            // getAttribute yields "" when the attribute is absent, and it is passed to
            // MultiAssignSubFlowCoupleName unchanged.
            nameValue = element.getAttribute("name");

            name = new MultiAssignSubFlowCoupleName(nameValue);
            // firstSubFlow
            elem = (Element) element.getElementsByTagName("firstSubFlow").item(0);
            firstSubFlow = SubFlowDefinitionXMLReader.buildAO(elem);
            // secondSubFlow
            elem = (Element) element.getElementsByTagName("secondSubFlow").item(0);
            secondSubFlow = SubFlowDefinitionXMLReader.buildAO(elem);

            // generating the MultiAssignSubFlowCouple class object
            ao = new MultiAssignSubFlowCouple(name, firstSubFlow, secondSubFlow);
            return ao;
        } catch (DOMException ex) {
            // getAttribute and the nested readers can raise DOMException, and it is rewrapped with
            // its cause.
            throw new AoCreationException(" MultiAssignSubFlowCoupleXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            // This method parses no number itself, so a NumberFormatException can only come from
            // the calls it makes.
            throw new AoCreationException(" MultiAssignSubFlowCoupleXMLReader : NumberFormatException ", ex);
        }

    }

    /**
     * Builds an object of type <code>MultiAssignSubFlowCouple</code> from the element.
     * //@pre the passed parameter is not null.
     *
     * @param element Element object which contains parameters for constructing an object of type
     *                <code>MultiAssignSubFlowCouple</code>.
     * @return <code>MultiAssignSubFlowCoupleReadOnlyInterface</code> instance.
     * @throws AoCreationException this is thrown when the passed parameter is null
     */
    public MultiAssignSubFlowCoupleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return MultiAssignSubFlowCoupleXMLReader.buildAO(element);
    }
}
