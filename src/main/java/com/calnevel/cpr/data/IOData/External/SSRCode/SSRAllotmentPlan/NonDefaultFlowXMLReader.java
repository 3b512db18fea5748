package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.Collections;
import java.util.Comparator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds a NonDefaultFlow and holds no state.
 */
public class NonDefaultFlowXMLReader {

    /**
     * constructs an object of class NonDefaultFlowReadOnlyInterface from the passed Element object which contains all the
     * properties required for such construction of an object
     * //@ pre the element Param is not null
     *
     * @param element contains parameters of required object
     * @return NonDefaultFlowReadOnlyInterface instance
     * @exception AoCreationException this is thrown when the passed parameter is null
     */
    public static final NonDefaultFlowReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // checking null pointer
        if (element == null) {
            throw new AoCreationException(" NonDefaultFlowXMLReader : element parameter is null ");
        }

        NonDefaultFlowReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;

        /*
        the following attributes of the class are declared and constructed
         */
        // order
        int order = -1;
        // ADEPs
        ArrayList<AirportFilterNameReadOnlyInterface> adeps = new ArrayList<AirportFilterNameReadOnlyInterface>();
        AirportFilterNameReadOnlyInterface adep = null;
        // ADESs
        ArrayList<AirportFilterNameReadOnlyInterface> ades = new ArrayList<AirportFilterNameReadOnlyInterface>();
        AirportFilterNameReadOnlyInterface ades_ = null;
        // crossedATSUs
        ArrayList<CrossedATSUReadOnlyInterface> crossedATSUs = new ArrayList<CrossedATSUReadOnlyInterface>();
        CrossedATSUReadOnlyInterface crossedATSU = null;
        // aFlowData
        FlowDataReadOnlyInterface flowData = null;
        // order is required. An absent attribute reads as "", and both that and text such as "1.5"
        // make parseInt throw NumberFormatException, which surfaces as AoCreationException.
        try {

            /*
            the attributes are (re)initialized from the Element object
             */
            // order
            order = Integer.parseInt(element.getAttribute("order"));
            // ADEPs
            elements = element.getElementsByTagName("ADEPs");
            // Each direct-child ADEPs element yields one AirportFilterName from its whole text
            // content, whitespace included. ADEPs nested in deeper elements are skipped.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    String adepText = null;
                    adepText = elem.getTextContent();
                    adeps.add(new AirportFilterName(adepText));
                }
            }
            // ADESs
            elements = element.getElementsByTagName("ADESs");
            // ADESs follow the same direct-child rule as ADEPs, and having none gives an empty
            // list.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    String adesText = null;
                    adesText = elem.getTextContent();
                    ades.add(new AirportFilterName(adesText));
                }
            }

            // crossedATSUs

            elements = element.getElementsByTagName("crossedATSUs");

            // Crossed ATSUs are collected in document order and then reordered below.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    crossedATSU = CrossedATSUXMLReader.buildAO(elem);
                    crossedATSUs.add(crossedATSU);
                }
            }

            // sort the crossed ATSUs by order
            Collections.sort(crossedATSUs, new Comparator<CrossedATSUReadOnlyInterface>() {

                @Override
                public int compare(CrossedATSUReadOnlyInterface o1, CrossedATSUReadOnlyInterface o2) {
                    // Collections.sort is stable, so ATSUs that compare equal keep their document
                    // order.
                    return CrossedATSU.orderComparator(o1, o2);
                }
            });
            // aFlowData
            elem = (Element) element.getElementsByTagName("aFlowData").item(0);
            flowData = FlowDataXMLReader.buildAO(elem);

            // generating the NonDefaultFlow class object
            ao = new NonDefaultFlow(order, adeps, ades, crossedATSUs, flowData);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(" NonDefaultFlowXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" NonDefaultFlowXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * Builds an object of type <code>NonDefaultFlow</code> from the element.
     * //@pre the passed parameter is not null.
     *
     * @param element Element object which contains parameters for constructing an object of type
     *                <code>NonDefaultFlow</code>.
     * @return <code>NonDefaultFlowReadOnlyInterface</code> instance.
     * @throws AoCreationException this is thrown when the passed parameter is null
     */
    public NonDefaultFlowReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return NonDefaultFlowXMLReader.buildAO(element);
    }
}
