package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.Collections;
import java.util.Comparator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds an SSRCategory and holds no state.
 */
public class SSRCategoryXMLReader {

    /**
     * constructs an object of class SSRCategoryReadOnlyInterface from the passed Element object which contains all the
     * properties required for such construction of an object
     * //@ pre the element Param is not null
     *
     * @param element contains parameters of required object
     * @return SSRCategoryReadOnlyInterface instance
     * @exception AoCreationException this is thrown when the passed parameter is null
     */
    public static final SSRCategoryReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" SSRCategoryXMLReader : element parameter is null ");
        }
        SSRCategoryReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        SSRTrafficCategory type = null;
        ArrayList<NonDefaultFlowReadOnlyInterface> flows = new ArrayList<NonDefaultFlowReadOnlyInterface>();
        NonDefaultFlowReadOnlyInterface flow = null;
        FlowDataReadOnlyInterface defaultDirectionalFlow = null;
        try {
            //type
            if (element.getAttribute("type").equals("")) {
                // An absent type attribute reads as "" and is rejected here. This exception is not
                // caught by the handlers below and leaves the method as is.
                throw new AoCreationException(" SSRCategoryXMLReader : type can not be resolved (no specified value) ");
            }
            // Any non-empty value goes to SSRTrafficCategory.valueOf unchanged, with letter case
            // and whitespace included.
            try {
                type = SSRTrafficCategory.valueOf(element.getAttribute("type"));
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" SSRCategoryXMLReader : type can not be resolved (unknown value) ", ex);
            }
            //flows

            elements = element.getElementsByTagName("listOfFlows");
            // Only direct-child listOfFlows elements are taken, and each is built as a
            // NonDefaultFlow.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    flow = NonDefaultFlowXMLReader.buildAO(elem);
                    flows.add(flow);
                }
            }

            // sort the flows by order ascending
            Collections.sort(flows, new Comparator<NonDefaultFlowReadOnlyInterface>() {

                @Override
                public int compare(NonDefaultFlowReadOnlyInterface o1, NonDefaultFlowReadOnlyInterface o2) {
                    // The stable sort keeps flows with equal order in document order.
                    return NonDefaultFlow.orderComparator(o1, o2);
                }
            });

            // defaultDirectionalFlow is required: a missing element gives null, which
            // FlowDataXMLReader rejects with AoCreationException.
            elem = (Element) element.getElementsByTagName("defaultDirectionalFlow").item(0);
            defaultDirectionalFlow = FlowDataXMLReader.buildAO(elem);
            // generating the SSRCategory class object
            ao = new SSRCategory(type, flows, defaultDirectionalFlow);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(" SSRCategoryXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" SSRCategoryXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * Builds an object of type <code>SSRCategory</code> from the element.
     * //@pre the passed parameter is not null.
     *
     * @param element Element object which contains parameters for constructing an object of type
     *                <code>SSRCategory</code>.
     * @return <code>SSRCategoryReadOnlyInterface</code> instance.
     * @throws AoCreationException this is thrown when the passed parameter is null
     */
    public SSRCategoryReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return SSRCategoryXMLReader.buildAO(element);
    }
}
